/*
 * Exposes the button and the recycler view of a check list layout as public final fields, which
 * the constructor assigns once from views a subclass has already resolved.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CheckListBaseBinding extends ViewDataBinding {
    public final HyxCommonButton checkBtn;

    public final RecyclerView recyclerView;

    protected CheckListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   HyxCommonButton checkBtn, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBtn = checkBtn;
        this.recyclerView = recyclerView;
    }
}
