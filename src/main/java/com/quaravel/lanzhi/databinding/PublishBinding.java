/*
 * Exposes a TextView and a RecyclerView as public final fields, set once by the protected
 * constructor from views a subclass has cast.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_store_member_card_list, in the order the binding passes them.
 */
public abstract class PublishBinding extends ViewDataBinding {
    public final TextView publishBtn;

    public final RecyclerView recyclerView;

    /**
     * publishBtn comes first, matching slot 1 in the concrete binding; recyclerView is slot 2.
     */
    protected PublishBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView publishBtn, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publishBtn = publishBtn;
        this.recyclerView = recyclerView;
    }
}
