/*
 * Binds each BillItemBean of the single bill list into item_single_bill, showing a payment-type
 * icon, name, time, amount and an optional reward label. convert only casts the untyped item and
 * delegates to bindItem.
 */
package com.quaravel.wallet.laijc.ui.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.bean.BillItemBean;

import java.util.List;

public class SingleBillAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public SingleBillAdapter(List<BillItemBean> data) {
        super(R.layout.item_single_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The unchecked cast fails for any item that is not a BillItemBean, and it does so outside
        // bindItem's try block.
        bindItem(holder, (BillItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, BillItemBean item) {
        try {
            // A null ddlx is treated as an unknown code. Unknown codes clear the icon.
            switch (item.ddlx == null ? "" : item.ddlx) {
                // For Z, W and L this adapter uses different drawables from the ones
                // RealTimeBillAdapter uses for the same codes.
                case "P":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_bill_pos);
                    break;
                case "C":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_bank);
                    break;
                case "Z":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_alipay_round);
                    break;
                case "W":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_wechat_round);
                    break;
                case "L":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_pay_unionpay);
                    break;
                default:
                    helper.setImageDrawable(R.id.img_pay_type, null);
                    break;
            }
            // The amount text uses the bill_amount string resource with ddje as its argument.
            helper.setText(R.id.tv_name, item.username)
                    .setText(R.id.tv_time, item.jyrq)
                    .setText(R.id.tv_money, BaseCleanApplication.getApplication().getString(R.string.bill_amount, item.ddje));
            // The reward shows only for a positive jlje, and blank or zero hides it. A non-numeric
            // value throws, and the label is then hidden.
            if (StringUtils.isBlankObject(item.jlje) || !(Float.parseFloat(item.jlje) > 0)) {
                helper.setVisible(R.id.tv_incentive, false);
            } else {
                helper.setVisible(R.id.tv_incentive, true).setText(R.id.tv_incentive, "奖励金¥" + item.jlje);
            }
        } catch (Exception e) {
            // The catch hides the reward for any failure, including one thrown before the reward
            // check. In that case, fields set so far keep their new values and the rest keep the
            // recycled view's values.
            helper.setVisible(R.id.tv_incentive, false);
            e.printStackTrace();
        }
    }

}
