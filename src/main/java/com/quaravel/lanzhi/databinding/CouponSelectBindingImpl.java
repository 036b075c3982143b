/*
 * Concrete binding that maps the coupon choice layout into twelve slots, passes eleven views to
 * CouponSelectBinding and keeps the root LinearLayout. setVariable accepts only the couponInfo
 * variable and forwards it to setCouponInfo. executeBindings evaluates no expressions, so the
 * stored model is not written to any view by this class.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.BR;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanChooseViewModel;

public class CouponSelectBindingImpl extends CouponSelectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chooseBonus, 1);
        sViewsWithIds.put(R.id.bonusText, 2);
        sViewsWithIds.put(R.id.chooseCouponLayout, 3);
        sViewsWithIds.put(R.id.chooseCoupon, 4);
        sViewsWithIds.put(R.id.couponText, 5);
        sViewsWithIds.put(R.id.couponLayout, 6);
        sViewsWithIds.put(R.id.changeText, 7);
        sViewsWithIds.put(R.id.commonCouponView, 8);
        sViewsWithIds.put(R.id.packCouponView, 9);
        sViewsWithIds.put(R.id.leftText, 10);
        sViewsWithIds.put(R.id.configText, 11);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CouponSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: ids fill 1 through 11, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CouponSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read to fit the alphabetical parameter list. For example, slot 2
        // (R.id.bonusText) comes first and slot 9 (R.id.packCouponView) last.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[7], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (LinearLayout) bindings[3], (CommonCouponView) bindings[8], (TextView) bindings[11], (LinearLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[10], (CommonPackCouponView) bindings[9]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the mask to exactly 0x2; hasPendingBindings only checks that the mask is
            // nonzero.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.couponInfo is the id of the couponInfo layout variable. Any other id leaves the
        // binding untouched and returns false. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.couponInfo == variableId) {
            setCouponInfo((LanzhiBigQuanChooseViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponInfo(LanzhiBigQuanChooseViewModel couponInfo) {
        // Only stores the reference that getCouponInfo returns; null is accepted.
        this.couponInfo = couponInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the mask is all a rebind does here.
            this.mDirtyFlags = 0L;
        }
    }
}
