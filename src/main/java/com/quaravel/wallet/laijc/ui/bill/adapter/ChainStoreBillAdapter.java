/*
 * Binds each BillItemBean into one row of item_chain_store_bill, showing ztmc as the name, ddbs
 * formatted into the order-count string and ddze into the income-amount string.
 */
package com.quaravel.wallet.laijc.ui.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.bean.BillItemBean;

import java.util.List;

/**
 * Extends the raw BaseQuickAdapter type, so convert receives an Object and must cast it.
 * Implementing LoadMoreModule turns on the library's load-more support for this list.
 */
public class ChainStoreBillAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public ChainStoreBillAdapter(List<BillItemBean> data) {
        super(R.layout.item_chain_store_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindChainStoreItem(holder, (BillItemBean) item);
    }

    protected void bindChainStoreItem(BaseViewHolder helper, BillItemBean item) {
        helper.setText(R.id.tv_name, item.ztmc);
        helper.setText(R.id.tv_order_count, BaseCleanApplication.getApplication().getString(R.string.bill_order_count, item.ddbs));
        helper.setText(R.id.tv_amount,BaseCleanApplication.getApplication().getString(R.string.bill_income_amount,item.ddze));
    }
}
