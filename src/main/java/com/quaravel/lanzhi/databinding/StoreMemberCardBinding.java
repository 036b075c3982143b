/*
 * Shows a store member card. setCard stores a StoreMemberCardBean and schedules a rebind, and
 * executeBindings writes the card's name and code, plus the current store name from UserSession,
 * into three text views. dirtyFlags is guarded by this object's lock; it uses bit 1 for a new card
 * and bit 2 for a full invalidation.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.commonui.view.HyxCommonButton;

public class StoreMemberCardBinding extends StoreMemberCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final RelativeLayout rootLayout;
    private final TextView storeNameText;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Only the untagged layout views are listed, at slots 4 to 12. Slots 1 to 3 are the tagged
        // text views and slot 0 is the root, so 13 slots are mapped.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.saveBtn, 4);
        viewIdMap.put(R.id.scrollView, 5);
        viewIdMap.put(R.id.cardLayout, 6);
        viewIdMap.put(R.id.type_title_layout, 7);
        viewIdMap.put(R.id.log_tv, 8);
        viewIdMap.put(R.id.type_layout, 9);
        viewIdMap.put(R.id.type_zd, 10);
        viewIdMap.put(R.id.type_sd, 11);
        viewIdMap.put(R.id.fullLayout, 12);
    }

    public StoreMemberCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private StoreMemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as cardNameText and slot 2 as cardCodeText, following the base
        // constructor's order.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (TextView) bindings[3], (FullMoneyConfigParentView) bindings[12], (TextView) bindings[8], (HyxCommonButton) bindings[4], (NestedScrollView) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[9], (TextView) bindings[11], (LinearLayout) bindings[7], (TextView) bindings[10]);
        this.cardNameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeNameText = (TextView) bindings[1];
        this.storeNameText.setTag(null);
        this.cardCodeText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only bit that refreshes the store name, so that text is reread from
            // UserSession only on a full invalidation.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.card == variableId) {
            this.setCard((StoreMemberCardBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCard(StoreMemberCardBean card) {
        // Bit 1 refreshes only the card texts.
        this.storeMemberCard = card;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so nothing is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String cardName = null;
        String cardCode = null;
        StoreMemberCardBean card = this.storeMemberCard;
        // Mask 3 covers both bits, so the card texts are set after setCard or after a full
        // invalidation. A null card leaves both values null, which clears the texts.
        if ((dirtyFlags & 3L) != 0L && card != null) {
            cardName = card.getKmc();
            cardCode = card.getKbm();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.cardNameText, cardName);
            TextViewBindingAdapter.setText(this.cardCodeText, cardCode);
        }

        // For example, after setCard alone dirtyFlags is 1 and 1 & 2 is 0, so the store name keeps
        // its previous text even if the session value has changed.
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setText(this.storeNameText, UserSession.getMdmc());
        }

    }
}
