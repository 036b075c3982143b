/*
 * Gives typed access to the refund detail views. A subclass passes them in from an inflated
 * layout, and each final field keeps its view for the binding's lifetime.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the refund detail views: amount, state, way, payment, reason, date and number, and the link to the bill.
 */
public abstract class RefundDetailBaseBinding extends ViewDataBinding {
    /**
     * layoutBillDetail is the only LinearLayout; the other seven fields are TextViews.
     */
    public final android.widget.LinearLayout layoutBillDetail;
    public final android.widget.TextView tvPayDesc;
    public final android.widget.TextView tvRefundAmount;
    public final android.widget.TextView tvRefundDate;
    public final android.widget.TextView tvRefundDesc;
    public final android.widget.TextView tvRefundNo;
    public final android.widget.TextView tvRefundStatus;
    public final android.widget.TextView tvRefundWay;
    /**
     * Parameter order is alphabetical and matches the fields. Seven parameters share the TextView
     * type, so a misordered call still compiles but shows each value in the wrong view.
     */
    protected RefundDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutBillDetail
        , android.widget.TextView tvPayDesc
        , android.widget.TextView tvRefundAmount
        , android.widget.TextView tvRefundDate
        , android.widget.TextView tvRefundDesc
        , android.widget.TextView tvRefundNo
        , android.widget.TextView tvRefundStatus
        , android.widget.TextView tvRefundWay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBillDetail = layoutBillDetail;
        this.tvPayDesc = tvPayDesc;
        this.tvRefundAmount = tvRefundAmount;
        this.tvRefundDate = tvRefundDate;
        this.tvRefundDesc = tvRefundDesc;
        this.tvRefundNo = tvRefundNo;
        this.tvRefundStatus = tvRefundStatus;
        this.tvRefundWay = tvRefundWay;
    }
}
