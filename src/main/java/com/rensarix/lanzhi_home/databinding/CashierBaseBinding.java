/*
 * Declares the abstract binding type that exposes six views of the cashier home screen as public
 * final fields. The protected constructor sets each field once, from the views that a concrete
 * subclass such as CashierBinding finds in the layout.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the cashier home views: the service cell and its status, the device cell and list, and the guide.
 */
public abstract class CashierBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    public final android.widget.ImageView guideCashier;
    public final android.widget.LinearLayout layoutCashDevice;
    public final android.widget.LinearLayout layoutCashServer;
    public final android.widget.TextView serverStatus;
    public final android.widget.TextView toLook;
    /**
     * The parameter order here differs from the subclass's slot order. deviceList comes first here
     * but sits in slot 4, so reordering either side means updating the casts in CashierBinding.
     */
    protected CashierBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView deviceList
        , android.widget.ImageView guideCashier
        , android.widget.LinearLayout layoutCashDevice
        , android.widget.LinearLayout layoutCashServer
        , android.widget.TextView serverStatus
        , android.widget.TextView toLook
    ) {
        // The subclass shown passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.guideCashier = guideCashier;
        this.layoutCashDevice = layoutCashDevice;
        this.layoutCashServer = layoutCashServer;
        this.serverStatus = serverStatus;
        this.toLook = toLook;
    }
}
