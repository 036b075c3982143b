/*
 * Declares the member card bill summary views that callers reach directly, set once by the
 * constructor into final public fields. A subclass supplies them in a fixed order. First come the
 * amount, count and date range texts, then the list and its refresh layout, then two more texts.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the member card bill summary views: the date range, count and amount, and the list in its refresh layout.
 */
public abstract class SummaryBaseBinding extends ViewDataBinding {
    public final android.widget.TextView amountText;
    public final android.widget.TextView countText;
    public final android.widget.TextView dateRangeText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * recyclerView and refreshLayout are typed as their library classes, so callers reach the list
     * and refresh APIs without casts.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    protected SummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountText
        , android.widget.TextView countText
        , android.widget.TextView dateRangeText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView textView1
        , android.widget.TextView textView2
    ) {
        // The base constructor runs before any field is assigned, and the fields are final, so
        // they never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.countText = countText;
        this.dateRangeText = dateRangeText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
