/*
 * Push-receipt log record whose device and app fields are captured once at construction from the
 * same sources as PayeeSpeakCollectionUploadInfo, but with flags encoded as "1"/"0" codes instead
 * of words. The message fields stay null until the caller sets them, and toMap turns the whole
 * object into a string map for sending.
 */
package com.quaravel.libs.common.ljctemp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class PushLogInfo implements Serializable {

    private static final long serialVersionUID = 9000243225479023571L;
    public String xxid;//消息id
    public String tsrq;    //推送时间
    public String amount;  //收入金额
    public String sjsj;    //收到手机时间
    public String je;
    public String volumn = com.quaravel.libs.common.utils.DeviceUtils.getVolume(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());    //手机音量
    public String walletId;    //钱包id
    /**
     * "1" when the "VoiceOn" flag is set or absent, "0" otherwise.
     */
    public String voiceswitch = com.quaravel.libs.common.utils.KvStore.getDefaultStore().decodeBool("VoiceOn",
            true) ? "1" : "0";   //手机语音开关状态  1：开启 0：关闭
    public String backgroundmode = com.quaravel.libs.common.support.ActivityStack.getInstance().isAppInBackground() ? "1" : "0";   //1：后台 0：前台
    public String dl = String.valueOf(com.quaravel.libs.common.utils.DeviceUtils.getBatteryLevel(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()));  //手机当前电量
    public String charging = com.quaravel.libs.common.utils.DeviceUtils.isCharging(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()) ? "1" : "0";  //是否充电状态   1:充电   0：没有充电
    public int signalintensity = com.quaravel.libs.common.utils.DeviceUtils.getSignalStrength(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication());  //手机信号强度
    /**
     * Uses getNetworkType rather than the getNetworkTypeName used by the upload info class.
     */
    public String networktype = com.quaravel.libs.common.utils.DeviceUtils.getNetworkType(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()); //网络类型
    public String appstate = "1";
    public String xxzh;    //消息账号
    public String uid;
    public String mobile;  //手机号
    public String xxly;    //消息来源
    public String sbxh = com.quaravel.libs.common.utils.DeviceInfo.getModel();    //设备型号
    public String sbcs = com.quaravel.libs.common.utils.DeviceInfo.getBrand();    //设备厂商
    public String bbm = String.valueOf(com.quaravel.libs.common.utils.AppVersionUtils.getVersionCode(com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication()));   //版本号
    public String tsid;    //推送id
    public String czxtbb = com.quaravel.libs.common.utils.DeviceInfo.getOsVersion();   //操作系统版本
    public String sblx = "A";
    /**
     * "2" when the session's tts setting is empty or "0", "3" otherwise; as in the other class,
     * construction needs getPayCodeStateInfo().xtyxcs to be non-null.
     */
    public String playchannel = TextUtils.isEmpty(com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts) || com.quaravel.libs.common.api.user.room.UserSession.getPayCodeStateInfo().xtyxcs.tts.equals("0") ?
            "2" : "3";   //播报方式   3：系统语音 2：百度语音

    /**
     * The map's contents, including how null fields and the int signalintensity are represented,
     * come from GsonUtils.objectToMap.
     */
    public Map<String, String> toMap() {
        return com.quaravel.libs.common.json.GsonUtils.objectToMap(this);
    }

}
