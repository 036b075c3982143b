/*
 * Drives the settings screen through three separate requests: a voice message list, a settings
 * call and a version lookup. Each request reports to the VoiceView2 returned by getView(). The
 * first two use RxSchedulers transformers built from getContext() and are kept with addDisposable.
 * The version lookup is bound to the LifecycleOwner passed to start. The methods share only the
 * base presenter's view, context and disposables, and can be called in any order.
 */
package com.rensarix.lanzhi_mine.setting.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.setting.contract.VoiceContract;

/**
 * 设置页Presenter
 */
public class SettingPresenter extends BasePresenter2<VoiceContract.VoiceView2> implements
        VoiceContract.VoicePresenter {

    private static final String TAG = SettingPresenter.class.getSimpleName();

    /**
     * This runs the loading hooks (skipHooks false) and is tracked with addDisposable rather than
     * a lifecycle binding.
     */
    @Override
    public void refreshVoices() {
        addDisposable(MineRepository.fetchVoiceMsgList()
                .compose(RxSchedulers.ioToMainObservableWithHooks(getContext(), false))
                .subscribe(new ResponseConsumer<VoiceMsgListInfo>() {
                    @Override
                    protected void onSuccess(VoiceMsgListInfo voiceMsgListInfo) {
                        getView().showVoiceList(voiceMsgListInfo);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public void cancelRequests() {
        // The mobile number is read once, before the request starts, so both callbacks report the
        // session value as it was when the method was called.
        final String theMobile = UserSession.getMobile();
        addDisposable(MineRepository.fetchSettings()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        getView().showResult(true, theMobile);
                    }
                }, new ErrorConsumer() {
                    // The error path makes the same showResult(true, theMobile) call as the
                    // success path, so the view gets identical feedback whether fetchSettings
                    // succeeds or fails; the override then returns false from shouldHandle.
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        getView().showResult(true, theMobile);
                        return false;
                    }
                }));
    }

    /**
     * Unlike the other two requests, this chain applies no scheduler transformer and is not added
     * to the disposables; it is tied to owner through CommonUtils.bindLifecycle, and its error
     * override only returns false, so the view is not called on failure.
     */
    @Override
    public void start(LifecycleOwner owner) {
        // 版本检查
        BankRepository.fetchVersion().as(CommonUtils.bindLifecycle(owner))
                .subscribe(new ResponseConsumer<VersionInfo>() {
                    @Override
                    protected void onSuccess(VersionInfo versionInfo) {
                        getView().showVersionInfo(versionInfo);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        return false;
                    }
                });
    }
}
