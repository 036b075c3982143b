/*
 * Holds, as public final fields, eight views a subclass extracts from its binding array: two
 * RecyclerViews, a plain View and five TextViews.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_lanzhi_face_coupon_center, in the order the binding passes them.
 */
public abstract class CouponListBinding extends ViewDataBinding {
    public final RecyclerView couponList;

    public final TextView discountText;

    public final RecyclerView filterList;

    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View maskView;

    public final TextView retrieveText;

    public final TextView retrieveTip;

    public final TextView sourceText;

    public final TextView typeText;

    /**
     * couponList and filterList are both RecyclerView; swapping their arguments compiles but
     * points each field at the other list.
     */
    protected CouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView couponList, TextView discountText, RecyclerView filterList, View maskView, TextView retrieveText, TextView retrieveTip, TextView sourceText, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponList = couponList;
        this.discountText = discountText;
        this.filterList = filterList;
        this.maskView = maskView;
        this.retrieveText = retrieveText;
        this.retrieveTip = retrieveTip;
        this.sourceText = sourceText;
        this.typeText = typeText;
    }
}
