/*
 * Declares the abstract binding type that exposes the twelve views of the poster add screen as
 * public final fields. A concrete subclass such as AddFoodBindingImpl finds the views in the
 * inflated layout and passes them to the protected constructor. The constructor stores each view
 * once, so callers reach the views through these fields instead of looking them up by id.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the poster add screen, the image, dish and publish views.
 */
public abstract class ActivityPostersAddBinding extends ViewDataBinding {
    /**
     * Every field is final and set only in the constructor, so a view replaced in the layout at
     * runtime is not reflected here.
     */
    public final android.widget.TextView editHint;
    public final android.widget.TextView addImageButton;
    public final android.widget.TextView changeImageButton;
    public final android.widget.ImageView posterImage;
    public final android.widget.LinearLayout imageEmptyLayout;
    public final android.widget.TextView addFoodButton;
    public final android.widget.TextView changeFoodButton;
    public final android.widget.LinearLayout foodLayout;
    public final android.widget.ImageView foodImage;
    public final android.widget.TextView foodName;
    public final android.widget.LinearLayout foodEmptyLayout;
    public final android.widget.TextView publishButton;
    /**
     * The view parameters follow the field order. Many share the TextView type, so a subclass that
     * swaps two of them still compiles but wires the wrong view to each field.
     */
    protected ActivityPostersAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView editHint
        , android.widget.TextView addImageButton
        , android.widget.TextView changeImageButton
        , android.widget.ImageView posterImage
        , android.widget.LinearLayout imageEmptyLayout
        , android.widget.TextView addFoodButton
        , android.widget.TextView changeFoodButton
        , android.widget.LinearLayout foodLayout
        , android.widget.ImageView foodImage
        , android.widget.TextView foodName
        , android.widget.LinearLayout foodEmptyLayout
        , android.widget.TextView publishButton
    ) {
        // _localFieldCount goes to ViewDataBinding, which tracks that many observable fields. The
        // subclass shown passes 0, because this screen observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.editHint = editHint;
        this.addImageButton = addImageButton;
        this.changeImageButton = changeImageButton;
        this.posterImage = posterImage;
        this.imageEmptyLayout = imageEmptyLayout;
        this.addFoodButton = addFoodButton;
        this.changeFoodButton = changeFoodButton;
        this.foodLayout = foodLayout;
        this.foodImage = foodImage;
        this.foodName = foodName;
        this.foodEmptyLayout = foodEmptyLayout;
        this.publishButton = publishButton;
    }
}
