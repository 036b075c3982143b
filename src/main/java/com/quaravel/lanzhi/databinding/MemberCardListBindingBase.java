/*
 * Holds three RecyclerViews and three MemberCardTitleView headers as public final fields. A
 * subclass locates the views and passes them to the protected constructor. That constructor hands
 * the root and field count to ViewDataBinding, then stores each reference.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;

public abstract class MemberCardListBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDiscountList;

  @NonNull
  public final RecyclerView rvPayList;

  @NonNull
  public final RecyclerView rvTimeList;

  @NonNull
  public final MemberCardTitleView viewTitle;

  @NonNull
  public final MemberCardTitleView viewTitleDiscount;

  @NonNull
  public final MemberCardTitleView viewTitleTime;

  /**
   * Parameter order must match the casts in the subclass, which picks each view by its slot
   * number.
   */
  protected MemberCardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDiscountList, RecyclerView rvPayList, RecyclerView rvTimeList,
      MemberCardTitleView viewTitle, MemberCardTitleView viewTitleDiscount,
      MemberCardTitleView viewTitleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDiscountList = rvDiscountList;
    this.rvPayList = rvPayList;
    this.rvTimeList = rvTimeList;
    this.viewTitle = viewTitle;
    this.viewTitleDiscount = viewTitleDiscount;
    this.viewTitleTime = viewTitleTime;
  }
}
