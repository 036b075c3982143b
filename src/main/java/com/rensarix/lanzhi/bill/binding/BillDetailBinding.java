/*
 * Holds typed, public references to the views of a bill detail layout, plus two bindable
 * variables: a BillItemBean and a RefundViewModel. A subclass finds each view, passes them all to
 * the protected constructor and implements the two abstract setters. Callers then reach views
 * through the final fields and read the current variables through the getters. The view references
 * are fixed once construction ends, while the two variables change whenever a setter is called.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel;

/**
 * Abstract, so instances come only from a concrete subclass that supplies the view lookups and the
 * setter logic.
 */
public abstract class BillDetailBinding extends ViewDataBinding {
  /**
   * Each public final view field is assigned once in the constructor and points at a view inside
   * the root passed there, so callers can change text or visibility directly.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  /**
   * Typed only as View, so without a cast only View methods such as setVisibility are available;
   * divider2 and discountLayout are typed the same way.
   */
  public final View divider;

  public final FrameLayout frameOne;

  public final FrameLayout frameTwo;

  public final FrameLayout frameThree;

  public final FrameLayout frameFour;

  public final FrameLayout frameFive;

  /**
   * itemRecyclerView and tagRecyclerView are separate lists, so each one is given its own adapter.
   */
  public final RecyclerView itemRecyclerView;

  public final TextView nameText;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final RecyclerView tagRecyclerView;

  public final AppCompatTextView valueOne;

  public final AppCompatTextView valueTwo;

  public final AppCompatTextView valueThree;

  public final AppCompatTextView valueFour;

  public final AppCompatTextView valueFive;

  public final TextView remarkText;

  public final AppCompatTextView itemOne;

  public final AppCompatTextView itemTwo;

  public final AppCompatTextView itemThree;

  public final AppCompatTextView itemFour;

  public final AppCompatTextView itemFive;

  public final AppCompatTextView itemSix;

  public final AppCompatTextView itemSeven;

  public final View divider2;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final FrameLayout frameSix;

  public final FrameLayout frameSeven;

  public final TextView footerText;

  public final LinearLayout footerLayout;

  public final TextView footerLabel;

  public final AppCompatTextView refundHint;

  public final AppCompatTextView totalText;

  public final FrameLayout vipDiscountsLayout;

  public final AppCompatTextView vipDiscountText;

  public final FrameLayout subtotalLayout;

  public final AppCompatTextView subtotalText;

  public final View discountLayout;

  public final LinearLayout timeLayout;

  public final TextView labelThree;

  public final TextView goodsName;

  public final TextView goodsNum;

  public final TextView goodsPrice;

  public final LinearLayout goodsPreviewLayout;

  public final LinearLayout itemLayout;

  public final TextView goodsTextExpand;

  @Bindable
  protected BillItemBean mBillItem;

  /**
   * Holds the last RefundViewModel passed to setViewModel and is null until a caller sets one.
   */
  @Bindable
  protected RefundViewModel mViewModel;

  /**
   * The subclass resolves every view and passes them in exactly this parameter order. Many
   * parameters share a type, such as TextView, FrameLayout or AppCompatTextView, so a swapped
   * argument would still compile but wire the wrong view to a field. _localFieldCount goes
   * straight to the base class.
   */
  protected BillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView timeText, View divider,
      FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour,
      FrameLayout frameFive, RecyclerView itemRecyclerView, TextView nameText,
      LinearLayout leftLayout, LinearLayout rightLayout, RecyclerView tagRecyclerView,
      AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree,
      AppCompatTextView valueFour, AppCompatTextView valueFive, TextView remarkText,
      AppCompatTextView itemOne, AppCompatTextView itemTwo, AppCompatTextView itemThree,
      AppCompatTextView itemFour, AppCompatTextView itemFive, AppCompatTextView itemSix,
      AppCompatTextView itemSeven, View divider2, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, FrameLayout frameSix, FrameLayout frameSeven, TextView footerText,
      LinearLayout footerLayout, TextView footerLabel, AppCompatTextView refundHint, AppCompatTextView totalText, FrameLayout vipDiscountsLayout, AppCompatTextView vipDiscountText, FrameLayout subtotalLayout, AppCompatTextView subtotalText, View discountLayout, LinearLayout timeLayout, TextView labelThree, TextView goodsName, TextView goodsNum, TextView goodsPrice, LinearLayout goodsPreviewLayout, LinearLayout itemLayout, TextView goodsTextExpand) {
    // Java requires this call first; it gives ViewDataBinding the binding component, the root view
    // and the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null checks, so a null argument leaves its field null.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.divider = divider;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.itemRecyclerView = itemRecyclerView;
    this.nameText = nameText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tagRecyclerView = tagRecyclerView;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.remarkText = remarkText;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.divider2 = divider2;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.frameSix = frameSix;
    this.frameSeven = frameSeven;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.refundHint = refundHint;
    this.totalText = totalText;
    this.vipDiscountsLayout = vipDiscountsLayout;
    this.vipDiscountText = vipDiscountText;
    this.subtotalLayout = subtotalLayout;
    this.subtotalText = subtotalText;
    this.discountLayout = discountLayout;
    this.timeLayout = timeLayout;
    this.labelThree = labelThree;
    this.goodsName = goodsName;
    this.goodsNum = goodsNum;
    this.goodsPrice = goodsPrice;
    this.goodsPreviewLayout = goodsPreviewLayout;
    this.itemLayout = itemLayout;
    this.goodsTextExpand = goodsTextExpand;
  }

  /**
   * Abstract: storing the bean and refreshing the views are left to the subclass.
   */
  public abstract void setBillItem(BillItemBean billItem);

  public BillItemBean getBillItem() {
    return mBillItem;
  }

  /**
   * Abstract like setBillItem; the subclass decides how a new view model reaches the views.
   */
  public abstract void setViewModel(RefundViewModel viewModel);

  /**
   * Returns the stored view model, or null if none has been set; it never creates one.
   */
  public RefundViewModel getViewModel() {
    return mViewModel;
  }
}
