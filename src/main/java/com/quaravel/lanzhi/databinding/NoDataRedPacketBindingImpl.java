/*
 * Locates the five views of the red-packet empty-state layout in one tree walk and hands them,
 * cast to their types, to the parent binding. viewIdMap gives each id a slot, with the root
 * RelativeLayout at 0. A single dirty flag, always touched under the instance lock, marks whether
 * a rebind is pending. invalidateAll sets it and executeBindings clears it.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.rensarix.lib_widget.view.RoundAngleImageView;

public class NoDataRedPacketBindingImpl extends NoDataRedPacketBinding  {

    /**
     * All bits are set until the constructor's invalidateAll changes it to 0x1.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    public NoDataRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids, the highest being tv_num at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private NoDataRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ids differ from the field names. iconImage is iv_log (slot 3), noDataImage is
        // no_data_iv (slot 1), redLayout is red_layout (slot 2), titleText is tv1 (slot 4) and
        // numberText is tv_num (slot 5).
        super(bindingComponent, root, 0
            ,(RoundAngleImageView) bindings[3]
            ,(ImageView) bindings[1]
            ,(RelativeLayout) bindings[2]
            ,(TextView) bindings[4]
            ,(TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tag on the root left by the layout. setRootTag then attaches this
        // binding to that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding therefore begins with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts and discards every id and value, returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets under the lock, so a concurrent invalidateAll is either included in
            // this pass or triggers the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.no_data_iv, 1);
        viewIdMap.put(R.id.red_layout, 2);
        viewIdMap.put(R.id.iv_log, 3);
        viewIdMap.put(R.id.tv1, 4);
        viewIdMap.put(R.id.tv_num, 5);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        includedLayouts = null;
    }
}
