/*
 * Base binding that exposes a list screen's two views as public final fields: a
 * PinnedHeaderRecyclerView and a SmartRefreshLayout. Subclasses locate both views and pass them
 * in, together with the observed-field count that goes to ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.view.PinnedHeaderRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PinnedListBaseBinding extends ViewDataBinding {
    @NonNull
    public final PinnedHeaderRecyclerView pinnedHeaderList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;


    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields; PinnedListBinding passes
     * 0 because it observes nothing.
     */
    protected PinnedListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rensarix.business_common.view.PinnedHeaderRecyclerView pinnedHeaderList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinnedHeaderList = pinnedHeaderList;
        this.refreshLayout = refreshLayout;
    }

}
