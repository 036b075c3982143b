/*
 * Carries three views of one layout as public final fields, assigned once by a subclass's
 * constructor call.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of view_card_type_discount, in the order the binding passes them.
 */
public abstract class DiscountEditBaseBinding extends ViewDataBinding {
    public final EditText etCharge;

    public final RecyclerView rvDicountList;

    public final TextView tvDiscountText;

    /**
     * EditText is a TextView, so etCharge and tvDiscountText would compile even if swapped; keep
     * the parameter order.
     */
    protected DiscountEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etCharge, RecyclerView rvDicountList, TextView tvDiscountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCharge = etCharge;
        this.rvDicountList = rvDicountList;
        this.tvDiscountText = tvDiscountText;
    }
}
