/*
 * Passes push lifecycle calls on to the JPush, Getui, Oppo, vivo-registrar and Shanxun wrappers,
 * and holds process-wide readiness flags for the push ids. SDK initialization runs only when the
 * stored first-start flag is false. resumePush and stopPush call every wrapper in a fixed order,
 * while tag calls go to JPush only. PushIdPresenter sets the JPush and Getui flags after an upload
 * succeeds, and resetFlags clears them so that the id upload can run again.
 */
package com.quaravel.push;

import android.content.Context;
import android.util.Log;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.push.getui.GetuiPushManager;
import com.quaravel.push.jpush.JPushManager;
import com.quaravel.push.oppo.OppoPushManager;
import com.quaravel.push.shanxun.ShanxunManager;
import com.quaravel.push.vivo.PushRegistrar;
import com.meituan.android.walle.WalleChannelReader;

public class PushHelper {

    public static void initPushSdks(Context context) {
        // decodeBool returns true when the key is absent, so on a fresh store no SDK is
        // initialized until "isFirstStartApp" is stored as false.
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            // JPush gets debug mode on non-product builds, and the channel read from the APK by
            // Walle.
            JPushManager.initPush(context, !CommonUtils.isProduct(), WalleChannelReader.getChannel(context));
            GetuiPushManager.initPush(context);
            OppoPushManager.init(context);
            PushRegistrar.initPush(context);

            ShanxunManager.INSTANCE.init(context);
        }
    }

    /**
     * The Shanxun manager reconnects with the current user id; the vivo registrar turns push on
     * and logs its state and id.
     */
    public static void resumePush(Context context) {
        JPushManager.resumePush(context);
        GetuiPushManager.turnOnPush(context);
        OppoPushManager.register(context);
        PushRegistrar.turnOnPushAndLogId(context);
        ShanxunManager.INSTANCE.connect(UserSession.getUserId());
    }

    public static void stopPush(Context context) {
        JPushManager.stopPush(context);
        GetuiPushManager.turnOffPush(context);
        OppoPushManager.unRegister();
        PushRegistrar.turnOnPushAndLogState(context);
        ShanxunManager.INSTANCE.disconnect();
    }

    /**
     * 添加 tags
     *
     * @param tags 需要添加的 tags
     */
    public static void addTags(Context context, String... tags) {
        // A null context or an empty or null tag array is logged and ignored, so JPush never sees
        // an empty tag set.
        if (context == null) {
            Log.i("HyxPush", "add tags failed, context should not be null.");
            return;
        }
        if (tags == null || tags.length == 0) {
            Log.i("HyxPush", "add tags returned, tags is empty.");
            return;
        }
        JPushManager.addTags(context, tags);
    }

    public static void clearTags(Context context) {
        if (context == null) {
            Log.i("HyxPush", "clear tag failed, context should not be null.");
            return;
        }
        JPushManager.cleanTags(context);
    }

    /**
     * These are static fields, so every presenter instance in the process shares them; extraReady
     * has no setter in this class.
     */
    private static boolean jpushReady;
    private static boolean getuiReady;
    private static boolean vivoReady;
    private static boolean extraReady;

    /**
     * Only the JPush and Getui flags are cleared, so the vivo flag keeps its value and initPushIds
     * stops returning early.
     */
    public static void resetFlags() {
        jpushReady = false;
        getuiReady = false;
    }

    public static void setJpushReady(boolean ready) {
        jpushReady = ready;
    }

    public static void setGetuiReady(boolean ready) {
        getuiReady = ready;
    }

    public static boolean isJpushReady() {
        return jpushReady;
    }

    public static boolean isGetuiReady() {
        return getuiReady;
    }

    public static boolean isVivoReady() {
        return vivoReady;
    }

    public static void setVivoReady(boolean ready) {
        vivoReady = ready;
    }

    public static boolean isExtraReady() {
        return extraReady;
    }
}
