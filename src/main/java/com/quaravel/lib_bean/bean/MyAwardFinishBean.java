/*
 * Read-only: a getter for the list of finished rewards and one for the query time. Each returns
 * null until something fills the field.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已结束的奖励（金币兑换）列表
 */
public class MyAwardFinishBean implements Serializable {

    private List<DataListBean> coinList;
    /**
     * 查询时间，翻页时带回
     */
    private String cxsj;

    public String getCxsj() {
        return cxsj;
    }

    public List<DataListBean> getCoinList() {
        return coinList;
    }

    /**
     * One finished reward. All four fields are strings, dates and amount included, so callers
     * parse them themselves.
     */
    public static class DataListBean implements Serializable {
        /**
         * 活动名称
         */
        private String hdmc;
        /**
         * 开始与结束日期，yyyy/MM/dd
         */
        private String kssj;
        private String jssj;
        /**
         * 兑换金额，空为兑换中
         */
        private String dhje;

        public String getHdmc() {
            return hdmc;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getDhje() {
            return dhje;
        }
    }
}
