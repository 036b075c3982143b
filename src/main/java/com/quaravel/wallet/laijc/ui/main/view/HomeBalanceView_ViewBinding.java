/*
 * Connects the three annotated fields of HomeBalanceView to views looked up by id in a source
 * view, and clears them again on unbind.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class HomeBalanceView_ViewBinding implements Unbinder {

    private HomeBalanceView target;

    /**
     * Each lookup is required and typed, so a missing id or a view of another class fails here
     * instead of leaving a null field.
     */
    public HomeBalanceView_ViewBinding(HomeBalanceView target, View source) {
        this.target = target;

        target.balanceDateTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_date, "field 'balanceDateTv'", TextView.class);
        target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income_all, "field 'allIncomeTv'", TextView.class);
        target.balanceDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail, "field 'balanceDetailTv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeBalanceView target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balanceDateTv = null;
        target.allIncomeTv = null;
        target.balanceDetailTv = null;
    }
}
