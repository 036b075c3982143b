/*
 * Binds a layout with a LinearLayout root and twenty-one views picked by id, plus one variable,
 * viewModel. The public constructor asks mapBindings for a 22-slot array. The private one casts
 * slots 1 to 21 into the parent, keeps slot 0, records the binding on the root and calls
 * invalidateAll. mDirtyFlags uses bit 0x1 for a changed viewModel and 0x2 for a full invalidation.
 * executeBindings clears both without reading the model, so the model is only stored and announced
 * to property listeners.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponViewModel;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;
import com.rensarix.business_common.view.CouponCenterView;

/**
 * Binds activity_lanzhi_face_coupon: the root in slot 0 and 21 views found by id. Stores viewModel for the screen to read back.
 */
public class FaceCouponBindingImpl extends FaceCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.autoConditionText, 1);
        sViewsWithIds.put(R.id.autoEmptyLayout, 2);
        sViewsWithIds.put(R.id.autoInfoLayout, 3);
        sViewsWithIds.put(R.id.autoLayout, 4);
        sViewsWithIds.put(R.id.autoSwitch, 5);
        sViewsWithIds.put(R.id.blackBack, 6);
        sViewsWithIds.put(R.id.centerLayout, 7);
        sViewsWithIds.put(R.id.couponCountText, 8);
        sViewsWithIds.put(R.id.couponPackView, 9);
        sViewsWithIds.put(R.id.couponView, 10);
        sViewsWithIds.put(R.id.guideText, 11);
        sViewsWithIds.put(R.id.resultLayout, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.titleBar, 14);
        sViewsWithIds.put(R.id.titleLayout, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.toBill, 17);
        sViewsWithIds.put(R.id.toCustom, 18);
        sViewsWithIds.put(R.id.toHome, 19);
        sViewsWithIds.put(R.id.topBackground, 20);
        sViewsWithIds.put(R.id.whiteBack, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces that with 0x2, then
     * setViewModel ORs in 0x1, giving 0x3 until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FaceCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 id slots from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FaceCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing id yields a null field, and a view of another class under an id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (SwitchButton) bindings[5]
            , (ImageView) bindings[6]
            , (CouponCenterView) bindings[7]
            , (TextView) bindings[8]
            , (CommonPackCouponView) bindings[9]
            , (CommonCouponView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (NestedScrollView) bindings[13]
            , (View) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1, keeping bit 0 for viewModel changes; plain assignment
            // drops any pending 0x1.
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
        // Only BR.viewModel is claimed; for any other id the method returns false. A value of
        // another type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FaceCouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FaceCouponViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 0x2, e.g. 0x2 becomes 0x3 rather than 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that viewModel changed, even
        // when the same object is set again.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, which here only clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count given to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
