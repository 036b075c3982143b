/*
 * Holds typed references to four id'd views of the socialize home list layout: the list, its
 * SmartRefreshLayout, a tip text and a top image. A subclass locates them and passes them in once
 * through the constructor, and the final fields never change after that.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_boss_socialize_home, in the form the data binding compiler writes.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView refreshTipView;
  @NonNull
  public final ImageView topLabelImage;

  /**
   * Parameter order must match the subclass's casts of slots 1 to 4.
   */
  protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView refreshTipView,
      ImageView topLabelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshTipView = refreshTipView;
    this.topLabelImage = topLabelImage;
  }
}
