/*
 * Snapshot of device, app and session state for an upload record about a spoken payment
 * announcement. Every initialized field reads its value once, in declaration order, while the
 * object is constructed, from the application context, the default key-value store, the activity
 * stack and the user session, and a lookup that throws makes construction fail. Flags are stored
 * as Chinese display words rather than codes. Fields without initializers stay null until the
 * caller fills in the message and voice-log values.
 */
package com.quaravel.libs.common.ljctemp;

import android.text.TextUtils;

import java.io.Serializable;

public class PayeeSpeakCollectionUploadInfo implements Serializable {

    /**
     * Serialized instances stay readable only while this value is kept unchanged.
     */
    private static final long serialVersionUID = 3657678532020027862L;
    //基础信息
    public String xxlx = "17"; //消息类型
    public String zdhid = com.quaravel.libs.common.support.AppPaths.userDataRoot; //终端号ID
    public String lzxxid;    //来账消息ID
    public String volumn = com.quaravel.libs.common.utils.DeviceUtils.getVolume(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()); //音量
    /**
     * Reads the "VoiceOn" flag, which counts as on when the key is absent.
     */
    public String voiceswitch = com.quaravel.libs.common.utils.KvStore.getDefaultStore().decodeBool("VoiceOn",
            true) ? "打开" : "关闭";   //语音开关
    /**
     * Reflects whether the app was in the background when this object was built, not when it is
     * uploaded.
     */
    public String backgroundmode = com.quaravel.libs.common.support.ActivityStack.getInstance().isAppInBackground() ? "后台" : "前台";   //后台静默模式（后台或前台）
    public String dl = String.valueOf(com.quaravel.libs.common.utils.DeviceUtils.getBatteryLevel(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication())); //电量
    public String chargstate = com.quaravel.libs.common.utils.DeviceUtils.isCharging(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()) ? "充电中" : "未充电";      //充电状态（充电中或未充电）
    /**
     * Kept as the int returned, while battery level and version code are turned into strings with
     * String.valueOf.
     */
    public int signalintensity = com.quaravel.libs.common.utils.DeviceUtils.getSignalStrength(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());          // 信号强度
    public String networktype = com.quaravel.libs.common.utils.DeviceUtils.getNetworkTypeName(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());    // 网络类型
    public String appstate = "app活跃中";    //App状态
    public String baseversion = com.quaravel.libs.common.utils.AppVersionUtils.getVersionName(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());   //版本号
    public String basesbxh = com.quaravel.libs.common.utils.DeviceInfo.getModel();   // 设备型号
    public String baseappid = com.quaravel.libs.common.bean.Constant.BASE_APPID;   // appID
    public String basesbcs = com.quaravel.libs.common.utils.DeviceInfo.getBrand();   //设备厂商
    public String bbm = String.valueOf(com.quaravel.libs.common.utils.AppVersionUtils.getVersionCode(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()));    //版本码
    public String basemobile = com.quaravel.libs.common.api.user.room.UserSession.getMobile();    //手机号
    public String baseczxtbb = com.quaravel.libs.common.utils.DeviceInfo.getOsVersion();   //操作系统版本
    public String basesblx = "A";
    /**
     * playchannel and tts test the same setting. Empty or "0" gives "百度(android)" and tts "1"; any
     * other value gives "系统(android)" and tts "0". Construction needs
     * getPayCodeStateInfo().xtyxcs to be non-null.
     */
    public String playchannel = TextUtils.isEmpty(com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts) || com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts.equals("0") ?
            "百度(android)" : "系统(android)";   //播放渠道（百度或系统）
    public String tts = TextUtils.isEmpty(com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts) || com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts.equals("0") ?
            "1" : "0";
    public String mutekey = com.quaravel.libs.common.utils.DeviceUtils.getMuteKey(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());
    //语音日志信息
    public String amount;   //要播报金额
    /**
     * From here the voice-log fields have no initializer and stay null unless the caller sets
     * them.
     */
    public String pushtime; //推送时意（语音推送时间）
    public String sdk;  //sdk编号
    public String sdkxxid;  //sdk消息ID
    public String jgid; //极光数据标识
    public String gtid; //个推数据标识
    public String sjtime;   //发送时间（开始播报时间）
}
