/*
 * Saves the value entered on a SettingView, sending it through one of two requests chosen by
 * UserSession.isSelfOperated(): updateNickname for self-operated sessions, submitMerchantCode
 * otherwise. Both requests are kept as presenter disposables. Failures in either branch get only
 * the default ErrorConsumer handling.
 */
package com.rensarix.lanzhi_mine.present;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.UpdateNicknameInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.contract.SettingContract;

public class NicknamePresenter extends BasePresenter2<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    @Override
    public void saveSetting(String nickname) {
        if (UserSession.isSelfOperated()) {
            addDisposable(MineRepository.updateNickname(nickname)
                    .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                    .subscribe(new ResponseConsumer<UpdateNicknameInfo>() {
                        @Override
                        protected void onSuccess(UpdateNicknameInfo info) {
                            getView().onSettingFailure();
                        }
                    }, new ErrorConsumer()));
        } else {

            addDisposable(MineRepository.submitMerchantCode(nickname)
                    .compose(RxSchedulers.ioToMainFlowableDefault(getContext()))
                    .subscribe(new ResponseConsumer<NullInfo>() {
                        @Override
                        protected void onSuccess(NullInfo info) {
                            getView().onSettingSuccess();
                        }
                    }, new ErrorConsumer()));
        }

    }
}
