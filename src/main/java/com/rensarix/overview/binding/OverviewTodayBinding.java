/*
 * Declares the views of fragment_overview_today and its one variable, an OverviewTodayViewModel,
 * which OverviewTodayBindingImpl binds. The five public views are fixed at construction. The view
 * model is kept in mViewModel, written through setViewModel in the subclass and read back by
 * getViewModel.
 */
package com.rensarix.overview.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.overview.viewmodel.OverviewTodayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_overview_today, in the form the data binding compiler writes.
 */
public abstract class OverviewTodayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView voiceClose;
  @NonNull
  public final LinearLayout voiceLayout;
  @Bindable
  protected OverviewTodayViewModel mViewModel;

  protected OverviewTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView titleText,
      ImageView voiceClose,
      LinearLayout voiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.voiceClose = voiceClose;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Implementations must store the model in mViewModel, so that getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable OverviewTodayViewModel viewModel);

  @Nullable
  public OverviewTodayViewModel getViewModel() {
    // Returns null until a view model is set, and again after null is set.
    return mViewModel;
  }
}
