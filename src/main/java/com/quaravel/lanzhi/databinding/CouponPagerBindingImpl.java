/*
 * Collects the root LinearLayout and six id'd views into CouponPagerBinding and adds one variable,
 * stateInfo, reachable through setStateInfo or through setVariable with the info id. mDirtyFlags
 * uses bit 0x1 for stateInfo and bit 0x2 for invalidate-all: construction leaves 0x2, a later
 * setStateInfo makes it 0x3, and executeBindings resets it to 0. Setting the value also notifies
 * observers of the info property. The rebind pass reads no variable and updates no view; it only
 * clears the flags.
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
import androidx.viewpager.widget.ViewPager;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.rensarix.business_common.bean.BigQuanStateInfo;

/**
 * Binds activity_lanzhi_big_quan_open_new: the root in slot 0 and 6 views found by id. Stores stateInfo for the screen to read back.
 */
public class CouponPagerBindingImpl extends CouponPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bigText, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CouponPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[5]
            , (ViewPager) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits above the stateInfo bit, so invalidate-all is kept apart from a variable
            // change.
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
        // Any other id leaves the binding untouched and returns false; a value of the wrong type
        // for the info id fails the cast with ClassCastException.
        if (BR.info == variableId) {
            setStateInfo((BigQuanStateInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateInfo(@Nullable BigQuanStateInfo stateInfo) {
        this.mStateInfo = stateInfo;
        // OR keeps bits already pending, such as 0x2 from construction.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires after mStateInfo is assigned and before the rebind request, so observers of the
        // info property get the new value from getStateInfo at once.
        notifyPropertyChanged(BR.info);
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
