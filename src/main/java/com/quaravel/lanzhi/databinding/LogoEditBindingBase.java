/*
 * Keeps a TextView and two ImageViews of one layout as public final fields, set once by a subclass
 * through the constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_icon_preview, in the order the binding passes them.
 */
public abstract class LogoEditBindingBase extends ViewDataBinding {
    public final TextView editLogoText;

    public final ImageView imgBack;

    public final ImageView previewImage;

    /**
     * imgBack and previewImage are both ImageView, so swapping them at the call site compiles but
     * stores the wrong image.
     */
    protected LogoEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView editLogoText, ImageView imgBack, ImageView previewImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editLogoText = editLogoText;
        this.imgBack = imgBack;
        this.previewImage = previewImage;
    }
}
