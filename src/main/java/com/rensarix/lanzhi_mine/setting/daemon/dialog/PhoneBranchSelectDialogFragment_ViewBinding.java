/*
 * Binds the dialog's cancel text and content layout from the given source view and clears both on
 * unbind.
 */
package com.rensarix.lanzhi_mine.setting.daemon.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class PhoneBranchSelectDialogFragment_ViewBinding implements Unbinder {
  private PhoneBranchSelectDialogFragment target;

  public PhoneBranchSelectDialogFragment_ViewBinding(PhoneBranchSelectDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type; the field description
    // is used in that error.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneBranchSelectDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mContent = null;
  }
}
