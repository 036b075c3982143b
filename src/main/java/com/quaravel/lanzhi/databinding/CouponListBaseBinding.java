/*
 * Holds the three views that a concrete coupon-list binding finds in its layout: a bottom
 * LinearLayout, a RecyclerView and a TextView. Each is exposed as a public final field.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CouponListBaseBinding extends ViewDataBinding {
    
    public final LinearLayout bottomLayout;
    public final RecyclerView couponList;
    public final TextView retrieveText;

    protected CouponListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , RecyclerView couponList
        , TextView retrieveText
    ) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.couponList = couponList;
        this.retrieveText = retrieveText;
    }

}
