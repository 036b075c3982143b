/*
 * Resolves the root and eleven id-marked views into a 12-slot array, hands the eleven to
 * DateFilterBinding, and runs binding passes that have no expressions to evaluate. Its only state
 * is the dirty-flag word, which tells whether a pass is pending.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

public class DateFilterBindingImpl extends DateFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    sViewsWithIds.put(R.id.dateLabel, 2);
    sViewsWithIds.put(R.id.beginText, 3);
    sViewsWithIds.put(R.id.beginDivider, 4);
    sViewsWithIds.put(R.id.endText, 5);
    sViewsWithIds.put(R.id.endDivider, 6);
    sViewsWithIds.put(R.id.searchText, 7);
    sViewsWithIds.put(R.id.totalLayout, 8);
    sViewsWithIds.put(R.id.totalText, 9);
    sViewsWithIds.put(R.id.checkText, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }
  private final android.widget.LinearLayout rootLayout;

  public DateFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 12 is one more than the highest slot used, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DateFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no LiveData or observable fields are watched.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after lookup, and setRootTag then attaches this binding to the
    // root view so it can be fetched from that view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables, a single bit is enough; any non-zero value means a pass is pending.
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
    // Flags are read and cleared under the same lock that invalidateAll uses. The pass then has
    // nothing to write, so hasPendingBindings stays false until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
