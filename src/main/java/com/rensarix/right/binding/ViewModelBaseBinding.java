/*
 * Abstract binding that exposes an optional title view, a content LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and a state view parent, and carries a ShareRightUsedDayViewModel. Subclasses
 * implement setViewModel, and getViewModel reads back the field.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.right.viewmodel.ShareRightUsedDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  /**
   * The only view marked Nullable, so callers must check it before use.
   */
  @Nullable
  public final View titleView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout stateViewParent;
  /**
   * Bindable and protected so that a subclass's setViewModel can store into it; it stays null
   * until set.
   */
  @Bindable
  protected ShareRightUsedDayViewModel mViewModel;

  protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View titleView, LinearLayout contentLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout stateViewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateViewParent = stateViewParent;
  }

  /**
   * Each subclass decides how storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ShareRightUsedDayViewModel viewModel);

  @Nullable
  public ShareRightUsedDayViewModel getViewModel() {
    return mViewModel;
  }
}
