package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the new-mobile input screen: the number field, its clear icon and the next button.
 */
public abstract class PhoneInputBinding extends ViewDataBinding {
    public final TextView button;
    public final ImageView clearIcon;
    public final EditText phoneInput;

    protected PhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button,
            ImageView clearIcon,
            EditText phoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.clearIcon = clearIcon;
        this.phoneInput = phoneInput;
    }
}
