/*
 * Holds final references to the views of a detail screen. These are a DrainageDetailView, a title,
 * header and content layouts, a RecyclerView, a NestedScrollView, a refresh layout, and an
 * empty-state image and text. There is no inflate method here. The fields are set once from the
 * views a subclass constructor passes in, and they stay fixed for the binding's lifetime.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.mvp.view.views.DrainageDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DrainageDetailBinding extends ViewDataBinding {
  @NonNull
  public final DrainageDetailView drainageDetailView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * The parameter order decides which view lands in which field. headerLayout and contentLayout
   * are both LinearLayouts, and titleText and emptyText are both text views, so swapping either
   * pair at a call site would compile and silently mix them up.
   */
  protected DrainageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrainageDetailView drainageDetailView, TextView titleText, LinearLayout headerLayout,
      LinearLayout contentLayout, RecyclerView recyclerView, NestedScrollView scrollView,
      SmartRefreshLayout refreshLayout, ImageView emptyImage, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drainageDetailView = drainageDetailView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }
}
