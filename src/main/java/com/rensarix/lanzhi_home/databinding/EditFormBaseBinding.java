package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the dish type create screen, which looks its views up by id.
 */
public abstract class EditFormBaseBinding extends ViewDataBinding {
    protected EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
