/*
 * Concrete binding for the card settings layout. It maps the inflated view tree into 32 slots,
 * hands 30 views to CardSettingBinding, and keeps the root LinearLayout and one TextView for
 * itself. The only data it shows is UserSession.getMdmc(), written into that TextView. A 64-bit
 * dirty mask drives updates: invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the mask under the object lock, reads the session value and writes it to
 * the view. setVariable stores nothing and onFieldChange reports no change, so no layout variable
 * or observed field triggers a refresh.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.quaravel.lanzhi.mvp.widget.FullGoodsConfigParentView;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;
import com.rensarix.commonui.view.HyxCommonButton;

public class CardSettingBindingImpl extends CardSettingBinding {
    /**
     * Null means this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.cardLayout, 3);
        sViewsWithIds.put(R.id.tvCardName, 4);
        sViewsWithIds.put(R.id.cardName, 5);
        sViewsWithIds.put(R.id.tvTitleCardType, 6);
        sViewsWithIds.put(R.id.rvTypeList, 7);
        sViewsWithIds.put(R.id.llCardKf, 8);
        sViewsWithIds.put(R.id.viewKfType, 9);
        sViewsWithIds.put(R.id.tvCardKf, 10);
        sViewsWithIds.put(R.id.llCardDiscount, 11);
        sViewsWithIds.put(R.id.tvCardDiscount, 12);
        sViewsWithIds.put(R.id.llDiscountSet, 13);
        sViewsWithIds.put(R.id.viewTitleDiscount, 14);
        // R.id.etCharge lands in slot 15, which the constructor casts to EditText and passes as
        // cardName2.
        sViewsWithIds.put(R.id.etCharge, 15);
        sViewsWithIds.put(R.id.tvDiscountText, 16);
        sViewsWithIds.put(R.id.llCardTime, 17);
        sViewsWithIds.put(R.id.viewSetCardTime, 18);
        sViewsWithIds.put(R.id.tvCardTime, 19);
        sViewsWithIds.put(R.id.llGiftType, 20);
        // R.id.viewGiftType lands in slot 21, which the constructor passes as tvTitleGiftType.
        sViewsWithIds.put(R.id.viewGiftType, 21);
        sViewsWithIds.put(R.id.tvGiftType, 22);
        sViewsWithIds.put(R.id.llGiftContent, 23);
        sViewsWithIds.put(R.id.viewTitleGift, 24);
        sViewsWithIds.put(R.id.flFullGift, 25);
        sViewsWithIds.put(R.id.giftViewMoney, 26);
        sViewsWithIds.put(R.id.giftViewGoods, 27);
        sViewsWithIds.put(R.id.tvTitleCardName, 28);
        sViewsWithIds.put(R.id.tvCardEditName, 29);
        sViewsWithIds.put(R.id.tvErrorTips, 30);
        sViewsWithIds.put(R.id.publishBtn, 31);
    }

    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 32 is the slot count: ids fill slots 2 through 31, and slots 0 and 1 hold the root
        // and the session TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private CardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in order. For example, slot 4 (R.id.tvCardName) is
        // passed as tvCardName2 and slot 5 (R.id.cardName) as cardName. Changing sViewsWithIds
        // means updating these indices as well.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (TextView) bindings[5], (EditText) bindings[15], (FrameLayout) bindings[25], (FullGoodsConfigParentView) bindings[27], (FullMoneyConfigParentView) bindings[26], (LinearLayout) bindings[11], (LinearLayout) bindings[8], (LinearLayout) bindings[17], (LinearLayout) bindings[13], (LinearLayout) bindings[23], (LinearLayout) bindings[20], (HyxCommonButton) bindings[31], (RecyclerView) bindings[7], (NestedScrollView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[10], (TextView) bindings[4], (AppCompatTextView) bindings[19], (TextView) bindings[16], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[22], (MemberCardTitleView) bindings[28], (MemberCardTitleView) bindings[6], (MemberCardTitleView) bindings[21], (MemberCardTitleView) bindings[9], (MemberCardTitleView) bindings[18], (MemberCardTitleView) bindings[14], (MemberCardTitleView) bindings[24]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the session text dirty so the first rebind fills mboundView1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only bit this binding tests.
            this.mDirtyFlags = 1L;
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
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means an invalidateAll that arrives during the view update
            // sets the bit again and schedules another pass, instead of being lost.
            this.mDirtyFlags = 0L;
        }
        String userSessionMdmcGetMdmc = null;
        if ((dirtyFlags & 0x1L) != 0L) {
            // The session value is read again on every pass with bit 0x1 set. Nothing observes it,
            // so a later change shows only after another invalidateAll.
            userSessionMdmcGetMdmc = UserSession.getMdmc();
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, userSessionMdmcGetMdmc);
        }
    }
}
