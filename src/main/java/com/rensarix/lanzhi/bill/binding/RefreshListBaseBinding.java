/*
 * Holds final public references to a RecyclerView and a SmartRefreshLayout, set once by the
 * constructor after ViewDataBinding receives the component, root and observed-field count, so they
 * cannot be reassigned; RefreshListBinding supplies both views.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 final RecyclerView recyclerView,
                                 final SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
