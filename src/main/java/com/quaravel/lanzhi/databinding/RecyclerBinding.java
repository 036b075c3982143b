/*
 * Exposes a single RecyclerView as a public final field; the subclass looks it up and passes it,
 * cast, to the protected constructor along with the observed-field count.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_store_member_card_off_list, in the order the binding passes them.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
