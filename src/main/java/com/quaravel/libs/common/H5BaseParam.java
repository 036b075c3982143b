/*
 * Carries the query parameters that H5 pages need, as a Bundle of strings. The Bundle is either
 * built from the current login by fromSession or wrapped around one received from elsewhere.
 * toBundle returns that same Bundle so it can be passed on. Every getter reads one key through
 * get, which gives an empty string for a missing key.
 */
package com.quaravel.libs.common;

import android.os.Bundle;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.Constant;
import com.quaravel.libs.common.utils.DeviceInfo;

/**
 * H5 页面地址要带的设备与登录参数。主进程从登录信息取，网页进程经 H5ProcessClient 向主进程要
 */
public class H5BaseParam {

    private final Bundle values;

    public H5BaseParam(Bundle values) {
        // A null Bundle becomes an empty one, so every getter then returns "".
        this.values = values == null ? new Bundle() : values;
    }

    /**
     * 主进程中按当前登录信息取值
     */
    public static H5BaseParam fromSession() {
        // sblx and dt are fixed to "A" and container to "3". walletId repeats pjid, and version
        // repeats baseVersion.
        Bundle b = new Bundle();
        b.putString("sblx", "A");
        b.putString("sbcs", DeviceInfo.getBrand());
        b.putString("baseVersion", Constant.VERSION_NAME);
        b.putString("uid", UserSession.getUserId());
        b.putString("pjid", UserSession.getPjid());
        b.putString("dt", "A");
        b.putString("mobile", UserSession.getMobile());
        b.putString("walletId", UserSession.getPjid());
        b.putString("container", "3");
        b.putString("tk", UserSession.getAuthorization());
        b.putString("version", Constant.VERSION_NAME);
        b.putString("mark", UserSession.getUserMode());
        b.putString("sjlx", UserSession.getStoreSjlx());
        return new H5BaseParam(b);
    }

    public Bundle toBundle() {
        return values;
    }

    private String get(String key) {
        // getString with a default also returns "" when the key maps to null, so a null mobile in
        // the session reads back as "".
        return values.getString(key, "");
    }

    public String getSblx() {
        return get("sblx");
    }

    public String getSbcs() {
        return get("sbcs");
    }

    public String getBaseVersion() {
        return get("baseVersion");
    }

    public String getUid() {
        return get("uid");
    }

    public String getPjid() {
        return get("pjid");
    }

    public String getDt() {
        return get("dt");
    }

    public String getMobile() {
        return get("mobile");
    }

    public String getWalletId() {
        return get("walletId");
    }

    public String getContainer() {
        return get("container");
    }

    public String getTk() {
        return get("tk");
    }

    public String getVersion() {
        return get("version");
    }

    public String getMark() {
        return get("mark");
    }

    public String getSjlx() {
        return get("sjlx");
    }
}
