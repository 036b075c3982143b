package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * The fast-scan answer for a device's Wi-Fi link; its callers pass it on whole, as JSON.
 */
public class DeviceLinkWifiInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
