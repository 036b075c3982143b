/*
 * Binds one record item view by mapping its five id-carrying views into a six-slot array and
 * passing them, cast to TextView, to FiveTextViewBinding's constructor. Slot 0 holds the
 * LinearLayout root, whose tag is cleared and replaced with this binding. Nothing else is bound:
 * the dirty flag is set at construction and cleared when executeBindings runs.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class RecordItemBinding extends FiveTextViewBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // These ids get slots 1 to 5 in this order, and the casts depend on those numbers. The
        // constructor passes btn (slot 5) first, then tv_cs, tv_sbid, tv_time and tv_xh.
        viewIdMap.put(R.id.tv_sbid, 1);
        viewIdMap.put(R.id.tv_cs, 2);
        viewIdMap.put(R.id.tv_xh, 3);
        viewIdMap.put(R.id.tv_time, 4);
        viewIdMap.put(R.id.btn, 5);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public RecordItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private RecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
        // The class holds no variable fields, so nothing is stored and every variable id returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
