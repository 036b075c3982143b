/*
 * Exposes nine views of a dialog layout as public final fields and gives a static inflate that
 * builds the layout through the data binding library. inflate hands inflateInternal the layout id
 * with no parent and no attachment. The caller receives a detached root to place, for example as
 * dialog content, and reads the views from the returned binding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.R;

/**
 * Views of dialog_fake_ss_guide, which TipDialogBindingImpl binds, in the order it passes them,
 * named as FeatureIntroDialog reads them.
 */
public abstract class DialogFeatureIntroBinding extends ViewDataBinding {
    public final TextView featureText1;

    public final TextView featureText2;

    public final TextView featureText3;

    public final ImageView closeButton;

    public final TextView subtitleText;

    public final TextView hintText;

    public final TextView titleText;

    public final TextView mallButton;

    public final ImageView iconImage;

    /**
     * Assigned by position: seven of the nine are TextViews, so passing them out of order compiles
     * but swaps the fields.
     */
    protected DialogFeatureIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView featureText1, TextView featureText2, TextView featureText3, ImageView closeButton, TextView subtitleText, TextView hintText, TextView titleText, TextView mallButton, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureText1 = featureText1;
        this.featureText2 = featureText2;
        this.featureText3 = featureText3;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.titleText = titleText;
        this.mallButton = mallButton;
        this.iconImage = iconImage;
    }

    @NonNull
    public static DialogFeatureIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the root are not resolved against any
        // container, and DataBindingUtil.getDefaultComponent() supplies whatever component was set
        // globally, or null.
        return ViewDataBinding.<DialogFeatureIntroBinding>inflateInternal(inflater, R.layout.dialog_fake_ss_guide, null, false, DataBindingUtil.getDefaultComponent());
    }
}
