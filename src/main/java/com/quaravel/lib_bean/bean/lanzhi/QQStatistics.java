package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class QQStatistics implements Serializable {
    /**
     * Every field is a String, dates and rates included, so parse before comparing or computing.
     */
    private static final long serialVersionUID = 7360355037809957647L;
    //活动开始日期
    public String hdksrq;
    //活动截止日期
    public String hdjzrq;
    //测扣分规则说明
    public String cksm;
    //扫扣分规则说明
    public String sksm;
    //当前测扣值
    public String ckz;
    //当前掌权扫值
    public String zhck;
    //活动标题
    public String bt;
    //本场均收
    public String bcfg;
    //本场均省
    public String bcsx;
    //本场均信
    public String bcxx;
    //掌握扫率
    public String lzsk;
}
