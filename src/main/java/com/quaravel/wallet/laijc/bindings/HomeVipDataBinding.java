/*
 * Declares the views of a member data panel as public final fields, so callers reach each view
 * directly without a lookup. A subclass finds the views and passes them up through the
 * constructor, which stores each one exactly once. The class holds no binding variables and no
 * update logic of its own.
 */
package com.quaravel.wallet.laijc.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the member data views of the stall home: one amount, or spend, charge and income amounts, the confirm tip and the charge entry.
 */
public abstract class HomeVipDataBinding extends ViewDataBinding {
    /**
     * The fields are public and final, so any holder of the binding can change a view's text or
     * visibility but cannot swap in a different view.
     */
    public final android.widget.TextView chargeEntryView;
    public final android.widget.LinearLayout confirmLayout;
    public final android.widget.TextView confirmTipText;
    public final android.widget.LinearLayout czAmountLayout;
    public final android.widget.TextView czAmountText;
    public final android.widget.LinearLayout kfsrAmountLayout;
    public final android.widget.TextView kfsrAmountText;
    public final android.widget.LinearLayout multiDataLayout;
    public final android.widget.TextView singleAmountText;
    public final android.widget.LinearLayout singleDataLayout;
    public final android.widget.TextView singleTitleText;
    public final android.widget.LinearLayout xfAmountLayout;
    public final android.widget.TextView xfAmountText;
    /**
     * The base class receives _localFieldCount as the number of observed fields. Each view
     * argument is assigned to the field of the same position. Because many arguments share a type,
     * a subclass that passes them out of order compiles but binds the wrong views.
     */
    protected HomeVipDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView chargeEntryView
        , android.widget.LinearLayout confirmLayout
        , android.widget.TextView confirmTipText
        , android.widget.LinearLayout czAmountLayout
        , android.widget.TextView czAmountText
        , android.widget.LinearLayout kfsrAmountLayout
        , android.widget.TextView kfsrAmountText
        , android.widget.LinearLayout multiDataLayout
        , android.widget.TextView singleAmountText
        , android.widget.LinearLayout singleDataLayout
        , android.widget.TextView singleTitleText
        , android.widget.LinearLayout xfAmountLayout
        , android.widget.TextView xfAmountText
    ) {
        // The base constructor has to run first, since it records the root view and the binding
        // component before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeEntryView = chargeEntryView;
        this.confirmLayout = confirmLayout;
        this.confirmTipText = confirmTipText;
        this.czAmountLayout = czAmountLayout;
        this.czAmountText = czAmountText;
        this.kfsrAmountLayout = kfsrAmountLayout;
        this.kfsrAmountText = kfsrAmountText;
        this.multiDataLayout = multiDataLayout;
        this.singleAmountText = singleAmountText;
        this.singleDataLayout = singleDataLayout;
        this.singleTitleText = singleTitleText;
        this.xfAmountLayout = xfAmountLayout;
        this.xfAmountText = xfAmountText;
    }
}
