/*
 * Exposes eleven layout views as public final fields, plus one bindable EditableStoreInfo value.
 * The constructor fills the views once. storeInfo starts null and changes only through the
 * abstract setter, and getStoreInfo returns whatever was last stored, null included.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of the layout that StoreBannerBinding binds, in the order it passes them.
 */
public abstract class BaseStoreBannerBinding extends ViewDataBinding {
    public final ImageView backButton;

    public final BannerViewPager posterBanner;

    public final RoundAngleImageView avatarImage;

    public final View maskView;

    public final TextView textView1;

    public final TextView storeNameText;

    public final TextView descText;

    public final TextView addressText;

    public final TextView textView5;

    public final TextView textView6;

    public final ImageView bgImage;

    @Bindable
    protected EditableStoreInfo storeInfo;

    /**
     * The arguments map to fields by position, and the four TextViews between textView1 and
     * textView5 are told apart only by order, not by type.
     */
    protected BaseStoreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, BannerViewPager posterBanner, RoundAngleImageView avatarImage, View maskView, TextView textView1, TextView storeNameText, TextView descText, TextView addressText, TextView textView5, TextView textView6, ImageView bgImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.posterBanner = posterBanner;
        this.avatarImage = avatarImage;
        this.maskView = maskView;
        this.textView1 = textView1;
        this.storeNameText = storeNameText;
        this.descText = descText;
        this.addressText = addressText;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.bgImage = bgImage;
    }

    /**
     * Abstract, so each concrete binding decides how a new value marks its views dirty. Null is
     * accepted.
     */
    public abstract void setStoreInfo(@Nullable EditableStoreInfo storeInfo);

    @Nullable
    public EditableStoreInfo getStoreInfo() {
        return storeInfo;
    }
}
