/*
 * Holds six views of a refresh-list layout as public final fields that a subclass fills through
 * this constructor: two RecyclerViews, back and action images, a RelativeLayout and a
 * SmartRefreshLayout.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ImageView backImage;
    public final ImageView actionImage;
    public final RelativeLayout rootLayout;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView gridRecyclerView;
    protected RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ImageView backImage
        , ImageView actionImage
        , RelativeLayout rootLayout
        , SmartRefreshLayout smartRefreshLayout
        , RecyclerView gridRecyclerView
    ) {
        // The parent constructor must run first. The fields are assigned afterwards and, being
        // final, cannot change later.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.backImage = backImage;
        this.actionImage = actionImage;
        this.rootLayout = rootLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.gridRecyclerView = gridRecyclerView;
    }
}
