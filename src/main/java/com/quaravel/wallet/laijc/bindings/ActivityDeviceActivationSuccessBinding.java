/*
 * Exposes the three text views of the device activation result layout as final fields. The
 * subclass finds them in the inflated layout and passes them in, and the constructor hands the
 * component, root and count of observed fields to ViewDataBinding.
 */
package com.quaravel.wallet.laijc.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the device activation result views: the message, the confirm button and the later link.
 */
public abstract class ActivityDeviceActivationSuccessBinding extends ViewDataBinding {
    public final android.widget.TextView btnOk;
    public final android.widget.TextView knowText;
    public final android.widget.TextView msgText;
    protected ActivityDeviceActivationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnOk
        , android.widget.TextView knowText
        , android.widget.TextView msgText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.knowText = knowText;
        this.msgText = msgText;
    }
}
