/*
 * Fetches one page of clerk sign history through CashierModel and hands the result to a
 * LoadCallback. The request is bound to the presenter's lifecycle. isRefresh is passed through
 * unchanged, so the caller can decide whether to replace the list or append to it. On failure only
 * ErrorConsumer runs, and the callback is not invoked.
 */
package com.quaravel.wallet.laijc.clerksign.presenter;

import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.base.BasePresenter;
import com.rensarix.lanzhi_home.api.CashierModel;

import java.util.List;

public class ClerkSignDetailPresenter extends BasePresenter {


    public interface LoadCallback {
        /**
         * totalPage lets the caller decide whether more pages remain to load.
         */
        void onLoaded(boolean isRefresh, int totalPage, List<ClerkHisInfo.ClerkHisBean> items);
    }

    private LoadCallback view;

    public ClerkSignDetailPresenter(LoadCallback view) {
        this.view = view;
    }

    /**
     * pageNum and pageSize are sent as given; no paging state is kept here between calls.
     */
    public void loadHistory(final boolean isRefresh, final int pageNum, int pageSize) {
        CashierModel.queryClerkHistory(pageNum, pageSize)
                .as(this.bindLifecycle())
                .subscribe(new ResponseConsumer<ClerkHisInfo>() {
                    @Override
                    public void onSuccess(ClerkHisInfo data) {
                        view.onLoaded(isRefresh, data.totalPage, data.clerksigns);
                    }
                }, new ErrorConsumer());
    }
}
