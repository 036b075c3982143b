/*
 * Holds one page of records, each with qsje, ztqc and sxf strings, plus totalPages and searchTime.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

/**
 * 分店家的
 */

public class BranchStoresBalanceIncomeInfo {

    /**
     * records : [{"qsje":"1.00","ztqc":"测试0813","sxf":"0.00"}]
     * totalPages : 1
     * searchTime : 2019年08月27日
     */

    public List<RecordsBean> records;
    /**
     * An int, so a missing key leaves it at 0.
     */
    public int totalPages;
    public String searchTime;

    public static class RecordsBean {
        /**
         * qsje : 1.00
         * ztqc : 测试0813
         * sxf : 0.00
         */

        public String qsje;
        public String ztqc;
        public String sxf;
    }
}
