/*
 * Adds a clerk to the current account. addClerk sends the session ztid together with the clerk's
 * name, mobile and queryBillRight to HomeApi.saveClerk, and receives the result on the main
 * thread. On success the view gets onAddSuccess. Errors go only to the default ErrorConsumer, so
 * the view is not told about a failure.
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.shop.contract.AddClerkContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class ClerkBindPresenter extends BasePresenter2<AddClerkContract.View2>
        implements AddClerkContract.Presenter {

    @Override
    public void addClerk(String clerkName, String clerkMobile, String queryBillRight) {
        // ztid is read from UserSession when addClerk is called, not when the request is sent.
        addDisposable(HomeApi.saveClerk(UserSession.getZtid(), clerkName, clerkMobile, queryBillRight)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().onAddSuccess();
                    }
                }, new ErrorConsumer()));
    }
}
