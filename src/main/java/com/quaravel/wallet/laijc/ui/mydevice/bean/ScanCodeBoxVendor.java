/*
 * Holds one vendor entry with its csjc and csbh strings and a list of nested ScanCodeBoxInfo
 * entries, so the pair can fill a two-level picker and pass between Android components in a
 * Parcel. Both levels build their picker text from a single field, cut to ten characters. Both
 * levels write and read their fields in one fixed order.
 */
package com.quaravel.wallet.laijc.ui.mydevice.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ScanCodeBoxVendor implements Parcelable, IPickerViewData {

    private String csjc;
    private String csbh;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsjc() {
        return csjc;
    }

    /**
     * Second-level picker entries for this vendor. A null list survives a Parcel round trip as
     * null, since writeTypedList and createTypedArrayList both carry null through.
     */
    private List<ScanCodeBoxInfo> sbxx;

    public List<ScanCodeBoxInfo> getSbxx() {
        return sbxx;
    }

    public void setCsjc(String csjc) {
        this.csjc = csjc;
    }

    public void setSbxx(List<ScanCodeBoxInfo> sbxx) {
        this.sbxx = sbxx;
    }

    /**
     * A null or empty csjc gives an empty label. Past ten characters the label keeps the first ten
     * and adds an ellipsis, so a 12-character "ABCDEFGHIJKL" shows as "ABCDEFGHIJ...", while a
     * string of exactly ten characters is returned as it is.
     */
    @Override
    public String getPickerViewText() {
        if (TextUtils.isEmpty(this.csjc)) {
            return "";
        }
        if (this.csjc.length() > 10) {
            return this.csjc.substring(0, 10) + "...";
        }
        return this.csjc;
    }

    public ScanCodeBoxVendor() {
    }

    /**
     * One element of sbxx. sbbh can be read back through its getter, while sbxh only feeds the
     * picker label, which is cut the same way as the vendor label.
     */
    public static class ScanCodeBoxInfo implements Parcelable, IPickerViewData {

        private String sbbh;
        private String sbxh;

        public void setSbxh(String sbxh) {
            this.sbxh = sbxh;
        }

        public void setSbbh(String sbbh) {
            this.sbbh = sbbh;
        }

        public String getSbbh() {
            return this.sbbh;
        }

        @Override
        public String getPickerViewText() {
            if (TextUtils.isEmpty(this.sbxh)) {
                return "";
            }
            if (this.sbxh.length() > 10) {
                return this.sbxh.substring(0, 10) + "...";
            }
            return this.sbxh;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sbbh);
            dest.writeString(this.sbxh);
        }

        public ScanCodeBoxInfo() {
        }

        /**
         * Reads sbbh and then sbxh, the same order writeToParcel writes them. Swapping either side
         * would put each value into the other field.
         */
        protected ScanCodeBoxInfo(Parcel in) {
            this.sbbh = in.readString();
            this.sbxh = in.readString();
        }

        public static final Parcelable.Creator<ScanCodeBoxInfo> CREATOR = new Parcelable.Creator<ScanCodeBoxInfo>() {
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

    /**
     * The field order here is csjc, csbh, then the typed list, and it must match the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.csjc);
        dest.writeString(this.csbh);
        dest.writeTypedList(this.sbxx);
    }

    protected ScanCodeBoxVendor(Parcel in) {
        this.csjc = in.readString();
        this.csbh = in.readString();
        // Rebuilds the list through the nested CREATOR, which gives an ArrayList of new
        // ScanCodeBoxInfo objects.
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
