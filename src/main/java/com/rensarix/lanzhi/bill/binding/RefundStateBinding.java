/*
 * Connects the refund result layout to the views of RefundStateBaseBinding. The public constructor
 * asks mapBindings for a twelve-slot array, with sViewsWithIds placing each listed id at slots 1
 * to 11. The private constructor reorders those slots into the base's alphabetical argument order
 * and keeps slot 0 as the root LinearLayout. Nothing is bound from data: invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings just clears that mark.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

/**
 * Fills RefundStateBaseBinding from activity_refund_result.
 */
public class RefundStateBinding extends RefundStateBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Tracing two ids: ivResultStatus goes to slot 1, and bindings[1] is cast to ImageView as
        // the second base argument. contactService goes to slot 11 and becomes the first argument.
        sViewsWithIds.put(R.id.ivResultStatus, 1);
        sViewsWithIds.put(R.id.tvResultTitle, 2);
        sViewsWithIds.put(R.id.tvResultDesc, 3);
        sViewsWithIds.put(R.id.tvRemainCount, 4);
        sViewsWithIds.put(R.id.tvRefundAmount, 5);
        sViewsWithIds.put(R.id.tvRefundType, 6);
        sViewsWithIds.put(R.id.tvRefundWay, 7);
        sViewsWithIds.put(R.id.tvPayDesc, 8);
        sViewsWithIds.put(R.id.tvDesc, 9);
        sViewsWithIds.put(R.id.tvAction, 10);
        sViewsWithIds.put(R.id.contactService, 11);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public RefundStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RefundStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag tags the root with this binding, which is how the binding can be found again
        // from the view.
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
        // Any non-zero flag counts as pending, including the initial -1 that exists before
        // invalidateAll runs.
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
