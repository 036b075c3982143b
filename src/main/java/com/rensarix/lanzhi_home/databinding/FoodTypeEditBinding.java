package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the dish type edit screen: the name and note fields and the default switch.
 */
public abstract class FoodTypeEditBinding extends ViewDataBinding {
    public final android.widget.EditText etName;
    public final android.widget.EditText etRemark;
    public final android.widget.CheckedTextView ctvMust;
    protected FoodTypeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etName
        , android.widget.EditText etRemark
        , android.widget.CheckedTextView ctvMust
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.etRemark = etRemark;
        this.ctvMust = ctvMust;
    }
}
