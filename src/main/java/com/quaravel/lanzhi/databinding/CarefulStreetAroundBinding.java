/*
 * Abstract Data Binding holder for a layout with careful, street and around choice rows. Each row
 * is a RelativeLayout with a selector ImageView, alongside a careful section layout, a store
 * RecyclerView and a confirm button. It declares no bindable variables, so callers use these final
 * view references directly.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CarefulStreetAroundBinding extends ViewDataBinding {
    public final ImageView aroundSelector;

    public final RelativeLayout carefulLayout;

    public final ImageView carefulSelector;

    public final RecyclerView carefulStores;

    public final RelativeLayout chooseAround;

    public final RelativeLayout chooseCareful;

    public final RelativeLayout chooseStreet;

    public final HyxCommonButton confirmButton;

    public final ImageView streetSelector;

    /**
     * Parameters follow the alphabetical field names. Four RelativeLayouts and three ImageViews
     * share types, so a swap between two of the same type compiles.
     */
    protected CarefulStreetAroundBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView aroundSelector, RelativeLayout carefulLayout, ImageView carefulSelector, RecyclerView carefulStores, RelativeLayout chooseAround, RelativeLayout chooseCareful, RelativeLayout chooseStreet, HyxCommonButton confirmButton, ImageView streetSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aroundSelector = aroundSelector;
        this.carefulLayout = carefulLayout;
        this.carefulSelector = carefulSelector;
        this.carefulStores = carefulStores;
        this.chooseAround = chooseAround;
        this.chooseCareful = chooseCareful;
        this.chooseStreet = chooseStreet;
        this.confirmButton = confirmButton;
        this.streetSelector = streetSelector;
    }
}
