/*
 * Serializable record that mixes public fields, read and written directly, with two private fields
 * reached only through getters and setters. The nested StoreInfoBean is also just three public
 * strings. dataList stays null until a caller assigns it.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

public class ShanShanBranchInfo implements Serializable {

    public String wbdfds;
    public String ybdfds;
    private String cxsj;
    private String zys;
    public List<StoreInfoBean> dataList;

    public String getCxsj() {
        return cxsj;
    }

    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public static class StoreInfoBean implements Serializable {
        /**
         * 门店ID
         */
        public String dpid;

        /**
         * 门店名称
         */
        public String dpmc;
        /**
         * 门店头像
         */
        public String dptx;
    }
}
