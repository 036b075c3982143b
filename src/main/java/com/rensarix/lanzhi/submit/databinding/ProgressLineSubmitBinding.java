/*
 * Binds a progress-line layout that declares no variables. mapBindings fills three slots: the root
 * layout kept as mboundView0, and the line and progressView views handed to ProgressLineBinding.
 * Pending work is one dirty bit under the instance lock; invalidateAll sets it and executeBindings
 * clears it without writing any view.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.R;

public class ProgressLineSubmitBinding extends ProgressLineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 becomes lineView and slot 2 becomes progressView, so the progressView id must be a
    // SubmitProgressView or the constructor's cast throws.
    sViewsWithIds.put(R.id.line, 1);
    sViewsWithIds.put(R.id.progressView, 2);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;

  public ProgressLineSubmitBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ProgressLineSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.rensarix.business_common.view.SubmitProgressView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
      // With no variable fields, every id is reported as handled and the value is ignored.
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the flags under the lock makes hasPendingBindings return false until invalidateAll
      // runs again.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
