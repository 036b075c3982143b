/*
 * Holds, as public final fields, the seven views a subclass extracts from its binding array, two
 * of them custom coupon views from the business_common package.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;

/**
 * Views of activity_lanzhi_face_auto_edit, in the order the binding passes them.
 */
public abstract class CouponInputBinding extends ViewDataBinding {
    public final TextView changeText;

    public final TextView confirmBtn;

    public final CommonCouponView couponView;

    public final TextView emptyText;

    public final EditText limitEditor;

    public final CommonPackCouponView packCouponView;

    public final TextView tipText;

    /**
     * Parameter order mirrors slots 1 to 7 of CouponInputBindingImpl. changeText, confirmBtn,
     * emptyText and tipText share the TextView type, so a reordering compiles but binds the wrong
     * views.
     */
    protected CouponInputBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView changeText, TextView confirmBtn, CommonCouponView couponView, TextView emptyText, EditText limitEditor, CommonPackCouponView packCouponView, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeText = changeText;
        this.confirmBtn = confirmBtn;
        this.couponView = couponView;
        this.emptyText = emptyText;
        this.limitEditor = limitEditor;
        this.packCouponView = packCouponView;
        this.tipText = tipText;
    }
}
