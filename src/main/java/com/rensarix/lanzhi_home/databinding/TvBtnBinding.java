/*
 * Base that keeps the one TextView its subclass finds as the public final tvBtn, after the usual
 * ViewDataBinding setup with the given field count.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the one action text of the closed-service screen.
 */
public abstract class TvBtnBinding extends ViewDataBinding {
    public final android.widget.TextView tvBtn;
    protected TvBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBtn = tvBtn;
    }
}
