/*
 * Holds one typed, final reference for each view of the dialog_store_add_coupon layout: a close
 * image, a confirm button, a count editor with its count label, a coupon view and two AppCompat
 * text views. The static inflate methods build the layout through the data binding runtime. The
 * runtime creates the concrete subclass, whose constructor passes in the views it found in the
 * inflated tree. Callers then reach every view through these public fields, with no lookups by id.
 */
package com.quaravel.lanzhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.commonui.view.HyxCommonButton;

/**
 * The class is abstract because it only declares the fields. Finding the views in the tree is left
 * to the subclass the binding runtime instantiates.
 */
public abstract class DialogStoreAddCouponBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final HyxCommonButton confirmBtn;

    @NonNull
    public final EditText countEditor;

    @NonNull
    public final TextView countText;

    @NonNull
    public final CommonCouponView couponView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIgnore;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMaxCount;

    /**
     * Each field is assigned exactly once here. The views are typed by position, so a subclass
     * must pass them in exactly this parameter order. For example, tvIgnore and tvMaxCount share a
     * type, and passing them the other way round would swap them without any error.
     */
    protected DialogStoreAddCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , HyxCommonButton confirmBtn
        , EditText countEditor
        , TextView countText
        , CommonCouponView couponView
        , androidx.appcompat.widget.AppCompatTextView tvIgnore
        , androidx.appcompat.widget.AppCompatTextView tvMaxCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.confirmBtn = confirmBtn;
        this.countEditor = countEditor;
        this.countText = countText;
        this.couponView = couponView;
        this.tvIgnore = tvIgnore;
        this.tvMaxCount = tvMaxCount;
    }

    @NonNull
    public static DialogStoreAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the two-argument form with the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogStoreAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the root comes back detached and without
        // parent layout params. The caller decides where to place it.
        return ViewDataBinding.<DialogStoreAddCouponBinding>inflateInternal(inflater, R.layout.dialog_store_add_coupon, null, false, component);
    }

}
