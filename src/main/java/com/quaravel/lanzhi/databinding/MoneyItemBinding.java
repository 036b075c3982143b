/*
 * Holds eleven views of one layout as public final fields that callers use directly: four
 * LinearLayouts, one image and six text views. A concrete subclass finds and casts the views, then
 * passes them through the protected constructor in a fixed order, and each field is set exactly
 * once there.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PrintResultBinding binds, in the order it passes them.
 */
public abstract class MoneyItemBinding extends ViewDataBinding {
    public final LinearLayout flFailedLayout;

    public final LinearLayout flTjSuccessLayout;

    public final LinearLayout flWatting;

    public final AppCompatImageView iconImage;

    public final LinearLayout llContent;

    public final AppCompatTextView hintText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView unitText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView actionText;

    /**
     * Argument order is the contract with the subclass: swapping two AppCompatTextView arguments
     * still compiles but puts each view in the other's field. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected MoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout flFailedLayout, LinearLayout flTjSuccessLayout, LinearLayout flWatting, AppCompatImageView iconImage, LinearLayout llContent, AppCompatTextView hintText, AppCompatTextView valueText, AppCompatTextView unitText, AppCompatTextView labelText, AppCompatTextView titleText, AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFailedLayout = flFailedLayout;
        this.flTjSuccessLayout = flTjSuccessLayout;
        this.flWatting = flWatting;
        this.iconImage = iconImage;
        this.llContent = llContent;
        this.hintText = hintText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.actionText = actionText;
    }
}
