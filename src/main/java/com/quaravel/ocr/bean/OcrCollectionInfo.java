/*
 * Serializable holder of string fields with no behaviour of its own; xt defaults to "1", and sjpp
 * is filled from the device brand when each instance is built.
 */
package com.quaravel.ocr.bean;

import com.quaravel.libs.common.utils.DeviceInfo;

import java.io.Serializable;

public class OcrCollectionInfo implements Serializable {

    private static final long serialVersionUID = 4234405288012550732L;
    public String cwm;
    public String cwms;
    public String sbpt;
    public String tpdx;
    public String jssj;
    public String kssj;
    public String xt = "1";
    /**
     * DeviceInfo.getBrand() runs once per construction, so the value is fixed when the object is
     * created and not when it is read.
     */
    public String sjpp = DeviceInfo.getBrand();
    public String sblx;
}
