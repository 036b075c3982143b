/*
 * One page of records, each holding a display name, a creation date and a status.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

public class QueryTtwdInfo {
    public int totalPages;//分页页数
    public List<TtwdInfo> records;

    public static class TtwdInfo {
        /**
         * Static, so one value is shared by every TtwdInfo, and Gson skips static fields by
         * default, so JSON never sets it.
         */
        public static int dataType;//是列表 0  下拉框 1

        public String ztmc;//显示名称：个体代表存在商户类型，企业代表存在账套名称
        public String cjrq;//创建日期
        /**
         * Starts at -1 until a status is assigned.
         */
        public int status=-1;//状态，下拉框使用
    }
}
