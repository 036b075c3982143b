/*
 * Butter Knife binding that, on construction, looks up the required RecyclerView by id in source
 * and assigns it to the activity's field. unbind clears that field and works only once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class BranchShopSettleActivity_ViewBinding implements Unbinder {
    private BranchShopSettleActivity target;

    public BranchShopSettleActivity_ViewBinding(BranchShopSettleActivity target, View source) {
        this.target = target;

        target.branchSettleRv = Utils.findRequiredViewAsType(source, R.id.branch_settle_rv, "field 'branchSettleRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BranchShopSettleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.branchSettleRv = null;
    }
}
