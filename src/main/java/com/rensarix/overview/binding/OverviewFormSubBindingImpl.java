/*
 * Binds fragment_overview_form_sub. mapBindings collects the root and five id-mapped views into a
 * six-slot array, and the constructor hands those five views to OverviewFormSubBinding. No
 * variables or observed fields exist, so invalidateAll only marks the binding dirty and
 * executeBindings only clears that mark.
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
 * Binding of fragment_overview_form_sub (root LinearLayout).
 */
public class OverviewFormSubBindingImpl extends OverviewFormSubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers differ from the argument order of OverviewFormSubBinding: chooseDate is slot 1
    // but the second argument, and amountText is slot 3 but the first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chooseDate, 1);
    sViewsWithIds.put(R.id.dateText, 2);
    sViewsWithIds.put(R.id.amountText, 3);
    sViewsWithIds.put(R.id.countText, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public OverviewFormSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is one more than the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OverviewFormSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping has read it, and setRootTag then records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned exactly 1 rather than OR-ed in, since this binding has no other flag bits to
      // keep.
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
      // This is the whole binding pass: no view of this layout takes a bound value, so
      // hasPendingBindings turns false and nothing else changes.
      mDirtyFlags = 0;
    }
  }
}
