/*
 * Abstract base for the system permission management layout. It holds the subtitle view and a
 * @Bindable PermissionViewModel, which subclasses set through setViewModel and which getViewModel
 * returns unchanged.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 系统权限管理页
 */
public abstract class PermissionBaseBinding extends ViewDataBinding {

    @Bindable
    protected com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel viewModel;

    public final android.widget.TextView subTitleText;

    protected PermissionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitleText = subTitleText;
    }

    /**
     * The subclass implementation also flags bit 0x1 and rebinds, so the status rows refresh.
     */
    public abstract void setViewModel(com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel viewModel);

    public com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel getViewModel() {
        return viewModel;
    }
}
