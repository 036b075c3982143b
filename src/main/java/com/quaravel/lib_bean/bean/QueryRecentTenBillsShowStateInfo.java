package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class QueryRecentTenBillsShowStateInfo implements Serializable {
    /**
     * forward query show state
     * sfzs:  0不显示，1显示  是否展示近10流水的查询页面
     * zdzs:  0不显示，1显示  是否展示近10流水的
     */

    private static final long serialVersionUID = 1926678251382945682L;

    /**
     * Both flags are the strings "0" or "1", so compare them as strings, not booleans.
     */
    public String sfzs;
    public String zdzs;
}
