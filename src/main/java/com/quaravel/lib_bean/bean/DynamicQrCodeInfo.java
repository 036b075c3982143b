/*
 * Holds dynamicUrl, time, factor, gap and cashierId, all kept as strings.
 */
package com.quaravel.lib_bean.bean;

public class DynamicQrCodeInfo {


    /**
     * time : 3
     * factor : 0.0001
     */

    public String dynamicUrl;

    public String time;

    public String factor;

    /**
     * gap : 300000
     */

    public String gap;

    public String cashierId;

}
