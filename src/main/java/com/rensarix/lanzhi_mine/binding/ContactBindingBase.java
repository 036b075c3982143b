/*
 * Abstract base for the customer contact chat layout. It keeps six final view references that a
 * subclass passes in once through the constructor.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 联系小二页
 */
public abstract class ContactBindingBase extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView sendText;

    public final android.widget.EditText inputEdit;

    /**
     * The refresh container is the SmartRefreshLayout widget type, so the layout must use that
     * class for this id.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

    public final android.widget.TextView reportText;

    public final android.widget.TextView contactText;

    /**
     * The parameter order matches the subclass's slots 1 to 6.
     */
    protected ContactBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView sendText, android.widget.EditText inputEdit, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, android.widget.TextView reportText, android.widget.TextView contactText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.sendText = sendText;
        this.inputEdit = inputEdit;
        this.smartRefreshLayout = smartRefreshLayout;
        this.reportText = reportText;
        this.contactText = contactText;
    }
}
