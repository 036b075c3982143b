/*
 * Declares the view and presenter pair for a paged Ttwd keyword search. The view receives a page
 * of TtwdInfo entries together with the total page count.
 */
package com.quaravel.wallet.laijc.ui.search.contract;

import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface TtwdContract {
    interface TtwdView extends LegacyMarker {
        void showTtwdList(boolean clearData, int totalPages,
                          List<QueryTtwdInfo.TtwdInfo> infos);
    }

    interface TtwdPresenter extends LoadView<TtwdView> {
        void search(boolean clearData, String keyword, int pageNo, int pageSize);
    }
}
