package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the plain scan result screen: the scanned text.
 */
public abstract class ResultTextBinding extends ViewDataBinding {
    public final TextView tvResult;

    protected ResultTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvResult = tvResult;
    }
}
