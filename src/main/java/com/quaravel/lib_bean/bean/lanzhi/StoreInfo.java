/*
 * A Serializable store profile with private String fields and a plain getter/setter pair for each.
 * The coordinates jd and wd and every count field are text, so callers parse them before doing
 * arithmetic and must handle null or non-numeric values. The setters store values as given,
 * without checks. hbsx holds "0" or "1" as a string, not a boolean.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

/**
 * func：蓝执店铺信息类
 */
public class StoreInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed copies readable after compatible changes.
     */
    private static final long serialVersionUID = -869221022445340783L;

    //平台
    private String userId;

    //店铺编号
    private  String dpid;

    //店铺简称
    private  String dpjc;

    //店铺名称(可修改)
    private  String dpmc;

    //店铺图像(可修改)
    private  String dptx;

    //招牌ID
    private String zpid;

    //店铺留言
    private  String dply;

    //店铺介绍
    private  String dpjs;

    //营业内容介绍
    private  String jynrjs;

    //店铺联系电话
    private  String lxdh;

    //经度
    private  String jd;

    //纬度
    private String wd;

    //海鸥数量
    private  String hdsl;

    //蜂巢数量
    private  String fqsl;

    //蓝卡数量
    private  String lqsl;

    //红卡数量
    private  String hqsl;

    //黄卡数量
    private  String yhsl;

    //灰卡数量
    private  String gzsl;

    //蓝执地址数量
    private  String dzsl;

    //店铺创建时间
    private  String cjsj;

    //红包属性  0：不开启  1:开启
    private String hbsx;


    /**
     * All accessors below read or write one field directly. No formatting or defaults are applied,
     * so a field never set returns null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getDpjc() {
        return dpjc;
    }

    public void setDpjc(String dpjc) {
        this.dpjc = dpjc;
    }

    public String getDpmc() {
        return dpmc;
    }

    public void setDpmc(String dpmc) {
        this.dpmc = dpmc;
    }

    public String getDptx() {
        return dptx;
    }

    public void setDptx(String dptx) {
        this.dptx = dptx;
    }

    public String getZpid() {
        return zpid;
    }

    public void setZpid(String zpid) {
        this.zpid = zpid;
    }

    public String getDply() {
        return dply;
    }

    public void setDply(String dply) {
        this.dply = dply;
    }

    public String getDpjs() {
        return dpjs;
    }

    public void setDpjs(String dpjs) {
        this.dpjs = dpjs;
    }

    public String getJynrjs() {
        return jynrjs;
    }

    public void setJynrjs(String jynrjs) {
        this.jynrjs = jynrjs;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getHdsl() {
        return hdsl;
    }

    public void setHdsl(String hdsl) {
        this.hdsl = hdsl;
    }

    public String getFqsl() {
        return fqsl;
    }

    public void setFqsl(String fqsl) {
        this.fqsl = fqsl;
    }

    public String getLqsl() {
        return lqsl;
    }

    public void setLqsl(String lqsl) {
        this.lqsl = lqsl;
    }

    public String getHqsl() {
        return hqsl;
    }

    public void setHqsl(String hqsl) {
        this.hqsl = hqsl;
    }

    public String getYhsl() {
        return yhsl;
    }

    public void setYhsl(String yhsl) {
        this.yhsl = yhsl;
    }

    public String getGzsl() {
        return gzsl;
    }

    public void setGzsl(String gzsl) {
        this.gzsl = gzsl;
    }

    public String getDzsl() {
        return dzsl;
    }

    public void setDzsl(String dzsl) {
        this.dzsl = dzsl;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getHbsx() {
        return hbsx;
    }

    public void setHbsx(String hbsx) {
        this.hbsx = hbsx;
    }

    @Override
    public String toString() {
        // Builds a debug string by plain concatenation, and null fields print as "null".
        return "StoreInfo{" +
                "userId='" + userId + '\'' +
                ", dpid='" + dpid + '\'' +
                ", dpjc='" + dpjc + '\'' +
                ", dpmc='" + dpmc + '\'' +
                ", dptx='" + dptx + '\'' +
                ", dply='" + dply + '\'' +
                ", dpjs='" + dpjs + '\'' +
                ", jynrjs='" + jynrjs + '\'' +
                ", lxdh='" + lxdh + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", hdsl='" + hdsl + '\'' +
                ", fqsl='" + fqsl + '\'' +
                ", lqsl='" + lqsl + '\'' +
                ", hqsl='" + hqsl + '\'' +
                ", yhsl='" + yhsl + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", hbsx='" + hbsx + '\'' +
                '}';
    }
}
