/*
 * Holds final references to ten views of one layout. These are a HyxCommonButton, a LinearLayout
 * with two text views, two RecyclerViews, a SmartRefreshLayout and three further text views. The
 * subclass locates the views and passes them to the constructor, and the fields never change after
 * that.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FoodTypeBindingBase extends ViewDataBinding {
  public final HyxCommonButton btnCheck;

  public final LinearLayout flMsgLayout;

  public final TextView flMsgTv1;

  public final TextView flMsgTv2;

  public final RecyclerView foodRecyclerview;

  public final SmartRefreshLayout refreshLayout;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvNum;

  public final RecyclerView typeRecyclerview;

  /**
   * Parameters follow alphabetical field order, not their position in the layout; each view is
   * stored unchanged, and _localFieldCount is handed to ViewDataBinding.
   */
  protected FoodTypeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      HyxCommonButton btnCheck, LinearLayout flMsgLayout, TextView flMsgTv1, TextView flMsgTv2,
      RecyclerView foodRecyclerview, SmartRefreshLayout refreshLayout, TextView tv1, TextView tv2,
      TextView tvNum, RecyclerView typeRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck = btnCheck;
    this.flMsgLayout = flMsgLayout;
    this.flMsgTv1 = flMsgTv1;
    this.flMsgTv2 = flMsgTv2;
    this.foodRecyclerview = foodRecyclerview;
    this.refreshLayout = refreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNum = tvNum;
    this.typeRecyclerview = typeRecyclerview;
  }
}
