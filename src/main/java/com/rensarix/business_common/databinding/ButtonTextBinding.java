package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the device bind screen: the scan button and the skip link.
 */
public abstract class ButtonTextBinding extends ViewDataBinding {
    public final TextView scanBtn;
    public final TextView skipText;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView scanBtn,
            TextView skipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanBtn = scanBtn;
        this.skipText = skipText;
    }
}
