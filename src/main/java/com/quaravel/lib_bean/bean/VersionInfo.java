/*
 * Version and update descriptor whose uppercase string fields each have a getter and setter. The
 * fields are also public, so direct access and the accessors read the same values. The three
 * string constants name upgrade modes, and notHintUser compares BBSJMS against the same literal as
 * NOT_HINT_USER.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {


    private static final long serialVersionUID = 4296356584012650920L;
    /**
     * FBXT : 0
     * BBH : 6
     * BBSJMS : 0
     * URL : 31-20171102-1509607730030282666767974522RR.apk
     * BBFBSM : ZHONTGYM
     * BBSJGY : L
     * AZBDX : 12.5
     * FBSJ : 20170619010101
     * ZT : 001
     * BBM : 2.2.5
     * TCYS : 10
     * MD5 :
     */

    public String FBXT;// 0 安卓
    public String BBH;
    public String BBSJMS;//升级模式
    public String URL;
    public String BBFBSM;//备注
    public String BBSJGY;
    public String AZBDX;
    public String FBSJ;

    public String getFBXT() {
        return FBXT;
    }

    public void setFBXT(String FBXT) {
        this.FBXT = FBXT;
    }

    public String getBBH() {
        return BBH;
    }

    public void setBBH(String BBH) {
        this.BBH = BBH;
    }

    public String getBBSJMS() {
        return BBSJMS;
    }

    public void setBBSJMS(String BBSJMS) {
        this.BBSJMS = BBSJMS;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getBBFBSM() {
        return BBFBSM;
    }

    public void setBBFBSM(String BBFBSM) {
        this.BBFBSM = BBFBSM;
    }

    public String getBBSJGY() {
        return BBSJGY;
    }

    public void setBBSJGY(String BBSJGY) {
        this.BBSJGY = BBSJGY;
    }

    public String getAZBDX() {
        return AZBDX;
    }

    public void setAZBDX(String AZBDX) {
        this.AZBDX = AZBDX;
    }

    public String getFBSJ() {
        return FBSJ;
    }

    public void setFBSJ(String FBSJ) {
        this.FBSJ = FBSJ;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getBBM() {
        return BBM;
    }

    public void setBBM(String BBM) {
        this.BBM = BBM;
    }

    public String getTCYS() {
        return TCYS;
    }

    public void setTCYS(String TCYS) {
        this.TCYS = TCYS;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    /**
     * These fields are declared after their accessors; in Java this makes no difference to access
     * or initialization.
     */
    public String ZT;
    public String BBM;
    public String TCYS;
    public String MD5;

    /**
     * Per the comment on BBSJMS (upgrade mode), these three codes are candidate values of that
     * field.
     */
    public static final String SHOW_FORCE_UPDATE_DIALOG = "003";//强制更新，弹出框不可以关闭
    public static final String SHOW_UPDATE_DEFAULT_DIALOG = "001";//正常弹出框更新处理
    public static final String NOT_HINT_USER = "002";//不提示用户新版本的新功能介绍
    public boolean isForce(){
        return true;
    }
    public boolean notHintUser(){
        // Matches "002" ignoring case. equalsIgnoreCase returns false for null, so an unset BBSJMS
        // gives false.
        return "002".equalsIgnoreCase(getBBSJMS());
    }
}
