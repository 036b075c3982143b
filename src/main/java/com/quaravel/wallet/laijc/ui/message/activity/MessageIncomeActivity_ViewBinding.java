/*
 * Connects MessageIncomeActivity's two view fields to views found by ID in the inflated layout,
 * and clears them again on unbind.
 */
package com.quaravel.wallet.laijc.ui.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class MessageIncomeActivity_ViewBinding implements Unbinder {
  private MessageIncomeActivity target;

  public MessageIncomeActivity_ViewBinding(MessageIncomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent or has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.incomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'incomeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageIncomeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.incomeRv = null;
  }
}
