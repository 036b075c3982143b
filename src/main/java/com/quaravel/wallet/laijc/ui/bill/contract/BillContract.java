/*
 * Declares the two interfaces the bill screen's parts talk through. BillPresenter takes bill info,
 * messages and item lists, with appendBillItems alongside showBillItems and updateItem for a
 * single index. BillView extends LoadView typed on BillPresenter and covers the date type, date
 * picking, summaries, the bill list and loading visibility.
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

        void showBillMessage(String message);

        void showBillItems(List<BillItemBean> items);

        void showBillInfoResult(boolean billInfo, BillInfo result);

        void appendBillItems(List<BillItemBean> items);

        void updateItem(int index, BillItemBean billItem);
    }

    interface BillView extends LoadView<BillPresenter> {
        void showDateType(int type,String bizTime);

        void openDatePicker(Activity activity);

        void showSummary(String date, String totalAmount, String incentiveAmount, int dateType, int orderCount, String amount);

        void showBillList(Set<String> statusCode, List<BillItemBean> billItems);

        void showSummaryDetail(boolean status, String date, String totalAmount, String incentiveAmount, int dateType, int orderCount, String amount);

        void setLoadingVisible(boolean loadingVisible);
    }
}
