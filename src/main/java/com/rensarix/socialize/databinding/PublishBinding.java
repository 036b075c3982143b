/*
 * Binds the publish layout, whose root is a LinearLayout, by walking its view tree once and
 * filling the base class's view fields. The public constructor asks mapBindings for a nine-slot
 * array, with slot 0 as the root and slots 1 to 8 as the views listed in sViewsWithIds, then hands
 * the array to the private constructor. No variables or observable fields are bound, so the dirty
 * flag only records whether the first, empty binding pass is still pending.
 */
package com.rensarix.socialize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.lib_widget.view.HyxFilterEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.socialize.R;

/**
 * Binding of activity_social_publish (root LinearLayout).
 */
public class PublishBinding extends PublishBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array. For example, R.id.imageList goes to slot 6,
    // which the private constructor casts to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomDeleteTips, 1);
    sViewsWithIds.put(R.id.bottomTips, 2);
    sViewsWithIds.put(R.id.bottomTipsLayout, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
    sViewsWithIds.put(R.id.contentInput, 5);
    sViewsWithIds.put(R.id.imageList, 6);
    sViewsWithIds.put(R.id.inputCount, 7);
    sViewsWithIds.put(R.id.submitButton, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts with all bits set, so a binding counts as pending from creation. invalidateAll then
   * narrows it to bit 0.
   */
  private long mDirtyFlags = -1;

  public PublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (HyxFilterEditText) bindings[5]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
