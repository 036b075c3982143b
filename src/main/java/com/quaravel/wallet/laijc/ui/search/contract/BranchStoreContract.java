/*
 * Declares the view and presenter pair for a branch-store search and list screen. The presenter,
 * tied to its view through LoadView, takes search, paging, refresh, selection and record-caching
 * requests. The view receives search results with recommended keys, paged store lists with a total
 * page count, and a load-complete signal.
 */
package com.quaravel.wallet.laijc.ui.search.contract;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface BranchStoreContract {
    interface BranchStoreView extends LegacyMarker {
        void showSearchResult(List<BranchStoreRecordInfo> stores, List<String> recommendKeys);
        void showStoreList(boolean clearData, int totalPages, List<BranchStoreRecordInfo> stores);
        void onLoadComplete();
    }

    interface BranchStorePresenter extends LoadView<BranchStoreView> {
        void search(boolean clearData, String keyword, int pageNumber, int pageSize);
        void selectStore(BranchStoreRecordInfo store);
        void refresh();
        void loadMore();
        void cacheRecord();
    }
}
