/*
 * Keeps nine layout views as public final fields, each assigned once in the constructor from the
 * argument in the same position. There is no bindable variable, so it offers view access only.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of view_member_card_multitype, in the order the binding passes them.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    public final TextView amountLabelText;

    public final TextView amountText;

    public final TextView cardDescText;

    public final ImageView cardIcon;

    public final LinearLayout cardLayout;

    public final TextView cardNameText;

    public final LinearLayout chargeListEntry;

    public final TextView countText;

    public final TextView revenueText;

    /**
     * _localFieldCount passes straight to ViewDataBinding, and CardItemBindingImpl passes 0. Seven
     * of the nine parameters are TextView or LinearLayout, so their order is kept only by
     * position, not by type.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountLabelText, TextView amountText, TextView cardDescText, ImageView cardIcon, LinearLayout cardLayout, TextView cardNameText, LinearLayout chargeListEntry, TextView countText, TextView revenueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountLabelText = amountLabelText;
        this.amountText = amountText;
        this.cardDescText = cardDescText;
        this.cardIcon = cardIcon;
        this.cardLayout = cardLayout;
        this.cardNameText = cardNameText;
        this.chargeListEntry = chargeListEntry;
        this.countText = countText;
        this.revenueText = revenueText;
    }
}
