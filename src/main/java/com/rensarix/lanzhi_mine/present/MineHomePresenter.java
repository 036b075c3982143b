/*
 * Loads the data of the "mine" home screen for a MineView: version info, the header with avatar
 * and name, authorization status and store info. Judged by the code, loadHeader fetches the
 * version and checkVersion fetches the header. The version, auth status and store requests are
 * bound to the caller's LifecycleOwner, while the header requests are held as presenter
 * disposables. UserSession.isSelfOperated() selects which header source is read.
 */
package com.rensarix.lanzhi_mine.present;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.lib_bean.bean.QueryHeaderInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.contract.MineContract;

public class MineHomePresenter extends BasePresenter2<MineContract.MineView> implements MineContract.MinePresenter {

    @Override
    public void loadHeader(LifecycleOwner owner) {
        // Unlike the header calls, no RxSchedulers transformer is applied, so threading here is
        // whatever fetchVersion's stream already uses.
        BankRepository.fetchVersion()
                .as(CommonUtils.bindLifecycle(owner))
                .subscribe(new ResponseConsumer<VersionInfo>() {
                    @Override
                    protected void onSuccess(VersionInfo versionInfo) {
                        getView().showVersion(versionInfo);
                    }
                }, new ErrorConsumer() {
                    // Every version-fetch error is dropped: returning false means no default
                    // handling runs and the view is not told.
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        return false;
                    }
                });
    }

    @Override
    public void checkVersion() {
        // Self-operated sessions read header action info and copy it into a QueryHeaderInfo, so
        // both branches hand showHeader the same type; other sessions fetch QueryHeaderInfo
        // directly.
        if (UserSession.isSelfOperated()) {
            addDisposable(MineRepository.fetchQueryHeaderAction()
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<QueryHeaderActionInfo>() {
                        @Override
                        protected void onSuccess(QueryHeaderActionInfo info) {
                            QueryHeaderInfo queryHeaderInfo = new QueryHeaderInfo();
                            // A null response still produces an empty QueryHeaderInfo, so
                            // showHeader always gets a non-null object in this branch.
                            if (info != null) {
                                queryHeaderInfo.path = info.path;
                                queryHeaderInfo.merchantName = info.name;
                            }
                            getView().showHeader(queryHeaderInfo);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public boolean shouldHandle(Throwable throwable) {
                            // The view is told about the failure first, and then the base decision
                            // on further handling is returned unchanged.
                            getView().showLoadFailure();
                            return super.shouldHandle(throwable);
                        }
                    }));
        } else {
            addDisposable(MineRepository.fetchQueryHeader()
                    .compose(RxSchedulers.ioToMainSingle())
                    .subscribe(new ResponseConsumer<QueryHeaderInfo>() {
                        @Override
                        protected void onSuccess(QueryHeaderInfo info) {
                            getView().showHeader(info);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public boolean shouldHandle(Throwable throwable) {
                            getView().showLoadFailure();
                            return super.shouldHandle(throwable);
                        }
                    }));

        }

    }

    @Override
    public void loadAuthStatus(LifecycleOwner owner) {
        // When the pay code state is L1 no request is made and the view receives nothing, neither
        // a status nor the empty state.
        if (UserSession.getPayCodeStateInfo().isL1()) {
            return;
        }
        FinanceRepository.fetchAuthStatus()
                .as(CommonUtils.bindLifecycle(owner))
                .subscribe(new ResponseConsumer<AuthStatusInfo>() {
                    @Override
                    protected void onSuccess(AuthStatusInfo info) {
                        getView().showAuthStatus(info);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // Any failure switches the view to its empty state and suppresses the
                        // default error handling by returning false.
                        getView().showEmptyState();
                        return false;
                    }
                });
    }

    @Override
    public void loadStoreInfo(LifecycleOwner owner) {
        MineRepository.fetchNewDpxx()
                .as(CommonUtils.bindLifecycle(owner))
                .subscribe(new ResponseConsumer<NewDpxxInfo>() {

                    @Override
                    protected void onSuccess(NewDpxxInfo info) {
                        // Store info failures get only the default ErrorConsumer handling, and the
                        // view is not notified.
                        getView().showNewDpxx(info);
                    }
                }, new ErrorConsumer());
    }
}
