/*
 * Shows the settlement result screen by hosting two fragments in one frame layout through a
 * FragmentSwitcher, with the single-date fragment shown first and the several-date fragment
 * hidden. The toolbar's right icon opens SelectDateActivity for a result, passing along the
 * current type and dates. The returned type and dates decide which fragment is shown and what it
 * is given: type "3" always uses the several-date fragment, while type "2" uses the single-date
 * fragment only when start and end dates are equal.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.FragmentSwitcher;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.fragment.SeveralSettleAccountFragment;
import com.quaravel.wallet.laijc.ui.balance.fragment.SingleSettleAccountFragment;

/**
 * 轧差结果
 **/

public class SettleAccountsActivity extends BaseToolbarActivity {

    /**
     * Both fragments are built once in initViews and reused, and the result handler switches which
     * one is visible.
     */
    private SingleSettleAccountFragment singleFragment;
    private SeveralSettleAccountFragment severalFragment;

    private FragmentSwitcher fragmentSwitcher;
    /**
     * Starts as "2" and is sent to the date picker, then replaced by the type the picker returns.
     */
    private String currentType = "2";
    /**
     * Both stay null until the first accepted result, and are passed to the date picker as they
     * stand.
     */
    private String startDate,endDate;

    public static void start(Context context) {
            context.startActivity(new Intent(context, SettleAccountsActivity.class));
        }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle_account;
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.turnover_settlement);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setRightImageVisible(true);
        setRightIcon(R.drawable.ic_skzd_date);
        singleFragment=SingleSettleAccountFragment.newInstance();
        severalFragment=SeveralSettleAccountFragment.newInstance();
        // onAfterLayout uses this switcher and both fragments, so they must exist before it runs.
        fragmentSwitcher=new FragmentSwitcher(this,R.id.frame_layout);
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        fragmentSwitcher.addFragment(singleFragment,"singleSettleAccountFragment",false);
        fragmentSwitcher.addFragment(severalFragment,"severalSettleAccountFragment",false);
        // Both fragments are added, and the several-date one is hidden so the single-date one is
        // what appears first.
        fragmentSwitcher.hideFragment(severalFragment);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Request code 1 must match the check in onActivityResult, or the chosen dates are
        // ignored.
        SelectDateActivity.startForResult(this,1,currentType,true,startDate,endDate);

    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the dates, the type and the visible
        // fragment unchanged.
        if (resultCode!=RESULT_OK){
            return;
        }

        if (requestCode==1){
            startDate = data.getStringExtra("start_date");
            endDate = data.getStringExtra("end_date");
            currentType = data.getStringExtra("current_type");
            // For example, type "3" with start and end both "X" shows the several-date fragment
            // via showDate("X"), not the range form.
            if (currentType.equals("3")){
                currentType="3";
                fragmentSwitcher.hideFragment(singleFragment);
                fragmentSwitcher.showFragment(severalFragment);
                if (startDate.equals(endDate)){
                    severalFragment.showDate(startDate);
                }else{
                    severalFragment.showDateRange(startDate,endDate);
                }
            }else if (currentType.equals("2")){
                currentType="2";
                // With type "2", equal dates load the single-date fragment, and unequal dates fall
                // through to the several-date fragment's range view. A type other than "2" or "3"
                // still updates the fields but changes no view.
                if (startDate.equals(endDate)){
                    fragmentSwitcher.hideFragment(severalFragment);
                    fragmentSwitcher.showFragment(singleFragment);
                    singleFragment.loadDate(startDate);
                }else{
                    // a range of several days
                    fragmentSwitcher.hideFragment(singleFragment);
                    fragmentSwitcher.showFragment(severalFragment);
                    severalFragment.showDateRange(startDate,endDate);
                }
            }
        }
    }

}
