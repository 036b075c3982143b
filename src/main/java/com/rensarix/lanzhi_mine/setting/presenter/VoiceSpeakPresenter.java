/*
 * Runs the voice broadcast requests for a VoiceSpeakView: loading the message list, two message
 * updates, and reading and writing the broadcast switch. The view is given once in the
 * constructor. Every request applies ioToMainObservableDefault with the caller's Activity and
 * bindLifecycle from BasePresenter, then reports success through one view callback. Only
 * setVoiceSwitch tells the view about a failure.
 */
package com.rensarix.lanzhi_mine.setting.presenter;

import android.app.Activity;

import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.base.PairListener;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.VoiceEscapeBean;
import com.rensarix.lib_net.EmptyResponse;

public class VoiceSpeakPresenter extends BasePresenter {
    /**
     * Set only by the constructor and used by every success callback; nothing here checks it for
     * null.
     */
    private VoiceSpeakView view;

    public VoiceSpeakPresenter(VoiceSpeakView view) {
        this.view = view;
    }

    public void loadVoiceMsgList(final Activity activity) {
        FinanceRepository.fetchVoiceMsgList()
                .compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<VoiceMsgListInfo>() {
                    @Override
                    protected void onSuccess(VoiceMsgListInfo c) {
                        view.showVoiceMsgList(c);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Sends msgId through FinanceRepository.setVoiceMsg and, on success, passes the same captured
     * msgId to onVoiceMsgDeleted, so the view knows which entry the response belongs to.
     */
    public void deleteVoiceMsg(final Activity activity, final String msgId) {
        FinanceRepository.setVoiceMsg(msgId).compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(bindLifecycle()).subscribe(new ResponseConsumer<EmptyResponse>() {
            @Override
            protected void onSuccess(EmptyResponse c) {
                view.onVoiceMsgDeleted(msgId);
            }
        }, new ErrorConsumer());
    }

    /**
     * Calls FinanceRepository.deleteVoiceMsg with no arguments and signals onDone, with no
     * payload, on success.
     */
    public void refreshVoiceStatus(final Activity activity) {
        FinanceRepository.deleteVoiceMsg().compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(bindLifecycle()).subscribe(new ResponseConsumer<EmptyResponse>() {
            @Override
            protected void onSuccess(EmptyResponse c) {
                view.onDone();
            }
        }, new ErrorConsumer());
    }

    /**
     * 加载语音播报开关
     */
    public void loadVoiceSwitch(final Activity activity) {
        MineRepository.fetchVoiceEscape()
                .compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<VoiceEscapeBean>() {
                    @Override
                    protected void onSuccess(VoiceEscapeBean voiceEscapeBean) {
                        view.showVoiceSwitch(voiceEscapeBean.isSwitchOn());
                    }
                }, new ErrorConsumer() {
                    // This override only forwards to super.handleError, so errors go through
                    // ErrorConsumer's default handling and the view is not told.
                    @Override
                    public void handleError(Throwable t) {
                        super.handleError(t);
                    }
                });
    }

    /**
     * 设置语音播报开关
     */
    public void setVoiceSwitch(final Activity activity, final boolean isOn) {
        // Sends isOn to updateKgzSwitch. The view receives true on success and false on error, the
        // false arriving before the default error handling runs. The flag does not carry isOn, so
        // the view has to keep the state it asked for.
        MineRepository.updateKgzSwitch(isOn)
                .compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<EmptyResponse>() {
                    @Override
                    protected void onSuccess(EmptyResponse emptyResponse) {
                        view.onVoiceSwitchSet(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void handleError(Throwable t) {
                        view.onVoiceSwitchSet(false);
                        super.handleError(t);
                    }
                });
    }

    public interface VoiceSpeakView extends PairListener {

        void showVoiceMsgList(VoiceMsgListInfo msgListInfo);

        void showVoiceSwitch(boolean isSwitchOn);

        void onVoiceSwitchSet(boolean isSuccess);

        void onVoiceMsgDeleted(String id);

        void onDone();
    }
}
