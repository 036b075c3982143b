/*
 * Holds the four views of the add-text layout as public final fields. The subclass constructor
 * sets them once, after ViewDataBinding has received the component, the root and the
 * observed-field count.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddTextBindingBase extends ViewDataBinding {
    public final android.widget.TextView addText;
    public final com.rensarix.commonui.view.HyxCommonButton confirmBtn;
    public final androidx.appcompat.widget.AppCompatEditText etMc;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected AddTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addText
        , com.rensarix.commonui.view.HyxCommonButton confirmBtn
        , androidx.appcompat.widget.AppCompatEditText etMc
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount sizes the observed-field tracking in ViewDataBinding; AddTextBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addText = addText;
        this.confirmBtn = confirmBtn;
        this.etMc = etMc;
        this.recyclerView = recyclerView;
    }
}
