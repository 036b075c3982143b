/*
 * Holds public references to the views of a layout whose ids name begin and end texts with
 * dividers, a search text, a total area and a RecyclerView inside a SmartRefreshLayout
 * pull-to-refresh container. It declares no bindable variables, so a subclass only has to locate
 * the views and pass them in.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DateFilterBinding extends ViewDataBinding {
  public final View beginDivider;

  public final TextView beginText;

  public final TextView checkText;

  public final TextView dateLabel;

  public final View endDivider;

  public final TextView endText;

  public final RecyclerView recyclerView;

  public final TextView searchText;

  public final SmartRefreshLayout smartRefreshLayout;

  public final LinearLayout totalLayout;

  public final TextView totalText;

  /**
   * A subclass must pass the views in exactly this order, because most share the TextView type and
   * a swap would compile yet bind the wrong view.
   */
  protected DateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View beginDivider, TextView beginText, TextView checkText, TextView dateLabel,
      View endDivider, TextView endText, RecyclerView recyclerView, TextView searchText,
      SmartRefreshLayout smartRefreshLayout, LinearLayout totalLayout, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginDivider = beginDivider;
    this.beginText = beginText;
    this.checkText = checkText;
    this.dateLabel = dateLabel;
    this.endDivider = endDivider;
    this.endText = endText;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.smartRefreshLayout = smartRefreshLayout;
    this.totalLayout = totalLayout;
    this.totalText = totalText;
  }
}
