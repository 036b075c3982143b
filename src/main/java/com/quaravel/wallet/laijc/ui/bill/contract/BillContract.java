/*
 * Groups the two interfaces of the bill screen's contract. BillPresenter declares the display
 * callbacks, which receive a bill summary, item lists, a recent-bills state string and single-item
 * updates by index. BillView is a LoadView typed on BillPresenter and declares the requests. These
 * load bill info or items by date type, range and page, load recent bills and show state, filter
 * new bills by ddid, and query one order's state.
 */
package com.quaravel.wallet.laijc.ui.bill.contract;

import android.app.Activity;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.bean.BillInfo;

import java.util.List;
import java.util.Set;

public interface BillContract {
    interface BillPresenter extends LegacyMarker {

        void showBillInfo(BillInfo billInfo);

        void showRecentBillsState(String state);

        void showBillItems(List<BillItemBean> items);

        void showBillInfoResult(boolean isFirst, BillInfo result);

        void appendBillItems(List<BillItemBean> items);

        void updateItem(int index, BillItemBean billItem);
    }

    interface BillView extends LoadView<BillPresenter> {
        void queryBillState(int position,String ddid);

        void loadShowState(Activity activity);

        void loadBillInfo(String dateType, String startTime, String endTime, int page, int pageSize, String searchTime);

        void filterNewBills(Set<String> ddidFilterSet, List<BillItemBean> billItems);

        /**
         * Takes the same values as loadBillInfo, with a leading flag.
         */
        void loadBillItems(boolean isShowSummary, String dateType, String startTime, String endTime, int page, int pageSize, String searchTime);

        void loadRecentBills(boolean liveMode);
    }
}
