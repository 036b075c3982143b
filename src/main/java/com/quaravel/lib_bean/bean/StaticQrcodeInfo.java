/*
 * Static QR code data: a list of StaticQrcodeBean layout elements, a list of QrCodeBean codes, and
 * strings for the image path, name, note and related values.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;
import java.util.List;

public class StaticQrcodeInfo implements Serializable {
    private static final long serialVersionUID = 219803646346430486L;
    public List<StaticQrcodeBean> dataList;
    public String qrcodeimgpath;
    public String ztmc;
    public String note;
    public String max;
    public String ewmcs;
    public List<QrCodeBean> qrCodeList;
    public String ewmbh;
    /**
     * 读提示音的开关：T：是；F：否
     */
    public String dpmtz;

    public static class QrCodeBean implements Serializable{

        private static final long serialVersionUID = -8977724608898240059L;

        /**
         * Each string field below is null unless it is set.
         */
        public String qrNo;   //码的id
        public String showNo; //二维码编号  用来显示给用户
        public String qrCode;  // uuid
        public String qrUrl;   //二维码图片
        public String shortQrCode; //短码
        public String style; //静态二维码样式 0


        public String qrState; //二维码状态

        public String mobile; //手机号
        public String name;//（客户名称）

        public String cashierName;
        public String headerUrl;
        /**
         * Defaults to false.
         */
        public boolean checked;

        /**
         * True only for the exact string "C"; null, "c" or any other state gives false.
         */
        public boolean closed() {
            return "C".equals(qrState);
        }

    }


    /**
     * Coordinates, sizes and the font size are strings (for example x "300" and w "60"), so any
     * arithmetic requires parsing them first.
     */
    public static class StaticQrcodeBean implements Serializable{
        /**
         * ysnr : 收款
         * yslx : 010
         * x : 300
         * ztys : #000000
         * ztdx : 54
         * bjtpUrl : 081-20180921-153756451589465801292141736680.jpg
         * w : 60
         * h : 50
         * y : 540
         */

        private static final long serialVersionUID = -1764486642454976071L;

        public String fieldName;
        public String ysnr;
        public String yslx;
        public String x;
        public String ztys;
        public String ztdx;
        public String bjtpUrl;
        public String w;
        public String h;
        public String y;
        public String sfjz;//是否居中 Y是 N否
        public String ct;//粗体 01是
    }
}
