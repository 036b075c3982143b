/*
 * Connects the identity-choice activity to its layout. The constructor finds three card views and
 * one open-store view under the given root view and stores them in the activity's fields, and
 * unbind clears those fields so the activity no longer holds the views.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class ChooseIdentifyActivity_ViewBinding implements Unbinder {
  private ChooseIdentifyActivity target;

  public ChooseIdentifyActivity_ViewBinding(ChooseIdentifyActivity target, View source) {
    this.target = target;

    target.bossCardView = Utils.findRequiredViewAsType(source, R.id.card_view_boss, "field 'bossCardView'", CardView.class);
    target.cashierCardView = Utils.findRequiredViewAsType(source, R.id.card_view_cashier, "field 'cashierCardView'", CardView.class);
    target.dzCardView = Utils.findRequiredViewAsType(source, R.id.card_view_dz, "field 'dzCardView'", CardView.class);
    target.mOpenStoreView = Utils.findRequiredView(source, R.id.btn_open_store, "field 'mOpenStoreView'");
  }

  @Override
  public void unbind() {
    ChooseIdentifyActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bossCardView = null;
    target.cashierCardView = null;
    target.dzCardView = null;
    target.mOpenStoreView = null;
  }
}
