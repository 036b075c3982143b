/*
 * Serializable response model for a member poster list: two display totals, the query time and a
 * list of message entries.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;
import java.util.List;

/**
 * Function Description: 会员信息数据类
 */

public class MemberPosterMessageInfo implements Serializable {
    //会员信息显示总数
    public int zys;
    //客服微信显示总数
    public int kfbxxs;
    //查询时间
    public String cxsj;

    /**
     * Null until it is filled, so callers check it before iterating.
     */
    public List<MemberPosterMessageBean> dataList;

    /**
     * One message entry. Its counts ydl and fsl are kept as strings, as received.
     */
    public static class MemberPosterMessageBean implements Serializable{

        //信息ID
        public String xxid;

        //信息内容
        public String xxnr;

        //发送时间
        public String fssj;

        //阅读量
        public String ydl;

        //转发量
        public String fsl;

        public String zpurl;
    }
}
