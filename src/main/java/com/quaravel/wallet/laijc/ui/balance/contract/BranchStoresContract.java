package com.quaravel.wallet.laijc.ui.balance.contract;

import com.quaravel.lib_bean.bean.BranchStoresBalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

/**
 * Contract for a paged branch store list. loadFirstPage tells the view whether to replace the list
 * or append to it.
 */
public interface BranchStoresContract {
    interface BranchStoresView extends LegacyMarker {
        void showBranchStores(boolean loadFirstPage, BranchStoresBalanceIncomeInfo branchStoresInfos);
    }

    interface BranchStoresPresenter extends LoadView<BranchStoresView> {
        /**
         * searchTime is null for the first page, and on later pages it is the searchTime
         * returned with the first page.
         */
        void loadBranchStores(boolean loadFirstPage, String date, int pageNum, int pageSize, String searchTime);
    }
}
