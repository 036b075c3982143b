/*
 * Finds the root and three LinearLayouts by id in one mapBindings pass and hands them to
 * AdvertiseItemBaseBinding. It tracks a dirty-flag word in which bit 0x1 marks a new advertise
 * model and 0x2 marks everything invalid. executeBindings clears the flags without writing to any
 * view, so setting the model only records it and schedules an empty rebind.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiAdvertiseViewModel;

/**
 * Binds activity_layout_zhidao_advert_modify: the root in slot 0 and 3 views found by id. Stores advertise for the screen to read back.
 */
public class AdvertiseItemBinding extends AdvertiseItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 3 must match the order of
     * the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.descriptionView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.undercarriageView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts as -1L, with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdvertiseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdvertiseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing it in, so an earlier 0x1 is dropped; executeBindings
            // reads no bit, so the outcome is the same.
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
        // Only BR.viewModel (id 1) is accepted. setVariable(1, model) calls setAdvertise and
        // returns true, while BR.data (2) or any other id returns false and stores nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setAdvertise((LanzhiAdvertiseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdvertise(@Nullable LanzhiAdvertiseViewModel advertise) {
        this.mAdvertise = advertise;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
