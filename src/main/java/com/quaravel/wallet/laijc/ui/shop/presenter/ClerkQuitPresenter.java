/*
 * Presenter for a store's clerk-quit setting. loadSetting reads the current value and shows it.
 * updateSetting writes a new value and confirms it to the view. Both calls use the store id held
 * in UserSession and register their subscriptions with addDisposable.
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.lib_bean.bean.ClerkQuitInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkSettingContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class ClerkQuitPresenter extends BasePresenter2<ClerkSettingContract.View2>
        implements ClerkSettingContract.Presenter {

    @Override
    public void loadSetting() {
        addDisposable(HomeApi.queryClerkQuit(UserSession.getZtid())
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<ClerkQuitInfo>() {
                    @Override
                    protected void onSuccess(ClerkQuitInfo result) {
                        // Only the force field of the response reaches the view. Any other data in
                        // ClerkQuitInfo is dropped here.
                        getView().showSetting(result.force);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public void updateSetting(String enable) {
        // The enable string is sent as given, with no validation. onSettingSaved fires only on
        // success, and failures are left to the default ErrorConsumer.
        addDisposable(HomeApi.quitClerk(UserSession.getZtid(), enable)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().onSettingSaved();
                    }
                }, new ErrorConsumer()));
    }
}
