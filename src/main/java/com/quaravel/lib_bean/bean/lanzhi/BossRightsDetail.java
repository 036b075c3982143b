/*
 * Serializable page of boss-rights detail records: header fields, a total page count zys, and a
 * datalist whose element type T is chosen by the caller. The three nested static classes hold
 * string-only row data. With T set to one of them, the same page shape carries distribution, usage
 * or reward rows.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;
import java.util.List;

/**
 * 老板权益 - 权益详情
 * <p>
 * 发放时显示哪些数据使用范型传递
 */
public class BossRightsDetail<T> implements Serializable {

    private static final long serialVersionUID = -8964768703982242702L;

    /**
     * 网站名称
     */
    public String wzmb;

    /**
     * 查询时间
     */
    public String cxsj;

    /**
     * 总页数
     */
    public int zys;

    /**
     * Holds rows of the caller's chosen type T. Generics are erased at runtime, so nothing checks
     * element types here; a mismatch with how the list was filled shows up only when an element is
     * cast.
     */
    public List<T> datalist;

    /**
     * 发放数据
     */
    public static class DistributeItem {

        /**
         * 标题
         */
        public String bt;

        /**
         * 发放数量
         */
        public String ffsl;

        /**
         * 发放金额
         */
        public String ffje;

        /**
         * 发放时间
         */
        public String ffsj;

    }

    /**
     * 使用明细
     */
    public static class UsageItem {

        /**
         * 货数量
         */
        public String hssl;

        /**
         * 货金额
         */
        public String hsje;

        /**
         * 货时间
         */
        public String hssj;

        /**
         * 流水编号
         */
        public String bz;

    }


    public static class RewardItem implements Serializable {

        private static final long serialVersionUID = 6316395352597675987L;

        /**
         * 标题
         */
        public String bt;

        /**
         * 圈友代码
         */
        public String qydm;

        /**
         * 圈友分配收入
         */
        public String fpsj;

        /**
         * 圈友分配数量
         */
        public String fpsl;

    }

}
