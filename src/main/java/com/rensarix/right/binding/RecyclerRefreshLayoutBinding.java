/*
 * Abstract binding that exposes a RecyclerView, a SmartRefreshLayout and a RelativeLayout state
 * view parent as public final fields; ActivityShareRightUsedBinding fills them.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout stateViewParent;

  /**
   * Callers must pass the views in this order, recycler, refresh layout, state parent, which the
   * subclass does with slots 3, 2, 1.
   */
  protected RecyclerRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout stateViewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateViewParent = stateViewParent;
  }
}
