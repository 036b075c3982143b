/*
 * Turns JSON push payloads from two push SDKs into app actions. Each payload is parsed into
 * PushMessageInfo, reported to analytics, filtered for repeated IDs, then spoken, shown as a
 * notification and broadcast on EventBus according to its kind. Income messages drive voice
 * playback, a push-log event and a MessageEvent, while check messages trigger a test voice. Cancel
 * and refund payloads have their own entry points, which only speak and, for refunds, post an
 * event. All state is static: a list of recently seen message IDs shared by both sources, and a
 * counter that gives each posted notification its own ID.
 */
package com.quaravel.wallet.laijc.push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.GsonUtils;
import com.quaravel.lib_bean.bean.MessageInfo;
import com.quaravel.lib_bean.bean.PushMessageInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.PayeeSpeakCollectionUploadInfo;
import com.quaravel.libs.common.ljctemp.PushLogInfo;
import com.quaravel.libs.common.ljctemp.PushLogUploadEvent;
import com.quaravel.libs.common.ljctemp.VoicePlayer;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.lanzhi.main.MainActivity;
import com.rensarix.lanzhi_mine.setting.VoiceCheckManager;
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakCheckActivity;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMessageHandler {

    private static final String TAG = PushMessageHandler.class.getSimpleName();
    /**
     * Read from application resources when the class is first loaded, so the application instance
     * must exist before any member here is touched. It is used as the channel's visible name.
     */
    public static final String defaultNotificationName = BaseCleanApplication.getApplication().getResources().getString(R.string.default_notification);

    /**
     * Message IDs already handled, oldest first, shared by both sources. A redelivered ID is
     * ignored while it remains in this list, and trimRecentIds keeps the list bounded.
     */
    private static final ArrayList<String> recentMessageIds = new ArrayList<>();
    /**
     * Raised after every notify call, so each notification posted here gets a distinct ID,
     * starting at 2, and does not replace an earlier one.
     */
    private static int notificationId = 2;

    /**
     * 发送消息事件
     *
     * @param id    消息ID
     * @param type  消息类型
     * @param title 消息标题
     */
    private static void postMessageEvent(String id, String type, String title, PushMessageInfo pushMessageInfo) {
        // The stored income counter is raised before the event is posted. The event carries the
        // normalized type and the full parsed payload.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setId(id);
        messageInfo.setType(normalizeMessageType(type));
        messageInfo.setTitle(title);
        MessageEvent event = new MessageEvent(normalizeMessageType(type));
        event.setPushMessageInfo(pushMessageInfo);
        KvStore.increaseIncomeNum();
        EventBus.getDefault().post(event);
    }

    /**
     * Folds type 't' into 'u' so both are handled as one kind, and other types pass through
     * unchanged. The argument must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public static String normalizeMessageType(String type) {
        switch (type) {
            case "u":
            case "t":
                return "u";
            default:
                return type;
        }
    }

    /**
     * Main entry for a received payload. msgFrom names the source SDK, compared against "JPush".
     * sdkxxid is that SDK's notification ID, used to cancel it for check messages. show decides
     * whether a local notification is posted.
     */
    public static void handleReceivedMessage(Context context, String message, Integer sdkxxid, boolean show, String msgFrom) {
        LogUtil.debug(TAG, String.valueOf(StringUtils.formatMessage("Received {0} message: {1}", new Object[]{msgFrom, message})));
        String sjTime = DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // Voice playback counts as on when the setting has never been stored.
        boolean isVoiceOn = KvStore.getDefaultStore().decodeBool("VoiceOn", true);
        PushMessageInfo messageInfo = null;
        try {
            messageInfo = GsonUtils.fromJson(message, PushMessageInfo.class);
        } catch (Exception e) {
            LogUtil.errorWithThrowable(TAG, "Parse message fail, message=" + message, e);
        }
        Log.e("main", "---111111");
        if (messageInfo == null) {
            return;
        }

        String msgType = messageInfo.getMsgType();
        //上传到埋点
        uploadPushAction(sdkxxid, msgFrom, sjTime, messageInfo);
        Log.e("main", "---222");

        // A blank type ends handling before the ID is recorded, so a later copy of the same
        // message is processed again.
        if (StringUtils.isBlankObject(msgType)) {
            LogUtil.error(TAG, "Bad message type: " + msgType);
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);

        String title = messageInfo.getTitle();

        // 语音开关提示
        if (!isVoiceOn) {
            // Voice off only logs here; income speech checks the flag again below.
            LogUtil.error(TAG, "Speak switch did not on.");
        }

        // Repeated IDs stop here, after analytics but before any voice, log, notification or
        // event.
        if (recentMessageIds.contains(messageInfo.getId())) {
            return;
        }
        Log.e("main", "---3333");

        // Trimming before the add keeps the list at 140 entries or fewer: at 140 it drops to 70,
        // then the add makes 71.
        trimRecentIds();
        recentMessageIds.add(messageInfo.getId());
        boolean needUpdateFlow = false;
        if (messageInfo.isIncomeMessage()) {
            needUpdateFlow = true;
            // Only income messages produce a push-log event.
            uploadPushLog(sdkxxid, messageInfo, msgFrom, isVoiceOn);

            // 发送时间超过5分钟的消息不播报
            boolean isOfflineMsg = (System.currentTimeMillis() -
                    DateUtils.parseMillis(messageInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss")) > 5 * 60 * 1000;

            // isOfflineMsg is true when now minus the parsed send time exceeds 300000 ms. A
            // message sent six minutes earlier gives 360000 and stays silent, while one from four
            // minutes earlier is still spoken.
            if (isVoiceOn && !isOfflineMsg) {
                // The voice list arrives as a JSON string inside the payload and is parsed again
                // here into VoiceBean items, passed with the title to the player.
                List<PushMessageInfo.VoiceBean> voiceList = GsonUtils.fromJson(messageInfo.voiceList, new TypeToken<List<PushMessageInfo.VoiceBean>>() {
                }.getType());
                VoicePlayer.getInstance().speak(title, messageInfo.getId(), voiceList);
            }
            if (messageInfo.isVipMsg()) {
                // VIP income also broadcasts event code 225 with no payload.
                EventBus.getDefault().post(new EventMessage<>(225, null));
            }

        } else if (messageInfo.isCheckMessage()) {
            Log.e("main", "---4444");
            // 取消通知
            if (sdkxxid != null && notificationManager != null) {
                // For check messages the SDK's own notification is removed, and the show branch
                // below skips them as well.
                notificationManager.cancel(sdkxxid);
            }

            // 校验语音播报
            if (VoiceCheckManager.getInstance().isRegistered() || VoiceSpeakCheckActivity.Companion.isShow()) {
                boolean isJPush = msgFrom.equals("JPush");
                String id = isJPush ? "voice_test_jpush" : "voice_test_getui";
                // An empty title falls back to the collect-money string, with the app name in
                // front when the source is not JPush.
                if (title == null || title.length() == 0) {
                    title =  isJPush ? context.getResources().getString(R.string.collect_money) :
                            context.getResources().getString(R.string.res_app_name) + context.getResources().getString(R.string.collect_money);
                }
                Log.e("main", "---555");
                VoicePlayer.getInstance().speak(title, id);
            }
        }

        // Needs show to be true and the message not to be a check message; income and any other
        // typed message qualify.
        if (show && notificationManager != null && !messageInfo.isCheckMessage()) {
            showNotification(context, notificationManager, messageInfo);
        }

        // Only income messages reach postMessageEvent, after voice and notification handling.
        if (needUpdateFlow) {
            postMessageEvent(messageInfo.getId(), msgType, title, messageInfo);
        }
    }

    /**
     * Once the list holds 140 IDs, the oldest 70 are removed. Clearing the subList view removes
     * them from the backing list itself.
     */
    public static void trimRecentIds() {
        if (recentMessageIds.size() >= 140) {
            recentMessageIds.subList(0, 70).clear();
        }
    }

    /**
     * Fills the analytics record with both SDKs' client IDs whatever the source, plus the receive
     * time captured at entry and the payload's send time and amount. The event name is prefixed
     * with the user ID.
     */
    private static void uploadPushAction(Integer sdkxxid, String msgFrom, String sjTime, PushMessageInfo messageInfo) {
        PayeeSpeakCollectionUploadInfo uploadInfo = new PayeeSpeakCollectionUploadInfo();
        uploadInfo.lzxxid = messageInfo.getId();
        uploadInfo.sdkxxid = String.valueOf(sdkxxid);
        uploadInfo.gtid = PushManager.getInstance().getClientid(BaseCleanApplication.getApplication());
        uploadInfo.jgid = JPushInterface.getRegistrationID(BaseCleanApplication.getApplication());
        // Only an exact "JPush" gets the 极光 label; any other source is labelled 个推.
        uploadInfo.sdk = msgFrom.equals("JPush") ? "极光" : "个推";
        uploadInfo.sjtime = sjTime;
        uploadInfo.pushtime = messageInfo.getSendTime();
        uploadInfo.amount = messageInfo.getAmount();
        HyxAnalytics.onEvent(UserSession.getUserId() + "-onUploadAppAction", uploadInfo);
    }

    /**
     * Speaks a cancel payload's title when title and ID are both non-empty and it is no older than
     * five minutes. A parse failure or a null result only logs. These payloads skip the
     * repeated-ID list.
     */
    public static void handleCancelMessage(Context context, String message) {
        PushMessageInfo messageInfo = null;
        try {
            messageInfo = GsonUtils.fromJson(message, PushMessageInfo.class);
        } catch (Exception e) {
            LogUtil.errorWithThrowable(TAG, "Parse message fail, message=" + message, e);
            return;
        }

        if (messageInfo == null) {
            LogUtil.error(TAG, "parseCancelMessage fail, messageInfo is null");
            return;
        }
        String title = messageInfo.getTitle();
        String id = messageInfo.getId();
        LogUtil.debug(TAG, "Cancel message title =" + title + ", id = " + id);

        // 发送时间超过5分钟的消息不播报
        boolean isOfflineMsg = (System.currentTimeMillis() -
                DateUtils.parseMillis(messageInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss")) > 5 * 60 * 1000;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(id) && !isOfflineMsg) {
            VoicePlayer.getInstance().speak(title, id);
        }
    }

    /**
     * Follows the same checks as handleCancelMessage. A speakable refund first posts event code
     * 30001, then every space is removed from the title before speaking.
     */
    public static void handleRefundMessage(Context context, String message) {
        PushMessageInfo messageInfo = null;
        try {
            messageInfo = GsonUtils.fromJson(message, PushMessageInfo.class);
        } catch (Exception e) {
            LogUtil.errorWithThrowable(TAG, "parseRefundMessage fail, message=" + message, e);
            return;
        }
        if (messageInfo != null) {
            String title = messageInfo.getTitle();
            String id = messageInfo.getId();
            LogUtil.debug(TAG, "Refund message title =" + title + ", id = " + id);


            // 发送时间超过5分钟的消息不播报
            boolean isOfflineMsg = (System.currentTimeMillis() -
                    DateUtils.parseMillis(messageInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss")) > 5 * 60 * 1000;
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(id) && !isOfflineMsg) {
                EventBus.getDefault().post(new EventMessage<>(30001, null));
                if(!TextUtils.isEmpty(title) && title.contains(" ")) {
                    title = title.replace(" ", "");
                }
                VoicePlayer.getInstance().speak(title, id);
            }
        } else {
            LogUtil.error(TAG, "parseRefundMessage fail, messageInfo is null");
        }
    }

    /**
     * Builds a notification that opens MainActivity, posted on a channel created with no sound and
     * no vibration.
     */
    private static void showNotification(Context context, NotificationManager notificationManager, PushMessageInfo messageInfo) {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // On Android 8 and later the channel is created on every call, under the same ID the
            // builder below uses.
            NotificationChannel mChannel = new NotificationChannel("LaijucaiChannel",
                    defaultNotificationName, importance);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(mChannel);
        }

        Resources resources = context.getResources();
        String title = messageInfo.getTitle();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "LaijucaiChannel");
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this class share
        // one PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.mipmap.res_ic_launcher_small);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources,
                R.mipmap.res_ic_launcher));
        notificationBuilder.setAutoCancel(true);
        // The heading is the app name plus 通知, and the body is the message title.
        notificationBuilder.setContentTitle(resources.getString(R.string.res_app_name) + "通知");
        notificationBuilder.setContentText(title);
        Notification notification = notificationBuilder.build();

        notificationManager.notify(notificationId++, notification);
    }

    /**
     * Posts caller-supplied text on the same channel, creating the channel only when it is
     * missing. An empty title falls back to the app-name heading used by showNotification.
     */
    public static void showSimpleNotification(Context context, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel
                    ("LaijucaiChannel");
            if (channel == null) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel("LaijucaiChannel",
                        defaultNotificationName, importance);
                mChannel.setSound(null, null);
                mChannel.setVibrationPattern(null);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        Resources resources = context.getResources();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "LaijucaiChannel");
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.mipmap.res_ic_launcher_small);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources,
                R.mipmap.res_ic_launcher));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(TextUtils.isEmpty(title) ? resources.getString(R.string.res_app_name) + "通知" : title
                );
        notificationBuilder.setContentText(content);
        Notification notification = notificationBuilder.build();

        notificationManager.notify(notificationId++, notification);
    }

    /**
     * Builds the delivery log for income messages and hands it to EventBus as a
     * PushLogUploadEvent. The source code is 01 for JPush and 02 otherwise, and the device token
     * comes from the matching SDK.
     */
    private static void uploadPushLog(Integer sdkxxid, PushMessageInfo messageInfo, String msgFrom, boolean isVoiceOn) {
        Application application = BaseCleanApplication.getApplication();
        PushLogInfo pushLogInfo = new PushLogInfo();
        pushLogInfo.xxid = String.valueOf(sdkxxid);
        pushLogInfo.mobile = UserSession.getMobile();
        pushLogInfo.uid = UserSession.getUserId();
        pushLogInfo.xxly = "JPush".equals(msgFrom) ? "01" : "02";
        pushLogInfo.tsid = messageInfo.getId();
        pushLogInfo.xxzh = "JPush".equals(msgFrom) ?
                JPushInterface.getRegistrationID(application) : PushManager.getInstance()
                .getClientid(application);
        // The send time is reformatted from yyyy-MM-dd HH:mm:ss to yyyyMMdd, while the receive
        // time is the current clock as HHmmss.
        pushLogInfo.tsrq = DateUtils2.convertDateString(messageInfo.getSendTime(),
                "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        pushLogInfo.sjsj = DateUtils.formatMillis(System.currentTimeMillis(), "HHmmss");
        // The same amount is written to both je and amount.
        pushLogInfo.je = messageInfo.getAmount();
        pushLogInfo.amount = messageInfo.getAmount();
        EventBus.getDefault().post(new PushLogUploadEvent(pushLogInfo));
    }

}
