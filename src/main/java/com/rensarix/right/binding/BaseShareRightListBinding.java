/*
 * Holds the five views of fragment_share_notes_msg_layout as public final fields: a RecyclerView,
 * a SmartRefreshLayout and three TextViews. ShareRightListBinding finds the views and passes them
 * to the constructor.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_share_notes_msg_layout, in the form the data binding compiler writes.
 */
public abstract class BaseShareRightListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAmountTitle;
  @NonNull
  public final TextView tvMoreHint;

  /**
   * The three TextView arguments come one after another, so passing them in the wrong order
   * compiles and only shows up as text landing in the wrong view.
   */
  protected BaseShareRightListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvAmount,
      TextView tvAmountTitle,
      TextView tvMoreHint) {
    // _localFieldCount goes straight to ViewDataBinding, and ShareRightListBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvMoreHint = tvMoreHint;
  }
}
