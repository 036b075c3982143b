/*
 * Exposes the five views of the search layout as public final fields. The subclass assigns them
 * once through the protected constructor, after ViewDataBinding is set up.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final EditText etSearch;
    public final LinearLayout flContent;
    public final ImageView imgBack;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , LinearLayout flContent
        , ImageView imgBack
        , ImageView ivClear
        , RecyclerView recyclerView
    ) {
        // Receives the binding component, the root view and the count of observed fields before
        // any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flContent = flContent;
        this.imgBack = imgBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
    }
}
