/*
 * Stores the backImage and recyclerView views handed over by the concrete binding, and declares no
 * variables.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_big_quan_careful_store_card, in the order the binding passes them.
 */
public abstract class SwipeListBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final RecyclerView recyclerView;

    /**
     * Argument order must match, with backImage first and recyclerView second. _localFieldCount
     * passes straight to ViewDataBinding.
     */
    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recyclerView = recyclerView;
    }
}
