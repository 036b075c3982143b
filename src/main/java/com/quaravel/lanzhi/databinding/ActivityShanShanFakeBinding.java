/*
 * Holds thirteen views as public final fields that a subclass fills once through the constructor.
 * No bindable variable or setter is declared, so any content has to be set on these fields
 * directly.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Views of activity_shanshan_fake, in the order the binding passes them.
 */
public abstract class ActivityShanShanFakeBinding extends ViewDataBinding {
    public final TextView aboutText;

    public final ImageView bannerImg;

    public final TextView batteryText;

    public final ImageView deviceImage;

    public final TextView deviceNameText;

    public final LinearLayout offlineLayout;

    /**
     * onlineLayout and offlineLayout are separate LinearLayouts, and nothing here ties their
     * visibility together.
     */
    public final LinearLayout onlineLayout;

    public final TextView tvShiTing;

    /**
     * volumeSeekBar is the jaygoo RangeSeekBar widget rather than the platform SeekBar, so its
     * listener and value API are that library's.
     */
    public final RangeSeekBar volumeSeekBar;

    public final TextView volumeText;

    public final LinearLayout vpDstx;

    public final LinearLayout vpYh;

    public final LinearLayout vpYysk;

    protected ActivityShanShanFakeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutText, ImageView bannerImg, TextView batteryText, ImageView deviceImage, TextView deviceNameText, LinearLayout offlineLayout, LinearLayout onlineLayout, TextView tvShiTing, RangeSeekBar volumeSeekBar, TextView volumeText, LinearLayout vpDstx, LinearLayout vpYh, LinearLayout vpYysk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutText = aboutText;
        this.bannerImg = bannerImg;
        this.batteryText = batteryText;
        this.deviceImage = deviceImage;
        this.deviceNameText = deviceNameText;
        this.offlineLayout = offlineLayout;
        this.onlineLayout = onlineLayout;
        this.tvShiTing = tvShiTing;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeText = volumeText;
        this.vpDstx = vpDstx;
        this.vpYh = vpYh;
        this.vpYysk = vpYysk;
    }
}
