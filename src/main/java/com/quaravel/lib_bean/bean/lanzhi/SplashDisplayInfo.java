package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;
import java.util.List;

/**
 * func：启动页数据类
 */
public class SplashDisplayInfo implements Serializable {

    /**
     * xzmb and pz are "0"/"1" strings, not booleans; compare them with equals.
     */
    public String xzmb; //启动页下载属性 0:不下载启动页 1:下载启动页

    public String pz; //是否启动推荐 0：否 1：是

    public List<SplashDisplayBean> dataList;

    public static class SplashDisplayBean implements Serializable{

        public String mbid; //启动页模板ID
        public String mbmc; //启动页模板名称
        public String mburl;//启动页模板地址（缩略图的地址）
        public String zssc; //启动页模板展示时长
    }


}
