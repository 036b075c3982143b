package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the print device list screen, the device list.
 */
public abstract class PrintListBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView printList;
    protected PrintListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView printList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printList = printList;
    }
}
