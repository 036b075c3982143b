/*
 * Exposes one LinearLayout, toMsgLayout, as a public final field; a subclass supplies it already
 * cast, and the observed-field count passes straight to ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_member_publish_success, in the order the binding passes them.
 */
public abstract class MsgLayoutBinding extends ViewDataBinding {
    public final LinearLayout toMsgLayout;

    protected MsgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout toMsgLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toMsgLayout = toMsgLayout;
    }
}
