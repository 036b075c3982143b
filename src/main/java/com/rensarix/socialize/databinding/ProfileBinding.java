/*
 * Creates the boss profile binding. mapBindings places the root in slot 0 and the ten views with
 * ids in slots 1 to 10, and the private constructor casts those ten and passes them to
 * ProfileBaseBinding. There is nothing to bind, so the dirty flag only marks whether the first
 * executeBindings has run.
 */
package com.rensarix.socialize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.socialize.R;

/**
 * Binding of activity_socialize_boss_detail (root LinearLayout).
 */
public class ProfileBinding extends ProfileBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below; slot 5, for instance, is cast to RecyclerView for
    // msgList.
    sViewsWithIds.put(R.id.avatarImage, 1);
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.dpNameView, 3);
    sViewsWithIds.put(R.id.juLiLabel, 4);
    sViewsWithIds.put(R.id.msgList, 5);
    sViewsWithIds.put(R.id.otherInfoLayout, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.tongJieLabel, 8);
    sViewsWithIds.put(R.id.tongYeLabel, 9);
    sViewsWithIds.put(R.id.yinLiuLabel, 10);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Becomes 0x1 through the constructor's invalidateAll and 0 after executeBindings, so
   * hasPendingBindings is true only in between.
   */
  private long mDirtyFlags = -1;

  public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class in the layout differs from its cast makes construction throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[6]
        , (SmartRefreshLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The mapper has already checked the root's layout tag, so it is cleared, and setRootTag
    // attaches this binding instead.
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
    // The layout declares no variable, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag ends the pass, because no view takes a value from data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
