/*
 * Holds the views of the customer detail screen as public final fields, filled once through the
 * constructor, together with the CustomerMsgViewModel that a concrete binding reads when it
 * executes bindings. Subclasses pass the views found in the inflated layout up to the constructor
 * in its fixed parameter order and implement setViewModel to store into mViewModel, which
 * getViewModel returns as it stands.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerMsgViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DetailBaseBinding extends ViewDataBinding {

  @Bindable
  protected CustomerMsgViewModel mViewModel;
  public final TextView tvHeaderTip;
  public final HyxCommonButton bottomButton;
  public final LinearLayout tipLayout;
  public final ImageView ivArrow;
  public final View divider;
  public final TextView footerView;
  public final TextView logText;
  public final ImageView ivHeaderIcon;
  public final TextView newTipText;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout smartRefreshLayout;
  public final TextView tvText1;
  public final TextView tvText2;
  public final TextView tvText3;
  public final TextView tvTipAction;
  public final RelativeLayout bottomLayout;
  public final TextView tvGdwa;
  public final TextView tvAmount1;
  public final ImageView ivLeftIcon;
  public final RelativeLayout xkLayout;

  /**
   * Each view argument is stored unchanged, so it must be the view of the declared type at that
   * position; index goes to ViewDataBinding as the number of observable local fields the subclass
   * registers.
   */
  protected DetailBaseBinding(Object _bindingComponent, View _root, int index,
      TextView tvHeaderTip, HyxCommonButton bottomButton, LinearLayout tipLayout, ImageView ivArrow,
      View divider, TextView footerView, TextView logText, ImageView ivHeaderIcon,
      TextView newTipText, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvText1, TextView tvText2, TextView tvText3, TextView tvTipAction,
      RelativeLayout bottomLayout, TextView tvGdwa, TextView tvAmount1, ImageView ivLeftIcon,
      RelativeLayout xkLayout) {
    super(_bindingComponent, _root, index);
    this.tvHeaderTip = tvHeaderTip;
    this.bottomButton = bottomButton;
    this.tipLayout = tipLayout;
    this.ivArrow = ivArrow;
    this.divider = divider;
    this.footerView = footerView;
    this.logText = logText;
    this.ivHeaderIcon = ivHeaderIcon;
    this.newTipText = newTipText;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvTipAction = tvTipAction;
    this.bottomLayout = bottomLayout;
    this.tvGdwa = tvGdwa;
    this.tvAmount1 = tvAmount1;
    this.ivLeftIcon = ivLeftIcon;
    this.xkLayout = xkLayout;
  }

  /**
   * In DetailBinding this stores the model, marks it dirty and schedules a rebind; null is
   * accepted and is bound as an absent model on the next pass.
   */
  public abstract void setViewModel(@Nullable CustomerMsgViewModel viewModel);

  @Nullable
  public CustomerMsgViewModel getViewModel() {
    return mViewModel;
  }
}
