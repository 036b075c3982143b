/*
 * Process-wide singleton that listens on the event bus for voice check events and copies each
 * event's error text into a shared check record, choosing the field by the event's voice id. The
 * single instance is built when the enum holder first initialises, which happens on the first
 * getInstance call. The constructor captures the application context. Events that arrive while the
 * record is null are dropped.
 */
package com.rensarix.lanzhi_mine.setting;

import android.content.Context;

import com.quaravel.lib_bean.bean.VoiceCheckInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.ljctemp.VoiceCheckEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class VoiceCheckManager {

    /**
     * Package-private so the response callback in the same package can write request results into
     * the same record that the event handler fills.
     */
    VoiceCheckInfo checkInfo;
    private Context appContext;

    public static VoiceCheckManager getInstance() {
        return VoiceCheckManager.SingletonHolder.INSTANCE.instance;
    }

    private VoiceCheckManager() {
        appContext = BaseCleanApplication.getApplication().getApplicationContext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCheckEvent(VoiceCheckEvent event) {
        if (checkInfo == null)
            return;
        String voice = event.getErrorInfo();
        switch (event.getVoiceId()) {
            case "voice_test":
                checkInfo.setVoiceResult(voice);
                break;
            // The jpush and getui cases work the same way: clear the received marker, then store
            // the voice text; unknown ids change nothing.
            case "voice_test_jpush":
                checkInfo.setJpushReceived("");
                checkInfo.setJpushVoice(voice);
                break;
            case "voice_test_getui":
                checkInfo.setGetuiReceived("");
                checkInfo.setGetuiVoice(voice);
                break;
            default:
                break;
        }
    }

    public void register() {
        registered = false;
        EventBusUtils.register(this);
    }

    public boolean isRegistered() {
        return registered;
    }


    private boolean registered;


    private enum SingletonHolder {

        INSTANCE;

        private VoiceCheckManager instance;

        SingletonHolder() {
            instance = new VoiceCheckManager();
        }
    }


}
