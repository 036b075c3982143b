package com.rensarix.business_common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The employee scan error screen: a fixed layout with no views bound.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
