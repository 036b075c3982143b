/*
 * Binds BillItemBean rows of the real-time bill list into one of two blocks chosen by ddType. A
 * ddType of 1 uses the "today10" block with time, status and a query view. Any other value uses
 * the detail block with name, time, amount and reward. Payment-type codes map to icons, and
 * order-status codes map to text and colors. The host registers an OnQueryClickListener, and a tap
 * on the query view reports that row's adapter position to it.
 */
package com.quaravel.wallet.laijc.ui.bill.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.ClickListener;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.bean.BillItemBean;

import java.util.List;

public class RealTimeBillAdapter extends BaseQuickAdapter implements LoadMoreModule {
    /**
     * Read when the query view is tapped, not when the row is bound, so it can be set after data
     * is loaded. While it is null, taps do nothing.
     */
    private OnQueryClickListener queryListener;

    public RealTimeBillAdapter(List<BillItemBean> data) {
        super(R.layout.item_real_time_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (BillItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, BillItemBean item) {
        // Any exception is printed and swallowed, leaving the recycled row partly bound. A null
        // ddlx or ddzt is treated as an unlisted code.
        try {
            // Both blocks get their visibility set on every bind, so a recycled row never shows
            // the block from its previous type.
            if (item.ddType != 1) {
                helper.setVisible(R.id.rl_detail, true);
                helper.setVisible(R.id.rl_today10, false);
                // There is no default case, so codes other than P, L, Z, W and C keep whatever
                // icon the recycled view last held.
                switch (item.ddlx == null ? "" : item.ddlx) {
                    case "P":
                        helper.setImageResource(R.id.img_pay_type, R.drawable.ic_bill_pos);
                        break;
                    case "L":
                        helper.setImageResource(R.id.img_pay_type, R.drawable.ic_yinlian);
                        break;
                    case "Z":
                        helper.setImageResource(R.id.img_pay_type, R.drawable.ic_zfb);
                        break;
                    case "W":
                        helper.setImageResource(R.id.img_pay_type, R.drawable.ic_weixin);
                        break;
                    case "C":
                        helper.setImageResource(R.id.img_pay_type, R.drawable.ic_bank);
                        break;
                }
                helper.setText(R.id.tv_name, item.username)
                        .setText(R.id.tv_time, item.jyrq)
                        .setText(R.id.tv_money, BaseCleanApplication.getApplication().getString(R.string.bill_amount, item.ddje));
                // The reward label shows only when jlje parses above zero, so "0" or "0.00" hide
                // it. A non-numeric value hides it too.
                if (StringUtils.isBlankObject(item.jlje) || !(AmountFormatter.parseDoubleSafe(item.jlje) > 0)) {
                    helper.setVisible(R.id.tv_incentive, false);
                } else {
                    helper.setVisible(R.id.tv_incentive, true).setText(R.id.tv_incentive, "奖励金¥" + item.jlje);
                }
            } else {
                helper.setVisible(R.id.rl_detail, false);
                helper.setVisible(R.id.rl_today10, true);
                // This block maps only L, Z and W. P and C keep the previous icon here.
                switch (item.ddlx == null ? "" : item.ddlx) {
                    case "L":
                        helper.setImageResource(R.id.img_today10_pay_type, R.drawable.ic_yinlian);
                        break;
                    case "Z":
                        helper.setImageResource(R.id.img_today10_pay_type, R.drawable.ic_zfb);
                        break;
                    case "W":
                        helper.setImageResource(R.id.img_today10_pay_type, R.drawable.ic_weixin);
                        break;
                }

                helper.setText(R.id.tv_today10_money, "收款金额：¥" + item.ddje);
                // The order time is reparsed from yyyy/MM/dd HH:mm:ss and only its clock part is
                // shown. An empty ddsj leaves the view's previous text.
                if (!TextUtils.isEmpty(item.ddsj)) {
                    helper.setText(R.id.tv_today10_time, DateUtils2.convertDateString(item.ddsj, "yyyy/MM/dd HH:mm:ss", "HH:mm:ss"));
                }
                //00-成功 01-失败 02-处理中 03-用户取消支付
                TextView tvQuery = helper.getView(R.id.tv_today10_query);
                // The query view is hidden before the status switch, so only status "02" shows it.
                // An unlisted status keeps the previous text and color.
                tvQuery.setVisibility(View.GONE);
                switch (item.ddzt == null ? "" : item.ddzt) {
                    case "00":
                        helper.setText(R.id.tv_today10_status, "收款成功")
                                .setTextColor(R.id.tv_today10_status, Color.parseColor("#4ED160"));
                        break;
                    case "01":
                        helper.setText(R.id.tv_today10_status, "收款失败")
                                .setTextColor(R.id.tv_today10_status, Color.parseColor("#FF3333"));
                        break;
                    case "02":
                        helper.setText(R.id.tv_today10_status, "处理中")
                                .setTextColor(R.id.tv_today10_status, Color.parseColor("#FF9E00"));
                        tvQuery.setVisibility(View.VISIBLE);
                        break;
                    case "03":
                        helper.setText(R.id.tv_today10_status, "用户取消支付")
                                .setTextColor(R.id.tv_today10_status, Color.parseColor("#989BA3"));
                        break;
                }
                // The click is rebound on each bind, and getAdapterPosition is read at tap time so
                // the reported index follows later inserts or removals. The adapter's context must
                // implement LifecycleOwner, or the cast throws and the catch leaves the view
                // without this handler.
                RxViews.bindClick(helper.getView(R.id.tv_today10_query), (LifecycleOwner) getContext(), new ClickListener() {
                    @Override
                    public void handleClick() {
                        if (queryListener != null) {
                            queryListener.onQueryClick(helper.getAdapterPosition());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnQueryClickListener(OnQueryClickListener listener) {
        queryListener = listener;
    }

    public interface OnQueryClickListener {
        void onQueryClick(int position);
    }
}
