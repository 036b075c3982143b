/*
 * Balance-income statistics: a merchant type plus a nested bean holding four amount strings.
 */
package com.quaravel.lib_bean.bean;

public class StatisticBalanceIncomeInfo {
        public String sjlx;
        public BalanceIncomeBean balanceIncome;

    public static class BalanceIncomeBean {
        public String zje;
        public String jlje;
        public String sxj;
        public String qsze;
    }
}
