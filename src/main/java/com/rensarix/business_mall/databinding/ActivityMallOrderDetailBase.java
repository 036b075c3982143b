/*
 * Keeps the order detail screen's thirty views in public final fields and the bound MallBillBean
 * in a protected field. A subclass finds the views, passes them up through the constructor and
 * implements setBean. Callers read the views through the fields and the bean through getBean. No
 * method here writes to a view.
 */
package com.rensarix.business_mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_mall.bean.MallBillBean;
import com.rensarix.lib_widget.view.RoundAngleImageView;

/**
 * Holds the order detail screen's views and the bound bean. The binding logic is in
 * ActivityMallOrderDetailBinding.
 */
public abstract class ActivityMallOrderDetailBase extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the argument of the same name, and
   * never changes after that.
   */
  public final ConstraintLayout addressLayout;

  public final TextView goodNameText;

  public final ImageView backImg;

  public final LinearLayout bottomLayout;

  public final TextView stateTextView;

  public final ImageView vipGroup;

  public final ImageView copyImage;

  public final TextView goodPriceText;

  public final TextView expressText;

  public final TextView goodNormText;

  public final RoundAngleImageView goodsImg;

  public final ImageView contactImg;

  public final TextView receiveNameText;

  public final TextView receiveMobileText;

  public final TextView goodCountText;

  public final TextView payTextView;

  public final TextView finishTimeGroup;

  public final TextView orderSumTextView;

  public final TextView postingGroup;

  public final TextView stateTipTextView;

  public final TextView cancelText;

  public final TextView labelText;

  public final TextView modifyText;

  public final TextView idText;

  public final TextView createTimeText;

  public final TextView payingHintView;

  public final TextView payingGroup;

  /**
   * Typed as plain View, unlike its neighbours, so code that needs a specific view type must cast
   * it.
   */
  public final View titleLayout;

  public final TextView zfTypeGroup;

  public final TextView posTextView;

  @Bindable
  protected MallBillBean bean;

  /**
   * Arguments are matched by position, and most neighbours share the TextView type, so swapping
   * two of them compiles and silently wires the wrong view. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityMallOrderDetailBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addressLayout,
      TextView goodNameText,
      ImageView backImg,
      LinearLayout bottomLayout,
      TextView stateTextView,
      ImageView vipGroup,
      ImageView copyImage,
      TextView goodPriceText,
      TextView expressText,
      TextView goodNormText,
      RoundAngleImageView goodsImg,
      ImageView contactImg,
      TextView receiveNameText,
      TextView receiveMobileText,
      TextView goodCountText,
      TextView payTextView,
      TextView finishTimeGroup,
      TextView orderSumTextView,
      TextView postingGroup,
      TextView stateTipTextView,
      TextView cancelText,
      TextView labelText,
      TextView modifyText,
      TextView idText,
      TextView createTimeText,
      TextView payingHintView,
      TextView payingGroup,
      View titleLayout,
      TextView zfTypeGroup,
      TextView posTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.goodNameText = goodNameText;
    this.backImg = backImg;
    this.bottomLayout = bottomLayout;
    this.stateTextView = stateTextView;
    this.vipGroup = vipGroup;
    this.copyImage = copyImage;
    this.goodPriceText = goodPriceText;
    this.expressText = expressText;
    this.goodNormText = goodNormText;
    this.goodsImg = goodsImg;
    this.contactImg = contactImg;
    this.receiveNameText = receiveNameText;
    this.receiveMobileText = receiveMobileText;
    this.goodCountText = goodCountText;
    this.payTextView = payTextView;
    this.finishTimeGroup = finishTimeGroup;
    this.orderSumTextView = orderSumTextView;
    this.postingGroup = postingGroup;
    this.stateTipTextView = stateTipTextView;
    this.cancelText = cancelText;
    this.labelText = labelText;
    this.modifyText = modifyText;
    this.idText = idText;
    this.createTimeText = createTimeText;
    this.payingHintView = payingHintView;
    this.payingGroup = payingGroup;
    this.titleLayout = titleLayout;
    this.zfTypeGroup = zfTypeGroup;
    this.posTextView = posTextView;
  }

  /**
   * Implementations store the bean and schedule a rebind. null is accepted.
   */
  public abstract void setBean(MallBillBean bean);

  /**
   * Returns whatever setBean last stored, which is null before the first call or after
   * setBean(null).
   */
  public MallBillBean getBean() {
    return bean;
  }
}
