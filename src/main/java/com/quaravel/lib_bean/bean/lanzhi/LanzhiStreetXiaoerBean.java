/*
 * A Serializable bean for one street service person's profile, with private fields and
 * getter/setter pairs. Some getters shape the raw values for display. getLy supplies a default
 * greeting when ly is empty, getFormatDh splits an 11-character phone number into groups, and
 * getFormatZw maps the zw code to a job title.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;

public class LanzhiStreetXiaoerBean implements Serializable {
    private static final long serialVersionUID = 7191344862034392023L;
    private String ywryid;//小二ID
    private String zdhId;//小二账号ID
    private String txurl;//头像地址
    private String xm;//姓名
    private String nc;//昵称
    private String ly;//留言
    private String gh;//工号
    private String dh;//电话
    private String zw;//职位
    private String jg;//机构

    public String getYwryId() {
        return ywryid;
    }

    public void setYwryId(String ywryid) {
        this.ywryid = ywryid;
    }

    public String getZdhId() {
        return zdhId;
    }

    public void setZdhId(String zdhId) {
        this.zdhId = zdhId;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getLy() {
        // Both null and "" fall back to the built-in greeting, so callers never get an empty
        // message from this getter.
        if(TextUtils.isEmpty(ly)){
            return "我是小二，您有任何问题都可以联系我哦";
        }
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getGh() {
        return gh;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    public String getDh() {
        return dh;
    }

    public String getFormatDh(){
        try{
            // Only strings of exactly 11 characters are regrouped as 3-4-4. For example,
            // "12345678901" becomes "123 4567 8901". Any other length, or null, is returned
            // unchanged.
            if(!TextUtils.isEmpty(dh) && dh.length() == 11) {
                return dh.substring(0,3) + " " + dh.substring(3,7) + " " + dh.substring(7,11);
            }
            return dh;
        }catch (Exception e){
            // If anything in the formatting throws, the raw value is returned.
            return dh;
        }
    }

    public String getFormatZw(){
        // TextUtils.equals accepts null, so a null or any non-"XE" zw gets the second title.
        if(TextUtils.equals("XE",zw)) {
            return "小二";
        }else{
            return "巡检员";
        }
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }
}
