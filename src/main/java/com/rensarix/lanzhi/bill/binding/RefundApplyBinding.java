/*
 * Gives typed access to the refund form views, so screen code can fill them directly. A subclass
 * finds them in an inflated layout and passes them in, and each final field keeps its view.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the refund form views: the title, amount, type, way and payment, the reason picker and the submit button.
 */
public abstract class RefundApplyBinding extends ViewDataBinding {
    /**
     * The submit button is held as a TextView, so only TextView methods are available on it
     * without a cast.
     */
    public final android.widget.TextView btnSubmit;
    public final android.widget.TextView tvApplyTitle;
    public final android.widget.TextView tvPayDesc;
    public final android.widget.TextView tvReason;
    public final android.widget.TextView tvRefundAmount;
    public final android.widget.TextView tvRefundType;
    public final android.widget.TextView tvRefundWay;
    /**
     * All seven parameters are TextViews in alphabetical order, so a swapped pair still compiles
     * and wires the wrong views.
     */
    protected RefundApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnSubmit
        , android.widget.TextView tvApplyTitle
        , android.widget.TextView tvPayDesc
        , android.widget.TextView tvReason
        , android.widget.TextView tvRefundAmount
        , android.widget.TextView tvRefundType
        , android.widget.TextView tvRefundWay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.tvApplyTitle = tvApplyTitle;
        this.tvPayDesc = tvPayDesc;
        this.tvReason = tvReason;
        this.tvRefundAmount = tvRefundAmount;
        this.tvRefundType = tvRefundType;
        this.tvRefundWay = tvRefundWay;
    }
}
