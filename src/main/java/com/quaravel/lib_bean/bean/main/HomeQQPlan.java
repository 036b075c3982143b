/*
 * Serializable holder for a group-chat home plan whose raw string codes are read directly as
 * public fields. The boolean methods turn the sfzs and sqzt codes into yes/no checks for callers.
 */
package com.quaravel.lib_bean.bean.main;

import java.io.Serializable;

/**
 * 群聊--首页
 */
public class HomeQQPlan implements Serializable {
    private static final long serialVersionUID = -177934714363698130L;

    public String dpid;
    public String sqzt;//0/1/2 未申请/已申请/申请中
    public String gzlj;
    public String ljdhje;
    public String sqlj;
    public String sfzs;
    public String zrjb;
    public String dqjbzs;
    public String kdhje;
    public String jrljjlj;
    public String mryt;

    /**
     * Only the exact string "1" counts, so a null or any other value hides it. The three sqzt
     * checks below follow the same null-tolerant equals pattern.
     */
    public boolean shouldShow(){
        return "1".equals(sfzs);
    }

    public boolean isSqSuccess(){
        return "1".equals(sqzt);
    }

    public boolean isSqing(){
        return "2".equals(sqzt);
    }

    public boolean isNotSq(){
        return "0".equals(sqzt);
    }
}
