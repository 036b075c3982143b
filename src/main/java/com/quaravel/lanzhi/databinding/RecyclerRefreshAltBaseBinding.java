/*
 * Exposes a RecyclerView and a SmartRefreshLayout as public final fields, each set once by the
 * protected constructor from views a subclass has found and cast.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_store_drainage_regained_list, in the order the binding passes them.
 */
public abstract class RecyclerRefreshAltBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * recyclerView precedes smartRefreshLayout, so the subclass must pass its slots in that order.
     */
    protected RecyclerRefreshAltBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
