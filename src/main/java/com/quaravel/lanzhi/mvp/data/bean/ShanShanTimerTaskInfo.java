/*
 * Bundles the cxsj string with the ShanShanTimerTaskBean list; dataList stays null until assigned.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:定时任务实体
 */

public class ShanShanTimerTaskInfo implements Serializable {
    private static final long serialVersionUID = 1963932816125222748L;
    public String cxsj;
    public List<ShanShanTimerTaskBean> dataList;
}
