/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id with findRequiredViewAsType,
 * which fails if a view is missing or of another type; the quoted field name is used in that
 * failure message. unbind sets every bound field back to null and can run only once.
 */
package com.quaravel.wallet.laijc.ui.balance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class SeveralSettleAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a null value here also marks the bindings as already cleared.
   */
  private SeveralSettleAccountFragment target;

  /**
   * source must be the root of fragment_settle_account_several or another layout that contains all
   * nine ids.
   */
  public SeveralSettleAccountFragment_ViewBinding(SeveralSettleAccountFragment target, View source) {
    this.target = target;

    target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView.class);
    target.preDay = Utils.findRequiredViewAsType(source, R.id.pre_day_tv, "field 'preDay'", TextView.class);
    target.NextDay = Utils.findRequiredViewAsType(source, R.id.next_day_tv, "field 'NextDay'", TextView.class);
    target.preDayImg = Utils.findRequiredViewAsType(source, R.id.tv_pre_img, "field 'preDayImg'", ImageView.class);
    target.NextDayImg = Utils.findRequiredViewAsType(source, R.id.tv_next_img, "field 'NextDayImg'", ImageView.class);
    target.incomeTotalTv = Utils.findRequiredViewAsType(source, R.id.income_total_tv, "field 'incomeTotalTv'", TextView.class);
    target.sumIncomeTv = Utils.findRequiredViewAsType(source, R.id.sum_income_tv, "field 'sumIncomeTv'", TextView.class);
    target.incentiveChargeTv = Utils.findRequiredViewAsType(source, R.id.incentive_charge_tv, "field 'incentiveChargeTv'", TextView.class);
    target.serviceChargeTv = Utils.findRequiredViewAsType(source, R.id.service_charge_tv, "field 'serviceChargeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SeveralSettleAccountFragment target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that a repeated call is caught by the check above.
    this.target = null;

    // After this point the fragment no longer holds references to its views, and any later use of
    // these fields in the fragment throws a NullPointerException.
    target.dataTv = null;
    target.preDay = null;
    target.NextDay = null;
    target.preDayImg = null;
    target.NextDayImg = null;
    target.incomeTotalTv = null;
    target.sumIncomeTv = null;
    target.incentiveChargeTv = null;
    target.serviceChargeTv = null;
  }
}
