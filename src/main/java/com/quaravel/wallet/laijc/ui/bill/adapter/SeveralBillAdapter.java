/*
 * Binds each BillItemBean into one row of item_several_bill, showing jyrq as the date, skbs as the
 * order count and ddze formatted through the bill_amount string.
 */
package com.quaravel.wallet.laijc.ui.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.bean.BillItemBean;

import java.util.List;

public class SeveralBillAdapter extends BaseQuickAdapter {

    public SeveralBillAdapter(List<BillItemBean> data) {
        super(R.layout.item_several_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (BillItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, BillItemBean item) {
        try {
            helper.setText(R.id.tv_date, item.jyrq)
                    .setText(R.id.tv_order_count, item.skbs)
                    .setText(R.id.tv_amount_total, BaseCleanApplication.getApplication().getString(R.string.bill_amount, item.ddze));
        } catch (Exception e) {
            // Errors while setting the texts are only printed. Unlike the other bill adapters,
            // this one does not implement LoadMoreModule.
            e.printStackTrace();
        }
    }
}
