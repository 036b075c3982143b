/*
 * Keeps eight layout views, three of them RecyclerViews, as public final fields assigned once by
 * the constructor. It declares no bindable variable, so it offers view access only.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_traffic_layout, in the order the binding passes them.
 */
public abstract class BottomPaymentBaseBinding extends ViewDataBinding {
    public final TextView bTvNum;

    public final LinearLayout bottomLayout;

    public final RecyclerView czRecyclerView;

    public final LinearLayout dataLayout;

    public final RecyclerView gzRecyclerView;

    public final LinearLayout noDataLayout;

    public final RecyclerView recyclerView;

    public final TextView toPay;

    /**
     * Arguments bind by position, and _localFieldCount passes straight to ViewDataBinding.
     * Swapping two parameters of the same type, such as the three RecyclerViews, still compiles
     * but points the fields at the wrong views.
     */
    protected BottomPaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bTvNum, LinearLayout bottomLayout, RecyclerView czRecyclerView, LinearLayout dataLayout, RecyclerView gzRecyclerView, LinearLayout noDataLayout, RecyclerView recyclerView, TextView toPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bTvNum = bTvNum;
        this.bottomLayout = bottomLayout;
        this.czRecyclerView = czRecyclerView;
        this.dataLayout = dataLayout;
        this.gzRecyclerView = gzRecyclerView;
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
        this.toPay = toPay;
    }
}
