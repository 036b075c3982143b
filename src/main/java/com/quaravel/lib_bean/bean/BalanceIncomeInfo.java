package com.quaravel.lib_bean.bean;

/**
 * Wrapper whose balanceIncome holds one day's settlement figures.
 */
public class BalanceIncomeInfo {
    public BalanceIncome balanceIncome;


    /**
     * zt : B
     * wxddje :
     * zfbddje : 1000
     * yhzje : 20.00
     * btqsje : 0.00
     * zfbsjqs : 0.00
     * wxsjqs : 9.00
     * btje : 0.00
     * sxf : 0.00
     * qsze : 9.00
     * wxsjsxf : 0.00
     * rq : 2019-07-31
     * btsxf : 0.00
     * zfbsjsxf : 0.00
     */

    public class BalanceIncome {
        public String firsttotal;
        public String secondtotal;
        public String zje;
        public String zt;
        public String wxddje;
        public String zfbddje;
        public String ylddje;
        public String zhddje;
        public String zhkddje;
        public String yhzje;
        public String btqsje;
        public String zfbsjqs;
        public String wxsjqs;
        public String zhsjqs;
        /**
         * zhksjqs : 0.00
         * zhddje :
         * txsjsxf : 9.90
         * btje : -9.00
         * yljyje : 0.00
         * sxf : 0.00
         * qsze : 9.00
         * wxsjsxf : 0.00
         * rq : 2019-12-04
         * zhkjyje :
         * btsxf : 0.00
         * zhksjsxf : 0.00
         * zhjyje :
         * yhkjyje :
         * yhkddje :
         * zfbjyje : 9.00
         * ylsjqs : 0.00
         * wxjyje :
         * txje : 10.00
         * txsjqs : 0.10
         * zhsjsxf : 0.00
         * ylsjsxf : 0.00
         * zfbsjsxf : 0.00
         */

        public String zhksjqs;
        public String zhsjsxf;
        public String txsjsxf;
        public String btje;
        public String yljyje;
        public String sxf;
        public String qsze;
        public String wxsjsxf;
        public String rq;
        public String zhkjyje;
        public String btsxf;
        public String zhksjsxf;
        public String zhjyje;
        public String zfbjyje;
        public String ylsjqs;
        public String ylsjsxf;
        public String wxjyje;
        public String txje;
        public String txsjqs;
        public String zfbsjsxf;

    }
}
