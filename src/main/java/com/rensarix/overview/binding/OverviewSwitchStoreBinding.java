/*
 * Gives callers typed, final references to the eight views of activity_overview_switch_store: four
 * TextViews, two RecyclerViews and two LinearLayouts. OverviewSwitchStoreBindingImpl finds the
 * views and passes them in, and the fields never change afterwards.
 */
package com.rensarix.overview.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_overview_switch_store, in the form the data binding compiler writes.
 */
public abstract class OverviewSwitchStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkAll;
  @NonNull
  public final RecyclerView closeRc;
  @NonNull
  public final LinearLayout layoutCloseStore;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView storeCount;
  @NonNull
  public final LinearLayout titleView;
  @NonNull
  public final TextView tvCloseCloseStore;
  @NonNull
  public final TextView tvOpenCloseStore;

  /**
   * Several same-typed arguments are close together, such as the TextViews tvCloseCloseStore and
   * tvOpenCloseStore. A wrong order in a caller still compiles and shows up only as swapped views.
   */
  protected OverviewSwitchStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkAll,
      RecyclerView closeRc,
      LinearLayout layoutCloseStore,
      RecyclerView recyclerView,
      TextView storeCount,
      LinearLayout titleView,
      TextView tvCloseCloseStore,
      TextView tvOpenCloseStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.closeRc = closeRc;
    this.layoutCloseStore = layoutCloseStore;
    this.recyclerView = recyclerView;
    this.storeCount = storeCount;
    this.titleView = titleView;
    this.tvCloseCloseStore = tvCloseCloseStore;
    this.tvOpenCloseStore = tvOpenCloseStore;
  }
}
