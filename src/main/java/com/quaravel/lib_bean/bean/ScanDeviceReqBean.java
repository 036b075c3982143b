/*
 * Serializable request bean for a scanned device, holding location, address, attributes and
 * employee data.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class ScanDeviceReqBean implements Serializable {

    private static final long serialVersionUID = 3776759126170581005L;

    public String name;
    public String sbmc;
    public String jd;//经度
    public String wd;//纬度
    public String dwdz;//单位地址
    public String tzjg;//投资机构
    public String sbsx;//设备属性 wifi，gprs
    public String pass;
    public String employeeNo;//员工编码
    public String employeeName;
    public boolean onlyWifi;
    public String compId;// 集团ID

    /**
     * Returns onlyWifi, which is false unless it has been set.
     */
    public boolean isOnlyWiFi() {
        return onlyWifi;
    }
}
