/*
 * Holds the common parameters sent with HTTP requests, taken from app constants, device info and
 * the current UserSession. fillBaseFields must run first, because until then every field is null.
 * getBaseReqMap and multiBuilder each create a fresh instance, fill it, and then turn it into a
 * map or a multipart form. Subclasses can add their own fields and get themselves back, correctly
 * typed, from fillBaseFields. Because each call reads the session and the clock anew, a filled
 * request reflects the state at the moment it was built.
 */
package com.quaravel.libs.common.bean;

import android.text.TextUtils;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.DeviceInfo;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Desc:基础类
 */
public class BaseReq implements Serializable {
    private static final long serialVersionUID = -1805744323478541879L;
    public static final String ACCOUNT_TYPE_PERSON = "u";//自操作账户类型:u
    public static final String ACCOUNT_TYPE_BUSINESS = "m";//非自操作账户类型:m

    // 通用HTTP接口参数
    /**
     * 接口版本号
     */
    public String base_jkbb;
    /**
     * appid
     */
    public String base_appid;
    /**
     * 手机唯一标志
     */
    public String base_sbid;
    /**
     * 操作系统类型 A:Android
     */
    public String base_sblx;
    /**
     * 设备厂商
     */
    public String base_sbcs;
    /**
     * 设备型号
     */
    public String base_sbxh;
    /**
     * 系统版本号
     */
    public String base_czxtbb;
    /**
     * 当前手机时间
     */
    public String base_qqsj;
    /**
     * 自操作标识(u)，非自操作标识(m)（位数1）
     */
    public String base_mark;
    /**
     * 登录账户手机号码
     */
    public String base_mobile;
    /**
     * 当前版本号
     */
    public String base_version;
    /**
     * 当前版本码
     */
    public String base_bbm;
    /**
     * 用户编号
     */
    public String uid;
    /**
     * 聚合平台编号
     */
    public String pjid;
    /**
     * token值
     */
    public String tk;
    /**
     * 来源标识 3:Android
     */
    public String container;
    /**
     * 设备标识 A:Android
     */
    public String dt;
    /**
     * 自操作标识(u)，非自操作标识(m)（位数1）
     */
    public String mark;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 当前版本号
     */
    public String version;
    /**
     * 支付平台id
     */
    public String walletId;
    /**
     * appid
     */
    public String appid;
    /**
     * 商家id
     */
    public String sjid;
    /**
     * 支付账户id
     */
    public String ztid;
    /**
     * 商家类型
     */
    public String sjlx;
    /**
     * 当前选中的店铺编号
     */
    public String dpid;
    /**
     * 收银人指令码id
     */
    public String syrzlid;
    /**
     * 发卡机构
     */
    public String tzjgid;
    /**
     * 省代机构码
     */
    public String sdjgbm;

    /**
     * The text covers only some of the fields: sjlx, dpid, tzjgid, sdjgbm, dt and the base_mobile
     * duplicate mobile are included only where listed, so sjlx, dpid, tzjgid and sdjgbm never
     * appear.
     */
    @Override
    public String toString() {
        return "BaseReq{" +
                "base_jkbb='" + base_jkbb + '\'' +
                ", base_appid='" + base_appid + '\'' +
                ", base_sbid='" + base_sbid + '\'' +
                ", base_sblx='" + base_sblx + '\'' +
                ", base_sbcs='" + base_sbcs + '\'' +
                ", base_sbxh='" + base_sbxh + '\'' +
                ", base_czxtbb='" + base_czxtbb + '\'' +
                ", base_qqsj='" + base_qqsj + '\'' +
                ", base_mark='" + base_mark + '\'' +
                ", mark='" + mark + '\'' +
                ", base_mobile='" + base_mobile + '\'' +
                ", base_version='" + base_version + '\'' +
                ", base_bbm='" + base_bbm + '\'' +
                ", uid='" + uid + '\'' +
                ", pjid='" + pjid + '\'' +
                ", tk='" + tk + '\'' +
                ", container='" + container + '\'' +
                ", dt='" + dt + '\'' +
                ", mobile='" + mobile + '\'' +
                ", version='" + version + '\'' +
                ", walletId='" + walletId + '\'' +
                ", appid='" + appid + '\'' +
                ", sjid='" + sjid + '\'' +
                ", ztid='" + ztid + '\'' +
                ", syrzlid='" + syrzlid + '\'' +
                '}';
    }

    /**
     * The result is a new mutable HashMap, so callers can add request-specific keys without
     * touching a shared object.
     */
    public static HashMap<String, String> getBaseReqMap() {
        return new HashMap<>(GsonUtils.objectToMap(new BaseReq().fillBaseFields()));
    }

    /**
     * Form parts are named after the fields, but dt and tzjgid are not sent, and uid is sent
     * twice, once as uid and once as id. The builder is returned unbuilt, so callers can add more
     * parts before calling build().
     */
    public static MultipartBody.Builder multiBuilder(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseReq baseReq = new BaseReq().fillBaseFields();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFormDataPart(builder, "base_appid", baseReq.base_appid);
        addFormDataPart(builder, "base_sbid", baseReq.base_sbid);
        addFormDataPart(builder, "base_sblx", baseReq.base_sblx);
        addFormDataPart(builder, "base_jkbb", baseReq.base_jkbb);
        addFormDataPart(builder, "base_sbcs", baseReq.base_sbcs);
        addFormDataPart(builder, "base_sbxh", baseReq.base_sbxh);
        addFormDataPart(builder, "base_czxtbb", baseReq.base_czxtbb);
        addFormDataPart(builder, "base_qqsj", baseReq.base_qqsj);
        addFormDataPart(builder, "base_mark", baseReq.base_mark);
        addFormDataPart(builder, "base_mobile", baseReq.base_mobile);
        addFormDataPart(builder, "base_version", baseReq.base_version);
        addFormDataPart(builder, "base_bbm", baseReq.base_bbm);
        addFormDataPart(builder, "pjid", baseReq.pjid);
        addFormDataPart(builder, "uid", baseReq.uid);
        addFormDataPart(builder, "id", baseReq.uid);
        addFormDataPart(builder, "tk", baseReq.tk);
        addFormDataPart(builder, "mark", baseReq.mark);
        addFormDataPart(builder, "container", baseReq.container);
        addFormDataPart(builder, "mobile", baseReq.mobile);
        addFormDataPart(builder, "version", baseReq.version);
        addFormDataPart(builder, "walletId", baseReq.walletId);
        addFormDataPart(builder, "appid", baseReq.appid);
        addFormDataPart(builder, "sjid", baseReq.sjid);
        addFormDataPart(builder, "ztid", baseReq.ztid);
        addFormDataPart(builder, "sjlx", baseReq.sjlx);
        addFormDataPart(builder, "dpid", baseReq.dpid);
        addFormDataPart(builder, "syrzlid", baseReq.syrzlid);
        addFormDataPart(builder, "sdjgbm", baseReq.sdjgbm);
        // The file name is URL-encoded with UTF-8 so that non-ASCII names fit in the part header;
        // for example, "a b.jpg" is sent as "a+b.jpg".
        builder.addFormDataPart("file", encodeName(file.getName()),
                fileBody
        );
        return builder;
    }

    /**
     * If the encoding throws, the name is returned unchanged.
     */
    private static String encodeName(String name) {
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return name;
    }

    /**
     * A null builder or an empty key adds nothing. A null or empty value is still added as "", so
     * the key is always present in the form.
     */
    public static void addFormDataPart(MultipartBody.Builder builder, String key, String value) {
        if (builder != null && !TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(value)) {
                builder.addFormDataPart(key, value);
            } else {
                builder.addFormDataPart(key, "");
            }
        }
    }

    /**
     * Overwrites every common field and returns this object cast to the caller's type, so a
     * subclass can chain it, as in new SubReq().fillBaseFields().
     */
    public <T extends BaseReq> T fillBaseFields() {
        base_appid = Constant.BASE_APPID;
        base_sbid = AppVersionUtils.getDeviceId(BaseCleanApplication.getApplication());
        base_sblx = "A";
        base_jkbb = Constant.BASE_JKBB;
        base_sbcs = DeviceInfo.getBrand();
        base_sbxh = DeviceInfo.getModel();
        base_czxtbb = DeviceInfo.getOsVersion();
        // Produces 14 digits from the year down to the seconds on a 24-hour clock, with no
        // separators.
        base_qqsj = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        // Gives "u" for a self-operated account and "m" otherwise; mark below copies the same
        // value.
        base_mark = UserSession.isSelfOperated()?BaseReq.ACCOUNT_TYPE_PERSON:BaseReq.ACCOUNT_TYPE_BUSINESS;
        base_mobile = UserSession.getMobile();
        base_version = AppVersionUtils.getVersionName(BaseCleanApplication.getApplication());
        // The integer version code is turned into a string, so 42 becomes "42".
        base_bbm = AppVersionUtils.getVersionCode(BaseCleanApplication.getApplication()) + "";
        pjid = UserSession.getPjid();
        uid = UserSession.getUserId();
        tk = UserSession.getAuthorization();
        mark = base_mark;
        container = Constant.CONTAINER;
        dt = Constant.DEVICE_TYPE;
        mobile = UserSession.getMobile();
        version = AppVersionUtils.getVersionName(BaseCleanApplication.getApplication());
        walletId = UserSession.getPjid();
        appid = Constant.BASE_APPID;
        // sjid, ztid, sjlx and syrzlid are set to "" when the session value is empty or null.
        // dpid, tzjgid and sdjgbm are copied as they are and can be null.
        sjid = TextUtils.isEmpty(UserSession.getSjid())?"":UserSession.getSjid();
        ztid = TextUtils.isEmpty(UserSession.getZtid())?"":UserSession.getZtid();
        sjlx = TextUtils.isEmpty(UserSession.getStoreSjlx())?"":UserSession.getStoreSjlx();
        dpid = UserSession.getDpid();
        syrzlid = !TextUtils.isEmpty(UserSession.getPayCodeStateInfo().syrzlid)? UserSession.getPayCodeStateInfo().syrzlid : "";
        tzjgid = UserSession.getStoreInfo().tzjgid;
        sdjgbm = UserSession.getSdjgbm();
        return (T) this;
    }
}
