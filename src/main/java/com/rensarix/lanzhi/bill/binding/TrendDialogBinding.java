/*
 * Connects a layout whose root is a ConstraintLayout to TrendDialogBaseBinding, with no data
 * variables. mapBindings fills a six-slot array with the root in slot 0 and five mapped views in
 * slots 1 to 5. The private constructor passes the views up in the base class's parameter order,
 * keeps the root, tags it with this binding and calls invalidateAll. The rebind that follows runs
 * executeBindings, which only clears the dirty flag.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

public class TrendDialogBinding extends TrendDialogBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.closeImg, 1);
        sViewIds.put(R.id.checkLayout, 2);
        sViewIds.put(R.id.trendAmountText, 3);
        sViewIds.put(R.id.trendCountText, 4);
        sViewIds.put(R.id.recyclerView, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1; executeBindings resets it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public TrendDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private TrendDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Slot 0 is cast to ConstraintLayout, unlike the LinearLayout roots of the other bindings
        // here, so a layout root of any other type throws ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
