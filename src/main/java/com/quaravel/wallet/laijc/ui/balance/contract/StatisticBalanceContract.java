/*
 * View-presenter pair for balance-income statistics over a date range: the presenter loads data
 * for a start and end date string, and the view receives the resulting BalanceIncomeBean.
 */
package com.quaravel.wallet.laijc.ui.balance.contract;

import com.quaravel.lib_bean.bean.StatisticBalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface StatisticBalanceContract {
    interface StatisticBalanceView extends LegacyMarker {
        void showStatistics(StatisticBalanceIncomeInfo.BalanceIncomeBean data);
    }

    interface StatisticBalancePresenter extends LoadView<StatisticBalanceView> {
        void loadStatistics(String startDate, String endDate);
    }
}
