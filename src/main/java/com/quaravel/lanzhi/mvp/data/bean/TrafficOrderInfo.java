/*
 * Holds ggid, ddid, ggmc, czsj and czje as strings plus a sbList of TrafficOrderBean rows. Unlike
 * in TrafficInfo, every outer field here, sbList included, is non-final and has a setter, so the
 * whole list can be replaced after construction. Each TrafficOrderBean carries sbmc, sblx and sbid
 * from its constructor and a separate int num.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

public final class TrafficOrderInfo implements Serializable {
    private String ggid;
    private String ddid;
    private String ggmc;
    private String czsj;
    private String czje;
    private List<TrafficOrderInfo.TrafficOrderBean> sbList;

    /**
     * sbList is stored as the given reference, so later changes to that list show through
     * getSbList.
     */
    public TrafficOrderInfo(String ggid, String ddid, String ggmc, String czsj, String czje, List<TrafficOrderInfo.TrafficOrderBean> sbList) {
        this.ggid = ggid;
        this.ddid = ddid;
        this.ggmc = ggmc;
        this.czsj = czsj;
        this.czje = czje;
        this.sbList = sbList;
    }

    public final String getGgid() {
        return this.ggid;
    }

    public final void setGgid(String ggid) {
        this.ggid = ggid;
    }

    public final String getDdid() {
        return this.ddid;
    }

    public final void setDdid(String ddid) {
        this.ddid = ddid;
    }

    public final String getGgmc() {
        return this.ggmc;
    }

    public final void setGgmc(String ggmc) {
        this.ggmc = ggmc;
    }

    public final String getCzsj() {
        return this.czsj;
    }

    public final void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public final String getCzje() {
        return this.czje;
    }

    public final void setCzje(String czje) {
        this.czje = czje;
    }

    public final List<TrafficOrderInfo.TrafficOrderBean> getSbList() {
        return this.sbList;
    }

    /**
     * Replaces the list reference outright; rows in the old list are not carried over.
     */
    public final void setSbList(List<TrafficOrderInfo.TrafficOrderBean> sbList) {
        this.sbList = sbList;
    }

    @Override
    public String toString() {
        return "TrafficOrderInfo(ggid=" + this.ggid + ", ddid=" + this.ddid + ", ggmc=" + this.ggmc + ", czsj=" + this.czsj + ", czje=" + this.czje + ", sbList=" + this.sbList + ")";
    }

    public static final class TrafficOrderBean implements Serializable {
        private String sbmc;
        private String sblx;
        private String sbid;
        /**
         * num is not a constructor argument, so it starts at 0 and changes only through setNum.
         */
        private int num;

        public TrafficOrderBean(String sbmc, String sblx, String sbid) {
            this.sbmc = sbmc;
            this.sblx = sblx;
            this.sbid = sbid;
        }

        public final String getSbmc() {
            return this.sbmc;
        }

        public final void setSbmc(String sbmc) {
            this.sbmc = sbmc;
        }

        public final String getSblx() {
            return this.sblx;
        }

        public final void setSblx(String sblx) {
            this.sblx = sblx;
        }

        public final String getSbid() {
            return this.sbid;
        }

        public final void setSbid(String sbid) {
            this.sbid = sbid;
        }

        public final int getNum() {
            return this.num;
        }

        public final void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            // num is left out of this string, so two rows that differ only in num print the same.
            return "TrafficOrderBean(sbmc=" + this.sbmc + ", sblx=" + this.sblx + ", sbid=" + this.sbid + ")";
        }
    }
}
