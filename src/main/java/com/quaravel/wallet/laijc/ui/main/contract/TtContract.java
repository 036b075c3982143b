/*
 * MVP contract for a paged list screen: the presenter queries one page of a given size for an
 * activeFlag, or refreshes, and the view receives summary info, the page list with its total page
 * count, and a hide-loading call.
 */
package com.quaravel.wallet.laijc.ui.main.contract;

import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.lib_bean.bean.QueryTtzdInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface TtContract {
    interface TtView extends LegacyMarker {
        void showTtzdInfo(QueryTtzdInfo data);

        void showTtwdList(boolean refresh, int activeFlag, int totalPages, List<QueryTtwdInfo.TtwdInfo> list);

        void hideLoadingView();
    }

    interface TtPresenter extends LoadView<TtView> {
        void queryTtList(boolean refresh, int activeFlag, int page, int max);

        void refresh();
    }
}
