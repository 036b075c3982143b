/*
 * Holds final references to five views of an empty-state layout: a rounded icon image, a no-data
 * image, a RelativeLayout named redLayout, a title text and a number text. A subclass constructor
 * supplies them once, and they do not change afterwards.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensarix.lib_widget.view.RoundAngleImageView;

public abstract class NoDataRedPacketBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundAngleImageView iconImage;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final RelativeLayout redLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView numberText;

    /**
     * The order is positional, and titleText and numberText share a type, so passing them the
     * other way round would swap them silently.
     */
    protected NoDataRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundAngleImageView iconImage
        , ImageView noDataImage
        , RelativeLayout redLayout
        , TextView titleText
        , TextView numberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.noDataImage = noDataImage;
        this.redLayout = redLayout;
        this.titleText = titleText;
        this.numberText = numberText;
    }

}
