/*
 * Binds an inflated form layout that has no binding variables. The constructor finds views through
 * mapBindings, passes sixteen of them to CardFormBinding and keeps the two root layouts for
 * itself. Rebind state is one dirty bit guarded by the instance lock. invalidateAll sets the bit,
 * executeBindings clears it without writing any view, and hasPendingBindings reports whether it is
 * still set.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.R;

public class BusinessFormBinding extends CardFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_fast_input, 2);
    sViewsWithIds.put(R.id.edt_fddbr, 3);
    sViewsWithIds.put(R.id.legalErrorTip, 4);
    sViewsWithIds.put(R.id.edt_yyzzmc, 5);
    sViewsWithIds.put(R.id.nameErrorTip, 6);
    sViewsWithIds.put(R.id.edt_yyzzhm, 7);
    sViewsWithIds.put(R.id.codeErrorTip, 8);
    sViewsWithIds.put(R.id.edt_qx_ks, 9);
    sViewsWithIds.put(R.id.vp_cq, 10);
    sViewsWithIds.put(R.id.vp_jsrq, 11);
    sViewsWithIds.put(R.id.edt_qx_js, 12);
    sViewsWithIds.put(R.id.edt_zyyw, 13);
    sViewsWithIds.put(R.id.edt_zczb, 14);
    sViewsWithIds.put(R.id.edt_zcdz, 15);
    sViewsWithIds.put(R.id.edt_yyzzzp, 16);
    sViewsWithIds.put(R.id.tv_next, 17);
  }
  /**
   * Starts at -1 (every bit set), so hasPendingBindings already returns true before the
   * constructor's invalidateAll narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;

  public BusinessFormBinding(DataBindingComponent bindingComponent, View root) {
    // An array size of 18 covers slots 0 to 17; 17 is the highest index put into sViewsWithIds,
    // and slots 0 and 1 hold the two layouts kept below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private BusinessFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, and each cast must match
    // the view in that slot. For example, slot 17 (tv_next) must be a HyxCommonButton or
    // construction throws ClassCastException. The 0 is the number of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[5]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[15]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.rensarix.commonui.view.HyxCommonButton) bindings[17]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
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
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed under the lock. A concurrent invalidateAll is therefore
      // either consumed here or left set for the next pass. No view is written afterwards, so a
      // pass only empties the pending state.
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
