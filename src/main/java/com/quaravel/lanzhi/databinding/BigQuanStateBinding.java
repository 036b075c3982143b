/*
 * Abstract Data Binding holder for a state row. It keeps final references to icon, badge and arrow
 * images and a text view, plus a bindable BigQuanStateInfo that layout expressions can read.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.BigQuanStateInfo;

public abstract class BigQuanStateBinding extends ViewDataBinding {
    /**
     * This class declares no getter or setter for stateInfo, so only this package or subclasses
     * can assign it.
     */
    @Bindable
    protected BigQuanStateInfo stateInfo;

    public final ImageView stateArrow;

    public final ImageView stateBadge;

    public final ImageView stateIcon;

    public final TextView stateText;

    /**
     * Views arrive in icon, badge, arrow, text order, which is not the field order, so callers
     * must follow this parameter list.
     */
    protected BigQuanStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView stateIcon, ImageView stateBadge, ImageView stateArrow, TextView stateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateIcon = stateIcon;
        this.stateBadge = stateBadge;
        this.stateArrow = stateArrow;
        this.stateText = stateText;
    }
}
