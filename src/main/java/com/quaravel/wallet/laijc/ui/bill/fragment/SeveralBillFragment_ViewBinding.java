/*
 * Binds SeveralBillFragment's recycleView to the recycle_view view inside a given root, and sets
 * it back to null on unbind.
 */
package com.quaravel.wallet.laijc.ui.bill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class SeveralBillFragment_ViewBinding implements Unbinder {
    private SeveralBillFragment target;

    public SeveralBillFragment_ViewBinding(SeveralBillFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view is not a
        // RecyclerView.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SeveralBillFragment target = this.target;
        // Clearing target makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
