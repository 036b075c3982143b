/*
 * Shows clerk sign-in history rows in a paged list, grouped by month under section headers.
 * convert hands each row to bindItem. bindItem shows a row's month header only when the previous
 * row has a different month. It then fills in the date, the sign-in and sign-out times, the
 * duration, and the order count and amount. The expanded state lives on the item itself
 * (isExpand), so each rebind of a recycled view restores the row's open or closed state and the
 * angle of its arrow.
 */
package com.quaravel.wallet.laijc.clerksign.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.wallet.laijc.R;

import java.util.List;

/**
 * Implementing LoadMoreModule lets the quick-adapter library attach its load-more footer to this
 * list.
 */
public class ClerkSignDetailAdapter extends BaseQuickAdapter<ClerkHisInfo.ClerkHisBean, BaseViewHolder> implements LoadMoreModule {

    public ClerkSignDetailAdapter(List<ClerkHisInfo.ClerkHisBean> data) {
        super(R.layout.item_clerk_sign_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClerkHisInfo.ClerkHisBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ClerkHisInfo.ClerkHisBean item) {
        try {
            // The header title is set on every row, but only the first row of each month leaves it
            // visible.
            helper.setText(R.id.tv_date_title, formatMonth(item.month));

            //改变可见性
            String preSection = helper.getAdapterPosition() > 0 ? getItem(helper.getAdapterPosition() - 1).month : "";
            // The first row compares its month against "" and so always shows a header. A later
            // row shows one only when its month differs from the row above it, which relies on the
            // data being sorted by month.
            if (!preSection.equals(getItem(helper.getAdapterPosition()).month)) {
                helper.setGone(R.id.vp_date_header, false);
            } else {
                helper.setGone(R.id.vp_date_header, true);
            }
            helper.setText(R.id.tv_date, DateUtils2.formatMonthDay(item.qdsj))
                    .setText(R.id.tv_sign_time, BaseCleanApplication.getApplication().getString(R.string.clerk_sign_in_time, DateUtils2.formatChineseDateTime(item.qdsj)))
                    .setText(R.id.tv_sign_out_time, BaseCleanApplication.getApplication().getString(R.string.clerk_sign_out_time, DateUtils2.formatChineseDateTime(item.qtsj)))
                    .setText(R.id.tv_work_time, BaseCleanApplication.getApplication().getString(R.string.clerk_work_time, item.sc))
                    .setText(R.id.tv_order_count, BaseCleanApplication.getApplication().getString(R.string.clerk_order_count, item.jybs))
                    .setText(R.id.tv_order_amount, BaseCleanApplication.getApplication().getString(R.string.clerk_order_amount, item.jyje));
            // Collapsed rows hide the detail block. The arrow sits at 0 degrees when collapsed and
            // 90 when expanded.
            helper.setGone(R.id.layout_content, !item.isExpand);

            View imgArrow = helper.getView(R.id.img_arrow);
            // A zero duration snaps a recycled view to the item's angle without animating, so
            // scrolling does not replay rotations.
            imgArrow.animate().setDuration(0).rotation(item.isExpand ? 90 : 0).start();
            View vTime = helper.getView(R.id.layout_time);
            // The listener is replaced on every bind, so it always captures the item currently
            // shown in this holder. Toggling updates the item and the view directly, without
            // notifying the adapter.
            vTime.setOnClickListener(v -> {
                item.isExpand = !item.isExpand;
                helper.setGone(R.id.layout_content, !item.isExpand);
                View imgArrowNew = helper.getView(R.id.img_arrow);
                imgArrowNew.animate().setDuration(300).rotation(item.isExpand ? 90 : 0).start();
            });
        } catch (Exception e) {
            // Any exception while binding is only logged, which can leave the row partly filled.
            e.printStackTrace();
        }
    }


    /**
     * Rewrites a "yyyy/MM" month: the first slash becomes 年 and 月 is appended. A leading zero in
     * the month is then dropped, so "yyyy/05" becomes "yyyy年05月" and then "yyyy年5月".
     */
    private String formatMonth(String month) {
        try {
            month = month.replaceFirst("/", "年");
            StringBuffer buffer = new StringBuffer(month);
            buffer.append("月");
            // Index 5 is the first month digit once the four-digit year and the one-character
            // separator come before it. A string shorter than six characters throws here, and the
            // method returns the replaced text without 月.
            if (month.charAt(5) == '0') {
                buffer.deleteCharAt(5);
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. A null month throws in replaceFirst and comes back as
        // null.
        return month;
    }
}
