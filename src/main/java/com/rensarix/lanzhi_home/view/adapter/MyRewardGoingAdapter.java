/*
 * Binds each ongoing coin record to the same row layout used by the finished list. Each row gets
 * the message text, the day rewritten from yyyy/MM/dd to yyyy-MM-dd, and a coin count whose text
 * and color depend on whether it is empty, positive or otherwise. Counts are parsed as whole
 * numbers through parseAmount.
 */
package com.rensarix.lanzhi_home.view.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.MyAwardGoingBean;
import com.quaravel.libs.common.utils.DateUtils;
import com.rensarix.lanzhi_home.R;

public class MyRewardGoingAdapter extends BaseQuickAdapter<MyAwardGoingBean.CoinListBean, BaseViewHolder> {
    public MyRewardGoingAdapter() {
        super(R.layout.item_my_reward_going);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAwardGoingBean.CoinListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyAwardGoingBean.CoinListBean item) {
        if (item == null) {
            return;
        }

        String time = DateUtils.convertDateFormat(item.getDay(), "yyyy/MM/dd", "yyyy-MM-dd");

        String memo;
        int memoColorRes;
        // An empty count shows the counting-in-progress text in red, and "5" becomes "+5" in red.
        // "0", "-3" or a decimal such as "2.5" fail the positive test and show unchanged in grey,
        // because "2.5" fails integer parsing and yields -1.
        if (TextUtils.isEmpty(item.getNum())) {
            memoColorRes = R.color.color_EA3D3D;
            memo = "统计中...";
        } else if (parseAmount(item.getNum()) > 0) {
            memo = "+" + item.getNum();
            memoColorRes = R.color.color_EA3D3D;
        } else {
            memo = "" + item.getNum();
            memoColorRes = R.color.common_txt_content_diseditable;
        }

        helper.setText(R.id.tv_state, item.getTsxx())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_money, memo)
                .setTextColor(R.id.tv_money, ContextCompat.getColor(getContext(), memoColorRes));
    }

    /**
     * Integer parsing: any non-integer text, decimals included, gives -1 instead of an exception.
     */
    private int parseAmount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
