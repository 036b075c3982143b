/*
 * Fills each item_message_income row from one received notification: a payment icon chosen from
 * the jylx code, plus the amount, name and two time texts. Implementing LoadMoreModule gives the
 * adapter the load-more module that the activity uses for paging.
 */
package com.quaravel.wallet.laijc.ui.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class MessageIncomeAdapter extends BaseQuickAdapter<ReceiveNotificationInfo.Notification, BaseViewHolder> implements LoadMoreModule {
    public MessageIncomeAdapter(List<ReceiveNotificationInfo.Notification> data) {
        super(R.layout.item_message_income, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveNotificationInfo.Notification item) {
        bindNotification(helper, item);
    }

    /**
     * convert hands all binding to this method, so a subclass can override it to change how a row
     * is filled.
     */
    protected void bindNotification(BaseViewHolder helper, ReceiveNotificationInfo.Notification notification) {
        try {
            helper.setText(R.id.tv_receive_time, notification.tssj);
            // A null jylx is treated like an unknown payment code.
            switch (notification.jylx == null ? "" : notification.jylx) {
                case "C":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_pay_china_bank);
                    break;
                case "W":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_weixin);
                    break;
                case "Z":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_zfb);
                    break;
                case "L":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_yinlian);
                    break;
                case "V":
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_common_income_vip);
                    break;
                default:
                    helper.setImageResource(R.id.img_pay_type, R.drawable.ic_common_income_detault);
                    break;
            }
            helper.setText(R.id.tv_order_price, notification.je);
            helper.setText(R.id.tv_income_name, notification.shmc);
            helper.setText(R.id.tv_trade_time, notification.jysj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
