/*
 * Exposes final references to a record list's empty-state text, content LinearLayout, RecyclerView
 * and SmartRefreshLayout, each assigned once by a subclass constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecordListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Parameters are alphabetical by field name. Since all four types differ, passing them in a
   * different order is a compile error rather than a silent mix-up.
   */
  protected RecordListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, LinearLayout flContent, RecyclerView recylerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.flContent = flContent;
    this.recylerView = recylerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
