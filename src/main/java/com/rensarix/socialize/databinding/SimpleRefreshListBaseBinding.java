/*
 * Holds typed references to the two id'd views of the socialize mine layout, the RecyclerView and
 * the SmartRefreshLayout, set once by a subclass through the constructor.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_socialize_mine, in the form the data binding compiler writes.
 */
public abstract class SimpleRefreshListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass passes slot 1 as the list and slot 2 as the refresh layout, in this parameter
   * order.
   */
  protected SimpleRefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
