/*
 * Serializable container for one query result: the search time, a totals object, one page of
 * Income rows and the total page count. Every amount and date is kept as the received String, and
 * nothing here parses or validates it.
 */
package com.quaravel.lib_bean.bean.clerksign;

import java.io.Serializable;
import java.util.List;

public class QueryClerkBillInfo implements Serializable {

    private static final long serialVersionUID = -998812053130329804L;

    public String                  searchTime;
    public IncomeTotalBean         incomeTotal;
    public List<QueryClerkBillInfo.Income> incomeList;
    /**
     * Only the page count is numeric; it defaults to 0 when never assigned.
     */
    public int totalPage;

    /**
     * Static nested classes need no outer instance, unlike ClerkHisInfo.ClerkHisBean. They
     * implement Serializable.
     */
    public static class IncomeTotalBean implements Serializable {
        public String ddbs;
        public String ddze;
    }

    /**
     * One row of incomeList; all five fields are plain Strings with no derived values or defaults,
     * so any of them may be null.
     */
    public static class Income implements Serializable {
        public String  ddlx;
        public String jyrq;
        public String ddje;
        public String pjId;
        public String username;
    }
}
