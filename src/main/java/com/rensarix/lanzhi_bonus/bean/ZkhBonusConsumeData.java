/*
 * Serializable container for consumption records. It pairs two balance strings with a list of
 * entries, and each entry carries a total and an expiry day. All fields are mutable through
 * setters, and amounts stay as strings with no parsing here.
 */
package com.rensarix.lanzhi_bonus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消费流水
 */
public final class ZkhBonusConsumeData implements Serializable {

   private String wsyje; //未使用余额
   private String ksyje; //可使用余额

   private List<ZkhBonusConsumeBean> dataList;//流水list

    /**
     * The list is kept by reference. The getter returns that same reference, so changes made
     * through either the caller or this object are seen by both.
     */
    public ZkhBonusConsumeData(String wsyje, String ksyje, List<ZkhBonusConsumeBean> dataList) {
        this.wsyje = wsyje;
        this.ksyje = ksyje;
        this.dataList = dataList;
    }

    public final String getWsyje() {
        return wsyje;
    }

    public final void setWsyje(String wsyje) {
        this.wsyje = wsyje;
    }

    public final String getKsyje() {
        return ksyje;
    }

    public final void setKsyje(String ksyje) {
        this.ksyje = ksyje;
    }

    public final List<ZkhBonusConsumeBean> getDataList() {
        return dataList;
    }

    public final void setDataList(List<ZkhBonusConsumeBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * The nested entry is static and Serializable too. Serializing the outer object also writes
     * each element of the list, so every element type must be serializable.
     */
    public static final class ZkhBonusConsumeBean implements Serializable{

        private String qyjze; //企业券总额
        private String gqr; //过期日


        public ZkhBonusConsumeBean(String qyjze, String gqr) {
            this.qyjze = qyjze;
            this.gqr = gqr;
        }

        public final String getQyjze() {
            return qyjze;
        }

        public final void setQyjze(String qyjze) {
            this.qyjze = qyjze;
        }

        public final String getGqr() {
            return gqr;
        }

        public final void setGqr(String gqr) {
            this.gqr = gqr;
        }
    }
}
