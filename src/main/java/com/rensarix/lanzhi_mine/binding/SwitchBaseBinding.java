/*
 * Exposes the push-settings page's single SwitchButton as a final field, set once by a subclass
 * constructor after ViewDataBinding receives the component, root and local field count.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 公众号推送设置页
 */
public abstract class SwitchBaseBinding extends ViewDataBinding {
    public final com.kyleduo.switchbutton.SwitchButton switchButton;

    protected SwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kyleduo.switchbutton.SwitchButton switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
    }
}
