/*
 * Holds final public references to seven views: three TextViews, a RecyclerView, a
 * SmartRefreshLayout, a ConstraintLayout and a LinearLayout. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding, then stores each view in its
 * same-named field.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class OrderListBaseBinding extends ViewDataBinding {

    public final TextView chartText;

    public final TextView checkStatus;

    public final RecyclerView recyclerView;

    public final TextView searchText;

    public final SmartRefreshLayout smartRefreshLayout;

    public final ConstraintLayout stateLayout;

    public final LinearLayout topTab;

    /**
     * Views are taken positionally, in alphabetical order of field name; CheckStatusBinding passes
     * slots 6, 3, 7, 5, 1, 2 and 4 in that order.
     */
    protected OrderListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               final TextView chartText,
                               final TextView checkStatus,
                               final RecyclerView recyclerView,
                               final TextView searchText,
                               final SmartRefreshLayout smartRefreshLayout,
                               final ConstraintLayout stateLayout,
                               final LinearLayout topTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartText = chartText;
        this.checkStatus = checkStatus;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateLayout = stateLayout;
        this.topTab = topTab;
    }

}
