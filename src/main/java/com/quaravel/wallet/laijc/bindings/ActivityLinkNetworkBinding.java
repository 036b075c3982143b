/*
 * Exposes the seven views of the device network layout as final fields, each set once by the
 * constructor from views the subclass has found.
 */
package com.quaravel.wallet.laijc.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the device network views: the wifi name and password inputs with their clear buttons, the show-password switch and next.
 */
public abstract class ActivityLinkNetworkBinding extends ViewDataBinding {
    public final android.widget.ImageView nameClear;
    public final android.widget.TextView nextBtn;
    public final android.widget.ImageView pwdClear;
    public final android.widget.ImageView showPassword;
    public final android.widget.TextView tvMore;
    public final android.widget.EditText wifiNameInput;
    public final android.widget.EditText wifiPasswordInput;
    /**
     * Parameters come in alphabetical order of field name, not layout order. The subclass must
     * pass its casts in this same order, because several parameters share a type and a swap would
     * still compile.
     */
    protected ActivityLinkNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView nameClear
        , android.widget.TextView nextBtn
        , android.widget.ImageView pwdClear
        , android.widget.ImageView showPassword
        , android.widget.TextView tvMore
        , android.widget.EditText wifiNameInput
        , android.widget.EditText wifiPasswordInput
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameClear = nameClear;
        this.nextBtn = nextBtn;
        this.pwdClear = pwdClear;
        this.showPassword = showPassword;
        this.tvMore = tvMore;
        this.wifiNameInput = wifiNameInput;
        this.wifiPasswordInput = wifiPasswordInput;
    }
}
