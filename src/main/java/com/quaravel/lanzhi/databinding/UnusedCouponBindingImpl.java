/*
 * Binds activity_lanzhi_big_quan_unused. recyclerView and refreshLayout go to slots 1 and 2 and
 * are passed to the parent, and the root stays in slot 0. The dirty flag has two bits: 0x1 is set
 * by setViewModel and 0x2 by invalidateAll. executeBindings clears both without touching any view,
 * because the layout binds no expressions.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanUnusedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_lanzhi_big_quan_unused: the root in slot 0 and 2 views found by id. Stores viewModel for the screen to read back.
 */
public class UnusedCouponBindingImpl extends RecyclerRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the order of the views in the super call below.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public UnusedCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UnusedCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, because bit 0x1 belongs to viewModel.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A non-null value of another
        // type fails the cast with ClassCastException, while null is stored as is.
        if (BR.viewModel == variableId) {
            setViewModel((LanzhiBigQuanUnusedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanzhiBigQuanUnusedViewModel viewModel) {
        // The field is set before the bit is marked, so a rebind that starts after the lock
        // already sees the new value. notifyPropertyChanged then informs any callbacks registered
        // on this binding.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits without reading mViewModel, since no view expression uses it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
