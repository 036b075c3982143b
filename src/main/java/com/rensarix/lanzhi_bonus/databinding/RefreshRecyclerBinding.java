/*
 * Declares a view holder with just a RecyclerView and a SmartRefreshLayout, both final and set
 * once by the constructor.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The two parameter types differ, so swapped arguments fail to compile.
     */
    protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

}
