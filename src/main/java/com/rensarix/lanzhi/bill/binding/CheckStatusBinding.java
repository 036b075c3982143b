/*
 * Connects a layout whose root is a LinearLayout to OrderListBaseBinding, with no data variables.
 * The public constructor has mapBindings collect the views into an eight-slot array, with the root
 * in slot 0 and the seven mapped views in slots 1 to 7. The private constructor passes slots 1 to
 * 7 up, keeps slot 0 as the root, tags the root with this binding and calls invalidateAll, which
 * sets the dirty flag and requests a rebind. executeBindings only clears that flag, so
 * hasPendingBindings turns false once the rebind has run.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

public class CheckStatusBinding extends OrderListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array; for example R.id.chartText goes to slot 6,
     * which the private constructor passes as the first view, becoming
     * OrderListBaseBinding.chartText.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.smartRefreshLayout, 1);
        sViewIds.put(R.id.stateLayout, 2);
        sViewIds.put(R.id.checkStatus, 3);
        sViewIds.put(R.id.top_tab, 4);
        sViewIds.put(R.id.searchText, 5);
        sViewIds.put(R.id.chartText, 6);
        sViewIds.put(R.id.recyclerView, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CheckStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }

    private CheckStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
