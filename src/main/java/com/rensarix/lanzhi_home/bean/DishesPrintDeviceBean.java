/*
 * Serializable wrapper holding one list of PrintDeviceBean, stored and returned by reference with
 * no copying or null check.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

public final class DishesPrintDeviceBean implements Serializable {

    /**
     * 打印机集合
     */
    private List<PrintDeviceBean> dyjList;

    public DishesPrintDeviceBean(List<PrintDeviceBean> dyjList) {
        this.dyjList = dyjList;
    }

    public final List<PrintDeviceBean> getDyjList() {
        return dyjList;
    }

    public final void setDyjList(List<PrintDeviceBean> dyjList) {
        this.dyjList = dyjList;
    }
}
