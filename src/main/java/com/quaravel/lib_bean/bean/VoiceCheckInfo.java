/*
 * Holds the result of a device's push and voice check as string fields, each tied to a snake_case
 * JSON key through Gson's @SerializedName. appOnline starts as "Y" and every other field starts
 * null until its setter runs. The getters and setters are plain pairs with no checks or
 * conversion. toMap passes the whole object to GsonUtils.toMap, so the map it returns reflects
 * whatever has been set at the time of the call.
 */
package com.quaravel.lib_bean.bean;

import com.google.gson.annotations.SerializedName;
import com.quaravel.lib_bean.GsonUtils;

import java.io.Serializable;
import java.util.Map;

public class VoiceCheckInfo implements Serializable {
    /**
     * Changing this constant makes instances serialized with the old value fail to deserialize, so
     * keep it while the field layout stays compatible.
     */
    private static final long serialVersionUID = 2336202503787122405L;
    /**
     * Starts as "Y" rather than null, so a report built without calling setAppOnline still carries
     * a value for this key.
     */
    @SerializedName("app_online")
    private String appOnline = "Y";
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("jpush_id")
    private String jpushId;
    @SerializedName("getui_id")
    private String getuiId;
    @SerializedName("voice_result")
    private String voiceResult;
    @SerializedName("jpush_request")
    private String jpushRequest;
    @SerializedName("getui_request")
    private String getuiRequest;
    @SerializedName("jpush_received")
    private String jpushReceived;
    @SerializedName("getui_received")
    private String getuiReceived;
    @SerializedName("jpush_voice")
    private String jpushVoice;
    @SerializedName("getui_voice")
    private String getuiVoice;
    /**
     * The JSON key here differs from the Java name, so the field can be renamed without changing
     * the payload, but editing the annotation changes the key.
     */
    @SerializedName("notice_right")
    private String noticePermission;

    public String getAppOnline() {
        return appOnline;
    }

    public void setAppOnline(String appOnline) {
        this.appOnline = appOnline;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getJpushId() {
        return jpushId;
    }

    public void setJpushId(String jpushId) {
        this.jpushId = jpushId;
    }

    public String getGetuiId() {
        return getuiId;
    }

    public void setGetuiId(String getuiId) {
        this.getuiId = getuiId;
    }

    public String getVoiceResult() {
        return voiceResult;
    }

    public void setVoiceResult(String voiceResult) {
        this.voiceResult = voiceResult;
    }

    public String getJpushRequest() {
        return jpushRequest;
    }

    public void setJpushRequest(String jpushRequest) {
        this.jpushRequest = jpushRequest;
    }

    public String getGetuiRequest() {
        return getuiRequest;
    }

    public void setGetuiRequest(String getuiRequest) {
        this.getuiRequest = getuiRequest;
    }

    public String getJpushReceived() {
        return jpushReceived;
    }

    public void setJpushReceived(String jpushReceived) {
        this.jpushReceived = jpushReceived;
    }

    public String getGetuiReceived() {
        return getuiReceived;
    }

    public void setGetuiReceived(String getuiReceived) {
        this.getuiReceived = getuiReceived;
    }

    public String getJpushVoice() {
        return jpushVoice;
    }

    public void setJpushVoice(String jpushVoice) {
        this.jpushVoice = jpushVoice;
    }

    public String getGetuiVoice() {
        return getuiVoice;
    }

    public void setGetuiVoice(String getuiVoice) {
        this.getuiVoice = getuiVoice;
    }

    public String getNoticePermission() {
        return noticePermission;
    }

    public void setNoticePermission(String noticePermission) {
        this.noticePermission = noticePermission;
    }

    /**
     * Returns a raw Map built by GsonUtils from this object, so set every field first; later
     * setter calls do not update a map already returned.
     */
    public Map toMap() {
        return GsonUtils.toMap(this);
    }
}
