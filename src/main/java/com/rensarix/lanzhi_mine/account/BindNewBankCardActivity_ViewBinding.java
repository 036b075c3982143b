/*
 * Binds the bank-card activity's view fields to the views of a layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id inside the source view and
 * writes it into a package-visible field of the target activity. unbind later clears those same
 * fields so the activity no longer holds the views. Every lookup is required: a missing id, or a
 * view of the wrong class, makes ButterKnife throw an IllegalStateException whose message names
 * the field, so the layout must contain every id used here.
 */
package com.rensarix.lanzhi_mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class BindNewBankCardActivity_ViewBinding implements Unbinder {
  private BindNewBankCardActivity target;

  /**
   * All lookups run here, so the layout must already be inflated into source before this
   * constructor is called.
   */
  public BindNewBankCardActivity_ViewBinding(BindNewBankCardActivity target, View source) {
    this.target = target;

    target.mCommitButton = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mCommitButton'", Button.class);
    target.mCertificateType = Utils.findRequiredViewAsType(source, R.id.rv_certificate_type, "field 'mCertificateType'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.rv_old_account_name, "field 'mAccountName'", TextView.class);
    target.mCertificateNumber = Utils.findRequiredViewAsType(source, R.id.rv_old_certificate_number, "field 'mCertificateNumber'", TextView.class);
    // The select-bank, photo-upload, auth-image and tip fields use the untyped lookup, so they
    // receive a plain View and no class check is made.
    target.mBankNameSelectView = Utils.findRequiredView(source, R.id.layout_select_bank, "field 'mBankNameSelectView'");
    // The field name and the id differ here, as with view1 below; the activity reaches this view
    // only through mBankName.
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.rv_old_account_number, "field 'mBankName'", TextView.class);
    target.mAccountNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mAccountNumberEdit'", EditText.class);
    target.mBankCardPhotoUploadView = Utils.findRequiredView(source, R.id.layout_select_bank_card_photo, "field 'mBankCardPhotoUploadView'");
    target.mBankCardPhotoText = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_photo, "field 'mBankCardPhotoText'", TextView.class);
    target.tv_fast_input = Utils.findRequiredViewAsType(source, R.id.tv_fast_input, "field 'tv_fast_input'", TextView.class);
    target.extraTitle = Utils.findRequiredViewAsType(source, R.id.extraTitle, "field 'extraTitle'", TextView.class);
    target.layoutAuthImg = Utils.findRequiredView(source, R.id.layoutAuthImg, "field 'layoutAuthImg'");
    target.tipAuthImg = Utils.findRequiredView(source, R.id.tipAuthImg, "field 'tipAuthImg'");
    target.edtSqrzlzp = Utils.findRequiredViewAsType(source, R.id.edt_sqrzlzp, "field 'edtSqrzlzp'", TextView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extraLayout, "field 'extraLayout'", LinearLayout.class);
    target.tvFastInputExtra = Utils.findRequiredViewAsType(source, R.id.tvFastInputExtra, "field 'tvFastInputExtra'", TextView.class);
    target.nameExtraErrorTip = Utils.findRequiredViewAsType(source, R.id.nameExtraErrorTip, "field 'nameExtraErrorTip'", TextView.class);
    target.edtExtraKhmc = Utils.findRequiredViewAsType(source, R.id.edtExtraKhmc, "field 'edtExtraKhmc'", EditText.class);
    target.edtExtraJszh = Utils.findRequiredViewAsType(source, R.id.edtExtraJszh, "field 'edtExtraJszh'", EditText.class);
    target.edtExtraKhyh_layout = Utils.findRequiredViewAsType(source, R.id.edtExtraKhyh_layout, "field 'edtExtraKhyh_layout'", RelativeLayout.class);
    target.edtExtraKhyh = Utils.findRequiredViewAsType(source, R.id.edtExtraKhyh, "field 'edtExtraKhyh'", TextView.class);
    target.edtExtraKhzm_layout = Utils.findRequiredViewAsType(source, R.id.edtExtraKhzm_layout, "field 'edtExtraKhzm_layout'", RelativeLayout.class);
    target.edtExtraKhzm = Utils.findRequiredViewAsType(source, R.id.edtExtraKhzm, "field 'edtExtraKhzm'", TextView.class);
    target.to_edtExtra_layout = Utils.findRequiredViewAsType(source, R.id.to_edtExtra_layout, "field 'to_edtExtra_layout'", RelativeLayout.class);
    // view1 takes the view with id line1 and casts it to TextView; a different view class under
    // that id fails the required lookup.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'view1'", TextView.class);
  }

  @Override
  public void unbind() {
    BindNewBankCardActivity target = this.target;
    // A second unbind call fails here instead of clearing fields of an activity that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first and the fields are cleared through the local copy, so the
    // binding itself keeps no link to the activity.
    this.target = null;

    // Each field set in the constructor is cleared, so any later use of these fields in the
    // activity throws a NullPointerException.
    target.mCommitButton = null;
    target.mCertificateType = null;
    target.mAccountName = null;
    target.mCertificateNumber = null;
    target.mBankNameSelectView = null;
    target.mBankName = null;
    target.mAccountNumberEdit = null;
    target.mBankCardPhotoUploadView = null;
    target.mBankCardPhotoText = null;
    target.tv_fast_input = null;
    target.extraTitle = null;
    target.layoutAuthImg = null;
    target.tipAuthImg = null;
    target.edtSqrzlzp = null;
    target.extraLayout = null;
    target.tvFastInputExtra = null;
    target.nameExtraErrorTip = null;
    target.edtExtraKhmc = null;
    target.edtExtraJszh = null;
    target.edtExtraKhyh_layout = null;
    target.edtExtraKhyh = null;
    target.edtExtraKhzm_layout = null;
    target.edtExtraKhzm = null;
    target.to_edtExtra_layout = null;
    target.view1 = null;
  }
}
