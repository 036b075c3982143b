/*
 * Holds public references to three views: an ImageView, a RecyclerView and a SmartRefreshLayout
 * pull-to-refresh container. It has no bindable variables.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class GuideRefreshBinding extends ViewDataBinding {
  public final ImageView publicGuide;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A subclass must follow this order; note that the RecyclerView comes before the refresh layout.
   */
  protected GuideRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView publicGuide, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicGuide = publicGuide;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
