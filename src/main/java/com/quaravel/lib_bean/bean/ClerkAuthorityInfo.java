/*
 * Is itself an ArrayList of ClerkAuthority, so a top-level list maps onto it directly. Each entry
 * mixes string fields matching the sample keys with local boolean flags that start false and
 * change only through their setters.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工权限
 */
public class ClerkAuthorityInfo extends ArrayList<ClerkAuthorityInfo.ClerkAuthority> implements Serializable {

    private static final long serialVersionUID = -2959664181969406427L;

    /**
     * gnid, queryBill, gnmc, sssy and day are read from data, while the three boolean fields below
     * are set only through their setters.
     */
    public static class ClerkAuthority implements Serializable{

        /**
         * gnid : telemarketing
         * querybill : N
         * gnmc : 电话营销
         * sssy : 1
         */

        public String gnid;//功能标识（非访问地址）

        // 账单功能权限
        public String queryBill;

        public String gnmc;

        // 闪闪设备权限
        public String sssy;

        // 保存天数
        public String day;

        /**
         * The setter sits above its field; hasOpenRefund starts false.
         */
        public void setHasOpenRefund(boolean hasOpenRefund) {
            this.hasOpenRefund = hasOpenRefund;
        }

        // 店员是否拥有该权限，是否选中的状态
        private boolean isClerkHasPermission = false;

        // 是否开启退款功能
        private boolean hasOpenRefund = false;

        /**
         * A local selection flag with no key in the sample above; it starts false.
         */
        public void setClerkHasPermission(boolean clerkHasPermission) {
            isClerkHasPermission = clerkHasPermission;
        }

        public boolean isClerkHasPermission() {
            return isClerkHasPermission;
        }

        public boolean isHasOpenRefund() {
            return hasOpenRefund;
        }

        public boolean isHasReceiveNoticePermission() {
            return hasReceiveNoticePermission;
        }

        public void setHasReceiveNoticePermission(boolean flag) {
            hasReceiveNoticePermission = flag;
        }

        // 是否开启了接收消息权限
        private boolean hasReceiveNoticePermission;

        public boolean hasShanShanDevicePermission() {
            // An exact match on "1"; a null sssy gives false.
            return "1".equals(this.sssy);
        }

        @Override
        public String toString() {
            return "ClerkAuthority{" +
                    "gnid='" + gnid + '\'' +
                    ", queryBill='" + queryBill + '\'' +
                    ", gnmc='" + gnmc + '\'' +
                    ", sssy='" + sssy + '\'' +
                    ", day='" + day + '\'' +
                    ", hasReceiveNoticePermission=" + hasReceiveNoticePermission +
                    '}';
        }
    }
}
