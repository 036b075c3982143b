/*
 * Gathers the root LinearLayout and eight id'd views, including two RecyclerViews and a plain
 * View, and passes the eight to CouponListBinding. The constructor clears the root's plain tag,
 * stores this binding on the root and calls invalidateAll to schedule the first rebind. With no
 * variables and no observed fields, each rebind only sets mDirtyFlags back to 0 under the object's
 * lock.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.R;

/**
 * Binds activity_lanzhi_face_coupon_center: the root in slot 0 and 8 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class CouponFilterBindingImpl extends CouponListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The count 9 passed to mapBindings is one more than the highest slot here, 8, with slot 0
        // reserved for the root.
        sViewsWithIds.put(R.id.couponList, 1);
        sViewsWithIds.put(R.id.discountText, 2);
        sViewsWithIds.put(R.id.filterList, 3);
        sViewsWithIds.put(R.id.maskView, 4);
        sViewsWithIds.put(R.id.retrieveText, 5);
        sViewsWithIds.put(R.id.retrieveTip, 6);
        sViewsWithIds.put(R.id.sourceText, 7);
        sViewsWithIds.put(R.id.typeText, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CouponFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CouponFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // couponList and filterList are both RecyclerView, so slots 1 and 3 must stay in this
        // order to reach the matching fields.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so a caller cannot tell an unknown variable from an accepted
        // one.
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
