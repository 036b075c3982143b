/*
 * Binds each finished-reward entry to a row of the item_my_reward_going layout. Each row gets the
 * reward name, a start-end date range and an amount whose text and color depend on whether the
 * amount string is empty, positive or anything else. convert hands every row to bindItem, which
 * tests the amount through parseAmount.
 */
package com.rensarix.lanzhi_home.view.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.MyAwardFinishBean;
import com.quaravel.libs.common.utils.DateUtils;
import com.rensarix.lanzhi_home.R;

public class MyRewardFinishAdapter extends BaseQuickAdapter<MyAwardFinishBean.DataListBean, BaseViewHolder> {
    public MyRewardFinishAdapter() {
        super(R.layout.item_my_reward_going);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAwardFinishBean.DataListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyAwardFinishBean.DataListBean item) {
        // A null item is skipped, so a recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        // Both dates are read as yyyy/MM/dd, rewritten as yyyy.MM.dd and then joined with a hyphen
        // for the time field.
        String beginTime = DateUtils.convertDateFormat(item.getKssj(), "yyyy/MM/dd", "yyyy.MM.dd");
        String endTime = DateUtils.convertDateFormat(item.getJssj(), "yyyy/MM/dd", "yyyy.MM.dd");

        String money;
        int moneyColorRes;
        // An empty amount shows the exchange-pending text in red. "12.5" passes the positive test
        // and becomes "+12.5元" in red. "0", "-3" or non-numeric text such as "abc" (parsed as -1)
        // fall to the last branch and show unchanged with "元", in the grey disabled color.
        if (TextUtils.isEmpty(item.getDhje())) {
            moneyColorRes = R.color.color_EA3D3D;
            money = "金币兑换中…";
        } else if (parseAmount(item.getDhje()) > 0) {
            money = "+" + item.getDhje() + "元";
            moneyColorRes = R.color.color_EA3D3D;
        } else {
            money = item.getDhje() + "元";
            moneyColorRes = R.color.common_txt_content_diseditable;
        }

        helper.setText(R.id.tv_state, item.getHdmc())
                .setText(R.id.tv_time, beginTime + "-" + endTime)
                .setText(R.id.tv_money, money)
                .setTextColor(R.id.tv_money, ContextCompat.getColor(getContext(), moneyColorRes));
    }

    /**
     * Returns -1 for text that is not a number, so such values land in the non-positive branch
     * instead of throwing. Empty text never gets here, because bindItem checks for it first.
     */
    private double parseAmount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
