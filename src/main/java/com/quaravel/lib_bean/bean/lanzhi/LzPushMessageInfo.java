/*
 * A Serializable push-message payload. Its four string slots A to D are set and read only through
 * plain accessors. The nested EBean is a separate Serializable bean with about two dozen string
 * fields and a getter/setter pair for each. All fields in both classes are Strings and nothing is
 * checked or converted, so any parsing of flags, amounts or states falls to the caller.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class LzPushMessageInfo implements Serializable{
    /**
     * Fixing the serialVersionUID keeps serialized copies compatible while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -4523656126586267800L;
    private String A;
    private String B;
    private String C;
    private String D;
    public String getA() {
        return A;
    }

    public void setA(String s) {
        A = s;
    }

    public String getB() {
        return B;
    }

    public void setB(String s) {
        B = s;
    }

    public String getC() {
        return C;
    }

    public void setC(String s) {
        C = s;
    }

    public String getD() {
        return D;
    }

    public void setD(String s) {
        D = s;
    }


    /**
     * EBean does not reference the outer class, so it is static and can be built or deserialized
     * by itself.
     */
    public static class EBean implements Serializable {
        private static final long serialVersionUID = -1383572609496281829L;
        private String ssid;//开通商圈ID
        private String zt;//资金池审核状态
        /**
         * Stored as text, so callers compare it with the string "1" and not the number.
         */
        private String dl;//佣金收款单例，1为启用
        private String yl;//资金池解冻状态
        private String lj;//资金池累计收益
        private String bt;//发布项目标题
        private String nr;//项目内容
        private String tplb;//图片类别
        private String jhid;//计划ID
        private String wjlx;//文件路径维护类型，RLK：容量控制，DL：单例
        private String wjlj;//文件路径
        private String dpmc;//店铺名称
        private String jhbz;//计划状态
        private String zdhid;//账号ID
        private String xxsx;//消息属性，放到透传字段里面
        private String xm;//项目项名，如配置URL：欢迎页面，下载页面
        private String zsys;//发布项目展示页数，如果是网页的话，本字段有值
        private String jhz;//发布计划指数
        private String jhms;//发布计划描述
        private String fjan;//附近案例推送，1为启用
        private String qbt;//嵌入标题
        private String sxq;//同城商圈,启动隐藏
        private String unsxq;//他城商圈，启动隐藏
        /**
         * Like the rest of this bean, qje and sytj are raw strings with plain accessors.
         */
        private String qje;
        private String sytj;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getDl() {
            return dl;
        }

        public void setDl(String dl) {
            this.dl = dl;
        }

        public String getYl() {
            return yl;
        }

        public void setYl(String yl) {
            this.yl = yl;
        }

        public String getLj() {
            return lj;
        }

        public void setLj(String lj) {
            this.lj = lj;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public String getTplb() {
            return tplb;
        }

        public void setTplb(String tplb) {
            this.tplb = tplb;
        }

        public String getJhid() {
            return jhid;
        }

        public void setJhid(String jhid) {
            this.jhid = jhid;
        }

        public String getWjlx() {
            return wjlx;
        }

        public void setWjlx(String wjlx) {
            this.wjlx = wjlx;
        }

        public String getWjlj() {
            return wjlj;
        }

        public void setWjlj(String wjlj) {
            this.wjlj = wjlj;
        }

        public String getDpmc() {
            return dpmc;
        }

        public void setDpmc(String dpmc) {
            this.dpmc = dpmc;
        }

        public String getJhbz() {
            return jhbz;
        }

        public void setJhbz(String jhbz) {
            this.jhbz = jhbz;
        }

        public String getZdhid() {
            return zdhid;
        }

        public void setZdhid(String zdhid) {
            this.zdhid = zdhid;
        }

        public String getXxsx() {
            return xxsx;
        }

        public void setXxsx(String xxsx) {
            this.xxsx = xxsx;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZsys() {
            return zsys;
        }

        public void setZsys(String zsys) {
            this.zsys = zsys;
        }

        public String getJhz() {
            return jhz;
        }

        public void setJhz(String jhz) {
            this.jhz = jhz;
        }

        public String getJhms() {
            return jhms;
        }

        public void setJhms(String jhms) {
            this.jhms = jhms;
        }

        public String getFjan() {
            return fjan;
        }

        public void setFjan(String fjan) {
            this.fjan = fjan;
        }

        public String getQbt() {
            return qbt;
        }

        public void setQbt(String qbt) {
            this.qbt = qbt;
        }

        public String getSxq() {
            return sxq;
        }

        public void setSxq(String sxq) {
            this.sxq = sxq;
        }

        public String getUnsxq() {
            return unsxq;
        }

        public void setUnsxq(String unsxq) {
            this.unsxq = unsxq;
        }

        public String getQje() {
            return qje;
        }

        public void setQje(String qje) {
            this.qje = qje;
        }

        public String getSytj() {
            return sytj;
        }

        public void setSytj(String sytj) {
            this.sytj = sytj;
        }
    }

}
