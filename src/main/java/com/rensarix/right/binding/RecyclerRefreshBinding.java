/*
 * Abstract binding that exposes a RecyclerView, a SmartRefreshLayout and a RelativeLayout state
 * view parent as public final fields; ActivityShareRightHistoryBinding supplies them.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout stateViewParent;

  /**
   * The parameter order, recycler then refresh layout then state parent, is what the subclass's
   * slot casts follow.
   */
  protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout stateViewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateViewParent = stateViewParent;
  }
}
