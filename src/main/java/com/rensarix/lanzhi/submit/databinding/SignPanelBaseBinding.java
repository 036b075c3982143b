/*
 * Keeps the confirm and re-sign buttons, list, tip text and SignView of a sign panel layout as
 * public final fields, assigned once by the subclass constructor; no variables are declared.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.business_common.view.SignView;
import com.rensarix.commonui.view.HyxCommonButton;

/**
 * DataBinding base binding class for the sign panel layout.
 */
public abstract class SignPanelBaseBinding extends ViewDataBinding {

    public final HyxCommonButton confirmButton;
    public final AppCompatButton reSignButton;
    public final RecyclerView recyclerView;
    public final TextView signTip;
    public final SignView signView;

    /**
     * Parameters come in this fixed order, and the subclass casts each from its mapped slot, so
     * the slot numbers there must match this order.
     */
    protected SignPanelBaseBinding(Object bindingComponent, View root, int localFieldCount,
                             HyxCommonButton confirmButton, AppCompatButton reSignButton,
                             RecyclerView recyclerView, TextView signTip,
                             SignView signView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.reSignButton = reSignButton;
        this.recyclerView = recyclerView;
        this.signTip = signTip;
        this.signView = signView;
    }

}
