/*
 * Holds the get-new layout's views as public final fields and its StreetStoreBean variable; the
 * subclass casts each view from its bindings array, passes them in, and implements setStore.
 */
package com.rensarix.lanzhi_street.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StreetGetNewBindingBase extends ViewDataBinding {
    /**
     * Parameters arrive in this order from the subclass; two views of the same type passed in
     * swapped positions would land in each other's fields without error.
     */
    protected StreetGetNewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.LinearLayout bottomLayout
        , android.widget.LinearLayout couponLayout
        , androidx.recyclerview.widget.RecyclerView couponRecyclerView
        , android.widget.TextView labelText
        , android.widget.TextView storeName
        , com.rensarix.lib_widget.view.RoundAngleImageView storeIcon
        , android.widget.LinearLayout storeLayout
        , android.widget.TextView titleText
        , com.rensarix.commonui.view.HyxCommonButton toGetNew
        , android.widget.LinearLayout topLayout
        , android.widget.TextView topText
        , android.widget.ImageView topTip
        ) {
        // _localFieldCount is the number of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.couponLayout = couponLayout;
        this.couponRecyclerView = couponRecyclerView;
        this.labelText = labelText;
        this.storeName = storeName;
        this.storeIcon = storeIcon;
        this.storeLayout = storeLayout;
        this.titleText = titleText;
        this.toGetNew = toGetNew;
        this.topLayout = topLayout;
        this.topText = topText;
        this.topTip = topTip;
    }

    // views
    public final android.widget.ImageView backImage;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.LinearLayout couponLayout;
    public final androidx.recyclerview.widget.RecyclerView couponRecyclerView;
    public final android.widget.TextView labelText;
    /**
     * The only view whose text the bound bean drives.
     */
    public final android.widget.TextView storeName;
    public final com.rensarix.lib_widget.view.RoundAngleImageView storeIcon;
    public final android.widget.LinearLayout storeLayout;
    public final android.widget.TextView titleText;
    public final com.rensarix.commonui.view.HyxCommonButton toGetNew;
    public final android.widget.LinearLayout topLayout;
    public final android.widget.TextView topText;
    public final android.widget.ImageView topTip;
    // variables
    @Bindable
    protected com.rensarix.lanzhi_street.data.bean.StreetStoreBean mStore;

    /**
     * Implementations must store the bean, mark it dirty and request a rebind.
     */
    public abstract void setStore(com.rensarix.lanzhi_street.data.bean.StreetStoreBean store);

    /**
     * Returns the last bean passed in, or null if none was.
     */
    public com.rensarix.lanzhi_street.data.bean.StreetStoreBean getStore() {
        return mStore;
    }
}
