/*
 * Declares the result page's views as public final fields, set once in the constructor, plus the
 * bindable viewModel that a subclass stores through setViewModel and getViewModel reads back.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 安心签结果页
 */
public abstract class ReapplyBindingBase extends ViewDataBinding {

    @Bindable
    protected com.rensarix.lanzhi_mine.viewmodel.AxqResultViewModel viewModel;

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView reapplyButton;

    public final android.widget.TextView tipText;

    protected ReapplyBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, android.widget.TextView reapplyButton, android.widget.TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.reapplyButton = reapplyButton;
        this.tipText = tipText;
    }

    public abstract void setViewModel(com.rensarix.lanzhi_mine.viewmodel.AxqResultViewModel viewModel);

    public com.rensarix.lanzhi_mine.viewmodel.AxqResultViewModel getViewModel() {
        return viewModel;
    }
}
