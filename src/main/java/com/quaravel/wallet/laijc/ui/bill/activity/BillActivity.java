/*
 * Shows a merchant's bills in one frame and switches among four bill fragments based on the date
 * range and bill type picked on a date-selection screen. initViews creates all four fragments and
 * registers three with pageHelper. The toolbar's right icon opens SelectDateActivity.
 * onActivityResult reads back the dates and type, hides every fragment, then shows one and hands
 * it the query. startDate, endDate and billType persist between picks, so the picker reopens on
 * the last choice.
 */
package com.quaravel.wallet.laijc.ui.bill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.FragmentSwitcher;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.activity.SelectDateActivity;
import com.quaravel.wallet.laijc.ui.bill.fragment.ChainStoreBillFragment;
import com.quaravel.wallet.laijc.ui.bill.fragment.RealTimeBillFragment;
import com.quaravel.wallet.laijc.ui.bill.fragment.SeveralBillFragment;
import com.quaravel.wallet.laijc.ui.bill.fragment.SingleBillFragment;

/**
 * 账单列表页
 */
public class BillActivity extends BaseToolbarActivity {
    //账单整体的布局
    private FragmentSwitcher pageHelper;
    /**
     * All four fragments are created in initViews, but only three are registered: the single and
     * several fragments, plus either chain-store or real-time, never both.
     */
    private RealTimeBillFragment realTimeFragment;
    private ChainStoreBillFragment chainStoreFragment;
    private SingleBillFragment singleFragment;
    private SeveralBillFragment severalFragment;
    //账单记录的日期范围
    private String startDate;
    /**
     * Both dates stay null until the first picker result, so the first picker launch receives null
     * for both.
     */
    private String endDate;
    /**
     * 当前账单类型，默认为"2"
     */
    private String billType = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.account_bill_detail);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        realTimeFragment = RealTimeBillFragment.newInstance();
        chainStoreFragment = ChainStoreBillFragment.newInstance();
        singleFragment = SingleBillFragment.newInstance();
        severalFragment = SeveralBillFragment.newInstance();

        pageHelper = new FragmentSwitcher(this, R.id.frame_layout);
        pageHelper.addFragment(singleFragment, "singleBillFragment", false);
        pageHelper.addFragment(severalFragment, "severalBillFragment", false);
        // The merchant type from UserSession picks the third fragment once here. onActivityResult
        // reads it again on every result so that it routes to the same one.
        if ("4".equals(UserSession.getPayCodeSjlx())) {
            pageHelper.addFragment(chainStoreFragment, "chainStoreBillFragment", false);
        } else {
            pageHelper.addFragment(realTimeFragment, "realTimeBillFragment", false);
        }
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setRightIcon(R.drawable.ic_bill_right_icon2);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Request code 1 must match the check in onActivityResult. The current type and dates are
        // passed so the picker opens on the last selection.
        SelectDateActivity.startForResult(this, 1, billType, false, startDate, endDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the previous dates, type and visible fragment
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1) {
            startDate = data.getStringExtra("start_date");
            endDate = data.getStringExtra("end_date");
            billType = data.getStringExtra("current_type");
            // Hiding all four first keeps only the fragment chosen below visible. A type other
            // than "1", "2" or "3" leaves every fragment hidden.
            hideAllFragments();
            if (billType.equals("3")) {
                billType = "3";
                pageHelper.showFragment(severalFragment);
                // Equal start and end mean a single day, so type "3" calls setDate for one day and
                // setDateRange otherwise.
                if (startDate.equals(endDate)) {
                    severalFragment.setDate(billType, startDate);
                } else {
                    severalFragment.setDateRange(billType, startDate, endDate);
                }
            } else if (billType.equals("2")) {
                billType = "2";
                // Type "2" for one day goes to chain-store queryByDay when the merchant type is
                // "4", and to the single fragment otherwise. A multi-day range always goes to the
                // several fragment.
                if (startDate.equals(endDate)) {//单日
                    if ("4".equals(UserSession.getPayCodeSjlx())) {
                        pageHelper.showFragment(chainStoreFragment);
                        chainStoreFragment.queryByDay(billType, startDate);
                    } else {
                        pageHelper.showFragment(singleFragment);
                        singleFragment.setDate(billType, startDate);
                    }

                } else {//多日
                    pageHelper.showFragment(severalFragment);
                    severalFragment.setDateRange(billType, startDate, endDate);
                }
            } else if (billType.equals("1")) {
                billType = "1";
                // Type "1" does not compare the two dates, so both the one-day and multi-day cases
                // pass the full range.
                if ("4".equals(UserSession.getPayCodeSjlx())) {
                    pageHelper.showFragment(chainStoreFragment);
                    chainStoreFragment.queryByRange(billType, startDate, endDate);
                } else {
                    pageHelper.showFragment(singleFragment);
                    singleFragment.setDateRange(billType, startDate, endDate);
                }
            }
        }
    }

    /**
     * 隐藏所有账单Fragment
     */
    private void hideAllFragments() {
        pageHelper.hideFragment(realTimeFragment);
        pageHelper.hideFragment(chainStoreFragment);
        pageHelper.hideFragment(singleFragment);
        pageHelper.hideFragment(severalFragment);
    }
}
