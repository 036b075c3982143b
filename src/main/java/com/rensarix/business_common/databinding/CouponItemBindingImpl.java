/*
 * Also implements CouponItemBaseBinding, beside CouponItemBaseBindingImpl, with its own id-to-slot
 * table and nullability-annotated signatures. Otherwise it follows the same sequence: map views
 * into a 7-slot array, assign the parent's fields, tag the root, then mark dirty and request a
 * rebind.
 */
package com.rensarix.business_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.rensarix.business_common.R;

/**
 * Binds view_pack_coupon: the root in slot 0 and 6 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class CouponItemBindingImpl extends CouponItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are the array indexes that the constructor reads. With 6 as the highest,
        // mapBindings is told to allocate 7 slots, with slot 0 left for the root.
        sViewsWithIds.put(R.id.tvAmount, 1);
        sViewsWithIds.put(R.id.tvLimit, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvValidTime, 4);
        sViewsWithIds.put(R.id.tvChoose, 5);
        sViewsWithIds.put(R.id.viewMark, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L sets every bit. This initializer runs right after the super constructor returns, so
     * invalidateAll in the constructor body then narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1L;

    public CouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Reads the flags under the same monitor that invalidateAll and executeBindings write
            // under, so a value written on another thread is visible here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
