/*
 * Carries four views of one layout as public final fields set once by a subclass; centerSpace and
 * drainageBackground are typed as plain View.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of view_store_mine_drainage, in the order the binding passes them.
 */
public abstract class DrainageBinding extends ViewDataBinding {
    public final View centerSpace;

    public final RecyclerView drainRecyclerView;

    public final View drainageBackground;

    public final RecyclerView recyclerView;

    /**
     * Both RecyclerViews and both Views are same-typed pairs, so swapped arguments compile and
     * swap the fields.
     */
    protected DrainageBinding(Object _bindingComponent, View _root, int _localFieldCount, View centerSpace, RecyclerView drainRecyclerView, View drainageBackground, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerSpace = centerSpace;
        this.drainRecyclerView = drainRecyclerView;
        this.drainageBackground = drainageBackground;
        this.recyclerView = recyclerView;
    }
}
