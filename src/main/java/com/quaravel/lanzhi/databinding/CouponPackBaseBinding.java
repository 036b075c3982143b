/*
 * Holds the four views of a coupon-pack screen for its concrete binding: a CommonCouponView, a
 * CommonPackCouponView and two RecyclerViews, one for pack entries and one for rules. The fields
 * are public and final, each assigned once from the view the subclass found while mapping the
 * layout.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;

public abstract class CouponPackBaseBinding extends ViewDataBinding {
    
    public final CommonCouponView commonCouponView;
    public final CommonPackCouponView packCouponView;
    public final RecyclerView packList;
    public final RecyclerView ruleList;

    protected CouponPackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonCouponView commonCouponView
        , CommonPackCouponView packCouponView
        , RecyclerView packList
        , RecyclerView ruleList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonCouponView = commonCouponView;
        this.packCouponView = packCouponView;
        this.packList = packList;
        this.ruleList = ruleList;
    }

}
