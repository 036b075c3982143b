/*
 * Holds final references to eleven views: eight TextViews, a RecyclerView, a RelativeLayout and a
 * NestedScrollView. There is no bindable variable, so the class serves only view lookup.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BonusListBinding extends ViewDataBinding {
    public final TextView bcAllAmount;
    public final RecyclerView bcRc;
    public final TextView footerMsg;
    public final RelativeLayout netErrLayout;
    public final TextView reGet;
    public final NestedScrollView scrollView;
    public final TextView titleTv;
    public final TextView tv7;
    public final TextView tv8;
    public final TextView wsyTv;
    public final TextView zwTv;

    /**
     * Each argument is stored in the field of the same name. Eight of them are TextView, so a
     * swapped pair still compiles but points a field at the wrong view.
     */
    protected BonusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView bcAllAmount, RecyclerView bcRc, TextView footerMsg,
                               RelativeLayout netErrLayout, TextView reGet, NestedScrollView scrollView,
                               TextView titleTv, TextView tv7, TextView tv8, TextView wsyTv,
                               TextView zwTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bcAllAmount = bcAllAmount;
        this.bcRc = bcRc;
        this.footerMsg = footerMsg;
        this.netErrLayout = netErrLayout;
        this.reGet = reGet;
        this.scrollView = scrollView;
        this.titleTv = titleTv;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.wsyTv = wsyTv;
        this.zwTv = zwTv;
    }

}
