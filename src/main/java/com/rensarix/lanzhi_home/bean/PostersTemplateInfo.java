/*
 * Serializable container holding a list of PTemplateBean entries, each an id paired with a URL
 * string. The outer list and its elements are stored by reference, and both classes can be changed
 * through setters. toString nests each element's own output inside the outer one.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 海报模板
 */
public final class PostersTemplateInfo implements Serializable {

    /**
     * 数据集合
     */
    private List<PTemplateBean> dataList;

    public PostersTemplateInfo(List<PTemplateBean> dataList) {
        this.dataList = dataList;
    }

    public final List<PTemplateBean> getDataList() {
        return dataList;
    }

    public final void setDataList(List<PTemplateBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "PostersTemplateInfo(dataList=" + dataList + ")";
    }

    /**
     * 海报子数据
     */
    public static final class PTemplateBean implements Serializable {

        /**
         * 海报模板ID
         */
        private String zpid;
        /**
         * 海报模板URL
         */
        private String zpUrl;

        /**
         * Neither argument is checked, so an entry may carry a null or empty URL.
         */
        public PTemplateBean(String zpid, String zpUrl) {
            this.zpid = zpid;
            this.zpUrl = zpUrl;
        }

        public final String getZpid() {
            return zpid;
        }

        public final void setZpid(String zpid) {
            this.zpid = zpid;
        }

        public final String getZpUrl() {
            return zpUrl;
        }

        public final void setZpUrl(String zpUrl) {
            this.zpUrl = zpUrl;
        }

        @Override
        public String toString() {
            // The printed label is PostersBean, so log lines for these entries use that prefix
            // rather than the class name.
            return "PostersBean(zpid=" + zpid + ", zpUrl=" + zpUrl + ")";
        }
    }
}
