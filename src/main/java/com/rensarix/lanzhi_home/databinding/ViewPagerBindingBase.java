/*
 * Holds final references to fourteen views that a concrete subclass finds and passes in once
 * through the constructor. The class binds no data and adds nothing to ViewDataBinding beyond
 * these fields. Screen code reads and changes the views directly through them.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the poster guide views: the pager, its step buttons and texts, and the set button.
 */
public abstract class ViewPagerBindingBase extends ViewDataBinding {
    /**
     * Each of the three indicator steps has two TextViews, a plain one and a selected one; nothing
     * here decides which one shows.
     */
    public final android.widget.TextView indicatorOne;
    public final android.widget.TextView indicatorOneSelected;
    public final android.widget.TextView indicatorTwo;
    public final android.widget.TextView indicatorTwoSelected;
    public final android.widget.TextView indicatorThree;
    public final android.widget.TextView indicatorThreeSelected;
    public final com.rensarix.commonui.view.HyxCommonButton enterManagerButton;
    public final android.widget.ImageView closeImage;
    public final android.widget.RelativeLayout layout;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Arguments are matched by position only, and ten of them are TextViews. A subclass that
     * passes them out of order still compiles but wires the wrong views to these fields.
     */
    protected ViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView indicatorOne
        , android.widget.TextView indicatorOneSelected
        , android.widget.TextView indicatorTwo
        , android.widget.TextView indicatorTwoSelected
        , android.widget.TextView indicatorThree
        , android.widget.TextView indicatorThreeSelected
        , com.rensarix.commonui.view.HyxCommonButton enterManagerButton
        , android.widget.ImageView closeImage
        , android.widget.RelativeLayout layout
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorOne = indicatorOne;
        this.indicatorOneSelected = indicatorOneSelected;
        this.indicatorTwo = indicatorTwo;
        this.indicatorTwoSelected = indicatorTwoSelected;
        this.indicatorThree = indicatorThree;
        this.indicatorThreeSelected = indicatorThreeSelected;
        this.enterManagerButton = enterManagerButton;
        this.closeImage = closeImage;
        this.layout = layout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.viewPager = viewPager;
    }
}
