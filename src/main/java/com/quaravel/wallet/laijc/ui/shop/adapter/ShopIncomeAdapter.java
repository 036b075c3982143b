/*
 * Renders each income record with the payer's name, the time and the amount formatted through
 * format_rmb, plus an icon chosen from the payment-type code. Implementing LoadMoreModule gives
 * the adapter the load-more module that ShopIncomeActivity uses for paging.
 */
package com.quaravel.wallet.laijc.ui.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.clerksign.QueryClerkBillInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;

import java.util.List;

/**
 * 店家收入适配器
 */
public class ShopIncomeAdapter extends BaseQuickAdapter<QueryClerkBillInfo.Income, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passing null data gives an empty list.
     */
    public ShopIncomeAdapter(List<QueryClerkBillInfo.Income> data) {
        super(R.layout.item_shop_income_clerk, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryClerkBillInfo.Income item) {
        bindIncome(holder, item);
    }

    protected void bindIncome(BaseViewHolder baseViewHolder, QueryClerkBillInfo.Income item) {
        baseViewHolder
                .setText(R.id.user_name_pay, item.username)
                .setText(R.id.user_pay_time, item.jyrq)
                .setText(R.id.sum_trade, "" + StringUtils.getFormattedString(BaseCleanApplication.getApplication(), R.string.format_rmb, item.ddje));

        // Comparing from the literal side is safe for a null ddlx. A code that is not C, W, Z or P
        // sets no icon, so the view keeps whatever image it last had.
        if ("C".equals(item.ddlx)) {
            //中行
            baseViewHolder.setImageResource(R.id.icon_pay_type, R.drawable.ic_pay_china_bank);
        } else if ("W".equals(item.ddlx)) {
            //微信
            baseViewHolder.setImageResource(R.id.icon_pay_type, R.drawable.ic_pay_wechat);
        } else if ("Z".equals(item.ddlx)) {
            //支付宝
            baseViewHolder.setImageResource(R.id.icon_pay_type, R.drawable.ic_pay_alipay);
        } else if ("P".equals(item.ddlx)) {
            //POS
            baseViewHolder.setImageResource(R.id.icon_pay_type, R.drawable.ic_bill_pos);
        }
    }
}
