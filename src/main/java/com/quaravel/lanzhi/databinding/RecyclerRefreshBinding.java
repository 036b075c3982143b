/*
 * Declares a RecyclerView, a refresh layout and a view model property. Subclasses fill the views
 * through the constructor and decide in setViewModel how mViewModel is stored and refreshed.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanUnusedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_lanzhi_big_quan_unused, in the order the binding passes them.
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected LanzhiBigQuanUnusedViewModel mViewModel;

    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(LanzhiBigQuanUnusedViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null before any assignment.
     */
    public LanzhiBigQuanUnusedViewModel getViewModel() {
        return mViewModel;
    }
}
