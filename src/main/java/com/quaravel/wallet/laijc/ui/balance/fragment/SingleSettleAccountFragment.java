/*
 * Shows one day's settled income, split into the weixin, zhifubao, yinlian and jiangli sections,
 * and lets the user step a day back or forward or open BranchShopSettleActivity for the shown day.
 * loadData requests with an empty date, while loadDate and the day-stepping methods request a
 * given date. The BalanceIncomeContract presenter answers through showBalanceIncome, which hands
 * the data to bindIncome. The date label dataTv is set only from the response's rq field, and both
 * stepping and the branch-shop link read it back. Clicking a section title collapses or expands
 * that section's detail row.
 */
package com.quaravel.wallet.laijc.ui.balance.fragment;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.BalanceIncomeInfo;
import com.quaravel.lib_bean.bean.QueryBalanceIncomeInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.contract.BalanceIncomeContract;
import com.quaravel.wallet.laijc.ui.balance.activity.BranchShopSettleActivity;
import com.quaravel.wallet.laijc.ui.balance.presenter.BalanceIncomePresenterImpl;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 单日收入详情
 */
public class SingleSettleAccountFragment extends MvpFragment implements BalanceIncomeContract.BalanceIncomeView {

    @BindView(R.id.data_tv)
    TextView dataTv;

    @BindView(R.id.pre_day_tv)
    TextView preDayTv;

    @BindView(R.id.next_day_tv)
    TextView nextDayTv;

    @BindView(R.id.tv_pre_img)
    ImageView preDayImg;

    @BindView(R.id.tv_next_img)
    ImageView NextDayImg;

    @BindView(R.id.actual_sum_income_tv)
    TextView actualSumIncomeTv;

    @BindView(R.id.first_iv)
    ImageView firstIv;

    @BindView(R.id.first_income_tv)
    TextView firstIncomeTv;

    @BindView(R.id.second_income_tv)
    TextView secondIncomeTv;

    @BindView(R.id.look_branch_shop_tv)
    TextView lookBranchShopTv;

    @BindView(R.id.rl_weixin_title)
    View weixinTitle;

    @BindView(R.id.rl_weixin_detail)
    View weixinDetail;

    @BindView(R.id.wechat_actual_income_tv)
    TextView wechatActualIncomeTv;

    @BindView(R.id.wechat_user_actual_pay_tv)
    TextView wechatUserActualPayTv;

    @BindView(R.id.wechat_user_charge_tv)
    TextView wechatUserChargeTv;

    @BindView(R.id.rl_zhifubao_title)
    View zhifubaoTitle;

    @BindView(R.id.rl_zhifubao_detail)
    View zhifubaoDetail;

    @BindView(R.id.alipay_actual_income_tv)
    TextView alipayActualIncomeTv;

    @BindView(R.id.alipay_user_actual_pay_tv)
    TextView alipayUserActualPayTv;

    @BindView(R.id.alipay_user_charge_tv)
    TextView alipayUserChargeTv;

    @BindView(R.id.rl_yinlian_title)
    View yinlianTitle;

    @BindView(R.id.rl_yinlian_detail)
    View yinlianDetail;

    @BindView(R.id.unionpay_actual_income_tv)
    TextView unionpayActualIncomeTv;

    @BindView(R.id.unionpay_user_actual_pay_tv)
    TextView unionpayUserActualPayTv;

    @BindView(R.id.unionpay_user_charge_tv)
    TextView unionpayUserChargeTv;

    @BindView(R.id.rl_jiangli_title)
    View jiangliTitle;

    @BindView(R.id.rl_jiangli_detail)
    View jiangliDetail;

    @BindView(R.id.incentive_actual_tv)
    TextView incentiveActualIncomeTv;

    @BindView(R.id.incentive_actual_charge_tv)
    TextView incentiveActualChargeTv;

    @BindView(R.id.incentive_service_charge_tv)
    TextView incentiveServiceTv;

    @BindView(R.id.iv_weixin_arrow)
    ImageView weixinArrow;

    @BindView(R.id.iv_zhifubao_arrow)
    ImageView zhifubaoArrow;

    @BindView(R.id.iv_yinlian_arrow)
    ImageView yinlianArrow;

    @BindView(R.id.iv_jiangli_arrow)
    ImageView jiangliArrow;

    public static SingleSettleAccountFragment newInstance() {
        return new SingleSettleAccountFragment();
    }

    /**
     * Hands the base class the presenter from createPresenter. Each loadBalanceIncome call casts
     * getPresenter() to BalanceIncomeContract.BalanceIncomePresenter, the type built there.
     */
    protected LoadView newPresenter() {
        return createPresenter();
    }

    protected BalanceIncomeContract.BalanceIncomePresenter createPresenter() {
        return new BalanceIncomePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settle_account_single;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected void loadData() {
        // The first load passes an empty date, so the day shown is whatever rq the response
        // carries.
        super.loadData();
        ((BalanceIncomeContract.BalanceIncomePresenter) getPresenter()).loadBalanceIncome("");
    }

    @Override
    public void showBalanceIncome(BalanceIncomeInfo item, String date) {
        // Only the nested balanceIncome object is bound. The date argument is passed on and
        // decides in postBalanceIncomeEvent whether an event is posted.
        bindIncome(item.balanceIncome, date);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // RxViews.bindClick takes this fragment along with the view, and its three handlers take
        // no arguments. The setOnClickListener handlers below instead receive the clicked View.
        RxViews.bindClick(preDayTv, this, this::moveToPreviousDay);
        RxViews.bindClick(nextDayTv, this, this::moveToNextDay);
        RxViews.bindClick(lookBranchShopTv, this, this::openBranchShop);
        weixinTitle.setOnClickListener(this::toggleWeixinDetail);
        zhifubaoTitle.setOnClickListener(this::toggleZhifubaoDetail);
        yinlianTitle.setOnClickListener(this::toggleYinlianDetail);
        jiangliTitle.setOnClickListener(this::toggleJiangliDetail);
    }

    private void openBranchShop() {
        // Passes the trimmed label text, which is the rq of the last bound response.
        BranchShopSettleActivity.start(getActivity(), dataTv.getText().toString().trim());
    }

    /**
     * Each toggle flips its detail view between VISIBLE and GONE and sets the arrow to match: up
     * when open, down when closed. Any state other than VISIBLE, including INVISIBLE, counts as
     * closed, so the next click opens it.
     */
    private void toggleWeixinDetail(View v) {
        if (weixinDetail.getVisibility() == View.VISIBLE) {
            weixinDetail.setVisibility(View.GONE);
            weixinArrow.setImageResource(R.mipmap.ic_settle_arrow_down);
        } else {
            weixinDetail.setVisibility(View.VISIBLE);
            weixinArrow.setImageResource(R.mipmap.ic_settle_arrow_up);
        }
    }

    private void toggleZhifubaoDetail(View v) {
        if (zhifubaoDetail.getVisibility() == View.VISIBLE) {
            zhifubaoDetail.setVisibility(View.GONE);
            zhifubaoArrow.setImageResource(R.mipmap.ic_settle_arrow_down);
        } else {
            zhifubaoDetail.setVisibility(View.VISIBLE);
            zhifubaoArrow.setImageResource(R.mipmap.ic_settle_arrow_up);
        }
    }

    private void toggleYinlianDetail(View v) {
        if (yinlianDetail.getVisibility() == View.VISIBLE) {
            yinlianDetail.setVisibility(View.GONE);
            yinlianArrow.setImageResource(R.mipmap.ic_settle_arrow_down);
        } else {
            yinlianDetail.setVisibility(View.VISIBLE);
            yinlianArrow.setImageResource(R.mipmap.ic_settle_arrow_up);
        }
    }

    private void toggleJiangliDetail(View v) {
        if (jiangliDetail.getVisibility() == View.VISIBLE) {
            jiangliDetail.setVisibility(View.GONE);
            jiangliArrow.setImageResource(R.mipmap.ic_settle_arrow_down);
        } else {
            jiangliDetail.setVisibility(View.VISIBLE);
            jiangliArrow.setImageResource(R.mipmap.ic_settle_arrow_up);
        }
    }

    private void bindIncome(BalanceIncomeInfo.BalanceIncome item, String date) {
        // The label is set from the response in both branches below, so day stepping always starts
        // from the date the response returned.
        dataTv.setText(item.rq);

        // Only when zt is "2" are amounts formatted with format_rmb and an event posted. Any other
        // zt writes the raw strings and always hides the branch-shop link.
        if (item.zt.equals("2")) {

            // The branch-shop link shows only when UserSession.getPayCodeSjlx() returns "4".
            // Putting the literal first makes a null value compare as false instead of throwing.
            if ("4".equals(UserSession.getPayCodeSjlx())) {
                lookBranchShopTv.setVisibility(View.VISIBLE);
            } else {
                lookBranchShopTv.setVisibility(View.GONE);
            }

            Application app = BaseCleanApplication.getApplication();
            actualSumIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.qsze));

            wechatActualIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.wxsjqs));
            wechatUserActualPayTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.wxjyje));
            wechatUserChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.wxsjsxf));

            alipayActualIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.zfbsjqs));
            alipayUserActualPayTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.zfbjyje));
            alipayUserChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.zfbsjsxf));

            unionpayActualIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.ylsjqs));
            unionpayUserActualPayTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.yljyje));
            unionpayUserChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.ylsjsxf));

            incentiveActualIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.txsjqs));
            incentiveActualChargeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.txje));
            incentiveServiceTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.txsjsxf));

            // firsttotal and secondtotal go to the two summary views; the four sections above each
            // take their own three fields.
            firstIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.firsttotal));
            secondIncomeTv.setText(StringUtils.getFormattedString(app, R.string.format_rmb, item.secondtotal));

            // Posted only after every view is filled; postBalanceIncomeEvent decides by the date
            // argument whether anything is sent.
            postBalanceIncomeEvent(item, date);
        } else {

            lookBranchShopTv.setVisibility(View.GONE);

            // In this branch each field is set as a raw string without the currency format.
            actualSumIncomeTv.setText(item.qsze);

            wechatActualIncomeTv.setText(item.wxsjqs);
            wechatUserActualPayTv.setText(item.wxjyje);
            wechatUserChargeTv.setText(item.wxsjsxf);

            alipayActualIncomeTv.setText(item.zfbsjqs);
            alipayUserActualPayTv.setText(item.zfbjyje);
            alipayUserChargeTv.setText(item.zfbsjsxf);

            unionpayActualIncomeTv.setText(item.ylsjqs);
            unionpayUserActualPayTv.setText(item.yljyje);
            unionpayUserChargeTv.setText(item.ylsjsxf);

            incentiveActualIncomeTv.setText(item.txsjqs);
            incentiveActualChargeTv.setText(item.txje);
            incentiveServiceTv.setText(item.txsjsxf);

            firstIncomeTv.setText(item.firsttotal);
            secondIncomeTv.setText(item.secondtotal);
        }
    }

    private void postBalanceIncomeEvent(BalanceIncomeInfo.BalanceIncome item, String date) {
        // Posts only when the date argument is empty; a non-empty date skips the event entirely.
        if (TextUtils.isEmpty(date)) {
            QueryBalanceIncomeInfo incomeInfo = new QueryBalanceIncomeInfo();
            incomeInfo.balanceIncome = item.qsze;

            String dateStr = item.rq;
            // rq is read as yyyy-MM-dd and shortened to MM-dd, dropping the year. If the
            // conversion returns an empty result, the full rq is kept instead.
            String convertDate = DateUtils.convertDateFormat(dateStr, "yyyy-MM-dd", "MM-dd");
            if (TextUtils.isEmpty(convertDate)) {
                convertDate = dateStr;
            }
            incomeInfo.date = convertDate;
            // Sends a QueryBalanceIncomeInfo carrying qsze and the short date on the default
            // EventBus, reaching any subscriber registered for that type.
            EventBus.getDefault().post(incomeInfo);
        }
    }

    /**
     * Next visibility is set from the requested date before the request is made. The label only
     * changes later, when the response is bound.
     */
    public void loadDate(String date) {
        updateNextDayVisibility(date);
        ((BalanceIncomeContract.BalanceIncomePresenter) getPresenter()).loadBalanceIncome(date);
    }

    /**
     * 切换到前一天
     */
    private void moveToPreviousDay() {
        // The label is not changed here, so two clicks made before a response arrives both step
        // from the same day and request the same date.
        Date date = DateUtils.parseDate(dataTv.getText().toString(), "yyyy-MM-dd");
        String newDate = DateUtils.getPreviousDay(date, "yyyy-MM-dd");
        ((BalanceIncomeContract.BalanceIncomePresenter) getPresenter()).loadBalanceIncome(newDate);
        updateNextDayVisibility(newDate);
    }

    /**
     * 切换到下一天
     */
    private void moveToNextDay() {
        // Stepping forward from the day before yesterday lands on yesterday, and
        // updateNextDayVisibility then hides next so today cannot be reached.
        Date date = DateUtils.parseDate(dataTv.getText().toString(), "yyyy-MM-dd");
        String newDate = DateUtils.getNextDay(date, "yyyy-MM-dd");
        ((BalanceIncomeContract.BalanceIncomePresenter) getPresenter()).loadBalanceIncome(newDate);
        updateNextDayVisibility(newDate);
    }

    private void updateNextDayVisibility(String dateString) {
        // Yesterday is computed from the device clock at each call. Only an exact match hides
        // next, as INVISIBLE so the row keeps its layout; any other date, earlier or later, shows
        // it.
        if (DateUtils.getPreviousDay(new Date(), "yyyy-MM-dd").equals(dateString)) {//昨天
            nextDayTv.setVisibility(View.INVISIBLE);//隐藏"明天"
            NextDayImg.setVisibility(View.INVISIBLE);
        } else {
            nextDayTv.setVisibility(View.VISIBLE);
            NextDayImg.setVisibility(View.VISIBLE);
        }
    }

}
