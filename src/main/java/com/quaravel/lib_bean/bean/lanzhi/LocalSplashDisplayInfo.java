/*
 * A Serializable holder for one splash-page template stored on the device, plus the three
 * configuration codes. isSelected is a local flag and is not part of the template data.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class LocalSplashDisplayInfo implements Serializable {

    //启动页配置常量-禁止
    public static final String Constants_HB = "001";

    //启动页配置常量-默认
    public static final String Constants_MB = "002";

    //启动页配置常量-自定义
    public static final String Constants_MR = "003";



    public String mbid; //启动页模板ID
    public String mbmc; //启动页模板名称
    public String mburl;//启动页模板地址（缩略图的地址）
    public String zssc; //启动页模板展示时长
    public String pz;  //是否启动推荐 0：否 1：是
    public boolean isSelected;
}
