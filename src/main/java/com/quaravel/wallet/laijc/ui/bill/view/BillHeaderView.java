/*
 * A bill header that holds a date title with previous and next buttons, the totals, a list title
 * and a failure text, and inflates R.layout.view_bill_header into itself. Callers first give
 * setDateInfo a date type ("3" steps by month, "2" by day, "1" has no stepping) and the dates,
 * which decides which arrows show, and set the title through setDateTitle, which also stores
 * currentDate. Clicks on previous or next, throttled to one per second, step currentDate by a
 * month or a day, update the arrows and the title, and only then pass the type and new date to the
 * registered listener. The next button is hidden once the date reaches last month or the day
 * before yesterday, so stepping forward stops there.
 */
package com.quaravel.wallet.laijc.ui.bill.view;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.wallet.laijc.R;


import java.util.concurrent.TimeUnit;

/**
 * 日期VIEW类
 */
public class BillHeaderView extends RelativeLayout {
    @BindView(R.id.tv_pre)
    TextView preTv;

    @BindView(R.id.tv_pre_img)
    ImageView preImg;

    @BindView(R.id.tv_next_img)
    ImageView nextImg;

    @BindView(R.id.tv_next)
    TextView nextTv;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.hint)
    TextView hint;

    @BindView(R.id.tv_amount)
    TextView amountTv;

    @BindView(R.id.layout_list_title)
    LinearLayout listTitleLayout;

    /**
     * Shown in place of dataView after a failed load, and the reload listener is attached to it.
     */
    @BindView(R.id.txtLoadFail)
    TextView txtLoadFail;

    // 加载失败时隐藏的数据区域
    @BindView(R.id.dataView)
    View dataView;

    private NextClickListener nextListener;
    private PreClickListener preListener;
    private Context context;

    /**
     * Date type from the last setDateInfo call; "3" makes the arrows step by month and "2" by day,
     * and with any other value both clicks do nothing.
     */
    private String dateType = "2";
    /**
     * Last value passed to setDateTitle and parsed by the arrow handlers; callers also set range
     * titles or the response's billDate, and setDateInfo hides the arrows for ranges.
     */
    private String currentDate = "";

    public interface PreClickListener {
        /**
         * Receives "3" or "2" and the newly formatted date, after the header's title has already
         * changed.
         */
        void onClick(String type, String date);
    }

    public interface NextClickListener {
        void onClick(String type, String date);
    }

    public BillHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public BillHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BillHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ButterKnife binds to the inflated root, which is this view itself because inflate attaches
     * the layout to it; the failure text is parsed as HTML from its string resource.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_bill_header, this);
        ButterKnife.bind(rootView);
        txtLoadFail.setText(Html.fromHtml(
                context.getResources().getString(R.string.data_load_fail_and_click_retry)
        ));

        bindClickListeners();
    }

    /**
     * throttleFirst keeps only the first click in each one-second window, so a double tap steps
     * the date once.
     */
    private void bindClickListeners() {
        RxView.clicks(preTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPreClick);
        RxView.clicks(nextTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNextClick);
    }

    /**
     * Example for type "2": if currentDate is the day before yesterday, the previous day is three
     * days ago, which is not the limit, so the next arrow is shown again; then the title and the
     * listener get the new date. Without a listener nothing changes.
     */
    private void onPreClick(Object o) throws Exception {
        if (preListener != null) {
            if (dateType.equals("3")) {
                String date = DateUtils.getPreviousMonth(
                        DateUtils.parseDate(currentDate, "yyyy-MM"), "yyyy-MM");
                if (!date.equals(DateUtils.getLastMonthString())) {
                    nextTv.setVisibility(VISIBLE);
                    nextImg.setVisibility(VISIBLE);
                    preImg.setVisibility(VISIBLE);
                    nextImg.setVisibility(VISIBLE);
                }

                setDateTitle(date);
                preListener.onClick("3", date);
            } else if (dateType.equals("2")) {
                String date = DateUtils.getPreviousDay(
                        DateUtils.parseDate(currentDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                if (!date.equals(DateUtils.getDayBeforeYesterdayString())) {
                    nextTv.setVisibility(VISIBLE);
                    nextImg.setVisibility(VISIBLE);
                    preImg.setVisibility(VISIBLE);
                    nextImg.setVisibility(VISIBLE);
                }

                setDateTitle(date);
                preListener.onClick("2", date);
            }
        }
    }

    /**
     * Example for type "3": from two months ago the next month is last month, which equals the
     * limit, so the next text and arrow are hidden and no further forward step is offered, while
     * the listener still receives last month.
     */
    private void onNextClick(Object o) throws Exception {
        if (nextListener != null) {
            if (dateType.equals("3")) {
                String date = DateUtils.getNextMonth(
                        DateUtils.parseDate(currentDate, "yyyy-MM"), "yyyy-MM");
                if (date.equals(DateUtils.getLastMonthString())) {
                    nextTv.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                }

                setDateTitle(date);
                nextListener.onClick("3", date);
            } else if (dateType.equals("2")) {
                String date = DateUtils.getNextDay(
                        DateUtils.parseDate(currentDate, "yyyy-MM-dd"), "yyyy-MM-dd");
                if (date.equals(DateUtils.getDayBeforeYesterdayString())) {
                    nextTv.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                }

                setDateTitle(date);
                nextListener.onClick("2", date);
            }
        }
    }

    /**
     * Arrows show only for type "3" or "2" with equal dates, with month or day labels and the next
     * pair hidden when the date is already the latest allowed. Ranges and type "1" hide all four,
     * other types leave them as they were, and dateType is stored in every case.
     */
    public void setDateInfo(String type, String startDate, String endDate) {
        dateType = type;
        if (dateType.equals("3")) {
            if (startDate.equals(endDate)) {
                preTv.setVisibility(VISIBLE);
                nextTv.setVisibility(VISIBLE);
                preImg.setVisibility(VISIBLE);
                nextImg.setVisibility(VISIBLE);
                if (endDate.equals(DateUtils.getLastMonthString())) {
                    nextTv.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                }
                preTv.setText(context.getString(R.string.bill_pre_month));
                nextTv.setText(context.getString(R.string.bill_next_month));
            } else {
                preTv.setVisibility(INVISIBLE);
                nextTv.setVisibility(INVISIBLE);
                preImg.setVisibility(INVISIBLE);
                nextImg.setVisibility(INVISIBLE);
            }
        } else if (dateType.equals("2")) {
            if (startDate.equals(endDate)) {
                preTv.setVisibility(VISIBLE);
                nextTv.setVisibility(VISIBLE);
                preImg.setVisibility(VISIBLE);
                nextImg.setVisibility(VISIBLE);
                if (endDate.equals(DateUtils.getDayBeforeYesterdayString())) {
                    nextTv.setVisibility(INVISIBLE);
                    nextImg.setVisibility(INVISIBLE);
                }
                preTv.setText(context.getString(R.string.bill_pre_day));
                nextTv.setText(context.getString(R.string.bill_next_day));
            } else {
                preTv.setVisibility(INVISIBLE);
                nextTv.setVisibility(INVISIBLE);
                preImg.setVisibility(INVISIBLE);
                nextImg.setVisibility(INVISIBLE);
            }
        } else if (dateType.equals("1")) {
            preTv.setVisibility(INVISIBLE);
            nextTv.setVisibility(INVISIBLE);
            preImg.setVisibility(INVISIBLE);
            nextImg.setVisibility(INVISIBLE);
        }
    }

    /**
     * This is also the date the arrow handlers step from, so a title that is not a single date
     * must come with hidden arrows.
     */
    public void setDateTitle(String date) {
        currentDate = date;
        dateTv.setText(date);
    }

    /**
     * ddze fills the R.string.bill_amount format and ddbs the count in the hint; any exception is
     * caught and printed, so if the amount fails the hint is left unchanged.
     */
    public void setBillInfo(String ddze, String ddbs, String jlje) {
        try {
            amountTv.setText(context.getString(R.string.bill_amount, ddze));

            String hintStr = "收款" + ddbs + "笔，营业额共计";
            hint.setText(hintStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showListTitle() {
        listTitleLayout.setVisibility(VISIBLE);
    }

    public void hideListTitle() {
        listTitleLayout.setVisibility(GONE);
    }

    public void hideDate() {
        dateTv.setVisibility(GONE);
    }

    public void showDate() {
        dateTv.setVisibility(VISIBLE);
    }

    /**
     * On failure dataView becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setLoadSuccess(boolean success) {
        if (success) {
            txtLoadFail.setVisibility(GONE);
            dataView.setVisibility(VISIBLE);
        } else {
            txtLoadFail.setVisibility(VISIBLE);
            dataView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The listener fires only from the failure text, which setLoadSuccess(false) makes visible.
     */
    public void setOnReloadListener(OnClickListener listener) {
        txtLoadFail.setOnClickListener(listener);
    }

    /**
     * Without a listener, previous clicks change nothing, not even the title.
     */
    public void setPreClickListener(PreClickListener listener) {
        this.preListener = listener;
    }

    public void setNextClickListener(NextClickListener listener) {
        this.nextListener = listener;
    }
}
