/*
 * Holds a czsm string and two lists, sbList of TrafficSb rows and czbzList of TrafficCZ rows,
 * whose rows can be edited in place. The outer object can only swap czsm, because both list fields
 * are final with no setters, while every field of each nested row has a setter. All three classes
 * build toString by joining their fields, so printing a TrafficInfo also prints each row through
 * the list's own toString.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

public final class TrafficInfo implements Serializable {
    private String czsm;
    /**
     * Final only fixes which list is held; the list's contents and each TrafficSb in it can still
     * change.
     */
    private final List<TrafficInfo.TrafficSb> sbList;
    private final List<TrafficInfo.TrafficCZ> czbzList;

    /**
     * The lists are kept as the given references, not copied, so a null list stays null and
     * getSbList returns it as is.
     */
    public TrafficInfo(String czsm, List<TrafficInfo.TrafficSb> sbList, List<TrafficInfo.TrafficCZ> czbzList) {
        this.czsm = czsm;
        this.sbList = sbList;
        this.czbzList = czbzList;
    }

    public final String getCzsm() {
        return this.czsm;
    }

    /**
     * This is the only setter on the outer class, since the two lists cannot be swapped.
     */
    public final void setCzsm(String czsm) {
        this.czsm = czsm;
    }

    public final List<TrafficInfo.TrafficSb> getSbList() {
        return this.sbList;
    }

    public final List<TrafficInfo.TrafficCZ> getCzbzList() {
        return this.czbzList;
    }

    @Override
    public String toString() {
        // sbList and czbzList print through List.toString, which calls the TrafficSb and TrafficCZ
        // toString methods; a null list prints as null.
        return "TrafficInfo(czsm=" + this.czsm + ", sbList=" + this.sbList + ", czbzList=" + this.czbzList + ")";
    }

    /**
     * One czbzList entry: five strings, all passed to the constructor and each replaceable through
     * its own setter, with no validation.
     */
    public static final class TrafficCZ implements Serializable {
        private String czgg;
        private String czbztzjgid;
        private String ggmc;
        private String ggdj;
        private String xs;

        public TrafficCZ(String czgg, String czbztzjgid, String ggmc, String ggdj, String xs) {
            this.czgg = czgg;
            this.czbztzjgid = czbztzjgid;
            this.ggmc = ggmc;
            this.ggdj = ggdj;
            this.xs = xs;
        }

        public final String getCzgg() {
            return this.czgg;
        }

        public final void setCzgg(String czgg) {
            this.czgg = czgg;
        }

        public final String getCzbztzjgid() {
            return this.czbztzjgid;
        }

        public final void setCzbztzjgid(String czbztzjgid) {
            this.czbztzjgid = czbztzjgid;
        }

        public final String getGgmc() {
            return this.ggmc;
        }

        public final void setGgmc(String ggmc) {
            this.ggmc = ggmc;
        }

        public final String getGgdj() {
            return this.ggdj;
        }

        public final void setGgdj(String ggdj) {
            this.ggdj = ggdj;
        }

        public final String getXs() {
            return this.xs;
        }

        public final void setXs(String xs) {
            this.xs = xs;
        }

        @Override
        public String toString() {
            return "TrafficCZ(czgg=" + this.czgg + ", czbztzjgid=" + this.czbztzjgid + ", ggmc=" + this.ggmc + ", ggdj=" + this.ggdj + ", xs=" + this.xs + ")";
        }
    }

    /**
     * One sbList entry: eight strings from the constructor plus a boolean check.
     */
    public static final class TrafficSb implements Serializable {
        private String sbmc;
        private String sbid;
        private String sbtp;
        private String sblx;
        private String sqbp;
        private String llsyts;
        private String lltxzq;
        private String xs;
        /**
         * check is the only field the constructor does not set, so every row starts false and
         * changes only through setCheck. It is the one non-string field.
         */
        private boolean check;

        public TrafficSb(String sbmc, String sbid, String sbtp, String sblx, String sqbp, String llsyts, String lltxzq, String xs) {
            this.sbmc = sbmc;
            this.sbid = sbid;
            this.sbtp = sbtp;
            this.sblx = sblx;
            this.sqbp = sqbp;
            this.llsyts = llsyts;
            this.lltxzq = lltxzq;
            this.xs = xs;
        }

        public final String getSbmc() {
            return this.sbmc;
        }

        public final void setSbmc(String sbmc) {
            this.sbmc = sbmc;
        }

        public final String getSbid() {
            return this.sbid;
        }

        public final void setSbid(String sbid) {
            this.sbid = sbid;
        }

        public final String getSbtp() {
            return this.sbtp;
        }

        public final void setSbtp(String sbtp) {
            this.sbtp = sbtp;
        }

        public final String getSblx() {
            return this.sblx;
        }

        public final void setSblx(String sblx) {
            this.sblx = sblx;
        }

        public final String getSqbp() {
            return this.sqbp;
        }

        public final void setSqbp(String sqbp) {
            this.sqbp = sqbp;
        }

        public final String getLlsyts() {
            return this.llsyts;
        }

        public final void setLlsyts(String llsyts) {
            this.llsyts = llsyts;
        }

        public final String getLltxzq() {
            return this.lltxzq;
        }

        public final void setLltxzq(String lltxzq) {
            this.lltxzq = lltxzq;
        }

        public final String getXs() {
            return this.xs;
        }

        public final void setXs(String xs) {
            this.xs = xs;
        }

        public final boolean getCheck() {
            return this.check;
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public String toString() {
            // Prints all nine fields including check, so a row printed before and after setCheck
            // differs only in that value.
            return "TrafficSb(sbmc=" + this.sbmc + ", sbid=" + this.sbid + ", sbtp=" + this.sbtp + ", sblx=" + this.sblx + ", sqbp=" + this.sqbp + ", llsyts=" + this.llsyts + ", lltxzq=" + this.lltxzq + ", xs=" + this.xs + ", check=" + this.check + ")";
        }
    }
}
