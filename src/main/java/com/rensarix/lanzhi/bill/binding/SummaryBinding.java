/*
 * Connects a layout rooted in a LinearLayout to SummaryBaseBinding, with no data variables.
 * mapBindings fills an eight-slot array with the root in slot 0 and seven mapped views in slots 1
 * to 7. The private constructor passes those views up, keeps the root, tags it with this binding
 * and calls invalidateAll, and the rebind that follows only clears the dirty flag.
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

public class SummaryBinding extends SummaryBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.dateText, 1);
        sViewIds.put(R.id.textView1, 2);
        sViewIds.put(R.id.textView2, 3);
        sViewIds.put(R.id.countText, 4);
        sViewIds.put(R.id.amountText, 5);
        sViewIds.put(R.id.smartRefreshLayout, 6);
        sViewIds.put(R.id.recyclerView, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds -1 until invalidateAll sets it to 0x1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }

    /**
     * Views go in the superclass's parameter order, which here is alphabetical by id: slot 5
     * (amountText), 4 (countText), 1 (dateText), 7 (recyclerView), 6 (smartRefreshLayout), 2
     * (textView1) and 3 (textView2). Two TextView arguments in the wrong position would still
     * compile.
     */
    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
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
