/*
 * A subclass finds the RecyclerView in the inflated layout and passes it in. The final field keeps
 * it, and ViewDataBinding adds the rebinding machinery.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the one list of the refund list screen.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
