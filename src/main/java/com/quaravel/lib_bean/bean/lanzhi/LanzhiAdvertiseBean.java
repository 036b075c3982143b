/*
 * Serializable ad record of public string fields with two checks: isMarket matches glzplybs
 * against "B", and isEmpty reports whether tpurl is null or empty.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 推广信息
 */
public class LanzhiAdvertiseBean implements Serializable {

    private static final long serialVersionUID = 8182731287989386140L;

    /**
     * 广告id
     */
    public String tpid;

    /**
     * 广告标题
     */
    public String bt;

    /**
     * 广告链接
     */
    public String tpurl;

    /**
     * 点击率
     */
    public String djl;

    /**
     * 浏览量
     */
    public String lll;

    /**
     * 描述
     */
    public String ms;

    /**
     * 创建时间
     */
    public String cjsj;

    /**
     * 背景时间
     */
    public String bgsj;

    /**
     * 活动标题
     */
    public String hdbt;

    /**
     * 关联的H5地址
     */
    public String glhburl;

    /**
     * 关联组件ID
     */
    public String glzpid;

    /**
     * 关联组件来源标识
     */
    public String glzplybs;

    public boolean isMarket(){
        return TextUtils.equals("B",glzplybs);
    }

    /**
     * Looks only at tpurl, so an entry with a bt value but no tpurl still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(tpurl);
    }
}
