/*
 * Shows branch settlement records as a list, one item_branch_settle_account row per RecordsBean,
 * with the library's load-more support switched on by implementing LoadMoreModule.
 */
package com.quaravel.wallet.laijc.ui.balance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.BranchStoresBalanceIncomeInfo;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class BranchSettleAdapter extends BaseQuickAdapter<BranchStoresBalanceIncomeInfo.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public BranchSettleAdapter(List<BranchStoresBalanceIncomeInfo.RecordsBean> data) {
        super(R.layout.item_branch_settle_account, data);
    }

    /**
     * Copies ztqc, sxf and qsje of the record into the three text views as they are, with no
     * formatting, so the values appear exactly as received.
     */
    protected void bindBranchItem(BaseViewHolder helper, BranchStoresBalanceIncomeInfo.RecordsBean item) {
        helper .setText(R.id.branch_name_tv,item.ztqc)
                .setText(R.id.service_charge_tv,item.sxf)
                .setText(R.id.branch_income_tv,item.qsje);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchStoresBalanceIncomeInfo.RecordsBean item) {
        // convert is the library's per-row binding hook, and it only delegates to bindBranchItem.
        bindBranchItem(helper, item);
    }
}
