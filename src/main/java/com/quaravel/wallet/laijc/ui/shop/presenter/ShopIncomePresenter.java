/*
 * Presenter that loads pages of a clerk's transactions from CashierModel and forwards them to an
 * IncomeView given in the constructor. The refresh flag the caller passes in is handed back with
 * every success or failure. This lets the view tell a full reload from a next-page load. The
 * request is bound to the presenter's lifecycle through bindLifecycle().
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.lib_bean.bean.clerksign.QueryClerkBillInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_home.api.CashierModel;

public class ShopIncomePresenter extends BasePresenter {

    public interface IncomeView {

        /**
         * 加载成功
         *
         * @param refresh 是否为刷新
         * @param info    信息
         */
        void onLoadSuccess(boolean refresh, QueryClerkBillInfo info);

        void onLoadFailed(boolean refresh);
    }

    private IncomeView view;

    public ShopIncomePresenter(IncomeView view) {
        this.view = view;
    }

    //查询员工交易
    public void loadClerkBills(final boolean refresh, int curPage, int pageSize, String clerkId) {
        // curPage and pageSize are passed to CashierModel.queryBillDetailByClerk unchanged, so
        // paging rules are whatever that call applies.
        CashierModel.queryBillDetailByClerk(curPage, pageSize, clerkId)
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<QueryClerkBillInfo>() {
            @Override
            public void onSuccess(QueryClerkBillInfo queryClerkBillInfo) {
                view.onLoadSuccess(refresh, queryClerkBillInfo);
            }
        }, new ErrorConsumer(){
            // Every error object is cast to Throwable and sent through handleError. handleError
            // runs the base handling and then calls onLoadFailed with the same refresh flag.
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                view.onLoadFailed(refresh);
            }
        });
    }
}
