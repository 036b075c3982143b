/*
 * Exposes an icon and three text views of a status layout as public final fields, assigned once by
 * the subclass constructor in the order statusIcon, activeText, statusText, tipsText; no variables
 * are bound.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding2 extends ViewDataBinding {

    public final ImageView statusIcon;

    public final TextView activeText;

    public final TextView statusText;

    public final TextView tipsText;

    protected StatusBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon, TextView activeText, TextView statusText, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.activeText = activeText;
        this.statusText = statusText;
        this.tipsText = tipsText;
    }

}
