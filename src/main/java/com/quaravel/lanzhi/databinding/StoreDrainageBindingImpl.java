/*
 * Fills a statistics layout from a StoreDrainageBean. It sets count and unit texts and a
 * configured-coupon label, shows a switch icon only for status "R", and picks an action icon and
 * label by whether the status is "C". setStoreDrainage or setVariable stores the bean and sets bit
 * 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the bean
 * once, derives every value and writes ten views. The other views are only located and exposed
 * through the base class.
 */
package com.quaravel.lanzhi.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;

public class StoreDrainageBindingImpl extends StoreDrainageBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids for slots 11 to 39. Slots 1 to 10 hold the views that receive bound values and are found
     * by their tags, and slot 0 is the root, so mapBindings is asked for 40 slots.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.topText, 11);
        viewIdMap.put(R.id.guideText, 12);
        viewIdMap.put(R.id.llCouponLayout, 13);
        viewIdMap.put(R.id.couponView, 14);
        viewIdMap.put(R.id.llCouponEmptyLayout, 15);
        viewIdMap.put(R.id.tvAddCoupon, 16);
        viewIdMap.put(R.id.usedLayout, 17);
        viewIdMap.put(R.id.lineStop, 18);
        viewIdMap.put(R.id.stopLayout, 19);
        viewIdMap.put(R.id.lineModify, 20);
        viewIdMap.put(R.id.modifyLayout, 21);
        viewIdMap.put(R.id.llCouponOutTips, 22);
        viewIdMap.put(R.id.tvCouponOutTips, 23);
        viewIdMap.put(R.id.tvCouponLess, 24);
        viewIdMap.put(R.id.llDrainageStatisticsBg, 25);
        viewIdMap.put(R.id.switcherLayout, 26);
        viewIdMap.put(R.id.textSwitcher, 27);
        viewIdMap.put(R.id.touchLayout, 28);
        viewIdMap.put(R.id.useLayout, 29);
        viewIdMap.put(R.id.billLayout, 30);
        viewIdMap.put(R.id.touchDay7, 31);
        viewIdMap.put(R.id.touchDay30, 32);
        viewIdMap.put(R.id.tipView, 33);
        viewIdMap.put(R.id.tipText, 34);
        viewIdMap.put(R.id.dateText, 35);
        viewIdMap.put(R.id.labelText, 36);
        viewIdMap.put(R.id.numberText, 37);
        viewIdMap.put(R.id.barView, 38);
        viewIdMap.put(R.id.lineView, 39);
    }
    /**
     * Bound views with no public field: switch icon at slot 1, action icon 3, action text 4, touch
     * unit 6, use unit 8 and bill unit 10.
     */
    private final ImageView switchIcon;
    private final TextView billUnitText;
    private final ImageView actionIcon;
    private final TextView actionText;
    private final TextView touchUnitText;
    private final TextView useUnitText;

    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full invalidation. executeBindings acts on either
     * through the mask 0x3, and every access to this field is under the lock.
     */
    private long dirtyFlags = -1L;

    public StoreDrainageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, includedLayouts, viewIdMap));
    }
    private StoreDrainageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9, which receives billCount(), is passed as couponCountText. Slot 2, which receives
        // the configured-coupon label, is passed as configCountText. A cast type that differs from
        // the layout's view throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.rensarix.business_common.view.CommonCouponView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (com.github.mikephil.charting.charts.LineChart) bindings[39]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextSwitcher) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clears the lookup tags of the bound views, including the three base-class fields, now
        // that they are held by field.
        this.configCountText.setTag(null);
        this.useCountText.setTag(null);
        this.couponCountText.setTag(null);
        this.switchIcon = (android.widget.ImageView) bindings[1];
        this.switchIcon.setTag(null);
        this.billUnitText = (android.widget.TextView) bindings[10];
        this.billUnitText.setTag(null);
        this.actionIcon = (android.widget.ImageView) bindings[3];
        this.actionIcon.setTag(null);
        this.actionText = (android.widget.TextView) bindings[4];
        this.actionText.setTag(null);
        this.touchUnitText = (android.widget.TextView) bindings[6];
        this.touchUnitText.setTag(null);
        this.useUnitText = (android.widget.TextView) bindings[8];
        this.useUnitText.setTag(null);
        this.rootLayout.setTag(null);
        this.touchCountText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, which passes the 0x3 mask, so the first executeBindings pass
        // writes all ten bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.storeDrainage == variableId) {
            setStoreDrainage((com.rensarix.business_common.bean.drainage.StoreDrainageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set under the lock. A pass that already copied the
     * flags therefore still gets a follow-up rebind that sees the new bean.
     */
    @Override
    public void setStoreDrainage(@Nullable com.rensarix.business_common.bean.drainage.StoreDrainageBean StoreDrainage) {
        this.mStoreDrainage = StoreDrainage;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeDrainage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter that runs during this
        // pass leaves a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bean is read once after the flags are copied. All derived values start as null, 0 or
        // false, so a null bean binds null texts and takes the branches for neither "R" nor "C".
        com.rensarix.business_common.bean.drainage.StoreDrainageBean storeDrainage = mStoreDrainage;
        java.lang.String storeDrainageCouponLeftCount = null;
        java.lang.String configCountConfige = null;
        int switchIconVisibleIntComGoneLetZt = 0;
        java.lang.String storeDrainageUseCount = null;
        java.lang.String storeDrainageTchDayUnit = null;
        java.lang.String storeDrainageBilNum = null;
        java.lang.String storeDrainageBillPi = null;
        java.lang.String storeDrainageZt = null;
        java.lang.String storeDrainageTchDataNum = null;
        boolean cZtComEqualsZtC = false;
        boolean rZtComEqualsZtR = false;
        Drawable cZtComEqualsZtCBindingAddZtRComDrawableStoreDrainage = null;
        java.lang.String cZtComEqualsZtCStopContinueText = null;
        java.lang.String storeDrainageUseDay = null;

        // Values are derived only when the bean changed or everything was invalidated. The label
        // is built in two concatenation steps: for example, couponLeftCount "3" yields 配置3张.
        // TextUtils.equals treats a null status as equal to neither "R" nor "C".
        if ((dirtyFlags & 0x3L) != 0) {
            if (storeDrainage != null) {
                // read storeDrainage.couponLeftCount
                storeDrainageCouponLeftCount = storeDrainage.getCouponLeftCount();
                // read storeDrainage.zt
                storeDrainageZt = storeDrainage.getZt();
                // read storeDrainage.useCount()
                storeDrainageUseCount = storeDrainage.useCount();
                // read storeDrainage.touchUnit()
                storeDrainageTchDayUnit = storeDrainage.touchUnit();
                // read storeDrainage.billCount()
                storeDrainageBilNum = storeDrainage.billCount();
                // read storeDrainage.billUnit()
                storeDrainageBillPi = storeDrainage.billUnit();
                // read storeDrainage.touchCount()
                storeDrainageTchDataNum = storeDrainage.touchCount();
                // read storeDrainage.useUnit()
                storeDrainageUseDay = storeDrainage.useUnit();
            }

            // read ("配置") + (storeDrainageCouponLeftCount)
            configCountConfige = ("配置") + (storeDrainageCouponLeftCount);
            // read (storeDrainageZt) == (("R"))
            rZtComEqualsZtR = TextUtils.equals(storeDrainageZt, "R");
            // read (storeDrainageZt) == (("C"))
            cZtComEqualsZtC = TextUtils.equals(storeDrainageZt, "C");
        // Status "R" makes the switch icon VISIBLE; any other value, including null or "C", makes
        // it GONE.
        if((dirtyFlags & 0x3L) != 0) {
            if(rZtComEqualsZtR) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Status "C" selects the first action literal and ic_store_drainage_stop. Any other value,
        // including "R", selects the second literal and ic_store_drainage_continue. Both checks
        // compare the same string, so at most one of them holds. The drawable is loaded through
        // the action icon's context.
        if((dirtyFlags & 0x3L) != 0) {
            if(cZtComEqualsZtC) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
            // read (("配置") + (storeDrainageCouponLeftCount)) + ("张")
            configCountConfige = (("配置") + (storeDrainageCouponLeftCount)) + ("张");

            // read rZtComEqualsZtR ? View.VISIBLE : View.GONE
            switchIconVisibleIntComGoneLetZt = ((rZtComEqualsZtR)
                ? (android.view.View.VISIBLE)
                : (android.view.View.GONE));

            // read cZtComEqualsZtC ? "停止拉客" : "继续拉客"
            cZtComEqualsZtCStopContinueText = ((cZtComEqualsZtC)
                ? ("停止拉客")
                : ("继续拉客"));
            // read cZtComEqualsZtC ? @drawable/ic_store_drainage_stop : @drawable/ic_store_drainage_continue
            cZtComEqualsZtCBindingAddZtRComDrawableStoreDrainage = getDrawableFromResource(this.actionIcon,
                ((cZtComEqualsZtC)
                    ? (R.drawable.ic_store_drainage_stop)
                    : (R.drawable.ic_store_drainage_continue)));
        }
        // Writes the configured label, use count, bill count (into couponCountText), switch icon
        // visibility, bill unit, action icon and text, touch unit, use unit and touch count. When
        // neither bit is set, the pass is skipped and earlier values stay in place.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.configCountText, configCountConfige);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useCountText, storeDrainageUseCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponCountText, storeDrainageBilNum);
            this.switchIcon.setVisibility(switchIconVisibleIntComGoneLetZt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billUnitText, storeDrainageBillPi);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionIcon, cZtComEqualsZtCBindingAddZtRComDrawableStoreDrainage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, cZtComEqualsZtCStopContinueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.touchUnitText, storeDrainageTchDayUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useUnitText, storeDrainageUseDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.touchCountText, storeDrainageTchDataNum);
        }
    }
}
