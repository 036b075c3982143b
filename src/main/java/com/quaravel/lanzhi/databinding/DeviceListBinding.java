/*
 * Carries six views of one layout as public final fields that callers read directly; a subclass
 * looks them up and passes them to the constructor once.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_assist_agriculture_layout, in the order the binding passes them.
 */
public abstract class DeviceListBinding extends ViewDataBinding {
    public final ImageView bannerImage;

    public final LinearLayout llContent;

    public final TextView nameText;

    public final RecyclerView recyclerView;

    public final TextView tipText;

    public final TextView titleText;

    /**
     * Arguments are assigned by position, so nameText, tipText and titleText, all TextViews, would
     * silently swap if a caller passed them in another order.
     */
    protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage, LinearLayout llContent, TextView nameText, RecyclerView recyclerView, TextView tipText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.llContent = llContent;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
