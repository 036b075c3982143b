/*
 * Connects the refund apply layout to the views of RefundApplyBinding. mapBindings fills an array
 * of eight from the root, placing each id listed in sViewsWithIds at its slot. The private
 * constructor hands slots 7, 1, 5, 6, 2, 3 and 4 to the base in that order and keeps slot 0 as the
 * root layout. With no bound data, executeBindings only resets the dirty flag that invalidateAll
 * sets.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

/**
 * Fills RefundApplyBinding from activity_refund_apply.
 */
public class RefundFormBinding extends RefundApplyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvApplyTitle, 1);
        sViewsWithIds.put(R.id.tvRefundAmount, 2);
        sViewsWithIds.put(R.id.tvRefundType, 3);
        sViewsWithIds.put(R.id.tvRefundWay, 4);
        sViewsWithIds.put(R.id.tvPayDesc, 5);
        sViewsWithIds.put(R.id.tvReason, 6);
        // btnSubmit sits at slot 7, and bindings[7] is cast to a TextView as the base's first view
        // argument. The submit control in the layout must therefore be a TextView or one of its
        // subclasses.
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public RefundFormBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest slot, leaving room for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RefundFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
