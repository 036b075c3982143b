/*
 * Lists timer tasks, showing each task's time and content together. Its sort date is reformatted
 * by DateUtils2 with the two date patterns, and its repeat type gets a Chinese label.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTaskBean;
import com.quaravel.libs.common.utils.DateUtils2;

public class ShanShanTimerTaskListAdapter extends BaseQuickAdapter<ShanShanTimerTaskBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShanShanTimerTaskBean item) {
        bindItem(helper, item);
    }

    public ShanShanTimerTaskListAdapter() {
        super(R.layout.item_shanshan_timer_task);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ShanShanTimerTaskBean item) {
        // Joins the two strings with one space. A null value prints as "null" through string
        // concatenation.
        helper.setText(R.id.tv_name, item.getUiTxsj() + " " + item.getUiTxnr());

        helper.setText(R.id.tv_time, DateUtils2.convertDateString(item.getSortDate(), "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"));

        // xhlx values "1" to "4" map to once, daily, weekly and monthly. Any other value sets
        // nothing, so a recycled row keeps its earlier repeat label.
        if (TextUtils.equals(item.getXhlx(), "1")) {
            helper.setText(R.id.tv_zhouqi, "单次");
        } else if (TextUtils.equals(item.getXhlx(), "2")) {
            helper.setText(R.id.tv_zhouqi, "每天");
        } else if (TextUtils.equals(item.getXhlx(), "3")) {
            helper.setText(R.id.tv_zhouqi, "每周");
        } else if (TextUtils.equals(item.getXhlx(), "4")) {
            helper.setText(R.id.tv_zhouqi, "每月");
        }
    }
}
