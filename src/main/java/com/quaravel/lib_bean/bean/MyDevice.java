/*
 * Device record passed between Android components as a Parcelable, optionally carrying a nested
 * ReceivingSpeakerBox. writeToParcel and the Parcel constructor form a pair that must write and
 * read the same eight values in the same order. CREATOR is the entry the platform uses to rebuild
 * instances through that constructor. An int deviceType selects the kind of device, and
 * isScanCodeDevice and isReceivingSpeaker test it against fixed codes.
 */
package com.quaravel.lib_bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravel.lib_bean.bean.constant.DeviceType;

public class MyDevice implements Parcelable, DeviceType {


    private String id;
    private String name;
    private String sbxh;
    private long cjsj;
    private String csmc;
    /**
     * True for a device made with the no-arg constructor; an unparceled one takes whatever byte
     * was written.
     */
    private boolean hasDevice = true;


    /**
     * 设备类型: 1是收款播报，2是扫码设备
     */
    private int deviceType;

    public ReceivingSpeakerBox getReceivingSpeakerBox() {
        return mReceivingSpeakerBox;
    }

    public void setReceivingSpeakerBox(ReceivingSpeakerBox receivingSpeakerBox) {
        mReceivingSpeakerBox = receivingSpeakerBox;
    }

    private ReceivingSpeakerBox mReceivingSpeakerBox;

    /**
     * Tests for 2, while isReceivingSpeaker tests for 1; the default 0 or any other value makes
     * both return false.
     */
    public boolean isScanCodeDevice() {
        return getDeviceType() == 2;
    }

    public boolean isReceivingSpeaker() {
        return getDeviceType() == 1;
    }


    public boolean isHasDevice() {
        return hasDevice;
    }

    public void setHasDevice(boolean hasDevice) {
        this.hasDevice = hasDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSbxh() {
        return sbxh;
    }

    public void setSbxh(String sbxh) {
        this.sbxh = sbxh;
    }

    public long getCjsj() {
        return cjsj;
    }

    public void setCjsj(long cjsj) {
        this.cjsj = cjsj;
    }

    public String getCsmc() {
        return csmc;
    }

    public MyDevice() {

    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    protected MyDevice(Parcel in) {
        id = in.readString();
        name = in.readString();
        sbxh = in.readString();
        cjsj = in.readLong();
        csmc = in.readString();
        // The boolean travels as one byte, 1 or 0, as written by writeByte in writeToParcel; any
        // non-zero byte reads back as true.
        hasDevice = in.readByte() != 0;
        deviceType = in.readInt();
        // The ReceivingSpeakerBox class loader lets the Parcel find that class when rebuilding the
        // nested object; a null box written out comes back as null.
        mReceivingSpeakerBox = in.readParcelable(ReceivingSpeakerBox.class.getClassLoader());
    }

    public static final Creator<MyDevice> CREATOR = new Creator<MyDevice>() {
        @Override
        public MyDevice createFromParcel(Parcel in) {
            return new MyDevice(in);
        }

        @Override
        public MyDevice[] newArray(int size) {
            return new MyDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells the platform that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sbxh);
        dest.writeLong(cjsj);
        dest.writeString(csmc);
        dest.writeByte((byte) (hasDevice ? 1 : 0));
        dest.writeInt(deviceType);
        dest.writeParcelable(mReceivingSpeakerBox, flags);
    }
}
