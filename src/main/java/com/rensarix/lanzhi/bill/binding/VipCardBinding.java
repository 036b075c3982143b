/*
 * Shows one BillVipCardBean in a LinearLayout: a name, an amount, and a discount row with deduct
 * and cut-amount texts that is visible only when the card reports a discount. setVipCard stores
 * the card, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings then takes and clears the flags, reads the card's fields when either bit is set,
 * and writes the texts and the row's visibility.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi.bill.BR;
import com.rensarix.lanzhi.bill.R;
import com.rensarix.lanzhi.bill.bean.BillVipCardBean;

public class VipCardBinding extends VipCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 to 8 are found by id. Slots 1 to 5 hold the views whose content executeBindings
     * sets; mapBindings finds them by their tags, which the constructor then clears with
     * setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.goodsRecyclerView, 6);
        sViewIds.put(R.id.goodsDivider, 7);
        sViewIds.put(R.id.goodsText, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout discountLayout;
    @NonNull
    private final TextView deductText;
    @NonNull
    private final TextView cutAmountText;

    /**
     * Bit 0x1 means the card changed and 0x2 means invalidateAll; the initial -1 has both set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private VipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        discountLayout = (LinearLayout) bindings[3];
        discountLayout.setTag(null);
        deductText = (TextView) bindings[4];
        deductText.setTag(null);
        cutAmountText = (TextView) bindings[5];
        cutAmountText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public VipCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only BR.item is accepted, and the value must be a BillVipCardBean or the cast
        // throws. Any other id returns false.
        if (BR.item == variableId) {
            setVipCard((BillVipCardBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVipCard(@Nullable BillVipCardBean vipCard) {
        this.vipCard = vipCard;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.item, the same id setVariable accepts, then schedules the
        // rebind that runs executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillVipCardBean vipCard = this.vipCard;
        CharSequence cutAmount = null;
        CharSequence deduct = null;
        int discountVisibility = 0;
        CharSequence vipAmount = null;
        CharSequence vipName = null;
        // Example: after setVipCard(card) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // card's five values are read; with isDiscount() true the local flags become 0x9 and the
        // row is set to VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing card counts as no discount, so the discount row is hidden
            boolean discount = false;
            if (vipCard != null) {
                vipAmount = vipCard.getAmount();
                deduct = vipCard.getDeduct();
                vipName = vipCard.getName();
                discount = vipCard.isDiscount();
                cutAmount = vipCard.getCutAmount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 and 0x8 only record which discount branch was taken, and they fall
                // outside the 0x3 mask tested below, so they never change what gets written.
                dirtyFlags |= discount ? 0x8L : 0x4L;
            }
            discountVisibility = discount ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(nameText, vipName);
            discountLayout.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(deductText, deduct);
            TextViewBindingAdapter.setText(cutAmountText, cutAmount);
            TextViewBindingAdapter.setText(amountText, vipAmount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
