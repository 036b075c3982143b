/*
 * Carries a RecyclerView and a SmartRefreshLayout as final public fields, set once from the
 * subclass's constructor arguments.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_recharge_record, in the order the binding passes them.
 */
public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Views are stored without checks, and the count goes on to ViewDataBinding.
     */
    protected RefreshRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
