/*
 * Handles push and notification work with no view contract of its own. refresh and retryFetchIds
 * drive push-id setup through the PushIdPresenter base and PushHelper, and checkCustomVoice hands
 * voice checks to LaiJCInitService. loadDialogMould fetches a dialog template: an "H5" template is
 * stored in UserRoomStore, its mblj is copied into the dialog and the dialog is posted on the
 * EventBus, while any other outcome, a failed request included, deletes the notification through
 * ZhiDaoNotifier.
 */
package com.quaravel.wallet.laijc.ui.main.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.VoicePlayer;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.push.PushHelper;
import com.quaravel.push.PushIdPresenter;
import com.quaravel.wallet.laijc.service.LaiJCInitService;
import com.quaravel.wallet.laijc.ui.main.contract.BaseEmptyContract;
import com.rensarix.business_common.helper.ZhiDaoNotifier;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;

import org.greenrobot.eventbus.EventBus;

public class MainNotificationPresenter extends PushIdPresenter<LegacyMarker> implements BaseEmptyContract {

    private static final String LOG_TAG = MainNotificationPresenter.class.getSimpleName();

    /**
     * The data argument is ignored; each call just restarts push-id initialisation.
     */
    public void refresh(String data) {
        initPushIds();
    }

    /**
     * Starts the CheckCustomVoice service action when changed is true, or when lastCheckTime is
     * non-empty and VoicePlayer has no file for it; with changed false and an empty lastCheckTime
     * nothing happens.
     */
    public void checkCustomVoice(FragmentActivity activity, String lastCheckTime, boolean changed) {
        if (changed || (!TextUtils.isEmpty(lastCheckTime)
                && !VoicePlayer.getInstance().hasVoiceFile(lastCheckTime))) {
            LaiJCInitService.startWithAction(getContext(), "CheckCustomVoice", lastCheckTime);
        }
    }

    /**
     * 重新尝试获取设备的推送Id
     */
    public void retryFetchIds() {
        PushHelper.resumePush(getContext());
        LogUtil.debug(LOG_TAG, "Resume JPush and Getui.");
    }

    public void loadDialogMould(final ZhiDaoNotificationDialogBean dialog) {
        addDisposable(ApiRepository.getDialogMould(dialog.getTcmbId()).compose(RxSchedulers.ioToMainSingle()).subscribe(new ResponseConsumer<ZhiDaoDialogMouldBean>() {
            @Override
            protected void onSuccess(ZhiDaoDialogMouldBean bean) {
                // A null bean or any lx other than "H5" goes to the else branch, so the
                // notification is removed instead of shown.
                if (bean != null && "H5".equals(bean.getLx())) {
                    UserRoomStore.getInstance().saveDialogMould(bean);
                    dialog.setMblj(bean.getMblj());
                    EventBus.getDefault().post(new EventMessage<>(401, dialog));//通知弹窗
                } else {
                    ZhiDaoNotifier.INSTANCE.deleteNotification(dialog.getId());
                }
            }
        }, new ErrorConsumer() {
            // On any error the notification is deleted, so a dialog whose template cannot be
            // fetched is dropped; false is returned instead of calling super.shouldHandle.
            @Override
            public boolean shouldHandle(Throwable e) {
                ZhiDaoNotifier.INSTANCE.deleteNotification(dialog.getId());
                return false;
            }
        }));

    }

}
