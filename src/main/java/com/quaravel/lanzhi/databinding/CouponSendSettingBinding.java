/*
 * Binds the coupon sending settings layout to its base class's typed fields and drives one part of
 * it from data: the confirm button's text follows the enabled Boolean. mapBindings fills a 35-slot
 * array. Slots 2 to 34 are filled by view id, slot 1 by the button's binding tag and slot 0 with
 * the root. Setting enabled raises dirty bit 0x1 and requests a rebind. executeBindings then takes
 * and clears the flags under the lock, and if bit 0x1 or the full-invalidate bit 0x2 is set, it
 * writes one of two fixed labels to the button.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravel.lanzhi.R;

public class CouponSendSettingBinding extends CouponSendSettingBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is not in the table because confirmButton is found by its binding tag; ids start at
     * slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.couponView, 2);
        sViewsWithIds.put(R.id.countText, 3);
        sViewsWithIds.put(R.id.tvQuanCondition, 4);
        sViewsWithIds.put(R.id.llQuanCondition, 5);
        sViewsWithIds.put(R.id.minEditor, 6);
        sViewsWithIds.put(R.id.rightLayout, 7);
        sViewsWithIds.put(R.id.rightAmount, 8);
        sViewsWithIds.put(R.id.discountLayout, 9);
        sViewsWithIds.put(R.id.discountGroup, 10);
        sViewsWithIds.put(R.id.cashRadio, 11);
        sViewsWithIds.put(R.id.discountRadio, 12);
        sViewsWithIds.put(R.id.discountNewTip, 13);
        sViewsWithIds.put(R.id.lineQuanType, 14);
        sViewsWithIds.put(R.id.typeLayout, 15);
        sViewsWithIds.put(R.id.tvQuanStype, 16);
        sViewsWithIds.put(R.id.cvFullView, 17);
        sViewsWithIds.put(R.id.cvDiscountView, 18);
        sViewsWithIds.put(R.id.llFaSongFanWei, 19);
        sViewsWithIds.put(R.id.llSendStore, 20);
        sViewsWithIds.put(R.id.storeTip, 21);
        sViewsWithIds.put(R.id.aroundText, 22);
        sViewsWithIds.put(R.id.lineSendStore, 23);
        sViewsWithIds.put(R.id.llSendCostum, 24);
        sViewsWithIds.put(R.id.crowdGroup, 25);
        sViewsWithIds.put(R.id.allRadio, 26);
        sViewsWithIds.put(R.id.newRadio, 27);
        sViewsWithIds.put(R.id.llSendCostumZx, 28);
        sViewsWithIds.put(R.id.crowdGroupZxDisplay, 29);
        sViewsWithIds.put(R.id.crowdGroupZx, 30);
        sViewsWithIds.put(R.id.allRadioZx, 31);
        sViewsWithIds.put(R.id.newRadioZx, 32);
        sViewsWithIds.put(R.id.htkRadioZx, 33);
        sViewsWithIds.put(R.id.vipRadioZx, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CouponSendSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 covers the root at slot 0, the tagged button at slot 1 and the id-mapped slots 2 to
        // 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private CouponSendSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order; for example, slot 1 becomes
        // confirmButton and slot 26 becomes allRadio. A view of the wrong type at any slot throws
        // a ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioButton) bindings[11]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.rensarix.business_common.view.CommonCouponView) bindings[2]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (com.quaravel.lanzhi.mvp.view.CreateCouponDiscountView) bindings[18]
            , (com.quaravel.lanzhi.mvp.view.CreateCouponFullGiftView) bindings[17]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[33]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioButton) bindings[34]
            );
        // The button was located through its tag, which is cleared once mapping has placed it in
        // the field.
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes a label even if enabled is never set; a null value yields
        // the false-case label.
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
        // Only BR.enabled is handled, and any other id returns false. A non-Boolean, non-null
        // value fails the cast.
        if (com.quaravel.lanzhi.BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // The value is stored before the dirty bit is raised, so whichever pass picks up the bit
        // reads the new value. For example, setEnabled(true) sets bit 0x1, and the next pass
        // writes the first label.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers that BR.enabled changed; this happens immediately,
        // before the view is rebound.
        notifyPropertyChanged(com.quaravel.lanzhi.BR.enabled);
        // Only schedules executeBindings; the button text changes when that pass runs, not during
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset inside the lock, so a bit set by another thread during
            // the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from one value even if setEnabled runs
        // meanwhile.
        java.lang.Boolean enabled = this.enabled;
        java.lang.String confirmButtonEnabledConfirmButtonPauseShopTax = null;

        // 0x3 combines the variable bit 0x1 and the invalidate bit 0x2; either one causes the
        // label to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                // a null Boolean counts as false
                boolean enabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                // Records the chosen branch in the local flag copy: 0x8 for true, 0x4 for false or
                // null.
                if(enabledUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read Enabled ? "确认修改" : "开启拉客"
                confirmButtonEnabledConfirmButtonPauseShopTax = ((enabledUnboxed) ? ("确认修改") : ("开启拉客"));
        }
        // The same mask guards the write, so a pass with neither bit set leaves the button alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // The binding adapter skips the update when the new text matches what the button
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmButtonEnabledConfirmButtonPauseShopTax);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
