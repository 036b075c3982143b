/*
 * Exposes nine views of a desk-list screen as public final fields: header and add layouts, a count
 * label, two text labels, a RecyclerView and an empty-state label. Callers reach them without
 * lookups. No variables are bound; a subclass resolves the views and supplies them through the
 * constructor.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeskListBinding extends ViewDataBinding {

    public final LinearLayout addDcm;

    public final LinearLayout addDesk;

    public final RecyclerView recyclerView;

    public final TextView ewmNum;

    public final LinearLayout layoutHeader;

    public final TextView noData;

    public final LinearLayout sbLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Arguments must arrive in this order, because the subclass casts each one from a fixed slot
     * of its bindings array.
     */
    protected DeskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addDcm, LinearLayout addDesk, RecyclerView recyclerView, TextView ewmNum
        , LinearLayout layoutHeader, TextView noData, LinearLayout sbLayout, TextView titleText
        , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDcm = addDcm;
        this.addDesk = addDesk;
        this.recyclerView = recyclerView;
        this.ewmNum = ewmNum;
        this.layoutHeader = layoutHeader;
        this.noData = noData;
        this.sbLayout = sbLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
