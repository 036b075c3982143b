/*
 * Holds a vendor and its list of scan-code boxes, both for showing in a picker and for passing
 * between Android components as a Parcel. The vendor and each nested ScanCodeBoxInfo supply picker
 * text capped at ten characters followed by an ellipsis. The vendor writes its two strings and
 * then its box list, and the Parcel constructor reads them back in that same order. Any field
 * added to writeToParcel must be read at the same position in the constructor.
 */
package com.rensarix.business_common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ScanCodeBoxVendor implements Parcelable, IPickerViewData {
    private String csjc;
    private String csbh;
    /**
     * Boxes belonging to this vendor. It is parceled with writeTypedList, so a null list comes
     * back as null and an empty list comes back empty.
     */
    private List<ScanCodeBoxInfo> sbxx;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsjc() {
        return csjc;
    }

    public List<ScanCodeBoxInfo> getSbxx() {
        return sbxx;
    }

    public void setCsjc(String csjc) {
        this.csjc = csjc;
    }

    public void setSbxx(List<ScanCodeBoxInfo> sbxx) {
        this.sbxx = sbxx;
    }

    @Override
    public String getPickerViewText() {
        // A null or empty name shows as an empty string, so the picker never receives null.
        if (TextUtils.isEmpty(csjc)) {
            return "";
        }

        // A 12-character name keeps its first 10 characters and gains "...", giving 13 characters;
        // a name of exactly 10 is returned whole.
        if (csjc.length() > 10) {
            return csjc.substring(0, 10) + "...";
        }
        return csjc;
    }

    public ScanCodeBoxVendor() {
    }

    public static class ScanCodeBoxInfo implements Parcelable, IPickerViewData {
        /**
         * Network types compared against wllx as exact text, so a value such as "1" matches none
         * of them.
         */
        public static final String NET_WIFI = "01";
        public static final String NET_SIM = "02";
        public static final String NET_WIFI_AND_SIM = "03";

        private String sbbh;
        private String sbxh;
        // 01 仅WI-FI， 02 仅SIM卡， 03 WI-FI和SIM卡
        private String wllx;

        public void setSbxh(String sbxh) {
            this.sbxh = sbxh;
        }

        public void setSbbh(String sbbh) {
            this.sbbh = sbbh;
        }

        public String getSbbh() {
            return sbbh;
        }

        public void setWllx(String wllx) {
            this.wllx = wllx;
        }

        public String getWllx() {
            return wllx;
        }

        /**
         * True only for "02"; a box with both Wi-Fi and SIM ("03") returns false here and also in
         * isWifiOnly.
         */
        public boolean is4G() {
            return TextUtils.equals(NET_SIM, wllx);
        }

        public boolean isWifiOnly() {
            return TextUtils.equals(NET_WIFI, wllx);
        }

        @Override
        public String getPickerViewText() {
            if (TextUtils.isEmpty(sbxh)) {
                return "";
            }

            if (sbxh.length() > 10) {
                return sbxh.substring(0, 10) + "...";
            }
            return sbxh;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sbbh, sbxh and wllx in the same order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sbbh);
            dest.writeString(this.sbxh);
            dest.writeString(this.wllx);
        }

        public ScanCodeBoxInfo() {
        }

        protected ScanCodeBoxInfo(Parcel in) {
            this.sbbh = in.readString();
            this.sbxh = in.readString();
            this.wllx = in.readString();
        }

        public static final Creator<ScanCodeBoxInfo> CREATOR = new Creator<ScanCodeBoxInfo>() {
            @Override
            public ScanCodeBoxInfo createFromParcel(Parcel source) {
                return new ScanCodeBoxInfo(source);
            }

            @Override
            public ScanCodeBoxInfo[] newArray(int size) {
                return new ScanCodeBoxInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.csjc);
        dest.writeString(this.csbh);
        dest.writeTypedList(this.sbxx);
    }

    protected ScanCodeBoxVendor(Parcel in) {
        this.csjc = in.readString();
        this.csbh = in.readString();
        // Rebuilds each element written by writeTypedList through ScanCodeBoxInfo.CREATOR, which
        // yields null when a null list was written.
        this.sbxx = in.createTypedArrayList(ScanCodeBoxInfo.CREATOR);
    }

    public static final Creator<ScanCodeBoxVendor> CREATOR = new Creator<ScanCodeBoxVendor>() {
        @Override
        public ScanCodeBoxVendor createFromParcel(Parcel source) {
            return new ScanCodeBoxVendor(source);
        }

        @Override
        public ScanCodeBoxVendor[] newArray(int size) {
            return new ScanCodeBoxVendor[size];
        }
    };
}
