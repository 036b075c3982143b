/*
 * Binds a small layout with no variables. mapBindings fills three slots: the root layout in slot
 * 0, and closeImg and reSignBtn, which become ImageTextBinding's iconImage and labelText. A single
 * dirty bit under the instance lock records pending work, and executeBindings clears it without
 * writing any view.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.R;

public class ImageTextSubmitBinding extends ImageTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 feeds iconImage and slot 2 feeds labelText. closeImg must therefore be an ImageView
    // and reSignBtn a TextView, or the casts in the constructor throw.
    sViewsWithIds.put(R.id.closeImg, 1);
    sViewsWithIds.put(R.id.reSignBtn, 2);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;

  public ImageTextSubmitBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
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
      // With no variable fields, every id is reported as handled and the value is dropped.
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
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
