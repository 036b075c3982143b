/*
 * Gives callers typed, final references to the nine views of fragment_overview_store: two
 * RecyclerViews, two LinearLayouts, four TextViews and an ImageView. OverviewStoreBindingImpl
 * finds them in the inflated tree and passes them in. Nothing here reads or writes their content.
 */
package com.rensarix.overview.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_overview_store, in the form the data binding compiler writes.
 */
public abstract class OverviewStoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView closeRc;
  @NonNull
  public final LinearLayout layoutCloseStore;
  @NonNull
  public final TextView openStore;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageView settingImg;
  @NonNull
  public final TextView storeCount;
  @NonNull
  public final LinearLayout titleLayout;
  @NonNull
  public final TextView tvCloseCloseStore;
  @NonNull
  public final TextView tvOpenCloseStore;

  /**
   * The view arguments are in alphabetical order of field name. A subclass that passes two
   * same-typed views in the wrong order, such as closeRc and recyclerView, compiles without error
   * but fills the wrong fields.
   */
  protected OverviewStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView closeRc,
      LinearLayout layoutCloseStore,
      TextView openStore,
      RecyclerView recyclerView,
      ImageView settingImg,
      TextView storeCount,
      LinearLayout titleLayout,
      TextView tvCloseCloseStore,
      TextView tvOpenCloseStore) {
    // Passes the observable slot count on to ViewDataBinding, and OverviewStoreBindingImpl uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRc = closeRc;
    this.layoutCloseStore = layoutCloseStore;
    this.openStore = openStore;
    this.recyclerView = recyclerView;
    this.settingImg = settingImg;
    this.storeCount = storeCount;
    this.titleLayout = titleLayout;
    this.tvCloseCloseStore = tvCloseCloseStore;
    this.tvOpenCloseStore = tvOpenCloseStore;
  }
}
