/*
 * Holds an about screen's views as public final fields that a subclass fills once through the
 * constructor: one ImageView, six TextViews and a LinearLayout named vpUpdate. It declares no
 * bindable variables.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that AboutBinding binds, in the order it passes them.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
    public final ImageView aboutImg;

    public final TextView deviceModel;

    public final TextView deviceName;

    public final TextView deviceNumber;

    public final TextView tvUnind;

    public final TextView tvUpdate;

    public final TextView tvVersion;

    public final LinearLayout vpUpdate;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
     * from it. The views are taken by position, so a subclass that swaps two TextView arguments
     * still compiles but wires the wrong view.
     */
    protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView aboutImg, TextView deviceModel, TextView deviceName, TextView deviceNumber, TextView tvUnind, TextView tvUpdate, TextView tvVersion, LinearLayout vpUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutImg = aboutImg;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.deviceNumber = deviceNumber;
        this.tvUnind = tvUnind;
        this.tvUpdate = tvUpdate;
        this.tvVersion = tvVersion;
        this.vpUpdate = vpUpdate;
    }
}
