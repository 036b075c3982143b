/*
 * Pairs the cxsj string with a list of ShanShanDeviceBean, serialized together as one object.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShanShanDeviceInfo implements Serializable {
    private static final long serialVersionUID = 7565076661404874827L;
    public String cxsj;
    public List<ShanShanDeviceBean> dataList;
}
