/*
 * Holds typed, final references to the seven views of the dialog_store_drainage_regain layout: two
 * LinearLayouts, each with a TextView, plus a count text, a confirm button and a close image. The
 * static inflate methods build the layout through the data binding runtime. The runtime supplies
 * the concrete subclass, whose constructor hands in the views located in the tree, so each field
 * is filled once at construction.
 */
package com.quaravel.lanzhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.rensarix.commonui.view.HyxCommonButton;

public abstract class DialogStoreDrainageRegainBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout allLayout;

    @NonNull
    public final TextView allText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final HyxCommonButton confirmBtn;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView leftText;

    /**
     * Every view is typed by position, so a subclass must follow this parameter order. allText,
     * countText and leftText are all TextViews, and passing them in a different order would
     * compile but swap their contents.
     */
    protected DialogStoreDrainageRegainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allLayout
        , TextView allText
        , ImageView closeImage
        , HyxCommonButton confirmBtn
        , TextView countText
        , LinearLayout leftLayout
        , TextView leftText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allLayout = allLayout;
        this.allText = allText;
        this.closeImage = closeImage;
        this.confirmBtn = confirmBtn;
        this.countText = countText;
        this.leftLayout = leftLayout;
        this.leftText = leftText;
    }

    @NonNull
    public static DialogStoreDrainageRegainBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogStoreDrainageRegainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is returned unattached (null parent, attach false), so attaching it is up to
        // the caller.
        return ViewDataBinding.<DialogStoreDrainageRegainBinding>inflateInternal(inflater, R.layout.dialog_store_drainage_regain, null, false, component);
    }

}
