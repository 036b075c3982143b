/*
 * Keeps eight view references as public final fields, filled once by the subclass constructor and
 * never reassigned. It declares no bindable variable, so it offers view access only.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.rensarix.business_common.view.CommonCodeSaveView;

/**
 * Views of the layout that ErrorSaveBinding binds, in the order it passes them.
 */
public abstract class BaseErrorSaveBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final TextView errorLayout;

    public final TextView reloadButton;

    public final LinearLayout topLayout;

    public final TextView saveText;

    public final CommonCodeSaveView saveView;

    public final RelativeLayout titleLayout;

    public final TextView titleText;

    /**
     * Arguments bind by position, and _localFieldCount passes untouched to ViewDataBinding.
     * Swapping two parameters of the same type, such as the TextViews, still compiles but wires
     * the wrong view.
     */
    protected BaseErrorSaveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView errorLayout, TextView reloadButton, LinearLayout topLayout, TextView saveText, CommonCodeSaveView saveView, RelativeLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.errorLayout = errorLayout;
        this.reloadButton = reloadButton;
        this.topLayout = topLayout;
        this.saveText = saveText;
        this.saveView = saveView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
