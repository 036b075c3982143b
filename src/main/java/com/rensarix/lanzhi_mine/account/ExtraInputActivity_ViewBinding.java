/*
 * Binds ExtraInputActivity's nine @BindView fields to views of its layout when ButterKnife.bind
 * runs, and clears them again in unbind. Each lookup is required and typed, so a missing id or a
 * view of another class throws an IllegalStateException naming the field. The activity's layout
 * must therefore hold every id listed below.
 */
package com.rensarix.lanzhi_mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class ExtraInputActivity_ViewBinding implements Unbinder {
  private ExtraInputActivity target;

  /**
   * source is the view tree the lookups search, so the layout from getLayoutId must already be set
   * before this runs.
   */
  public ExtraInputActivity_ViewBinding(ExtraInputActivity target, View source) {
    this.target = target;

    target.tvFastInputExtra = Utils.findRequiredViewAsType(source, R.id.tvFastInputExtra, "field 'tvFastInputExtra'", TextView.class);
    target.nameExtraErrorTip = Utils.findRequiredViewAsType(source, R.id.nameExtraErrorTip, "field 'nameExtraErrorTip'", TextView.class);
    target.edtExtraKhmc = Utils.findRequiredViewAsType(source, R.id.edtExtraKhmc, "field 'edtExtraKhmc'", EditText.class);
    target.edtExtraJszh = Utils.findRequiredViewAsType(source, R.id.edtExtraJszh, "field 'edtExtraJszh'", EditText.class);
    target.edtExtraKhyh_layout = Utils.findRequiredViewAsType(source, R.id.edtExtraKhyh_layout, "field 'edtExtraKhyh_layout'", RelativeLayout.class);
    target.edtExtraKhyh = Utils.findRequiredViewAsType(source, R.id.edtExtraKhyh, "field 'edtExtraKhyh'", TextView.class);
    target.edtExtraKhzm_layout = Utils.findRequiredViewAsType(source, R.id.edtExtraKhzm_layout, "field 'edtExtraKhzm_layout'", RelativeLayout.class);
    target.edtExtraKhzm = Utils.findRequiredViewAsType(source, R.id.edtExtraKhzm, "field 'edtExtraKhzm'", TextView.class);
    target.mCommitButton = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mCommitButton'", Button.class);
  }

  @Override
  public void unbind() {
    ExtraInputActivity target = this.target;
    // Calling unbind twice throws here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    target.tvFastInputExtra = null;
    target.nameExtraErrorTip = null;
    target.edtExtraKhmc = null;
    target.edtExtraJszh = null;
    target.edtExtraKhyh_layout = null;
    target.edtExtraKhyh = null;
    target.edtExtraKhzm_layout = null;
    target.edtExtraKhzm = null;
    target.mCommitButton = null;
  }
}
