/*
 * Notice strip that shows the two newest income notices, or a no-income message, plus a count
 * badge. setNoticeData renders a list and keeps a reference to it. setPushMessageInfo prepends a
 * pushed notice to that same list, recomputes the display time of each entry that has a push send
 * time, and renders it again. A list passed to setNoticeData is therefore modified in place by
 * later pushes. The badge is created once at construction and attached to the notice layout
 * whenever a count is set.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.lib_bean.bean.IncomeNoticeMessageInfoArray;
import com.quaravel.lib_bean.bean.PushMessageInfo;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.wallet.laijc.R;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class HomeNoticeView extends LinearLayout {

    @BindView(R.id.layout_notice)
    RelativeLayout noticeLayout;

    @BindView(R.id.layout_notice_income_1)
    LinearLayout noticeIncome1Layout;

    @BindView(R.id.tv_notice_income_1)
    TextView noticeIncome1Tv;

    @BindView(R.id.tv_notice_time_1)
    TextView noticeTime1Tv;

    @BindView(R.id.layout_notice_income_2)
    LinearLayout noticeIncome2Layout;

    @BindView(R.id.tv_notice_income_2)
    TextView noticeIncome2Tv;

    @BindView(R.id.tv_notice_time_2)
    TextView noticeTime2Tv;

    @BindView(R.id.no_income_text_message)
    TextView noIncomeNoticeTv;

    private Context context;
    private QBadgeView badgeView;

    /**
     * Last list rendered. setPushMessageInfo reuses it so that pushes build on earlier data.
     */
    private List<IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo> noticeList;

    public HomeNoticeView(Context context) {
        super(context);
        initView(context);
    }

    public HomeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_home_notice, this);
        ButterKnife.bind(this);
        initBadgeView();
    }

    private void initBadgeView() {
        badgeView = new QBadgeView(context);
    }

    /**
     * Only indexes 0 and 1 are shown and anything after them is ignored. Amounts are formatted and
     * prefixed with ¥, and the time shown is the entry's tssj. Any exception during rendering is
     * caught and printed, so a bad entry can leave the views partly updated.
     */
    public void setNoticeData(List<IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo> list) {
        this.noticeList = list;
        try {
            // A null or empty list hides both rows and shows the no-income text.
            if (list == null || list.size() == 0) {
                noticeIncome1Layout.setVisibility(View.GONE);
                noticeIncome2Layout.setVisibility(View.GONE);
                noIncomeNoticeTv.setVisibility(View.VISIBLE);
            } else {
                // With one entry, the second row and its text views are hidden.
                if (list.size() == 1) {
                    noticeIncome1Layout.setVisibility(View.VISIBLE);
                    noticeIncome2Layout.setVisibility(View.GONE);
                    noIncomeNoticeTv.setVisibility(View.GONE);
                    noticeIncome1Tv.setVisibility(View.VISIBLE);
                    noticeTime1Tv.setVisibility(View.VISIBLE);
                    noticeIncome2Tv.setVisibility(View.GONE);
                    noticeTime2Tv.setVisibility(View.GONE);
                    noticeIncome1Tv.setText("¥" + AmountFormatter.formatDoubleString(list.get(0).je));
                    noticeTime1Tv.setText(list.get(0).tssj);

                } else {
                    // Two or more entries: both rows are visible, filled from the first two items.
                    noticeIncome1Layout.setVisibility(View.VISIBLE);
                    noticeIncome2Layout.setVisibility(View.VISIBLE);
                    noIncomeNoticeTv.setVisibility(View.GONE);
                    noticeIncome1Tv.setVisibility(View.VISIBLE);
                    noticeTime1Tv.setVisibility(View.VISIBLE);
                    noticeIncome2Tv.setVisibility(View.VISIBLE);
                    noticeTime2Tv.setVisibility(View.VISIBLE);
                    noticeIncome1Tv.setText("¥" + AmountFormatter.formatDoubleString(list.get(0).je));
                    noticeTime1Tv.setText(list.get(0).tssj);
                    noticeIncome2Tv.setText("¥" + AmountFormatter.formatDoubleString(list.get(1).je));
                    noticeTime2Tv.setText(list.get(1).tssj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the badge to the notice layout at its end edge, centred vertically, offset 40
     * horizontally. Repeated calls update the count on the same badge instance.
     */
    public void setBadgeCount(int count) {
        badgeView.setBadgeNumber(count).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setGravityOffset(40.0f, 0f, true).bindTarget(noticeLayout);
    }

    /**
     * Hides the badge bound by setBadgeCount.
     */
    public void hideBadge() {
        badgeView.hide(false);
    }

    /**
     * For example, a stored list [A, B] and a push P give [P, A, B], and the view then shows P and
     * A.
     */
    public void setPushMessageInfo(PushMessageInfo pushMessageInfo) {
        // A null or empty list is replaced by a new one, so the first push does not touch the
        // caller's list. A non-empty list is mutated in place.
        if (noticeList == null || noticeList.isEmpty()) {
            noticeList = new ArrayList<>();
        }
        IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo incomeNoticeMessageInfo = new IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo();
        incomeNoticeMessageInfo.setJe(pushMessageInfo.getAmount());
        incomeNoticeMessageInfo.setPushSendTime(pushMessageInfo.getSendTime());
        // Both branches leave the new notice at index 0.
        if (noticeList.isEmpty()) {
            noticeList.add(incomeNoticeMessageInfo);
        } else {
            noticeList.add(0, incomeNoticeMessageInfo);
        }
        // Every entry with a push send time gets its tssj refreshed, so relative labels stay
        // current as time passes. Entries without a push send time keep the tssj they already had.
        for (IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo messageInfo : noticeList) {
            if (!TextUtils.isEmpty(messageInfo.getPushSendTime())) {
                String timeStr = DateUtils.formatRelativeTime(DateUtils.parseDateTimeToMillis(messageInfo.getPushSendTime()));
                // If relative formatting yields nothing, the raw send-time string is shown
                // instead.
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = messageInfo.getPushSendTime();
                }
                messageInfo.setTssj(timeStr);
            }
        }
        // Renders again through the common path, so the one-row and two-row visibility rules apply
        // here too.
        setNoticeData(noticeList);
    }
}
