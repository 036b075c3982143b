/*
 * Declares the merchant submit title bar views as final public fields set once from the
 * constructor. A subclass passes them in a fixed order: app bar, scan text, back image, the two
 * lines, the step progress view, toolbar and title text. Callers then reach each view directly.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the merchant submit title bar binding (SubmitTitleBarBinding).
 */
public abstract class TitleBarBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView scanView;
    @NonNull
    public final android.widget.ImageView backView;
    /**
     * line and naviLine are plain View fields, so callers can change their visibility or
     * background but get no subclass API.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View naviLine;
    @NonNull
    public final com.rensarix.business_common.view.SubmitProgressView stepView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Each view argument is stored unchanged in the public field of the same name.
     */
    protected TitleBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView scanView
        , android.widget.ImageView backView
        , View line
        , View naviLine
        , com.rensarix.business_common.view.SubmitProgressView stepView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleView
    ) {
        // The fields are final and assigned only here, so a binding keeps the same views for its
        // whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.scanView = scanView;
        this.backView = backView;
        this.line = line;
        this.naviLine = naviLine;
        this.stepView = stepView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
