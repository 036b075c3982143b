/*
 * Holds a list of DataListBean entries plus a zys count and a cxsj string. Each entry keeps all
 * its fields as strings, and its two state checks read qyzt only.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;
import java.util.List;

public class BossRightsListBean implements Serializable {
    private static final long serialVersionUID = 2896140991373485034L;
    /**
     * 资源数
     */
    private int zys;
    /**
     * 查询时间
     */
    private String cxsj;
    /**
     * The field is named datalist while its accessors say DataList; reflection-based parsers map
     * the key datalist.
     */
    private List<DataListBean> datalist;


    public String getCxsj() {
        return cxsj;
    }

    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }

    public int getZys() {
        return zys;
    }

    public void setZys(int zys) {
        this.zys = zys;
    }

    public List<DataListBean> getDataList() {
        return datalist;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.datalist = dataList;
    }

    /**
     * DataListBean declares no serialVersionUID of its own, so Java computes a default one from
     * the class shape, and changing its fields changes that value.
     */
    public static class DataListBean implements Serializable {
        private String qyzt;
        private String qbt;
        private String qylx;
        private String qyqme;
        private String yxq;
        private String yqzdje;
        private String qgz;
        private String qhdtj;
        private String tjz;

        /**
         * An exact, case-sensitive match: a null qyzt or "c" gives false.
         */
        public boolean isClosed(){
            // C：关闭
            return "C".equals(this.qyzt);
        }

        /**
         * Uses the same matching as isClosed, so a null qyzt counts as neither closed nor not
         * open, and both checks can be false at once.
         */
        public boolean isNotOpen(){
            // N：未启用
            return "N".equals(this.qyzt);
        }

        /**
         * qyzt is the only field that isClosed and isNotOpen read.
         */
        public String getQyzt() {
            return qyzt;
        }

        public void setQyzt(String qyzt) {
            this.qyzt = qyzt;
        }

        public String getQbt() {
            return qbt;
        }

        public void setQbt(String qbt) {
            this.qbt = qbt;
        }

        public String getQylx() {
            return qylx;
        }

        public void setQylx(String qylx) {
            this.qylx = qylx;
        }

        public String getQyqme() {
            return qyqme;
        }

        public void setQyqme(String qyqme) {
            this.qyqme = qyqme;
        }

        public String getYxq() {
            return yxq;
        }

        public void setYxq(String yxq) {
            this.yxq = yxq;
        }

        public String getYqzdje() {
            return yqzdje;
        }

        public void setYqzdje(String yqzdje) {
            this.yqzdje = yqzdje;
        }

        public String getQgz() {
            return qgz;
        }

        public void setQgz(String qgz) {
            this.qgz = qgz;
        }

        public String getQhdtj() {
            return qhdtj;
        }

        public void setQhdtj(String qhdtj) {
            this.qhdtj = qhdtj;
        }

        public String getTjz() {
            return tjz;
        }

        public void setTjz(String tjz) {
            this.tjz = tjz;
        }
    }
}
