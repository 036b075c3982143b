/*
 * Bundles the cxsj string with the ShanShanTimerTypeBean list; dataList stays null until assigned.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShanShanTimerTypeInfo implements Serializable {
    private static final long serialVersionUID = 1963932816125222748L;
    public String cxsj;
    public List<ShanShanTimerTypeBean> dataList;
}
