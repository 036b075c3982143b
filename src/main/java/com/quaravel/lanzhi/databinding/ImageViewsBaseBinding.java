/*
 * Holds three ImageViews as public final fields for a concrete binding such as BackImageBinding,
 * which finds them in its layout and passes them in along with the root and local field count.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewsBaseBinding extends ViewDataBinding {
    
    public final ImageView backImg;
    public final ImageView imageView4;
    public final ImageView imageView5;

    protected ImageViewsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImg
        , ImageView imageView4
        , ImageView imageView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
    }

}
