/*
 * Holds a ztid and a list of ClerkInfo entries whose permission flags are strings, tested by
 * helper methods.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ClerkArrayInfo implements Serializable {

    private static final long serialVersionUID = 3386009509230433095L;

    /**
     * ztid : 1234567890
     */

    // 主体id
    public String ztid;

    public ArrayList<ClerkInfo> syylist;

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * ClerkArrayInfo, and serializing it also serializes that outer object.
     */
    public class ClerkInfo implements Serializable {

        private static final long serialVersionUID = -4407414534597918936L;

        public String clerkname;

        // 手机号
        public String mobile;

        public String sqid;

        public String clerkphoto;

        // 播报权限
        public String yyjsbs;

        // 接收消息权限
        public String xxjsbs;

        // 退款功能权限
        public String tkczsq;

        /**
         * 是否开启了接收消息权限
         *
         * @return true开启
         */
        public boolean hasReceiveNoticePermission() {
            // yyjsbs and xxjsbs must both be exactly "1"; null in either gives false.
            return TextUtils.equals("1", yyjsbs) && TextUtils.equals("1", xxjsbs);
        }

        public String getMobile() {
            // Returns an empty string instead of null, so callers can use the result without a
            // null check.
            return !TextUtils.isEmpty(mobile) ? mobile : "";
        }

        // 是否开启了退款权限
        public boolean hasRefundPermission() {
            // Only an exact "Y" grants the permission; "y" or null does not.
            return TextUtils.equals("Y", tkczsq);
        }
    }
}
