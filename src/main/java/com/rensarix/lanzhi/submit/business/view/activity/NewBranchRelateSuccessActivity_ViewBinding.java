/*
 * Connects the success activity to its layout by finding the confirm TextView under the given
 * root, and clears that field on unbind. A second unbind throws because the target is already
 * null.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class NewBranchRelateSuccessActivity_ViewBinding implements Unbinder {
  private NewBranchRelateSuccessActivity target;

  public NewBranchRelateSuccessActivity_ViewBinding(NewBranchRelateSuccessActivity target,
      View source) {
    this.target = target;

    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBranchRelateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
  }
}
