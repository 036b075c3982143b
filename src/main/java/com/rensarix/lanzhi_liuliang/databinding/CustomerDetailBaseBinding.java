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

/**
 * Holds the layout's views that have ids as final fields, plus the bound view model; subclasses
 * implement setViewModel and the binding work.
 */
public abstract class CustomerDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final RoundAngleImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RoundAngleImageView ivPhoto;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RoundAngleImageView ivImage;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RoundAngleImageView ivBanner;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvDesc;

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
  public final TextView tvExtra;

  @NonNull
  public final TextView tvFooter;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recordList;

  @Bindable
  protected CustomerDetailViewModel mViewModel;

  protected CustomerDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivAvatar, TextView tvName, LinearLayout llContainer,
      ConstraintLayout clHeader, TextView tvPhone, RoundAngleImageView ivCover, TextView tvTitle,
      ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, LinearLayout llInfo,
      LinearLayout llButtons, RoundAngleImageView ivPhoto, TextView tvAddress, TextView tvTime,
      ImageView ivArrow, RecyclerView rvList, TextView tvStatus, RoundAngleImageView ivImage,
      TextView tvLabel, RoundAngleImageView ivBanner, TextView tvValue,
      NestedScrollView scrollContent, TextView tvDesc, RecyclerView rvItems, TextView tvTotal,
      TextView tvCount, TextView tvAmount, TextView tvDate, TextView tvNo, TextView tvRemark,
      TextView tvExtra, TextView tvFooter, View divider, RecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.llContainer = llContainer;
    this.clHeader = clHeader;
    this.tvPhone = tvPhone;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llInfo = llInfo;
    this.llButtons = llButtons;
    this.ivPhoto = ivPhoto;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
    this.ivArrow = ivArrow;
    this.rvList = rvList;
    this.tvStatus = tvStatus;
    this.ivImage = ivImage;
    this.tvLabel = tvLabel;
    this.ivBanner = ivBanner;
    this.tvValue = tvValue;
    this.scrollContent = scrollContent;
    this.tvDesc = tvDesc;
    this.rvItems = rvItems;
    this.tvTotal = tvTotal;
    this.tvCount = tvCount;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNo = tvNo;
    this.tvRemark = tvRemark;
    this.tvExtra = tvExtra;
    this.tvFooter = tvFooter;
    this.divider = divider;
    this.recordList = recordList;
  }

  /**
   * Accepts null, per its annotation.
   */
  public abstract void setViewModel(@Nullable CustomerDetailViewModel viewModel);
}
