/*
 * Declares the branch store toolbar views as final public fields, each set once by the
 * constructor. A subclass finds the app bar, toolbar, right-hand controls, four step texts and the
 * two layouts in its layout and passes them in the declared order. Callers then reach each view
 * directly.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the branch store toolbar binding (ToolbarBinding): the toolbar and the step timeline.
 */
public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * btnRight is a TextView and imgRight an ImageView, so a right-hand action can show text or an
     * icon through separate fields.
     */
    @NonNull
    public final android.widget.TextView btnRight;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView imgRight;
    @NonNull
    public final android.widget.RelativeLayout layoutRight;
    @NonNull
    public final View line;
    @NonNull
    public final View naviLine;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    /**
     * The four step texts are stored in the order four, one, three, two, following the argument
     * list rather than step number. A subclass must pass each view in its own slot, since swapping
     * two TextViews would still compile.
     */
    @NonNull
    public final android.widget.TextView tvStepFour;
    @NonNull
    public final android.widget.TextView tvStepOne;
    @NonNull
    public final android.widget.TextView tvStepThree;
    @NonNull
    public final android.widget.TextView tvStepTwo;
    /**
     * vpHeadline and timelineLayout are both LinearLayouts in the last two slots; swapping them
     * compiles but binds the wrong view.
     */
    @NonNull
    public final android.widget.LinearLayout vpHeadline;
    @NonNull
    public final android.widget.LinearLayout timelineLayout;

    /**
     * Each view argument is stored unchanged in the public field of the same name.
     */
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView btnRight
        , android.widget.ImageView backButton
        , android.widget.ImageView imgRight
        , android.widget.RelativeLayout layoutRight
        , View line
        , View naviLine
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
        , android.widget.TextView tvStepFour
        , android.widget.TextView tvStepOne
        , android.widget.TextView tvStepThree
        , android.widget.TextView tvStepTwo
        , android.widget.LinearLayout vpHeadline
        , android.widget.LinearLayout timelineLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnRight = btnRight;
        this.backButton = backButton;
        this.imgRight = imgRight;
        this.layoutRight = layoutRight;
        this.line = line;
        this.naviLine = naviLine;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvStepFour = tvStepFour;
        this.tvStepOne = tvStepOne;
        this.tvStepThree = tvStepThree;
        this.tvStepTwo = tvStepTwo;
        this.vpHeadline = vpHeadline;
        this.timelineLayout = timelineLayout;
    }
}
