/*
 * Concrete binding for a layout with a LinearLayout root, an EditText and a HyxCommonButton. It
 * holds no variables, so a bind pass only clears its dirty flag. The constructor finds the views
 * with mapBindings, passes them up, tags the root and schedules the first bind.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_liuliang.R;

public class CustomOldSettingBinding extends CustomOldSettingBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
    // asked for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.editText, 1);
    sViewsWithIds.put(R.id.confirmBtn, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CustomOldSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CustomOldSettingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (HyxCommonButton) bindings[2]
        , (EditText) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag on bindings[0] is cleared, then setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset under the lock; with no expressions to bind, nothing else
      // runs.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
