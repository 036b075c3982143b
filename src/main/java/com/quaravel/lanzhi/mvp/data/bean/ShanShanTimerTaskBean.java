/*
 * Holds one timer reminder with every field as a string, plus display helpers that catch their own
 * failures. getUiTxsj and getUiTxnr return text for the view, while getTxsj and getTxnr keep the
 * raw values, and getMytxInt turns mytx into an int. sortDate is set by callers and is not derived
 * from any other field here.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import android.text.TextUtils;

import com.quaravel.libs.common.utils.DateUtils2;

import java.io.Serializable;

/**
 * 描述:定时任务
 */

public class ShanShanTimerTaskBean implements Serializable {
    private static final long serialVersionUID = 4282613821740613228L;

    /**
     * txid : 提醒ID
     * txsj : 提醒时间 格式HH:mm
     * txnr : 提醒内容
     * cjsj : 创建时间
     * xhlx : 循环类型
     * mytx : 每月提醒字段
     * mztx : 每周提醒字段
     */

    private String txid;
    private String txsj;
    private String txnr;
    private String cjsj;
    private String xhlx;
    private String mytx;
    private String mztx;

    //排序字段
    private String sortDate;

    public String getSortDate() {
        return sortDate;
    }

    public void setSortDate(String sortDate) {
        this.sortDate = sortDate;
    }

    /**
     * A null or non-numeric mytx is caught, logged and returned as 0, so 0 also stands for a
     * failed parse; "15" gives 15.
     */
    public int getMytxInt() {
        int result = 0;
        try {
            result = Integer.parseInt(mytx);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getTxsj() {
        return txsj;
    }

    public String getUiTxsj() {
        String resultTime;
        try {
            // This hands txsj to DateUtils2.convertDateString with HH:mm in and H:mm out, where H
            // leaves the hour unpadded. If that throws, the raw txsj is shown instead.
            resultTime = DateUtils2.convertDateString(txsj, "HH:mm", "H:mm");
        }catch (Exception e){
            e.printStackTrace();
            resultTime = txsj;
        }
        return resultTime;
    }


    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }


    public String getTxnr() {
        return txnr;
    }

    public String getUiTxnr() {
        // A null or empty txnr shows the default text 新提醒事项.
        if (TextUtils.isEmpty(txnr)) {
            return "新提醒事项";
        }
        return txnr;
    }


    public void setTxnr(String txnr) {
        this.txnr = txnr;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getXhlx() {
        return xhlx;
    }

    public void setXhlx(String xhlx) {
        this.xhlx = xhlx;
    }

    public String getMztx() {
        return mztx;
    }

    public void setMztx(String mztx) {
        this.mztx = mztx;
    }

    public String getMytx() {
        return mytx;
    }

    public void setMytx(String mytx) {
        this.mytx = mytx;
    }
}
