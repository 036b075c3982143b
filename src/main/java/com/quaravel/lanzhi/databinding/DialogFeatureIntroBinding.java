package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that TipDialogBindingImpl binds, in the order it passes them.
 */
public abstract class DialogFeatureIntroBinding extends ViewDataBinding {
    public final TextView bMsg1;

    public final TextView bMsg2;

    public final TextView bMsg3;

    public final ImageView closeButton;

    public final TextView mMsg;

    public final TextView tMsg;

    public final TextView titleText;

    public final TextView mallButton;

    public final ImageView topImg;

    protected DialogFeatureIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bMsg1, TextView bMsg2, TextView bMsg3, ImageView closeButton, TextView mMsg, TextView tMsg, TextView titleText, TextView mallButton, ImageView topImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bMsg1 = bMsg1;
        this.bMsg2 = bMsg2;
        this.bMsg3 = bMsg3;
        this.closeButton = closeButton;
        this.mMsg = mMsg;
        this.tMsg = tMsg;
        this.titleText = titleText;
        this.mallButton = mallButton;
        this.topImg = topImg;
    }
}
