/*
 * Presenter that loads the current store's clerk list with HomeApi.queryClerkArray and passes it
 * to the view. The subscription is registered with addDisposable so the base presenter can release
 * it.
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkListContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class ClerkSyListPresenter extends BasePresenter2<ClerkListContract.View2>
        implements ClerkListContract.Presenter {

    @Override
    public void loadClerks() {
        addDisposable(HomeApi.queryClerkArray(UserSession.getZtid())
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(new ResponseConsumer<ClerkArrayInfo>() {
                    @Override
                    protected void onSuccess(ClerkArrayInfo result) {
                        // Only the syylist field is handed to the view. This chain uses
                        // ioToMainObservable() without a context, unlike the sibling presenters.
                        getView().showClerks(result.syylist);
                    }
                }, new ErrorConsumer()));
    }
}
