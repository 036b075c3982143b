/*
 * Serializable container that pairs two lists: WZBean entries, each a code and a description, and
 * DeskManagerBean entries, each eleven string fields. Both lists are stored by reference exactly
 * as passed, so if a caller changes a list after construction, this object changes too. Either
 * list may be null, and toString prints it as "null". Each DeskManagerBean also has a wzbm field
 * with the same name as WZBean's code, but nothing here links the two lists. Any matching between
 * them is left to the caller.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 桌台管理需要的数据
 */
public final class DeskManagerInfo implements Serializable {
    /**
     * 往租数据
     */
    private List<WZBean> wzList;
    /**
     * 桌台数据
     */
    private List<DeskManagerBean> ztList;

    public DeskManagerInfo(List<WZBean> wzList, List<DeskManagerBean> ztList) {
        this.wzList = wzList;
        this.ztList = ztList;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it are seen by every
     * holder of this object.
     */
    public final List<WZBean> getWzList() {
        return wzList;
    }

    /**
     * Replaces the reference outright; a null argument is stored, and toString then prints
     * wzList=null.
     */
    public final void setWzList(List<WZBean> wzList) {
        this.wzList = wzList;
    }

    public final List<DeskManagerBean> getZtList() {
        return ztList;
    }

    public final void setZtList(List<DeskManagerBean> ztList) {
        this.ztList = ztList;
    }

    @Override
    public String toString() {
        // Uses each element's own toString, so list entries print in the WZBean(...) and
        // DeskManagerBean(...) forms defined below.
        return "DeskManagerInfo(wzList=" + wzList +
                ", ztLis=" + ztList + ")";
    }

    /**
     * 往租数据类
     */
    public static final class WZBean implements Serializable {

        /**
         * 屋租编码
         */
        private String wzbm;
        /**
         * 屋租描述
         */
        private String wzms;

        /**
         * Both strings are stored unchecked; nothing here requires wzbm to be unique within a
         * list.
         */
        public WZBean(String wzbm, String wzms) {
            this.wzbm = wzbm;
            this.wzms = wzms;
        }

        public final String getWzbm() {
            return wzbm;
        }

        public final void setWzbm(String wzbm) {
            this.wzbm = wzbm;
        }

        public final String getWzms() {
            return wzms;
        }

        public final void setWzms(String wzms) {
            this.wzms = wzms;
        }

        @Override
        public String toString() {
            return "WZBean(wzbm=" + wzbm +
                    ", wzms=" + wzms + ")";
        }
    }

    /**
     * 桌台数据类
     */
    public static final class DeskManagerBean implements Serializable {

        /**
         * Undocumented field that comes first in both the constructor and toString.
         */
        private String tabid;
        /**
         * 桌台编号
         */
        private String ztbh;
        /**
         * 屋租编码
         */
        private String wzbm;
        /**
         * 容纳人数
         */
        private String rnrs;
        /**
         * 桌台描述
         */
        private String ztzt;

        /**
         * 二维码状态
         */
        private String ewmzt;
        /**
         * 可拆零数
         */
        private String ktls;
        /**
         * 异常人数
         */
        private String ycrs;
        /**
         * 可拆时间
         */
        private String ktsj;
        /**
         * 限定金额
         */
        private String xdje;

        /**
         * 扫码次数
         */
        private String ewmsl;

        /**
         * All eleven values are strings, counts and amounts included, so numeric text is kept as
         * it is and never parsed or range-checked here. The argument order must match the field
         * order exactly, because swapping two string arguments still compiles.
         */
        public DeskManagerBean(String tabid, String ztbh, String wzbm, String rnrs, String ztzt,
                               String ewmzt, String ktls, String ycrs, String ktsj, String xdje, String ewmsl) {
            this.tabid = tabid;
            this.ztbh = ztbh;
            this.wzbm = wzbm;
            this.rnrs = rnrs;
            this.ztzt = ztzt;
            this.ewmzt = ewmzt;
            this.ktls = ktls;
            this.ycrs = ycrs;
            this.ktsj = ktsj;
            this.xdje = xdje;
            this.ewmsl = ewmsl;
        }

        public final String getTabid() {
            return tabid;
        }

        public final void setTabid(String tabid) {
            this.tabid = tabid;
        }

        public final String getZtbh() {
            return ztbh;
        }

        public final void setZtbh(String ztbh) {
            this.ztbh = ztbh;
        }

        public final String getWzbm() {
            return wzbm;
        }

        public final void setWzbm(String wzbm) {
            this.wzbm = wzbm;
        }

        public final String getRnrs() {
            return rnrs;
        }

        public final void setRnrs(String rnrs) {
            this.rnrs = rnrs;
        }

        public final String getZtzt() {
            return ztzt;
        }

        public final void setZtzt(String ztzt) {
            this.ztzt = ztzt;
        }

        public final String getEwmzt() {
            return ewmzt;
        }

        public final void setEwmzt(String ewmzt) {
            this.ewmzt = ewmzt;
        }

        public final String getKtls() {
            return ktls;
        }

        public final void setKtls(String ktls) {
            this.ktls = ktls;
        }

        public final String getYcrs() {
            return ycrs;
        }

        public final void setYcrs(String ycrs) {
            this.ycrs = ycrs;
        }

        public final String getKtsj() {
            return ktsj;
        }

        public final void setKtsj(String ktsj) {
            this.ktsj = ktsj;
        }

        public final String getXdje() {
            return xdje;
        }

        public final void setXdje(String xdje) {
            this.xdje = xdje;
        }

        public final String getEwmsl() {
            return ewmsl;
        }

        public final void setEwmsl(String ewmsl) {
            this.ewmsl = ewmsl;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order, so a field added to the class does not
            // appear here unless this method lists it.
            return "DeskManagerBean(tabid=" + tabid +
                    ", ztbh=" + ztbh +
                    ", wzbm=" + wzbm +
                    ", rnrs=" + rnrs +
                    ", ztzt=" + ztzt +
                    ", ewmzt=" + ewmzt +
                    ", ktls=" + ktls +
                    ", ycrs=" + ycrs +
                    ", ktsj=" + ktsj +
                    ", xdje=" + xdje +
                    ", ewmsl=" + ewmsl + ")";
        }
    }
}
