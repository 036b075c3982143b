/*
 * Finds the root LinearLayout and seven id'd views, among them a CommonCouponView and a
 * CommonPackCouponView, and gives the seven to CouponInputBinding in slot order. Construction tags
 * the root with this binding and calls invalidateAll, which sets the single dirty bit and asks for
 * a rebind. That rebind, executeBindings, only clears mDirtyFlags, since the layout declares no
 * variables and observes no fields. hasPendingBindings reads the same flags under the object's
 * lock.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;

/**
 * Binds activity_lanzhi_face_auto_edit: the root in slot 0 and 7 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class CouponInputBindingImpl extends CouponInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 7 and the mapBindings count is 8; a slot at or above that count would not
        // fit in the returned array.
        sViewsWithIds.put(R.id.changeText, 1);
        sViewsWithIds.put(R.id.confirmBtn, 2);
        sViewsWithIds.put(R.id.couponView, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
        sViewsWithIds.put(R.id.limitEditor, 5);
        sViewsWithIds.put(R.id.packCouponView, 6);
        sViewsWithIds.put(R.id.tipText, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CouponInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CouponInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout's view for couponView or packCouponView is not of the custom type, this
        // cast throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CommonCouponView) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (CommonPackCouponView) bindings[6]
            , (TextView) bindings[7]);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no tracked field ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
