/*
 * Abstract base for the privacy management layout. It only holds three view references set once in
 * the constructor and declares no bindable variable.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 隐私管理页
 */
public abstract class AuthBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout authLayout;

    public final android.widget.TextView authStatusText;

    public final com.kyleduo.switchbutton.SwitchButton recommendSwitch;

    /**
     * The subclass supplies the views from mapped slots 1 to 3 in the same order as these
     * parameters.
     */
    protected AuthBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout authLayout, android.widget.TextView authStatusText, com.kyleduo.switchbutton.SwitchButton recommendSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authLayout = authLayout;
        this.authStatusText = authStatusText;
        this.recommendSwitch = recommendSwitch;
    }
}
