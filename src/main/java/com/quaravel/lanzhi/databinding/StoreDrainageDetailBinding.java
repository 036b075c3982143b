/*
 * Fills a store drainage detail screen from one StoreDrainageBean. mapBindings fills a 45-slot
 * array: slots 12 to 44 by view id, slots 1 to 11 from views tagged for binding, and slot 0 with
 * the root. The private constructor passes most slots to the StoreDrainageBinding constructor,
 * assigns the rest to fields here, and clears the tags of the bound views. setStoreDrainage stores
 * the bean, raises dirty bit 0x1 and requests a rebind. executeBindings then reads the bean once,
 * derives text, visibility and drawables, and writes them to eleven views in a single block.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravel.lanzhi.R;

public class StoreDrainageDetailBinding extends StoreDrainageBinding {

    /**
     * Null because the layout has no included sub-layouts that need their own bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Id-mapped slots start at 12 because slots 1 to 11 are reserved for the tagged views this
        // class writes to; the highest slot, 44, sets the array size of 45.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 12);
        sViewsWithIds.put(R.id.imageBack, 13);
        sViewsWithIds.put(R.id.imageContact, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.topText, 16);
        sViewsWithIds.put(R.id.guideText, 17);
        sViewsWithIds.put(R.id.llCouponLayout, 18);
        sViewsWithIds.put(R.id.couponView, 19);
        sViewsWithIds.put(R.id.llCouponEmptyLayout, 20);
        sViewsWithIds.put(R.id.tvAddCoupon, 21);
        sViewsWithIds.put(R.id.usedLayout, 22);
        sViewsWithIds.put(R.id.lineStop, 23);
        sViewsWithIds.put(R.id.stopLayout, 24);
        sViewsWithIds.put(R.id.lineModify, 25);
        sViewsWithIds.put(R.id.modifyLayout, 26);
        sViewsWithIds.put(R.id.llCouponOutTips, 27);
        sViewsWithIds.put(R.id.tvCouponOutTips, 28);
        sViewsWithIds.put(R.id.tvCouponLess, 29);
        sViewsWithIds.put(R.id.switcherLayout, 30);
        sViewsWithIds.put(R.id.textSwitcher, 31);
        sViewsWithIds.put(R.id.touchLayout, 32);
        sViewsWithIds.put(R.id.useLayout, 33);
        sViewsWithIds.put(R.id.billLayout, 34);
        sViewsWithIds.put(R.id.touchDay7, 35);
        sViewsWithIds.put(R.id.touchDay30, 36);
        sViewsWithIds.put(R.id.tipView, 37);
        sViewsWithIds.put(R.id.tipText, 38);
        sViewsWithIds.put(R.id.dateText, 39);
        sViewsWithIds.put(R.id.labelText, 40);
        sViewsWithIds.put(R.id.numberText, 41);
        sViewsWithIds.put(R.id.barView, 42);
        sViewsWithIds.put(R.id.lineView, 43);
        sViewsWithIds.put(R.id.to_msg_layout, 44);
    }
    // views
    @NonNull
    private final android.widget.ImageView modeIcon;
    @NonNull
    private final android.widget.ImageView stopIcon;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public StoreDrainageDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the root slot plus the highest mapped slot, 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private StoreDrainageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the base constructor's parameter order; for example, slot 42 becomes
        // the bar chart and slot 43 the line chart. A mismatched view type at any slot throws a
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[42]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.rensarix.business_common.view.CommonCouponView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[23]
            , (com.github.mikephil.charting.charts.LineChart) bindings[43]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextSwitcher) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[22]
            );
        // These views were located by their binding tags, which are cleared once they are placed
        // in fields.
        this.billCountText.setTag(null);
        this.configCountText.setTag(null);
        this.useCountText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // storeNameText, statText3, extraText2 and extraText3 are assigned here after the base
        // constructor returns, so they are still unset while that constructor runs.
        this.storeNameText = (android.widget.TextView) bindings[11];
        this.storeNameText.setTag(null);
        this.modeIcon = (android.widget.ImageView) bindings[2];
        this.modeIcon.setTag(null);
        this.stopIcon = (android.widget.ImageView) bindings[4];
        this.stopIcon.setTag(null);
        this.statText3 = (android.widget.TextView) bindings[5];
        this.statText3.setTag(null);
        this.extraText2 = (android.widget.TextView) bindings[7];
        this.extraText2.setTag(null);
        this.extraText3 = (android.widget.TextView) bindings[9];
        this.extraText3.setTag(null);
        this.bgImage.setTag(null);
        this.touchCountText.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Without a bean, that pass shows the default state: the face
        // background, modeIcon gone, the continue icon and the second stop label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.storeDrainage is handled, and any other id returns false. A value of another
        // type fails the cast.
        if (com.quaravel.lanzhi.BR.storeDrainage == variableId) {
            setStoreDrainage((com.rensarix.business_common.bean.drainage.StoreDrainageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreDrainage(@Nullable com.rensarix.business_common.bean.drainage.StoreDrainageBean StoreDrainage) {
        // The bean is stored before bit 0x1 is raised, so the pass that picks up the bit reads
        // this bean.
        this.storeDrainage = StoreDrainage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quaravel.lanzhi.BR.storeDrainage);
        // Schedules executeBindings; the views change when that pass runs, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside a bean that is already set do
        // not redraw the screen; setStoreDrainage must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset inside the lock, so bits set by another thread during
            // the pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeDrainageSyqsl = null;
        java.lang.String storeDrainageZt = null;
        java.lang.String touchCount = null;
        java.lang.String storeDrainageTouchUnit = null;
        android.graphics.drawable.Drawable modeIconAndroidDrawableIcStoreDrainageStopModeIconAndroidDrawableIcStoreDrainageContinue = null;
        android.graphics.drawable.Drawable bgImageDrawable = null;
        java.lang.String useCount = null;
        boolean storeDrainageBigQuan = false;
        // The field is read once, so every value in this pass comes from the same bean even if
        // setStoreDrainage runs meanwhile.
        com.rensarix.business_common.bean.drainage.StoreDrainageBean storeDrainage = this.storeDrainage;
        java.lang.String stopTextStopTextLStopFMerchantPausedStopTextLStopFMerchantResumed = null;
        int modeIcon2VISIBLEModeIcon2GONE = 0;
        java.lang.String storeDrainageUseUnit = null;
        java.lang.String billCount = null;
        java.lang.String billUnit = null;
        java.lang.String configCount = null;

        // 0x3 combines the bean bit 0x1 and the invalidate bit 0x2; either one triggers a full
        // recompute.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, every string stays null and bigQuan stays false; the later
                // steps still run and produce the default state.
                if (storeDrainage != null) {
                    // read storeDrainage.bigQuan
                    storeDrainageBigQuan = storeDrainage.isBigQuan();
                    // read storeDrainage.zt
                    storeDrainageZt = storeDrainage.getZt();
                    // read storeDrainage.useCount()
                    useCount = storeDrainage.useCount();
                    // read storeDrainage.syqsl
                    storeDrainageSyqsl = storeDrainage.getSyqsl();
                    // read storeDrainage.touchUnit()
                    storeDrainageTouchUnit = storeDrainage.touchUnit();
                    // read storeDrainage.billCount()
                    billCount = storeDrainage.billCount();
                    // read storeDrainage.billUnit()
                    billUnit = storeDrainage.billUnit();
                    // read storeDrainage.touchCount()
                    touchCount = storeDrainage.touchCount();
                    // read storeDrainage.useUnit()
                    storeDrainageUseUnit = storeDrainage.useUnit();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records the chosen background branch in the local flag copy: 0x8 for big quan,
                // 0x4 otherwise.
                if(storeDrainageBigQuan) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Picks the background by bigQuan and loads it through the view's context, so the
            // resource must exist for that context.
            bgImageDrawable = getDrawableFromResource(this.bgImage, storeDrainageBigQuan ? R.drawable.bg_store_drainage_detail_big_quan : R.drawable.bg_store_drainage_detail_face);
            // read TextUtils.equals(storeDrainageZt,"R")
            boolean storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore = android.text.TextUtils.equals(storeDrainageZt, "R");
            // read TextUtils.equals(storeDrainageZt,"C")
            boolean storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore1 = android.text.TextUtils.equals(storeDrainageZt, "C");
            // The label and the count suffix are joined with Java string concatenation. For
            // example, syqsl "3" gives 配置3张, and a null syqsl puts the text null into the middle.
            java.lang.String configLabel = "配置";
            // read ("配置" + storeDrainage.syqsl)
            java.lang.String configCountPrefix = configLabel + storeDrainageSyqsl;
            if((dirtyFlags & 0x3L) != 0) {
                // Records the "R" branch in the local flags: 0x20 when zt equals "R", 0x10
                // otherwise.
                if(storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Records the "C" branch in two bit pairs, 0x80 and 0x200 or 0x40 and 0x100, one
                // pair for each value derived from the "C" test.
                if(storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read TextUtils.equals(storeDrainageZt,"R") ? View.VISIBLE : View.GONE
            modeIcon2VISIBLEModeIcon2GONE = storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore ? android.view.View.VISIBLE : android.view.View.GONE;
            // read TextUtils.equals(storeDrainageZt,"C") ? ("停止拉客") : ("继续拉客")
            stopTextStopTextLStopFMerchantPausedStopTextLStopFMerchantResumed = storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore1 ? ("停止拉客") : ("继续拉客");
            // The same "C" test chooses both this icon and the statText3 label, so the icon and
            // the text always switch together. For example, zt "C" gives the stop icon and the
            // first label.
            modeIconAndroidDrawableIcStoreDrainageStopModeIconAndroidDrawableIcStoreDrainageContinue = getDrawableFromResource(this.stopIcon, storeDrainageZtRequalsStoreDrainageZtRStorestoreDrainageZtRequalsCRStore1 ? R.drawable.ic_store_drainage_stop : R.drawable.ic_store_drainage_continue);
            // read ("配置" + storeDrainage.syqsl + "张")
            configCount = configCountPrefix + "张";
        }
        // All eleven views are rewritten under one mask, so any change to the bean refreshes every
        // derived value rather than only the one that changed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billCountText, billCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.configCountText, configCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useCountText, useCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, billUnit);
            // GONE removes modeIcon from layout, not just from view; it appears only when zt
            // equals "R".
            this.modeIcon.setVisibility(modeIcon2VISIBLEModeIcon2GONE);
            // Copied into a local variable before the adapter call; the image itself is replaced
            // with the drawable chosen from zt.
            android.widget.ImageView view = this.stopIcon;
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(view, modeIconAndroidDrawableIcStoreDrainageStopModeIconAndroidDrawableIcStoreDrainageContinue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statText3, stopTextStopTextLStopFMerchantPausedStopTextLStopFMerchantResumed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText2, storeDrainageTouchUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText3, storeDrainageUseUnit);
            android.widget.ImageView view2 = this.bgImage;
            // Applies the background loaded earlier in this pass, big quan or face, according to
            // bigQuan.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(view2, bgImageDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.touchCountText, touchCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
