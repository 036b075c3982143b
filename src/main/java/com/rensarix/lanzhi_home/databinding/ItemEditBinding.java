/*
 * Exposes two text views and a RecyclerView of an item-editing layout as public final fields; a
 * subclass finds them and passes them in, and no variables are bound.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemEditBinding extends ViewDataBinding {

    public final TextView itemEdit;

    public final TextView titleEdit;

    public final RecyclerView recyclerView;

    protected ItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemEdit, TextView titleEdit, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemEdit = itemEdit;
        this.titleEdit = titleEdit;
        this.recyclerView = recyclerView;
    }

}
