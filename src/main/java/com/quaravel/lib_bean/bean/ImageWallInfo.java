/*
 * Extends StaggerItemData with string fields for a work, its author and its counters. Every field
 * is public and also has a plain getter and setter, so callers can use either and both see the
 * same value. Counts such as dzl, xzl and lll are kept as strings, so any arithmetic on them needs
 * parsing first. isDataComplete is the only field with an initial value and the only one that is
 * not a string.
 */
package com.quaravel.lib_bean.bean;

public class ImageWallInfo extends StaggerItemData {
    public String zpid;  //作品ID
    public String zpdm; //	作品代码
    public String zpurl; //	作品URL
    public String zpsm; //	作品说明
    public String zzdm; //作者代码
    public String zzmc; //	作者名称
    public String zztxurl; //	作者头像URL
    public String zpdx; //	作品大小
    public String cjrq; //	创建日期
    /**
     * bq is one string with each tag wrapped in commas, as in the sample beside it, so a search
     * for ",rd," matches only the whole tag rd and not a longer tag containing it.
     */
    public String bq; //	标签	",rd,ls,zqzx,cj,"
    public String dzl; //	点赞量
    public String zpbt; //	作品标题
    public String xzl; //	下载量
    public String scl; //	收藏量
    /**
     * Compared as text, so only the exact strings "1" and "0" carry meaning; null or any other
     * value is neither state.
     */
    public String sfsc; //	是否收藏，1收藏，0未收藏
    public String fxl; //	分享量	目前为点击分享按钮就增长数量
    public String kpfxl; //	看喷分享量	点击成功分享到看喷才会增长分享数
    public String ljfxl; //	乐捐分享量	点击成功分享到乐捐才会增长分享数
    public String lll; //	浏览量
    public String fxlj; //	作品分享链接


    /**
     * Defaults to false, so every instance reads as incomplete until setDataComplete(true) is
     * called or this public field is assigned directly.
     */
    public boolean isDataComplete = false; // 是否完整数据

    /**
     * The accessors below only read or assign the matching public field with no checks, so null or
     * empty values pass straight through.
     */
    public String getZpsm() {
        return zpsm;
    }

    public void setZpsm(String zpsm) {
        this.zpsm = zpsm;
    }

    /**
     * The getter and setter use the bean property name dataComplete, while the field they touch is
     * named isDataComplete.
     */
    public boolean isDataComplete() {
        return isDataComplete;
    }

    public void setDataComplete(boolean dataComplete) {
        isDataComplete = dataComplete;
    }

    public String getZpbt() {
        return zpbt;
    }

    public void setZpbt(String zpbt) {
        this.zpbt = zpbt;
    }

    public String getSfsc() {
        return sfsc;
    }

    public void setSfsc(String sfsc) {
        this.sfsc = sfsc;
    }

    public String getZpid() {
        return zpid;
    }

    public void setZpid(String zpid) {
        this.zpid = zpid;
    }

    public String getZpdm() {
        return zpdm;
    }

    public void setZpdm(String zpdm) {
        this.zpdm = zpdm;
    }

    public String getZpurl() {
        return zpurl;
    }

    public void setZpurl(String zpurl) {
        this.zpurl = zpurl;
    }

    public String getZzdm() {
        return zzdm;
    }

    public void setZzdm(String zzdm) {
        this.zzdm = zzdm;
    }

    public String getZzmc() {
        return zzmc;
    }

    public void setZzmc(String zzmc) {
        this.zzmc = zzmc;
    }

    public String getZztxurl() {
        return zztxurl;
    }

    public void setZztxurl(String zztxurl) {
        this.zztxurl = zztxurl;
    }

    public String getZpdx() {
        return zpdx;
    }

    public void setZpdx(String zpdx) {
        this.zpdx = zpdx;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    public String getBq() {
        return bq;
    }

    public void setBq(String bq) {
        this.bq = bq;
    }

    public String getDzl() {
        return dzl;
    }

    public void setDzl(String dzl) {
        this.dzl = dzl;
    }

    public String getXzl() {
        return xzl;
    }

    public void setXzl(String xzl) {
        this.xzl = xzl;
    }

    public String getScl() {
        return scl;
    }

    public void setScl(String scl) {
        this.scl = scl;
    }

    public String getFxl() {
        return fxl;
    }

    public void setFxl(String fxl) {
        this.fxl = fxl;
    }

    public String getKpfxl() {
        return kpfxl;
    }

    public void setKpfxl(String kpfxl) {
        this.kpfxl = kpfxl;
    }

    public String getLjfxl() {
        return ljfxl;
    }

    public void setLjfxl(String ljfxl) {
        this.ljfxl = ljfxl;
    }

    public String getLll() {
        return lll;
    }

    public void setLll(String lll) {
        this.lll = lll;
    }

    public String getFxlj() {
        return fxlj;
    }

    public void setFxlj(String fxlj) {
        this.fxlj = fxlj;
    }
}
