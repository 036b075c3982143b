/*
 * Binds the coupon drainage settings layout to the typed fields of its base class. The static
 * table maps each of thirty view ids to a slot in a 31-entry array, and mapBindings fills those
 * slots from the inflated tree, with slot 0 holding the root. The private constructor casts every
 * slot to the declared field type. One Boolean variable can be set through setVariable or
 * setEnabled, but executeBindings only clears the dirty flags and writes to no view, so the views'
 * contents come from the layout and from code that uses the fields.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravel.lanzhi.R;

public class CouponDrainageSetBinding extends CouponDrainageSetBaseBinding {

    /**
     * Null because the layout includes no sub-layouts that need bindings of their own.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are array slots. Each slot must be unique and below
     * the size given to mapBindings, 31 here. For example, R.id.confirmBtn lands in slot 6, which
     * the constructor passes on as confirmButton.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDrainageSetBg, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.introduceText, 4);
        sViewsWithIds.put(R.id.ivBigQuanQuan, 5);
        sViewsWithIds.put(R.id.confirmBtn, 6);
        sViewsWithIds.put(R.id.couponView, 7);
        sViewsWithIds.put(R.id.toSet, 8);
        sViewsWithIds.put(R.id.tvCouponCondition, 9);
        sViewsWithIds.put(R.id.llCouponCondition, 10);
        sViewsWithIds.put(R.id.minEditor, 11);
        sViewsWithIds.put(R.id.llFaSongFanWei, 12);
        sViewsWithIds.put(R.id.tvCountPre, 13);
        sViewsWithIds.put(R.id.countEditor, 14);
        sViewsWithIds.put(R.id.tvCountTail, 15);
        sViewsWithIds.put(R.id.lineSendStore, 16);
        sViewsWithIds.put(R.id.llSendStore, 17);
        sViewsWithIds.put(R.id.storeTip, 18);
        sViewsWithIds.put(R.id.aroundText, 19);
        sViewsWithIds.put(R.id.llSendCostum, 20);
        sViewsWithIds.put(R.id.crowdGroup, 21);
        sViewsWithIds.put(R.id.allRadio, 22);
        sViewsWithIds.put(R.id.newRadio, 23);
        sViewsWithIds.put(R.id.llSendCostumZx, 24);
        sViewsWithIds.put(R.id.crowdGroupZxDisplay, 25);
        sViewsWithIds.put(R.id.crowdGroupZx, 26);
        sViewsWithIds.put(R.id.allRadioZx, 27);
        sViewsWithIds.put(R.id.newRadioZx, 28);
        sViewsWithIds.put(R.id.htkRadioZx, 29);
        sViewsWithIds.put(R.id.vipRadioZx, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CouponDrainageSetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one slot for the root plus the thirty id-mapped slots from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CouponDrainageSetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked observable fields, so nothing is observed for changes. The casts must match
        // the base constructor's parameter order: slot 22 becomes allRadio and slot 6 becomes
        // confirmButton. If the layout has a different view type at a slot, a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (com.rensarix.business_common.view.CommonCouponView) bindings[7]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioButton) bindings[30]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root once mapping is done; setRootTag then stores this binding on
        // the root so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the full-invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything; it overwrites the all-ones starting value
                // rather than adding to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. For example, the 0x2 left by the constructor stays
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.drainageEnabled is accepted here. Any other id returns false so the caller knows
        // the variable belongs to some other binding. A non-Boolean, non-null value fails the
        // cast.
        if (com.quaravel.lanzhi.BR.drainageEnabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // Only stores the value: no dirty bit is set, no rebind is requested and no observers are
        // notified.
        this.enabled = Enabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields there is nothing to react to, and returning false never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset inside the lock, so a bit raised by another thread during a
        // pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
