/*
 * Holds the views of a coupon editing form together with the FaceCouponRequestBean that the form
 * shows. A subclass looks up the views and hands all 28 of them to the constructor once. It also
 * implements setBean, which is how a new bean reaches mBean, and getBean reads that value back.
 * Every view field is public and final, so screen code reaches the widgets directly and they stay
 * fixed for the life of the binding. mBean is the only state here that can change after
 * construction.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lib_widget.view.RoundAngleImageView;

/**
 * Views of the layout that FaceCouponFormBinding binds, in the order it passes them.
 */
public abstract class FaceCouponEditBinding extends ViewDataBinding {
    public final TextView addConfigText;

    public final RadioButton cashRadio;

    public final HyxCommonButton confirmBtn;

    /**
     * numEditor, descEditor, amountEditor, fullEditor, nameEditor and validityEditor are all
     * EditText, so code that collects the form reads its text straight from these fields.
     */
    public final EditText numEditor;

    public final EditText descEditor;

    public final LinearLayout descLayout;

    public final EditText amountEditor;

    public final RadioGroup typeRadioGroup;

    public final RelativeLayout couponDisableLayout;

    public final ImageView discountNewTag;

    public final RadioButton discountRadio;

    public final EditText fullEditor;

    public final RoundAngleImageView couponImage;

    public final LinearLayout imageLayout;

    public final ImageView imgBack;

    public final EditText nameEditor;

    public final View naviLine;

    public final EditText validityEditor;

    public final TextView errorTipText;

    /**
     * The binding only keeps this reference; a RecyclerView shows no rows until the caller gives
     * it an adapter and a layout manager.
     */
    public final RecyclerView configRecycler;

    public final TextView availableAmountText;

    public final LinearLayout sourceLayout;

    public final TextView rightText;

    public final LinearLayout sourceSelectLayout;

    /**
     * Typed as ImageView, so only image calls apply to it.
     */
    public final ImageView tipText;

    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final LinearLayout typeLayout;

    @Bindable
    protected FaceCouponRequestBean mBean;

    /**
     * The three framework values come first, then each view in field order. Many parameters share
     * a type, such as the six EditText and several LinearLayout, so views passed in the wrong
     * order still compile but land under the wrong field.
     */
    protected FaceCouponEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addConfigText, RadioButton cashRadio, HyxCommonButton confirmBtn, EditText numEditor, EditText descEditor, LinearLayout descLayout, EditText amountEditor, RadioGroup typeRadioGroup, RelativeLayout couponDisableLayout, ImageView discountNewTag, RadioButton discountRadio, EditText fullEditor, RoundAngleImageView couponImage, LinearLayout imageLayout, ImageView imgBack, EditText nameEditor, View naviLine, EditText validityEditor, TextView errorTipText, RecyclerView configRecycler, TextView availableAmountText, LinearLayout sourceLayout, TextView rightText, LinearLayout sourceSelectLayout, ImageView tipText, ConstraintLayout titleLayout, TextView titleText, LinearLayout typeLayout) {
        // The super call has to run before any field is assigned; ViewDataBinding records the root
        // there and sizes its observer storage from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.addConfigText = addConfigText;
        this.cashRadio = cashRadio;
        this.confirmBtn = confirmBtn;
        this.numEditor = numEditor;
        this.descEditor = descEditor;
        this.descLayout = descLayout;
        this.amountEditor = amountEditor;
        this.typeRadioGroup = typeRadioGroup;
        this.couponDisableLayout = couponDisableLayout;
        this.discountNewTag = discountNewTag;
        this.discountRadio = discountRadio;
        this.fullEditor = fullEditor;
        this.couponImage = couponImage;
        this.imageLayout = imageLayout;
        this.imgBack = imgBack;
        this.nameEditor = nameEditor;
        this.naviLine = naviLine;
        this.validityEditor = validityEditor;
        this.errorTipText = errorTipText;
        this.configRecycler = configRecycler;
        this.availableAmountText = availableAmountText;
        this.sourceLayout = sourceLayout;
        this.rightText = rightText;
        this.sourceSelectLayout = sourceSelectLayout;
        this.tipText = tipText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.typeLayout = typeLayout;
    }

    /**
     * The subclass decides how the new bean reaches the views. The annotation allows null, and
     * whatever the subclass stores in mBean is what getBean returns.
     */
    public abstract void setBean(@Nullable FaceCouponRequestBean bean);

    /**
     * Returns the bean last stored, or null if no bean has been set yet or null was set.
     */
    @Nullable
    public FaceCouponRequestBean getBean() {
        return mBean;
    }
}
