package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the dish type create screen: the name and note fields and the default switch.
 */
public abstract class EditFormBaseBinding extends ViewDataBinding {
    public final android.widget.EditText editMc;
    public final android.widget.EditText editMs;
    public final android.widget.CheckedTextView checkMust;
    protected EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editMc
        , android.widget.EditText editMs
        , android.widget.CheckedTextView checkMust
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editMc = editMc;
        this.editMs = editMs;
        this.checkMust = checkMust;
    }
}
