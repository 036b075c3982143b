/*
 * Exposes four views of the search-refresh layout as public final fields set once by the subclass
 * constructor: the search field, the content container, the list and the SmartRefreshLayout.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchRefreshBindingBase extends ViewDataBinding {
    /**
     * This field is typed as SearchEditText, so the edt_search view must be that class or the
     * subclass cast fails.
     */
    public final com.rensarix.lib_widget.view.SearchEditText edtSearch;
    public final LinearLayout flContent;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected SearchRefreshBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.rensarix.lib_widget.view.SearchEditText edtSearch
        , LinearLayout flContent
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        // ViewDataBinding is set up first; SearchRefreshBinding passes 0 observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.flContent = flContent;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
