/*
 * Binds RealTimeBillFragment's two view fields: the constructor finds swipeLayout and recycle_view
 * in the source view and assigns them, and Butter Knife's findRequiredViewAsType throws if either
 * one is missing.
 */
package com.quaravel.wallet.laijc.ui.bill.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class RealTimeBillFragment_ViewBinding implements Unbinder {
    private RealTimeBillFragment target;

    @UiThread
    public RealTimeBillFragment_ViewBinding(RealTimeBillFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RealTimeBillFragment target = this.target;
        // unbind works once; the target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed views.
        target.swipeRefreshLayout = null;
        target.recycleView = null;
    }
}
