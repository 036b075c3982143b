/*
 * Binds the activity's confirmBtn field to the btn_confirm view, and clears it again on unbind.
 */
package com.rensarix.lanzhi.submit.business.submitprocess.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class BranchRelateSuccessActivity_ViewBinding implements Unbinder {
  private BranchRelateSuccessActivity target;

  public BranchRelateSuccessActivity_ViewBinding(BranchRelateSuccessActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks btn_confirm or if it is not a Button.
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BranchRelateSuccessActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
  }
}
