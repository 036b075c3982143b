/*
 * Shows a summed income statistic for either a single month or a start–end range, and lets the
 * user step one month back or forward. showDate or showDateRange sets the date label and asks the
 * StatisticBalanceContract presenter to loadStatistics. The result comes back through
 * showStatistics, which fills the four amount views. Month stepping reads the current month back
 * from dataTv's text, so the label is the only record of which month is shown. The "next" controls
 * are hidden whenever the shown month equals DateUtils.getLastMonthString().
 */
package com.quaravel.wallet.laijc.ui.balance.fragment;

import com.jakewharton.rxbinding2.view.RxView;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.StatisticBalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.contract.StatisticBalanceContract;
import com.quaravel.wallet.laijc.ui.balance.presenter.StatisticIncomePresenterImpl;

import java.util.Date;


/**
 * 汇总收入
 * 统计收入详情
 */
public class SeveralSettleAccountFragment extends MvpFragment implements StatisticBalanceContract.StatisticBalanceView {

    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.pre_day_tv)
    TextView preDay;
    @BindView(R.id.next_day_tv)
    TextView NextDay;
    @BindView(R.id.tv_pre_img)
    ImageView preDayImg;
    @BindView(R.id.tv_next_img)
    ImageView NextDayImg;
    @BindView(R.id.income_total_tv)
    TextView incomeTotalTv;
    @BindView(R.id.sum_income_tv)
    TextView sumIncomeTv;
    @BindView(R.id.incentive_charge_tv)
    TextView incentiveChargeTv;
    @BindView(R.id.service_charge_tv)
    TextView serviceChargeTv;

    public static SeveralSettleAccountFragment newInstance() {
        return new SeveralSettleAccountFragment();
    }

    /**
     * Hands the base class the presenter built by createPresenter. The loadStatistics calls below
     * cast getPresenter() to StatisticBalanceContract.StatisticBalancePresenter, which is the type
     * created here.
     */
    protected LoadView newPresenter() {
        return createPresenter();
    }

    protected StatisticBalanceContract.StatisticBalancePresenter createPresenter() {
        return new StatisticIncomePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settle_account_several;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Each click steps the shown month by one, despite the day-based field names; the emitted
        // click object is ignored by both handlers.
        RxView.clicks(preDay).subscribe(this::onPreDayClick);
        RxView.clicks(NextDay).subscribe(this::onNextDayClick);
    }

    private void onPreDayClick(Object o) throws Exception {
        moveToPreviousMonth();
    }

    private void onNextDayClick(Object o) throws Exception {
        moveToNextMonth();
    }

    @Override
    public void showStatistics(StatisticBalanceIncomeInfo.BalanceIncomeBean info) {
        // qsze is set as it arrives, while the other three amounts go through the format_rmb
        // string resource.
        incomeTotalTv.setText(info.qsze);
        Application app = BaseCleanApplication.getApplication();
        sumIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, info.zje));
        incentiveChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, info.jlje));
        serviceChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, info.sxj));
    }

    public void showDateRange(String startDate, String endDate) {
        // The label joins the start date, the balance_to string and the end date, and the
        // presenter receives both dates.
        dataTv.setText(startDate + getString(R.string.balance_to) + endDate);
        ((StatisticBalanceContract.StatisticBalancePresenter) getPresenter()).loadStatistics(startDate, endDate);

        // All four stepping views are GONE in range mode, because stepping parses the label as
        // yyyy-MM and a range label is not in that form.
        preDay.setVisibility(View.GONE);
        NextDay.setVisibility(View.GONE);
        preDayImg.setVisibility(View.GONE);
        NextDayImg.setVisibility(View.GONE);
    }

    public void showDate(String date) {
        dataTv.setText(date);

        // Every stepping view is made visible first, so views hidden by an earlier showDateRange
        // call come back. Only the next controls may then be hidden.
        preDay.setVisibility(View.VISIBLE);
        NextDay.setVisibility(View.VISIBLE);
        preDayImg.setVisibility(View.VISIBLE);
        NextDayImg.setVisibility(View.VISIBLE);

        // For the last month, next is set INVISIBLE so the layout keeps its space. A single month
        // is loaded with an empty end date.
        if (date.equals(DateUtils.getLastMonthString())) {
            NextDay.setVisibility(View.INVISIBLE);
            NextDayImg.setVisibility(View.INVISIBLE);
        }
        ((StatisticBalanceContract.StatisticBalancePresenter) getPresenter()).loadStatistics(date, "");
    }


    /**
     * 切换到下月
     */
    private void moveToNextMonth() {
        // The current month is taken from the label, so the label must hold yyyy-MM text. The
        // label is updated before loading, so a repeated click steps on from the new month. For
        // example, stepping from the month before getLastMonthString() lands on the last month,
        // and next is then hidden.
        Date date = DateUtils.parseDate(dataTv.getText().toString().trim(), "yyyy-MM");
        String newDate = DateUtils.getNextMonth(date, "yyyy-MM");
        dataTv.setText(newDate);
        ((StatisticBalanceContract.StatisticBalancePresenter) getPresenter()).loadStatistics(newDate, "");
        updateNextDayVisibility(newDate);
    }

    /**
     * 切换到上月
     */
    private void moveToPreviousMonth() {
        // Stepping back also runs updateNextDayVisibility, so moving back from the last month
        // makes next visible again.
        Date date = DateUtils.parseDate(dataTv.getText().toString().trim(), "yyyy-MM");
        String newDate = DateUtils.getPreviousMonth(date, "yyyy-MM");
        dataTv.setText(newDate);
        ((StatisticBalanceContract.StatisticBalancePresenter) getPresenter()).loadStatistics(newDate, "");

        updateNextDayVisibility(newDate);
    }

    /**
     * An exact match with the last month hides next as INVISIBLE; any other month string shows it
     * again.
     */
    private void updateNextDayVisibility(String dateString) {
        if (dateString.equals(DateUtils.getLastMonthString())) {//上个月
            NextDay.setVisibility(View.INVISIBLE);//隐藏"下月"
            NextDayImg.setVisibility(View.INVISIBLE);
        } else {
            NextDay.setVisibility(View.VISIBLE);
            NextDayImg.setVisibility(View.VISIBLE);
        }
    }

}
