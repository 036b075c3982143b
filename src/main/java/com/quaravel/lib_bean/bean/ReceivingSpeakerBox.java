/*
 * Speaker-box binding record that can travel in an Android Parcel. Its three private strings are
 * exposed only through getters and setters. writeToParcel and the Parcel constructor handle the
 * fields in the fixed order compName, compId, createTime, and CREATOR rebuilds instances from that
 * stream.
 */
package com.quaravel.lib_bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款音箱信息
 */
public class ReceivingSpeakerBox implements Parcelable {

    private String compName; //集团名称；

    private String compId; //集团ID
    private String createTime; //绑定时间


    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompId() {
        return compId;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order compName, compId, createTime must stay identical to the reads in the Parcel
        // constructor; otherwise the values land in the wrong fields.
        dest.writeString(this.compName);
        dest.writeString(this.compId);
        dest.writeString(this.createTime);
    }

    public ReceivingSpeakerBox() {
    }

    protected ReceivingSpeakerBox(Parcel in) {
        this.compName = in.readString();
        this.compId = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Android's Parcelable unmarshalling looks up this static CREATOR field to build single
     * instances and arrays.
     */
    public static final Creator<ReceivingSpeakerBox> CREATOR = new Creator<ReceivingSpeakerBox>() {
        @Override
        public ReceivingSpeakerBox createFromParcel(Parcel source) {
            return new ReceivingSpeakerBox(source);
        }

        @Override
        public ReceivingSpeakerBox[] newArray(int size) {
            return new ReceivingSpeakerBox[size];
        }
    };
}
