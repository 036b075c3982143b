/*
 * Binds the activity_mall_success layout, which has no variables. The constructor locates the root
 * LinearLayout and four views by id, clears the root's tag, attaches itself to the root and
 * invalidates. executeBindings only takes and clears the dirty flags, since no view is written
 * from data.
 */
package com.rensarix.business_mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_mall.R;
import com.rensarix.commonui.view.HyxCommonButton;

public class ActivityMallSuccessBinding extends ActivityMallSuccessBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // All four views come from ids into slots 1 to 4. Slot 0 is the root, giving the five slots
    // requested below.
    sViewsWithIds.put(R.id.closeImage, 1);
    sViewsWithIds.put(R.id.successText, 2);
    sViewsWithIds.put(R.id.tipText, 3);
    sViewsWithIds.put(R.id.checkBtn, 4);
  }
  private final LinearLayout mboundView0;

  public ActivityMallSuccessBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMallSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HyxCommonButton) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit records the pending full rebind. hasPendingBindings stays true until
        // executeBindings clears it.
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

  /**
   * No observable fields exist, since the local field count is 0, so this always returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Stores nothing and reports true for any variable id.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
