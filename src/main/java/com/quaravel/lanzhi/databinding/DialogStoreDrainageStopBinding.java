/*
 * Holds final references to the views of the dialog_store_drainage_stop layout: a RadioGroup with
 * three RadioButtons, each paired with a tip TextView, plus a confirm button and a close image.
 * The static inflate methods produce an instance through the data binding runtime. The runtime
 * creates the concrete subclass, whose constructor supplies the views it finds in the inflated
 * tree, and callers then read the checked option and tips through these fields.
 */
package com.quaravel.lanzhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.rensarix.commonui.view.HyxCommonButton;

/**
 * The class is abstract. It declares the fields and leaves locating the views to the subclass the
 * runtime builds.
 */
public abstract class DialogStoreDrainageStopBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RadioButton radioAward;

    @NonNull
    public final TextView awardTip;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final HyxCommonButton confirmBtn;

    @NonNull
    public final RadioButton radioCoupon;

    @NonNull
    public final TextView couponTip;

    @NonNull
    public final RadioButton radioOther;

    @NonNull
    public final TextView otherTip;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Positional and single assignment. radioAward, radioCoupon and radioOther are all
     * RadioButtons, and awardTip, couponTip and otherTip are all TextViews, so a subclass passing
     * any of them in another order would swap them without an error.
     */
    protected DialogStoreDrainageStopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioAward
        , TextView awardTip
        , ImageView closeImage
        , HyxCommonButton confirmBtn
        , RadioButton radioCoupon
        , TextView couponTip
        , RadioButton radioOther
        , TextView otherTip
        , RadioGroup radioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioAward = radioAward;
        this.awardTip = awardTip;
        this.closeImage = closeImage;
        this.confirmBtn = confirmBtn;
        this.radioCoupon = radioCoupon;
        this.couponTip = couponTip;
        this.radioOther = radioOther;
        this.otherTip = otherTip;
        this.radioGroup = radioGroup;
    }

    @NonNull
    public static DialogStoreDrainageStopBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards to the two-argument form with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogStoreDrainageStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attach false give a detached root with no parent layout params.
        return ViewDataBinding.<DialogStoreDrainageStopBinding>inflateInternal(inflater, R.layout.dialog_store_drainage_stop, null, false, component);
    }

}
