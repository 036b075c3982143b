/*
 * Pairs a presenter that loads notification pages and the bill display state with a view that
 * receives pages, the bill page choice and the end of refreshing.
 */
package com.quaravel.wallet.laijc.ui.message.contract;

import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;

public interface MessageContract {

    interface Presenter extends MessagePresenter<View2> {

        /**
         * 加载收钱消息
         *
         * @param refresh    是否刷新
         * @param pageNo     页码
         * @param pageSize   每页条数
         * @param searchTime 查询时间
         */
        void loadNotifications(boolean refresh, int pageNo, int pageSize, String searchTime);

        /**
         * Results arrive through View2.showBillPage.
         */
        void loadBillShowState();
    }

    interface View2 extends MessageView {

        void showNotifications(boolean refresh, ReceiveNotificationInfo receiveNotificationInfoList);

        void showBillPage(boolean isNewBill);

        void hideRefreshing();

    }
}
