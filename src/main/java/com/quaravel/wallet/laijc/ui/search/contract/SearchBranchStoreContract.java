/*
 * Declares the view and presenter pair for requesting branch stores by a numeric status with
 * paging. The view gets either a page of stores with counts and a total page count, or an empty
 * state.
 */
package com.quaravel.wallet.laijc.ui.search.contract;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface SearchBranchStoreContract {
    interface SearchBranchStoreView extends LegacyMarker {
        /**
         * The two counts arrive as strings and are passed through for display.
         */
        void showStores(boolean clearData, String activeCount, String unActiveCount,
                        int totalPages, List<BranchStoreRecordInfo> stores);
        void showEmpty();
    }

    interface SearchBranchStorePresenter extends LoadView<SearchBranchStoreView> {
        void requestStores(boolean clearData, int searchStatus, int pageNumber, int pageSize);
    }
}
