/*
 * Exposes the three views found by id in activity_shanshan_pass as public final fields. The
 * subclass constructor fills them once from mapped slots 1 to 3, in the same order, so screens
 * read them directly.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_shanshan_pass, in the order the binding passes them.
 */
public abstract class TopImageBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final TextView buyBtn;

    public final ImageView topImage;

    protected TopImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView buyBtn, ImageView topImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.buyBtn = buyBtn;
        this.topImage = topImage;
    }
}
