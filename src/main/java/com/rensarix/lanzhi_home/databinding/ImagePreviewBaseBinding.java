/*
 * Exposes the four views of an image preview layout, two ImageViews and two TextViews, as public
 * final fields. After the superclass call, the constructor stores the views a subclass resolved,
 * and they stay fixed for the life of the binding.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePreviewBaseBinding extends ViewDataBinding {
    public final TextView delete;

    public final ImageView imgBack;

    public final ImageView previewImage;

    public final TextView upload;

    protected ImagePreviewBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, TextView delete, ImageView imgBack,
                                      ImageView previewImage, TextView upload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.imgBack = imgBack;
        this.previewImage = previewImage;
        this.upload = upload;
    }
}
