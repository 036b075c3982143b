/*
 * Fills each annotated view field of ShopIncomeActivity from a root view when the binding is
 * built, and sets those same fields back to null in unbind. Finding the views and clearing them
 * must happen once each, in that order.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class ShopIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the binding as cleared.
     */
    private ShopIncomeActivity target;

    public ShopIncomeActivity_ViewBinding(ShopIncomeActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, naming the field in the
        // message.
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopNameTv'", TextView.class);
        target.numIncomeTv = Utils.findRequiredViewAsType(source, R.id.num_income, "field 'numIncomeTv'", TextView.class);
        target.sumIncomeTv = Utils.findRequiredViewAsType(source, R.id.sum_income, "field 'sumIncomeTv'", TextView.class);
        target.headPicShopImg = Utils.findRequiredViewAsType(source, R.id.head_pic_shop, "field 'headPicShopImg'", ImageView.class);
        target.clerkIncomeRv = Utils.findRequiredViewAsType(source, R.id.clerk_income_rv, "field 'clerkIncomeRv'", RecyclerView.class);

        // The view is taken as a plain View, so no type check is made.
        target.showView = Utils.findRequiredView(source, R.id.show_layout, "field 'showView'");
        target.shopIncomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_income_refresh, "field 'shopIncomeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopIncomeActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call hits the check above.
        this.target = null;

        target.shopNameTv = null;
        target.numIncomeTv = null;
        target.sumIncomeTv = null;
        target.headPicShopImg = null;
        target.clerkIncomeRv = null;

        target.showView = null;
        target.shopIncomeRefreshLayout = null;
    }
}
