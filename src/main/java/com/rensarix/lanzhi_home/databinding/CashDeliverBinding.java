/*
 * Holds typed references to the save button, the checkbox and a two-option radio group of a layout
 * bound to a CashDeliverBean. The actual binding is left to a subclass, which passes each view
 * into the constructor and implements setCashDeliver to store the bean and schedule a rebind.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_home.bean.CashDeliverBean;

public abstract class CashDeliverBinding extends ViewDataBinding {

    public final HyxCommonButton btnSave;

    public final CheckBox checkBox;

    public final RadioButton packAll;

    public final RadioGroup packGroup;

    public final RadioButton packPiece;

    @Bindable
    protected CashDeliverBean cashDeliver;

    protected CashDeliverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HyxCommonButton btnSave, CheckBox checkBox, RadioButton packAll, RadioGroup packGroup, RadioButton packPiece) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.checkBox = checkBox;
        this.packAll = packAll;
        this.packGroup = packGroup;
        this.packPiece = packPiece;
    }

    public abstract void setCashDeliver(CashDeliverBean cashDeliver);

}
