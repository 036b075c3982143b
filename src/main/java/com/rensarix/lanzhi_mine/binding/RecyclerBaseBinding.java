/*
 * Gives screen code direct access to the store list's RecyclerView through a final field that the
 * subclass supplies once, at construction.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 授权门店列表页
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
