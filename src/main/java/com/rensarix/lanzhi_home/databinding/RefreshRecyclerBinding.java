/*
 * Abstract base binding that exposes a RecyclerView, a SmartRefreshLayout and a RelativeLayout
 * named stateParent as public final fields; RefreshStateBinding fills them from slots 3, 1 and 2.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout stateParent;

  /**
   * Subclasses must pass the RecyclerView, then the refresh layout, then the state parent.
   */
  protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout stateParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateParent = stateParent;
  }
}
