package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the poster guide views: the pager, its step buttons and texts, and the set button.
 */
public abstract class ViewPagerBindingBase extends ViewDataBinding {
    public final android.widget.TextView btn1;
    public final android.widget.TextView btn12;
    public final android.widget.TextView btn2;
    public final android.widget.TextView btn22;
    public final android.widget.TextView btn3;
    public final android.widget.TextView btn32;
    public final com.rensarix.commonui.view.HyxCommonButton btnSet;
    public final android.widget.ImageView imgBack;
    public final android.widget.RelativeLayout layout;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final androidx.viewpager.widget.ViewPager vp;
    protected ViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btn1
        , android.widget.TextView btn12
        , android.widget.TextView btn2
        , android.widget.TextView btn22
        , android.widget.TextView btn3
        , android.widget.TextView btn32
        , com.rensarix.commonui.view.HyxCommonButton btnSet
        , android.widget.ImageView imgBack
        , android.widget.RelativeLayout layout
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , androidx.viewpager.widget.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1 = btn1;
        this.btn12 = btn12;
        this.btn2 = btn2;
        this.btn22 = btn22;
        this.btn3 = btn3;
        this.btn32 = btn32;
        this.btnSet = btnSet;
        this.imgBack = imgBack;
        this.layout = layout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.vp = vp;
    }
}
