/*
 * Describes one device from ShanShanDeviceInfo.dataList, keeping every value as a string and
 * turning a few of them into display values. The countdown helpers chain in order:
 * getCountDownMillionDuration gives the remaining milliseconds from yhkssj and yhcxsc,
 * getCountDownDuration rounds that up to minutes, and getShowText formats the minutes. Each is*
 * check treats only the exact string "1" as true, so null, empty or any other code reads as false.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import android.text.TextUtils;

import com.quaravel.libs.common.utils.DateUtils2;

import java.io.Serializable;

public class ShanShanDeviceBean implements Serializable {
    private static final long serialVersionUID = -9022379869795075341L;
    //ssid 设备ID
    //ssmc 设备名称
    //zt 在线状态 1在线
    //ztms 状态描述
    //yl 音量
    //dl 电量
    //yhid 用户id
    //yhkssj 用户开始时间 格式yyyy/MM/dd HH:mm:ss
    //yhcxsc 有效时长 时长单位：秒
    //sfgx 是否更新 1更新
    //ssbbh 设备版本号
    //ssbh 设备机身编号
    //sssbxh 设备型号
    private String ssid, ssmc, zt, ztms, bfzt, yl, dl, yhid, yhkssj, yhcxsc, sfgx, ssbbh, ssbh,sssbxh;
    private String yhbt;

    /**
     * 是否充电中 1：充电中
     */
    private String cdbz;

    public String tpUrl;

    //剩余时间(毫秒)
    public long getCountDownMillionDuration() {
        long duration = 0;
        try {
            // The start time is parsed with the pattern yyyy/MM/dd HH:mm:ss, then yhcxsc seconds
            // are added as milliseconds and the current time is subtracted; yhcxsc "3600" adds
            // 3,600,000 ms. Any parse failure, including null fields, yields 0, and an expired
            // period yields a negative value.
            duration = DateUtils2.parseToMillis(getYhkssj(), "yyyy/MM/dd HH:mm:ss")
                    + Integer.parseInt(getYhcxsc()) * 1000 - System.currentTimeMillis();//剩余时间
        } catch (Exception e) {
            return 0;
        }
        return duration;
    }

    //毫秒转换为分钟，向上取整
    public long getCountDownDuration(long duration) {
        long durationMinute = 0;
        try {
            // Dividing by 60000.0 keeps the fraction so that ceil rounds up. For example, 90,000
            // ms gives 1.5 and so 2 minutes, 60,000 gives exactly 1, and -30,000 gives -0.5, which
            // ceils to 0.
            double formatLong = Math.ceil(duration / (60 * 1000.0));
            durationMinute = (long) formatLong;
        } catch (Exception e) {
            return 0;
        }
        return durationMinute;
    }

    //最小的单位显示成分钟，最大的单位显示成小时
    public String getShowText(long durationMinute) {
        String time = "";
        // Up to 60 minutes prints minutes only, so 60 shows as 60分钟, while 125 takes the else
        // branch and shows as 2小时5分钟.
        if (durationMinute <= 60) {
            time = durationMinute + "分钟";
        } else {
            time = ((int) (durationMinute / 60)) + "小时" + ((int) (durationMinute % 60)) + "分钟";
        }
        return time;
    }

    public String getBfzt() {
        return bfzt;
    }

    public void setBfzt(String bfzt) {
        this.bfzt = bfzt;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsmc() {
        return ssmc;
    }

    public void setSsmc(String ssmc) {
        this.ssmc = ssmc;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getZtms() {
        return ztms;
    }

    public void setZtms(String ztms) {
        this.ztms = ztms;
    }

    public String getYl() {
        // An empty or null yl displays as "--". isYlEqualsZero reads the raw field, so a null yl
        // gives "--" here and false there.
        if (TextUtils.isEmpty(yl)) {
            return "--";
        }
        return yl;
    }

    public boolean isYlEqualsZero() {
        return TextUtils.equals(yl, "0");
    }

    public void setYl(String yl) {
        this.yl = yl;
    }

    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getYhkssj() {
        return yhkssj;
    }

    public void setYhkssj(String yhkssj) {
        this.yhkssj = yhkssj;
    }

    public String getYhcxsc() {
        return yhcxsc;
    }

    public void setYhcxsc(String yhcxsc) {
        this.yhcxsc = yhcxsc;
    }

    public String getSfgx() {
        return sfgx;
    }

    public void setSfgx(String sfgx) {
        this.sfgx = sfgx;
    }

    public String getSsbbh() {
        return ssbbh;
    }

    public void setSsbbh(String ssbbh) {
        this.ssbbh = ssbbh;
    }

    public String getSsbh() {
        return ssbh;
    }

    public void setSsbh(String ssbh) {
        this.ssbh = ssbh;
    }


    public String getSssbxh() {
        return sssbxh;
    }

    public void setSssbxh(String sssbxh) {
        this.sssbxh = sssbxh;
    }

    public boolean isOnLine() {
        return TextUtils.equals(zt, "1");
    }


    public boolean isCharging() {
        return TextUtils.equals(cdbz, "1");
    }

    public boolean isNeedUpdate() {
        return TextUtils.equals(sfgx,"1");
    }

    public String getYhbt() {
        return yhbt;
    }

    public void setYhbt(String yhbt) {
        this.yhbt = yhbt;
    }
}
