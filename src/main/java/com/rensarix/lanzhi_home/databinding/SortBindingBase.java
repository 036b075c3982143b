/*
 * Keeps the sort layout's two LinearLayouts and its RecyclerView as public final fields.
 * SortBinding's constructor sets them once, after ViewDataBinding is initialized.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SortBindingBase extends ViewDataBinding {
    public final LinearLayout layoutNew;
    public final LinearLayout layoutSort;
    public final RecyclerView recyclerView;
    protected SortBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutNew
        , LinearLayout layoutSort
        , RecyclerView recyclerView
    ) {
        // Runs before the fields are stored; the observed-field count passed here is 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNew = layoutNew;
        this.layoutSort = layoutSort;
        this.recyclerView = recyclerView;
    }
}
