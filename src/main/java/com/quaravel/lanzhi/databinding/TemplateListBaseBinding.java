/*
 * Base binding holding a template list layout's two views as public final fields: a LinearLayout
 * container and a RecyclerView. The protected constructor sets them once, after the
 * ViewDataBinding setup.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TemplateListBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView templateRecyclerView;


    /**
     * TemplateListBinding passes its root view as containerLayout.
     */
    protected TemplateListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView templateRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.templateRecyclerView = templateRecyclerView;
    }

}
