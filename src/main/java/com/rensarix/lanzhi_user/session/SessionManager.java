/*
 * Wipes the signed-in user's state on logout. Room-backed user data is cleared on the database
 * executor. Key-value storage, push flags and tags, analytics identity, the voice queue, user
 * paths, pending dialogs, notification styles and view actions are reset on the calling thread.
 */
package com.rensarix.lanzhi_user.session;

import com.quaravel.libs.common.api.user.room.UserRoomDatabase;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.Constant;
import com.quaravel.libs.common.ljctemp.VoicePlayer;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.push.PushHelper;
import com.rensarix.analysis.HyxAnalysisManager;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.business_common.helper.NotificationStyleCache;
import com.rensarix.business_common.helper.ViewActionManager;

public class SessionManager {
    private static final String TAG = SessionManager.class.getSimpleName();

    public static void clearUserRecord() {
        clearUserRecord(true);
    }

    public static void clearUserRecord(boolean clearInfo) {
        LogUtil.debug(TAG, "Clear user record.");
        // The table clearing is only queued, so it may still be running after this method returns;
        // none of the steps after it wait for it.
        UserRoomDatabase.executorService.execute(SessionManager::clearUserRoomTables);
        clearZzdmAndEwmjh();

        KvStore.clearUserStore();
        PushHelper.resetFlags();

        BaseCleanApplication.initialized = false;
        PushHelper.clearTags(BaseCleanApplication.getApplication());
        // Analytics is switched to an empty user under the base app id.
        HyxAnalysisManager.INSTANCE.setUserInfo("", Constant.BASE_APPID);

        VoicePlayer.getInstance().clearQueue();
        AppPaths.userDataRoot = "";
        AppPaths.logRoot = "";
        KvStore.removeWaitTime();
        DialogQueue.getInstance().clearAll();
        NotificationStyleCache.INSTANCE.clearStyles();
        ViewActionManager.INSTANCE.clearAll();
    }

    private static void clearUserRoomTables() {
        // The store deletes for the login user and pay code state run only when the session holds
        // a cached value. This login user check reads the session cache, so it must come before
        // UserSession.clearLoginUser at the end. Store info is cleared without a check.
        if (UserSession.getLoginUserInfo() != null) {
            UserRoomStore.getInstance().clearLoginUser();
        }
        UserSession.clearStoreInfo();
        UserSession.clearOverviewStore();
        if (UserSession.getPayCodeStateInfo() != null) {
            UserRoomStore.getInstance().clearPayCodeState();
        }
        UserRoomStore.getInstance().clearStoreInfo();
        UserSession.clearLoginUser();
    }

    private static void clearZzdmAndEwmjh() {
        UserSession.setZzdmAndEwmjh("", "");
    }
}
