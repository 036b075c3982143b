/*
 * Binds the activity's three TextView fields to their views, and clears them again on unbind.
 */
package com.rensarix.lanzhi.submit.business.submitprocess.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class RelateBranchActivity_ViewBinding implements Unbinder {
  private RelateBranchActivity target;

  public RelateBranchActivity_ViewBinding(RelateBranchActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or is not a TextView.
    target.relateBranchShop = Utils.findRequiredViewAsType(source, R.id.btn_relate_branch_shop, "field 'relateBranchShop'", TextView.class);
    target.headShopNameTv = Utils.findRequiredViewAsType(source, R.id.head_shop_name, "field 'headShopNameTv'", TextView.class);
    target.headShopInformationTv = Utils.findRequiredViewAsType(source, R.id.head_shop_information_tv, "field 'headShopInformationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RelateBranchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relateBranchShop = null;
    target.headShopNameTv = null;
    target.headShopInformationTv = null;
  }
}
