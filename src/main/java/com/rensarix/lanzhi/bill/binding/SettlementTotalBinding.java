/*
 * Holds public references to the views of a settlement total layout and one bindable
 * SettlementCouponViewModel. A subclass finds the views, passes them to the protected constructor
 * and implements setViewModel; getViewModel returns whatever was last stored.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi.bill.viewmodel.SettlementCouponViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SettlementTotalBinding extends ViewDataBinding {
  public final TextView headText;

  public final TextView merchantText;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final ImageView arrowImage;

  public final LinearLayout totalDetail;

  public final RelativeLayout totalTitle;

  public final View divider1;

  public final View divider2;

  public final TextView vipText;

  /**
   * Null until setViewModel runs; the implementing subclass reads it at every binding pass to fill
   * the total views.
   */
  @Bindable
  protected SettlementCouponViewModel mViewModel;

  /**
   * The order (headText, merchantText, recyclerView, smartRefreshLayout and so on) is fixed. A
   * subclass must follow it exactly, since several parameters share the TextView or View type.
   */
  protected SettlementTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headText, TextView merchantText, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView textView1, TextView textView2,
      ImageView arrowImage, LinearLayout totalDetail, RelativeLayout totalTitle, View divider1,
      View divider2, TextView vipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headText = headText;
    this.merchantText = merchantText;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.arrowImage = arrowImage;
    this.totalDetail = totalDetail;
    this.totalTitle = totalTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.vipText = vipText;
  }

  /**
   * Abstract: the implementation stores the view model and schedules a rebind.
   */
  public abstract void setViewModel(SettlementCouponViewModel viewModel);

  public SettlementCouponViewModel getViewModel() {
    return mViewModel;
  }
}
