package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the mobile changed screen: the new number and the finish button.
 */
public abstract class MobileFinishBinding extends ViewDataBinding {
    public final TextView button;
    public final TextView mobileText;

    protected MobileFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button,
            TextView mobileText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.mobileText = mobileText;
    }
}
