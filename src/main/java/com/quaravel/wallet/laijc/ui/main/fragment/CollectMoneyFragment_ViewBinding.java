/*
 * Binds CollectMoneyFragment's @BindView fields to views in the inflated layout and sets them back
 * to null on unbind. The constructor fills all seven fields, and unbind clears them and the
 * reference to the fragment.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.view.CommonCodeSaveView;

public class CollectMoneyFragment_ViewBinding implements Unbinder {
  private CollectMoneyFragment target;

  public CollectMoneyFragment_ViewBinding(CollectMoneyFragment target, View source) {
    this.target = target;

    // ButterKnife throws if a required id is missing; the quoted text names the field in that
    // error.
    target.btnViewDetail = Utils.findRequiredView(source, R.id.btnViewDetail, "field 'btnViewDetail'");
    target.btnSave = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.flContainerLayout = Utils.findRequiredViewAsType(source, R.id.fl_container_layout, "field 'flContainerLayout'", ViewGroup.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.codeSaveView = Utils.findRequiredViewAsType(source, R.id.codeSaveView, "field 'codeSaveView'", CommonCodeSaveView.class);
  }

  @Override
  public void unbind() {
    CollectMoneyFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind is detected.
    this.target = null;

    target.btnViewDetail = null;
    target.btnSave = null;
    target.ivShopPic = null;
    target.tvShopName = null;
    target.flContainerLayout = null;
    target.loading = null;
    target.codeSaveView = null;
  }
}
