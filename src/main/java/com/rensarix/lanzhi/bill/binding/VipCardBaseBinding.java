/*
 * Holds four view references and the bindable BillVipCardBean that a subclass shows in them. The
 * getter returns the stored card, and setVipCard is left to the subclass; in VipCardBinding it
 * also marks the card dirty and schedules a rebind.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi.bill.bean.BillVipCardBean;

public abstract class VipCardBaseBinding extends ViewDataBinding {

    /**
     * It is protected so the subclass setter can assign it directly; getVipCard reads it back
     * unchanged.
     */
    @Bindable
    protected BillVipCardBean vipCard;

    public final View goodsDivider;

    public final RecyclerView goodsRecyclerView;

    public final TextView goodsText;

    public final TextView amountText;

    protected VipCardBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                 final View goodsDivider, final RecyclerView goodsRecyclerView, final TextView goodsText, final TextView amountText) {
        super(bindingComponent, root, localFieldCount);
        this.goodsDivider = goodsDivider;
        this.goodsRecyclerView = goodsRecyclerView;
        this.goodsText = goodsText;
        this.amountText = amountText;
    }

    public BillVipCardBean getVipCard() {
        return vipCard;
    }

    public abstract void setVipCard(BillVipCardBean vipCard);
}
