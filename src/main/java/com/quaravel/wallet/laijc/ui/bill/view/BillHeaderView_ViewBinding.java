/*
 * Binds BillHeaderView's ten view fields to views found by id inside a given root, and sets all of
 * them back to null on unbind. Each lookup is required: a missing id, or a view of the wrong
 * class, throws an exception naming the field, so the layout must contain every id. unbind may run
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.quaravel.wallet.laijc.ui.bill.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class BillHeaderView_ViewBinding implements Unbinder {
    private BillHeaderView target;

    public BillHeaderView_ViewBinding(BillHeaderView target, View source) {
        this.target = target;

        target.preTv = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'preTv'", TextView.class);
        target.preImg = Utils.findRequiredViewAsType(source, R.id.tv_pre_img, "field 'preImg'", ImageView.class);
        target.nextImg = Utils.findRequiredViewAsType(source, R.id.tv_next_img, "field 'nextImg'", ImageView.class);
        target.nextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
        target.listTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_list_title, "field 'listTitleLayout'", LinearLayout.class);
        target.txtLoadFail = Utils.findRequiredViewAsType(source, R.id.txtLoadFail, "field 'txtLoadFail'", TextView.class);
        // dataView is looked up without a type check, since the field is a plain View.
        target.dataView = Utils.findRequiredView(source, R.id.dataView, "field 'dataView'");
    }

    @Override
    public void unbind() {
        BillHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail at the null check.
        this.target = null;

        target.preTv = null;
        target.preImg = null;
        target.nextImg = null;
        target.nextTv = null;
        target.dateTv = null;
        target.hint = null;
        target.amountTv = null;
        target.listTitleLayout = null;
        target.txtLoadFail = null;
        target.dataView = null;
    }
}
