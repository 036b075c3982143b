/*
 * Serializable scan-code response that groups the box devices found for one csbh/csjc pair. The
 * outer bean holds a list of the nested ResponseScanCodeBoxInfo entries, and each entry describes
 * one device through plain getters and setters.
 */
package com.quaravel.lib_bean.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * 扫一扫--设备盒子信息集合
 */
public class ResponseScanCodeBoxVendor implements Serializable {
    private static final long serialVersionUID = 7733873479338024342L;

    private String csjc;
    private List<ResponseScanCodeBoxInfo> sbxx; //设备盒子信息
    private String csbh;

    public String getCsjc() {
        return csjc;
    }

    public void setCsjc(String csjc) {
        this.csjc = csjc;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * bean. It is null until setSbxx is called or the field is filled in.
     */
    public List<ResponseScanCodeBoxInfo> getSbxx() {
        return sbxx;
    }

    public void setSbxx(List<ResponseScanCodeBoxInfo> sbxx) {
        this.sbxx = sbxx;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    /**
     * 设备盒子信息
     */
    public static class ResponseScanCodeBoxInfo implements Serializable {
        /**
         * A fixed serial id keeps serialized box entries readable across builds. Changing it makes
         * already serialized entries fail to deserialize.
         */
        private static final long serialVersionUID = 3787752727635006106L;
        private String sbxh;
        private String sbbh;
        private String wllx;//SBYHH硬件盒收款   POSSK生意POS

        public String getWllx() {
            return wllx;
        }

        public void setWllx(String wllx) {
            this.wllx = wllx;
        }

        public String getSbbh() {
            return sbbh;
        }

        public void setSbbh(String sbbh) {
            this.sbbh = sbbh;
        }

        public String getSbxh() {
            return sbxh;
        }

        public void setSbxh(String sbxh) {
            this.sbxh = sbxh;
        }
    }
}
