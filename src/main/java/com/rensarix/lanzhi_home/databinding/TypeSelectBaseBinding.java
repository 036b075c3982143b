/*
 * Exposes a confirm button and two RecyclerViews of a type selection layout as public final
 * fields. Both lists share the RecyclerView type, so only the constructor's order keeps them
 * apart: confirm button, then the food list, then the type list.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class TypeSelectBaseBinding extends ViewDataBinding {
    public final HyxCommonButton confirmBtn;

    public final RecyclerView foodRecyclerView;

    public final RecyclerView typeRecyclerView;

    protected TypeSelectBaseBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, HyxCommonButton confirmBtn,
                                    RecyclerView foodRecyclerView, RecyclerView typeRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.foodRecyclerView = foodRecyclerView;
        this.typeRecyclerView = typeRecyclerView;
    }
}
