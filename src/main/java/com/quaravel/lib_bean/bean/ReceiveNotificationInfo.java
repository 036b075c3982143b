/*
 * A page of received notifications, with the search time and the total number of pages.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

public class ReceiveNotificationInfo {

    public String searchTime;
    public int totalPage;
    /**
     * Left null when the field is absent, so check it before iterating.
     */
    public List<Notification> receives;

    public static class Notification {

        public int rownum_;
        public String jylx;
        public String jysj;
        public String shmc;
        public String dkje;
        public String jyje;
        public String remark;
        public String je;
        public String tssj;

        //广告图片 对接接口返回该字段，对该字段的判断为是否有广告，该字段有则有广告，没有则无广告
        public String adUrl;

    }

}
