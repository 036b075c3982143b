/*
 * Abstract binding that exposes the thirteen views of ActivityShareRightQuotaBinding as public
 * final fields. They include the title bar parts, the amount, count and time texts, a refresh
 * layout, a scroll view, a RecyclerView and a state view parent. Fields are assigned once in the
 * constructor, in the order of its parameters.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ShareRightQuotaBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;
  @NonNull
  public final ImageView backImg;
  @NonNull
  public final TextView numText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;
  @NonNull
  public final RelativeLayout stateViewParent;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final View titleDivider;
  @NonNull
  public final ConstraintLayout titleLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ConstraintLayout topLayout;
  @NonNull
  public final View view1;

  /**
   * The parameter order is not slot order, so the subclass must pick each slot by name: amountText
   * is slot 4, backImg slot 12, titleLayout slot 10 and view1 slot 6. Adding a view means adding a
   * field, a parameter and a matching argument.
   */
  protected ShareRightQuotaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, ImageView backImg, TextView numText, RecyclerView recyclerView,
      NestedScrollView scrollView, SmartRefreshLayout smartRefreshLayout,
      RelativeLayout stateViewParent, TextView timeText, View titleDivider,
      ConstraintLayout titleLayout, TextView titleText, ConstraintLayout topLayout, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.backImg = backImg;
    this.numText = numText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateViewParent = stateViewParent;
    this.timeText = timeText;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.view1 = view1;
  }
}
