/*
 * Binds an inflated fast-input form layout that declares no variables. The constructor resolves
 * fifteen slots with mapBindings, passes thirteen views to FormBinding by parameter position and
 * keeps the two root layouts. One dirty bit under the instance lock tracks pending work:
 * invalidateAll sets it, executeBindings clears it without writing views, and hasPendingBindings
 * reads it.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.R;

public class FastInputFormBinding extends FormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_fast_input_rxm, 2);
    sViewsWithIds.put(R.id.edt_frxm, 3);
    sViewsWithIds.put(R.id.nameErrorTip, 4);
    sViewsWithIds.put(R.id.edt_zjhm, 5);
    sViewsWithIds.put(R.id.codeErrorTip, 6);
    sViewsWithIds.put(R.id.tv_fast_input_ghm, 7);
    sViewsWithIds.put(R.id.edt_rq_ks, 8);
    sViewsWithIds.put(R.id.vp_cq, 9);
    sViewsWithIds.put(R.id.vp_jsrq, 10);
    sViewsWithIds.put(R.id.edt_qx_js, 11);
    sViewsWithIds.put(R.id.tv_zp, 12);
    sViewsWithIds.put(R.id.edt_sfzzp, 13);
    sViewsWithIds.put(R.id.tv_next, 14);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;

  public FastInputFormBinding(DataBindingComponent bindingComponent, View root) {
    // Fifteen slots cover indexes 0 to 14; tv_next at 14 is the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FastInputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views reach FormBinding fields by parameter position, so field names do not follow the view
    // ids. For example, titleLabel gets codeErrorTip (slot 6), phoneInput gets edt_zjhm (slot 5),
    // codeErrorLabel gets nameErrorTip (slot 4) and nextButton gets tv_next (slot 14).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (com.rensarix.commonui.view.HyxCommonButton) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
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
      // There are no variable fields, so any id is reported as handled and the value is ignored.
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under the lock so a concurrent invalidateAll is not lost.
      // Nothing is bound after the reset.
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
