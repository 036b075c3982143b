/*
 * Abstract holder for five views, a RecyclerView and two image-and-text pairs, each kept in a
 * final field that the subclass constructor assigns once.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the net photo list and its two bottom actions (preview and use), each an icon and a text.
 */
public abstract class SearchListBinding extends ViewDataBinding {
    public final android.widget.ImageView btomIv1;
    public final android.widget.ImageView btomIv2;
    public final android.widget.TextView btomTv1;
    public final android.widget.TextView btomTv2;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The two ImageView parameters share a type, as do the two TextView ones, so arguments swapped
     * within a pair still compile but put the views in the wrong fields.
     */
    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btomIv1
        , android.widget.ImageView btomIv2
        , android.widget.TextView btomTv1
        , android.widget.TextView btomTv2
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btomIv1 = btomIv1;
        this.btomIv2 = btomIv2;
        this.btomTv1 = btomTv1;
        this.btomTv2 = btomTv2;
        this.recyclerView = recyclerView;
    }
}
