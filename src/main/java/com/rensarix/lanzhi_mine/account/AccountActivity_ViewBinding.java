/*
 * Ties AccountActivity's @BindView fields to the views inside a source view, and clears them
 * again. The constructor looks up each id and checks its class, so a missing view or one of the
 * wrong type stops binding with an error naming the field. unbind nulls the target first and then
 * every field, so a second call throws. Each field bound in the activity needs a lookup line here
 * and a clearing line in unbind.
 */
package com.rensarix.lanzhi_mine.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null marks the bindings as already cleared.
   */
  private AccountActivity target;

  /**
   * Writes straight into the activity's package-private fields, which is why this class sits in
   * the same package. The ids and field types must match the activity's layout and declarations.
   */
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.rlPayeeBind = Utils.findRequiredViewAsType(source, R.id.rl_payee_bind, "field 'rlPayeeBind'", RelativeLayout.class);
    target.mBankCardBg = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_bg, "field 'mBankCardBg'", ImageView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mAccountType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'mAccountType'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mAccountNumber'", TextView.class);
    target.llPayeeUnbind = Utils.findRequiredViewAsType(source, R.id.ll_payee_unbind, "field 'llPayeeUnbind'", LinearLayout.class);
    target.tvPayeeUnbindBtn = Utils.findRequiredViewAsType(source, R.id.tv_payee_unbind_btn, "field 'tvPayeeUnbindBtn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvSkzhChange = Utils.findRequiredViewAsType(source, R.id.tv_skzh_change, "field 'tvSkzhChange'", TextView.class);
    target.tvJlzhChange = Utils.findRequiredViewAsType(source, R.id.tv_jlzh_change, "field 'tvJlzhChange'", TextView.class);
    target.tvJlzhChangeTs = Utils.findRequiredViewAsType(source, R.id.tv_jlzh_change_ts, "field 'tvJlzhChangeTs'", TextView.class);
    target.rlJlBind = Utils.findRequiredViewAsType(source, R.id.rl_jl_bind, "field 'rlJlBind'", RelativeLayout.class);
    target.mJlBankCardBg = Utils.findRequiredViewAsType(source, R.id.iv_jl_bank_card_bg, "field 'mJlBankCardBg'", ImageView.class);
    target.mJlBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_jl_bank_logo, "field 'mJlBankLogo'", ImageView.class);
    target.mJlBankName = Utils.findRequiredViewAsType(source, R.id.tv_jl_bank_name, "field 'mJlBankName'", TextView.class);
    target.mJlAccountType = Utils.findRequiredViewAsType(source, R.id.tv_jl_bank_card_type, "field 'mJlAccountType'", TextView.class);
    target.mJlAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_jl_bank_number, "field 'mJlAccountNumber'", TextView.class);
    target.llJlUnbind = Utils.findRequiredViewAsType(source, R.id.ll_jl_unbind, "field 'llJlUnbind'", LinearLayout.class);
    target.tvJlUnbindText = Utils.findRequiredViewAsType(source, R.id.tv_jl_unbind_text, "field 'tvJlUnbindText'", TextView.class);
    target.tvJlUnbindBtn = Utils.findRequiredViewAsType(source, R.id.tv_jl_unbind_btn, "field 'tvJlUnbindBtn'", TextView.class);
    target.tvPartFail = Utils.findRequiredViewAsType(source, R.id.tv_part_fail, "field 'tvPartFail'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if clearing fails
    // part way.
    this.target = null;

    target.rlPayeeBind = null;
    target.mBankCardBg = null;
    target.mBankLogo = null;
    target.mBankName = null;
    target.mAccountType = null;
    target.mAccountNumber = null;
    target.llPayeeUnbind = null;
    target.tvPayeeUnbindBtn = null;
    target.mRefreshLayout = null;
    target.tvSkzhChange = null;
    target.tvJlzhChange = null;
    target.tvJlzhChangeTs = null;
    target.rlJlBind = null;
    target.mJlBankCardBg = null;
    target.mJlBankLogo = null;
    target.mJlBankName = null;
    target.mJlAccountType = null;
    target.mJlAccountNumber = null;
    target.llJlUnbind = null;
    target.tvJlUnbindText = null;
    target.tvJlUnbindBtn = null;
    target.tvPartFail = null;
  }
}
