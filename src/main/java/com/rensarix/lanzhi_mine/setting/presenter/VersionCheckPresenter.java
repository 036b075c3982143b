/*
 * Fetches version information for the VersionView and hands it back with the caller's type code,
 * showing a loading dialog for one type. checkVersion builds the chain, and the two private
 * helpers are its subscribe and finally hooks.
 */
package com.rensarix.lanzhi_mine.setting.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi_mine.setting.contract.VersionContract;
import com.rensarix.lib_widget.dialog.LoadingDialog;

/**
 * 版本检查
 */
public class VersionCheckPresenter extends BasePresenter2<VersionContract.VersionView> implements VersionContract.VersionPresenter {

    private static final String TAG = VersionCheckPresenter.class.getSimpleName();

    @Override
    public void checkVersion(LifecycleOwner owner, final int type) {
        // doOnSubscribe and doFinally sit before the lifecycle binding, so they are part of the
        // bound chain. doFinally runs after success, error or disposal, so LoadingDialog.close is
        // called for every type; for example, type 1 closes a dialog that was never shown.
        BankRepository.fetchVersion()
                .doOnSubscribe(disposable -> showLoadingOnStart(type, disposable))
                .doFinally(() -> hideLoading())
                .as(CommonUtils.bindLifecycle(owner))
                .subscribe(new ResponseConsumer<VersionInfo>() {
                    @Override
                    protected void onSuccess(VersionInfo versionInfo) {
                        getView().showVersion(versionInfo, type);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // 不处理错误信息
                        return false;
                    }
                });
    }

    /**
     * Only type 2 opens the dialog, and the disposable is unused; the throws clause fits the
     * RxJava 2 Consumer, whose accept may throw.
     */
    private void showLoadingOnStart(int type, io.reactivex.disposables.Disposable disposable) throws Exception {
        if (type == 2) {
            LoadingDialog.show(getContext());
        }
    }

    private static void hideLoading() throws Exception {
        LoadingDialog.close();
    }
}
