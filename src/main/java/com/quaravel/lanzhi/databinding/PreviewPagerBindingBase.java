/*
 * Exposes five views as public final fields: an ImageView, three TextViews and a ViewPager, all
 * supplied already cast by a subclass through the protected constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of activity_store_env_preview, in the order the binding passes them.
 */
public abstract class PreviewPagerBindingBase extends ViewDataBinding {
    public final ImageView backImage;

    public final TextView delText;

    public final TextView saveText;

    public final TextView titleText;

    public final ViewPager viewPager;

    /**
     * Each field is set once here, in the same order the subclass casts slots 1 to 5.
     */
    protected PreviewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView delText, TextView saveText, TextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.delText = delText;
        this.saveText = saveText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
