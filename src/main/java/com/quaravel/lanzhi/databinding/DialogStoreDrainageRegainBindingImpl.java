/*
 * Locates the regain dialog's seven views in a single walk of the inflated tree and passes them,
 * cast to their types, to the parent binding. viewIdMap assigns each view id a slot, and slot 0 is
 * the root RelativeLayout. A single dirty flag, guarded by the instance lock, tracks whether a
 * rebind is pending. invalidateAll sets the flag, hasPendingBindings tests it and executeBindings
 * resets it.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.rensarix.commonui.view.HyxCommonButton;

public class DialogStoreDrainageRegainBindingImpl extends DialogStoreDrainageRegainBinding  {

    /**
     * Starts at all bits set and becomes 0x1 in the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    public DialogStoreDrainageRegainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus seven ids, the highest being closeImage at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private DialogStoreDrainageRegainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot numbers. allLayout
        // comes from slot 2, allText from 3, closeImage from 7, confirmBtn from 6, countText from
        // 1, leftLayout from 4 and leftText from 5.
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[2]
            ,(TextView) bindings[3]
            ,(ImageView) bindings[7]
            ,(HyxCommonButton) bindings[6]
            ,(TextView) bindings[1]
            ,(android.widget.LinearLayout) bindings[4]
            ,(TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the lookup tag left on the root by the inflated layout. setRootTag then stores
        // this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding with a pending rebind from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because one bit stands for the whole layout.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports success for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock, so an invalidateAll that
        // runs after the clear sets the flag again and schedules a new rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.countText, 1);
        viewIdMap.put(R.id.allLayout, 2);
        viewIdMap.put(R.id.allText, 3);
        viewIdMap.put(R.id.leftLayout, 4);
        viewIdMap.put(R.id.leftText, 5);
        viewIdMap.put(R.id.confirmBtn, 6);
        viewIdMap.put(R.id.closeImage, 7);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        includedLayouts = null;
    }
}
