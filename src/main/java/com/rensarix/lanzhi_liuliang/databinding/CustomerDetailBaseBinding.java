/*
 * Abstract binding base that holds the 36 views of a detail layout as public final fields, plus
 * one bindable CustomerDetailViewModel. A subclass locates the views and passes them to the
 * constructor. The constructor hands the component, root and local field count to ViewDataBinding,
 * then stores each view in the field of the same name. The view model is written through the
 * abstract setViewModel and read back through getViewModel.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_liuliang.viewmodel.CustomerDetailViewModel;
import com.rensarix.lib_widget.view.RoundAngleImageView;

public abstract class CustomerDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView consumeAbilityInfo;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView couponBonusText;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView couponAmountText;

  /**
   * RoundAngleImageView comes from the lib_widget package, and four fields use it.
   */
  @NonNull
  public final RoundAngleImageView sourceStoreLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout vipCardLayout;

  @NonNull
  public final RoundAngleImageView storeLogo;

  @NonNull
  public final TextView rightsDescText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final ImageView recommendIndexInfo;

  /**
   * This is one of three RecyclerView fields, with rvItems and recordList, and each is received as
   * its own constructor argument.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final RoundAngleImageView rightsBanner;

  @NonNull
  public final TextView qiangfensiView;

  @NonNull
  public final RoundAngleImageView headImage;

  @NonNull
  public final TextView rememberText;

  /**
   * This NestedScrollView is the only scrolling container among the fields besides the three
   * RecyclerViews.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView couponEntry;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView vipCardCountText;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recordList;

  /**
   * Starts null, and getViewModel returns it as is.
   */
  @Bindable
  protected CustomerDetailViewModel mViewModel;

  /**
   * The view parameters follow the field order. Many share a type, so swapping two of the same
   * type still compiles but binds each field to the other's view.
   */
  protected CustomerDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView consumeAbilityInfo, ImageView backImage, TextView couponBonusText, LinearLayout llContainer,
      ConstraintLayout clHeader, TextView couponAmountText, RoundAngleImageView sourceStoreLogo, TextView tvTitle,
      ImageView ivIcon1, ImageView ivIcon2, ImageView labelImage, LinearLayout llInfo,
      LinearLayout vipCardLayout, RoundAngleImageView storeLogo, TextView rightsDescText, TextView couponText,
      ImageView recommendIndexInfo, RecyclerView rvList, TextView remarkView, RoundAngleImageView rightsBanner,
      TextView qiangfensiView, RoundAngleImageView headImage, TextView rememberText,
      NestedScrollView scrollContent, TextView couponEntry, RecyclerView rvItems, TextView tvTotal,
      TextView tvCount, TextView tvAmount, TextView tvDate, TextView tvNo, TextView tvRemark,
      TextView nameText, TextView vipCardCountText, View divider, RecyclerView recordList) {
    // The @NonNull annotations on the fields are not checked at runtime, so each field holds
    // exactly what the subclass passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.consumeAbilityInfo = consumeAbilityInfo;
    this.backImage = backImage;
    this.couponBonusText = couponBonusText;
    this.llContainer = llContainer;
    this.clHeader = clHeader;
    this.couponAmountText = couponAmountText;
    this.sourceStoreLogo = sourceStoreLogo;
    this.tvTitle = tvTitle;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.labelImage = labelImage;
    this.llInfo = llInfo;
    this.vipCardLayout = vipCardLayout;
    this.storeLogo = storeLogo;
    this.rightsDescText = rightsDescText;
    this.couponText = couponText;
    this.recommendIndexInfo = recommendIndexInfo;
    this.rvList = rvList;
    this.remarkView = remarkView;
    this.rightsBanner = rightsBanner;
    this.qiangfensiView = qiangfensiView;
    this.headImage = headImage;
    this.rememberText = rememberText;
    this.scrollContent = scrollContent;
    this.couponEntry = couponEntry;
    this.rvItems = rvItems;
    this.tvTotal = tvTotal;
    this.tvCount = tvCount;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNo = tvNo;
    this.tvRemark = tvRemark;
    this.nameText = nameText;
    this.vipCardCountText = vipCardCountText;
    this.divider = divider;
    this.recordList = recordList;
  }

  /**
   * getViewModel returns mViewModel, so it shows a model set here only if the implementation
   * stores it in that field.
   */
  public abstract void setViewModel(@Nullable CustomerDetailViewModel viewModel);

  @Nullable
  public CustomerDetailViewModel getViewModel() {
    // Null until a model has been stored.
    return mViewModel;
  }
}
