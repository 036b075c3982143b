/*
 * Binds activity_overview_switch_store. The root LinearLayout and the eight views reached through
 * sViewsWithIds are collected into a nine-slot array, then cast and passed to
 * OverviewSwitchStoreBinding. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package com.rensarix.overview.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.overview.R;

/**
 * Binding of activity_overview_switch_store (root LinearLayout).
 */
public class OverviewSwitchStoreBindingImpl extends OverviewSwitchStoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the view's index in the bindings array. The root takes index 0, so numbering
    // starts at 1.
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.storeCount, 2);
    sViewsWithIds.put(R.id.checkAll, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.tvOpenCloseStore, 5);
    sViewsWithIds.put(R.id.layoutCloseStore, 6);
    sViewsWithIds.put(R.id.tvCloseCloseStore, 7);
    sViewsWithIds.put(R.id.closeRc, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public OverviewSwitchStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 covers indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OverviewSwitchStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, since nothing in this layout is observed. tvCloseCloseStore (slot 7) and
    // tvOpenCloseStore (slot 5) are both TextViews, so swapping their casts below compiles but
    // binds each field to the other view.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (RecyclerView) bindings[8]
        , (LinearLayout) bindings[6]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping is done, and setRootTag then records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, since the layout declares none; the false result tells the caller
    // the value was not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing ends the pending state and is the only work done, because no view here has a
      // bound value.
      mDirtyFlags = 0;
    }
  }
}
