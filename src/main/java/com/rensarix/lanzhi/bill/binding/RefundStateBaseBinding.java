/*
 * Declares the eleven refund result views that other code reads, each stored once by the
 * constructor in a final public field. A subclass finds the views in its layout and passes them in
 * a fixed argument order, which follows the field names alphabetically.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the refund result views: the state icon, title and description, the amounts and the action.
 */
public abstract class RefundStateBaseBinding extends ViewDataBinding {
    public final android.widget.TextView contactService;
    /**
     * ivResultStatus is the only image among these fields; every other field is a TextView. So the
     * second constructor slot must receive an ImageView.
     */
    public final android.widget.ImageView ivResultStatus;
    public final android.widget.TextView tvAction;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvPayDesc;
    public final android.widget.TextView tvRefundAmount;
    public final android.widget.TextView tvRefundType;
    public final android.widget.TextView tvRefundWay;
    public final android.widget.TextView tvRemainCount;
    public final android.widget.TextView tvResultDesc;
    public final android.widget.TextView tvResultTitle;
    protected RefundStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contactService
        , android.widget.ImageView ivResultStatus
        , android.widget.TextView tvAction
        , android.widget.TextView tvDesc
        , android.widget.TextView tvPayDesc
        , android.widget.TextView tvRefundAmount
        , android.widget.TextView tvRefundType
        , android.widget.TextView tvRefundWay
        , android.widget.TextView tvRemainCount
        , android.widget.TextView tvResultDesc
        , android.widget.TextView tvResultTitle
    ) {
        // The local field count passed through is the number of observable fields the subclass
        // watches; RefundStateBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactService = contactService;
        this.ivResultStatus = ivResultStatus;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvPayDesc = tvPayDesc;
        this.tvRefundAmount = tvRefundAmount;
        this.tvRefundType = tvRefundType;
        this.tvRefundWay = tvRefundWay;
        this.tvRemainCount = tvRemainCount;
        this.tvResultDesc = tvResultDesc;
        this.tvResultTitle = tvResultTitle;
    }
}
