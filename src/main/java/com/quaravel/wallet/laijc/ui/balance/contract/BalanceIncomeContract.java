/*
 * Pairs a view that shows income info together with the date it was requested for, and a presenter
 * whose loadBalanceIncome fetches income for that date string.
 */
package com.quaravel.wallet.laijc.ui.balance.contract;

import com.quaravel.lib_bean.bean.BalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface BalanceIncomeContract {

    interface BalanceIncomeView extends LegacyMarker {
        void showBalanceIncome(BalanceIncomeInfo balanceIncomeInfos, String date);
    }

    interface BalanceIncomePresenter extends LoadView<BalanceIncomeView> {
        void loadBalanceIncome(String date);
    }
}
