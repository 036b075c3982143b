/*
 * Holds final public references to five views (a LinearLayout, an ImageView, a RecyclerView and
 * two TextViews), stored once by the constructor after ViewDataBinding receives the component,
 * root and observed-field count.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TrendDialogBaseBinding extends ViewDataBinding {

    public final LinearLayout checkLayout;

    public final ImageView closeImg;

    public final RecyclerView recyclerView;

    public final TextView trendAmountText;

    public final TextView trendCountText;

    /**
     * Parameters are positional, in alphabetical field order; TrendDialogBinding passes slots 2,
     * 1, 5, 3 and 4, and swapping the two TextViews would still compile.
     */
    protected TrendDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 final LinearLayout checkLayout,
                                 final ImageView closeImg,
                                 final RecyclerView recyclerView,
                                 final TextView trendAmountText,
                                 final TextView trendCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.closeImg = closeImg;
        this.recyclerView = recyclerView;
        this.trendAmountText = trendAmountText;
        this.trendCountText = trendCountText;
    }

}
