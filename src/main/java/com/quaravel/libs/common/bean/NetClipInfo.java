/*
 * Wraps a list of NetClipBean entries, each holding two string fields, cjz and bl. Both classes
 * have no-arg constructors and setters, so they can be built empty and filled field by field.
 */
package com.quaravel.libs.common.bean;

import java.util.List;

public class NetClipInfo{
    /**
     * Stored exactly as passed in, not copied, and stays null when the no-arg constructor is used
     * and no setter is called.
     */
    private List<NetClipBean> dataList;

    public NetClipInfo() {
    }

    public NetClipInfo(List<NetClipBean> dataList) {
        this.dataList = dataList;
    }

    public List<NetClipBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<NetClipBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "NetClipInfo{" +
                "dataList=" + dataList +
                '}';
    }

    /**
     * Static nested, so entries can be created without an enclosing NetClipInfo.
     */
    public static class NetClipBean {
        private String cjz;
        private String bl;

        public NetClipBean() {
        }

        public NetClipBean(String cjz, String bl) {
            this.cjz = cjz;
            this.bl = bl;
        }

        public String getCjz() {
            return cjz;
        }

        public void setCjz(String cjz) {
            this.cjz = cjz;
        }

        public String getBl() {
            return bl;
        }

        public void setBl(String bl) {
            this.bl = bl;
        }

        @Override
        public String toString() {
            return "NetClipBean{" +
                    "cjz='" + cjz + '\'' +
                    ", bl='" + bl + '\'' +
                    '}';
        }
    }
}
