/*
 * Binds the card-creation layout. A 17-slot array from mapBindings supplies fifteen views to
 * CreateCardBinding; this class keeps the root LinearLayout and the text view in slot 1. Unlike a
 * binding that only clears its flags, executeBindings here writes data: whenever bit 0x1 is dirty,
 * it sets that text view to UserSession.getMdmc(). Only invalidateAll sets that bit, and the
 * constructor calls it last. So the text is filled on the first rebind and refreshed only by
 * another invalidateAll, not when the session value changes.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.view.views.CreateDiscountCardView;
import com.quaravel.lanzhi.mvp.view.views.CreateManzengCardView;
import com.quaravel.lanzhi.mvp.view.views.CreatePayDiscountCardView;
import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.commonui.view.HyxCommonButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CreateCardBinding2 extends CreateCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 2–16 come from these ids. Slot 1 (the text written in executeBindings) and slot 0
        // (the root) have no id entry.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.smartRefreshLayout, 2);
        viewIdMap.put(R.id.scrollView, 3);
        viewIdMap.put(R.id.cardLayout, 4);
        viewIdMap.put(R.id.tvCardName, 5);
        viewIdMap.put(R.id.cardName, 6);
        viewIdMap.put(R.id.tvTitleCardType, 7);
        viewIdMap.put(R.id.rvTypeList, 8);
        viewIdMap.put(R.id.flCardContent, 9);
        viewIdMap.put(R.id.viewManZengCard, 10);
        viewIdMap.put(R.id.viewDiscountCard, 11);
        viewIdMap.put(R.id.viewPayDiscountCard, 12);
        viewIdMap.put(R.id.tvTitleCardName, 13);
        viewIdMap.put(R.id.rvNameList, 14);
        viewIdMap.put(R.id.tvErrorTips, 15);
        viewIdMap.put(R.id.publishBtn, 16);
    }

    private final LinearLayout rootLayout3;
    @NonNull
    private final TextView nameText;
    private long mDirtyFlags;

    public CreateCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the top slot, 16 (publishBtn).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private CreateCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot order: slot 4 (cardLayout) comes first
        // and slot 2 (smartRefreshLayout) eighth. Slots 13 and 7 are both MemberCardTitleView, so
        // swapping them would compile yet bind the wrong title.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[9]
                , (HyxCommonButton) bindings[16]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[8]
                , (NestedScrollView) bindings[3]
                , (SmartRefreshLayout) bindings[2]
                , (TextView) bindings[5]
                , (AppCompatTextView) bindings[15]
                , (MemberCardTitleView) bindings[13]
                , (MemberCardTitleView) bindings[7]
                , (CreateDiscountCardView) bindings[11]
                , (CreateManzengCardView) bindings[10]
                , (CreatePayDiscountCardView) bindings[12]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.nameText = (TextView) bindings[1];
        // Its tag is cleared like the root's, so the lookup marker does not stay on the view.
        this.nameText.setTag(null);
        setRootTag(root);
        // The rebind this schedules writes into nameText, so nameText must already be assigned
        // above.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true without marking anything dirty, so this never triggers a refresh of
        // the name text.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so session changes reach the view only through invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag. After invalidateAll sets mDirtyFlags to 1, 1 & 1 is nonzero and
        // the text is written. A second executeBindings sees 0 and skips the write.
        if ((dirtyFlags & 0x1L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.nameText, UserSession.getMdmc());
        }
    }
}
