/*
 * Pairs the branch store view with its presenter. The presenter searches stores by keyword, page
 * number and page size, handles a selected store, and loads or clears history. It answers through
 * the view's three callbacks, which deliver history records with matching names, a page of stores
 * with the total page count, and notice that history was cleared.
 */
package com.quaravel.wallet.laijc.ui.search.contract;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface BranchStoreContract {
    interface BranchStoreView extends LegacyMarker {
        /**
         * names holds the records' store names, in the same order.
         */
        void showHistoryRecords(List<BranchStoreRecordInfo> records, List<String> names);
        void showStoreList(boolean clearData, int totalPages, List<BranchStoreRecordInfo> stores);
        void onHistoryCleared();
    }

    interface BranchStorePresenter extends LoadView<BranchStoreView> {
        void search(boolean clearData, String keyword, int pageNumber, int pageSize);
        void selectStore(BranchStoreRecordInfo store);
        void loadHistory();
        void clearRecords();
        void clearHistory();
    }
}
