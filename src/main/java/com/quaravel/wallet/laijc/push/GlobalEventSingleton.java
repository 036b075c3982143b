package com.quaravel.wallet.laijc.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.bean.FuntionEntryListInfo;
import com.quaravel.lib_bean.bean.ResPromotionInfo;
import com.quaravel.lib_bean.bean.ResPromotionItem;
import com.quaravel.lib_bean.bean.lanzhi.DevelopRequestBean;
import com.quaravel.lib_bean.bean.lanzhi.LzPushEncryptionMessage;
import com.quaravel.libs.common.api.resource.ResourceRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.message.LzMessageHelper;
import com.quaravel.libs.common.ljctemp.PushLogUploadEvent;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.Base64Utils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.FileUtils2;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.push.PushHelper;
import com.quaravel.push.getui.GetuiMessageEvent;
import com.quaravel.push.jpush.JPushMsgDataEvent;
import com.quaravel.wallet.laijc.push2.PushMessageHandler2;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.analytics.HyxEventBean;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity;
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;
import com.rensarix.zhidao_core.data.CoreConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类是个全局的事件监听接收处
 */
public class GlobalEventSingleton {
    private static GlobalEventSingleton sInstance;

    private String jsonCacheKey = "dowm_json";

    private GlobalEventSingleton() {
    }

    /**
     * Lazy creation with a double null check, so the lock is taken only while the instance is
     * still null.
     */
    public static GlobalEventSingleton getInstance() {
        if (sInstance == null) {
            synchronized (GlobalEventSingleton.class) {
                if (sInstance == null) {
                    sInstance = new GlobalEventSingleton();
                    // Registration happens only inside the lock when the instance is first
                    // created. None of the @Subscribe methods receive events until getInstance()
                    // has been called once, and later calls never register again.
                    EventBusUtils.register(sInstance);
                }
            }
        }
        return sInstance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetuiMessageEvent event) {
        LogUtil.info("GlobalEventSingleton", "[Getui onNotifyMessageArrived] " + event.content);
        reportGetuiArrived(event.content);

        LzPushEncryptionMessage lnMessage = GsonUtils.fromJson(event.content, LzPushEncryptionMessage.class);
        lnMessage.replaceEncrptionStr();
        LzMessageHelper.handle(lnMessage);
        PushMessageHandler2.handlePushMessage(BaseCleanApplication.getApplication(), event.content, event.code, event.connected, false);
    }

    public void reportGetuiArrived(String extra) {
        String jgid = "", xxid = "", xxlx = "";
        try {
            JSONObject obj = new JSONObject(extra);
            xxid = obj.optString("A");
            jgid = obj.optString("A1");
            xxlx = obj.optString("B");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String t1 = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        AnalysisLogger.logAndRecord("008", "0002",
                "t1=" + t1 + ";f=G;uid=" + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);

        // xxlx starts as "" and optString never returns null, so equals is always safe.
        // Unparseable extras leave all ids empty and send no "zdh" event. Only types 12, 13 and 15
        // send it, carrying the whole raw payload as desc.
        if (xxlx.equals("12") || xxlx.equals("13") || xxlx.equals("15")) {
            JSONObject param = new JSONObject();
            try {
                param.put("sdk", "gt");
                param.put("desc", extra);
            } catch (Exception ignore) {
            }
            HyxAnalytics.onEvent(new HyxEventBean(t1, "zdh", param, ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJPushEvent(JPushMsgDataEvent event) {
        // Runs for every event type before the switch. A null notificationMessage only logs an
        // error there. The flag only picks "mqtt" or "jg" as the sdk label of the "zdh" event.
        reportJPushArrived(event.notificationMessage, event.type == "MyShanxunArrived");
        switch (event.type) {
            case "NotifyMessageOpened": {//打开推送通知
                String jgid = "", xxid = "", xxlx = "", xxsj = "", content = "", url = "", targetApp = "";
                try {
                    JSONObject obj = new JSONObject(event.notificationMessage.notificationExtras);
                    targetApp = obj.optString("D1");
                    url = Base64Utils.decodeBase64(obj.optString("K"));
                    xxid = obj.optString("A");
                    jgid = obj.optString("A1");
                    xxlx = obj.optString("B");
                    xxsj = obj.optString("C");
                    content = obj.optString("E");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A previous activity means the app already has screens. When there is none, the
                // welcome page is started instead.
                final Activity act = ActivityStack.getInstance().getPreviousActivity();
                String t2 = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                AnalysisLogger.logAndRecord("008", "0005", "t1=" + t2 + ";f=TZL;uid="
                        + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);
                if (act != null) {
                    if (BaseCleanApplication.initialized) {
                        // An empty D1, or one equal to AppPaths.userDataRoot, handles the
                        // message here. Any other target only brings the previous activity's class
                        // back to the front.
                        if (TextUtils.isEmpty(targetApp) || TextUtils.equals(targetApp, AppPaths.userDataRoot)) {
                            // Only decoded links starting with http or hyx are routed. They are
                            // tagged with "TZL", the same source marker written to the log record
                            // above.
                            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("hyx"))) {
                                url = CoreConfig.INSTANCE.appendTypeToUrl(url, "TZL");
                                RouterUtils.navigateToLink(BaseCleanApplication.getApplication(), url);
                            } else {
                                Intent intent;

                                // E is a Base64 JSON list. Only its first element is used.
                                List<ZhiDaoMessageBean> zdmbs = GsonUtils.fromJson(Base64Utils.decodeBase64(content), new TypeToken<List<ZhiDaoMessageBean>>() {
                                }.getType());
                                // Types 11, 12, 13 and 15 with a non-empty list open the detail
                                // page. Everything else reopens the previous activity's class.
                                if (("11".equals(xxlx) || "12".equals(xxlx) || "13".equals(xxlx)
                                        || "15".equals(xxlx)) && !ListUtils.isEmpty(zdmbs)) {
                                    intent = new Intent(BaseCleanApplication.getApplication(), ZhiDaoMessageDetailActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from the application context, not from an activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    zdmbs.get(0).setXxid(xxid);
                                    zdmbs.get(0).setType(xxlx);
                                    zdmbs.get(0).setXxsj(xxsj);
                                    // Fields missing from the payload get defaults: zdsx becomes
                                    // "Y". The group name follows the type just set from xxlx: 15
                                    // gives 营销, 12 gives 公告, and 11 and 13 give 通知.
                                    if (TextUtils.isEmpty(zdmbs.get(0).getZdsx())) {
                                        zdmbs.get(0).setZdsx("Y");
                                    }
                                    if (TextUtils.isEmpty(zdmbs.get(0).getZdfzmc())) {
                                        switch (zdmbs.get(0).getType()) {
                                            case "15":
                                                zdmbs.get(0).setZdfzmc("营销");
                                                break;
                                            case "12":
                                                zdmbs.get(0).setZdfzmc("公告");
                                                break;
                                            default:
                                                zdmbs.get(0).setZdfzmc("通知");
                                        }
                                    }
                                    intent.putExtra("data", zdmbs.get(0));
                                } else {
                                    intent = new Intent(BaseCleanApplication.getApplication(), act.getClass());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                BaseCleanApplication.getApplication().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(BaseCleanApplication.getApplication(), act.getClass());
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseCleanApplication.getApplication().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(BaseCleanApplication.getApplication(), act.getClass());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseCleanApplication.getApplication().startActivity(intent);
                    }
                } else {
                    //启动欢迎页
                    RouterUtils.navigate("/app/WelcomeActivity");
                }
                break;
            }
            case "NotifyMessageArrived": {//通知消息到达
                String jgid = "", xxid = "";
                try {
                    JSONObject obj = new JSONObject(event.notificationMessage.notificationExtras);
                    xxid = obj.optString("A");
                    jgid = obj.optString("A1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AnalysisLogger.logAndRecord("008", "0004", "t1=" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        + ";f=TZL;uid=" + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);
                // false marks a notification message. The pass-through case below passes true.
                PushMessageHandler2.parseJPushMessage(BaseCleanApplication.getApplication(), event.notificationMessage, false);
                break;
            }
            case "PassMessageArrived"://透传
                PushMessageHandler2.parseJPushMessage(BaseCleanApplication.getApplication(), event.notificationMessage, true);
                break;
            case "NotifyMessageConnect"://连接状态广播
                // Tags are sent again on every connection broadcast.
                PushHelper.setVivoReady(event.isConnected);
                registerPushTags();
                break;
            case "MyShanxunArrived": {
                String jgid = "", xxid = "";
                try {
                    JSONObject obj = new JSONObject(event.notificationMessage.notificationExtras);
                    xxid = obj.optString("A");
                    jgid = obj.optString("A1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AnalysisLogger.logAndRecord("008", "0004", "t1=" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        + ";f=TZL;uid=" + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);
                PushMessageHandler2.parseJPushMessage(BaseCleanApplication.getApplication(), event.notificationMessage, false);
                break;
            }
        }
    }


    public void reportJPushArrived(NotificationMessage notificationMessage, boolean isMqtt) {
        if (notificationMessage == null) {
            LogUtil.error("GlobalEventSingleton", "error message is null!");
            return;
        }
        //收到的指令
        String jpushMsgContent = notificationMessage.notificationExtras;

        String jgid = "", xxid = "", xxlx = "";
        try {
            JSONObject obj = new JSONObject(notificationMessage.notificationExtras);
            xxid = obj.optString("A");
            jgid = obj.optString("A1");
            xxlx = obj.optString("B");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String t1 = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        AnalysisLogger.logAndRecord("008", "0002",
                "t1=" + t1 + ";f=J;uid=" + UserSession.getUserId() + ";jgid=" + jgid + ";xxid=" + xxid);

        if (xxlx.equals("12") || xxlx.equals("13") || xxlx.equals("15")) {
            JSONObject param = new JSONObject();
            try {
                param.put("sdk", isMqtt ? "mqtt" : "jg");
                param.put("desc", jpushMsgContent);
            } catch (Exception ignore) {
            }
            HyxAnalytics.onEvent(new HyxEventBean(t1, "zdh", param, ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushLogUploadEvent(PushLogUploadEvent event) {
        Disposable disposable = HomeApi.uploadPushLog(event.getLogInfo()).compose(RxSchedulers.applySchedulers()).subscribe(
                resp -> consumeResponse((CommonResp) resp), new ErrorConsumer());
        new CompositeDisposable().add(disposable);
    }


    private void registerPushTags() {
        List<String> tags = new ArrayList<>();
        tags.add("00002020010100000000");
        // The tags are the fixed base tag, the base tag plus "SY" for self-operated users or "BS"
        // otherwise, and each ";"-separated part of getBqc(). split drops trailing empty parts but
        // keeps empty ones in the middle.
        tags.add("00002020010100000000" + (UserSession.isSelfOperated() ? "SY" : "BS"));
        if (!TextUtils.isEmpty(UserSession.getBqc())) {
            Collections.addAll(tags, UserSession.getBqc().split(";"));
        }

        String[] tagArr = tags.toArray(new String[tags.size()]);

        PushHelper.addTags(BaseCleanApplication.getApplication(), tagArr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(EventMessage message) {
        switch (message.code) {
            case 500:
                // 500 dispatches free messages, and 7004 refreshes the promotion config.
                PushMessageHandler2.INSTANCE.dispatchFreeMessages(BaseCleanApplication.getApplication());
                break;
            case 7004:
                fetchPromotionList();
                break;
            case 1000:
                try {
                    // 1000 and 1001 reach the developer tool only by reflection. If the class or
                    // method is not found, the cast of message.data fails, or the call throws, the
                    // exception is swallowed and nothing happens.
                    Class<?> serverToolClass = Class.forName("com.rensarix.developer_common.main.ServerTool");
                    Method showCode = serverToolClass.getMethod("showCode", String.class);
                    showCode.invoke(null, (String) message.data);
                } catch (Exception e) {

                }
                break;
            case 1001:
                try {
                    Class<?> serverToolClass = Class.forName("com.rensarix.developer_common.main.ServerTool");
                    Method mockRequest = serverToolClass.getMethod("mockRequest", DevelopRequestBean.class);
                    mockRequest.invoke(null, (DevelopRequestBean) message.data);

                } catch (Exception e) {

                }
                break;
        }
    }

    private void fetchPromotionList() {
        // Only L3 users fetch the promotion config.
        if (!UserSession.getPayCodeStateInfo().isL3())
            return;

        // The first entry of resource "01" holds zynr JSON whose wjlj is the file URL. The file is
        // saved in AppPaths.DYNAMIC_DIR as <dpid>.json.
        Disposable disposable = ResourceRepository.getAppResource("01")
                .flatMap((Function<CommonListRespV2<ResPromotionInfo>, ObservableSource<Boolean>>) v -> {
                    if (ListUtils.isEmpty(v.result.dataList))
                        return Observable.just(false);
                    else {
                        downloadFile(GsonUtils.fromJson(v.result.dataList.get(0).getZynr(), ResPromotionItem.class).getWjlj(), AppPaths.DYNAMIC_DIR, UserSession.getDpid() + ".json");
                    }
                    // true only means the download was started. It finishes later in the callback,
                    // and the subscriber ignores the value anyway.
                    return Observable.just(true);
                })
                .compose(RxSchedulers.applySchedulers()).subscribe(
                        o -> consumeObject(o),
                        e -> consumeError(e));
        new CompositeDisposable().add(disposable);
    }

    private void downloadFile(String fileUrl, final String dir, String name) {
        // Cancelling by the shared tag first stops an earlier download from finishing after this
        // one.
        OkHttpUtils.getInstance().cancelTag(jsonCacheKey);
        OkHttpUtils.get().url(fileUrl).tag(
                jsonCacheKey).build().execute(new FileCallBack(dir, name) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(File file, int id) {
                try {
                    String content = FileUtils2.readFileToString(dir + "/" + name);
                    // 先校验内容能否解析，解析失败则不缓存
                    List<FuntionEntryListInfo.FuntionEntryInfo> dataList = GsonUtils.fromJson(content, new TypeToken<List<FuntionEntryListInfo.FuntionEntryInfo>>() {
                    }.getType());
                    KvStore.getDefaultStore().encode("dynamicconfig", content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The version is marked and 7005 is posted even when the content failed to parse
                // and was not stored.
                ResourceVersionManager.markLocalVersion("02003");
                EventBus.getDefault().post(new EventMessage<>(7005, null));
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // 7005 is also posted once progress reaches 1.0, so listeners can get it twice for
                // one download.
                if (progress == 1.0f)
                    EventBus.getDefault().post(new EventMessage<>(7005, null));
            }
        });
    }

    // 结果无需处理
    private static void consumeResponse(CommonResp resp) throws Exception {
    }

    /**
     * Results and errors of the promotion fetch are deliberately ignored.
     */
    private static void consumeObject(Object o) throws Exception {
    }

    private static void consumeError(Throwable e) throws Exception {
    }
}
