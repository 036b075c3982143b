/*
 * Plain holder of four string fields with no behaviour.
 */
package com.quaravel.lib_bean.bean;

public class QueryDailyIncomeInfo {
    public String jlje;
    public String fdsl;
    public String ddbs;
    public String ddze;
}
