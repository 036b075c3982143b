/*
 * Parcelable settings bundle holding a brand name, a logo resource name, a Chinese branch name and
 * an ordered list of GuideBean steps, each of which is itself Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order, and the same rule holds inside
 * GuideBean. The CREATOR fields let Android rebuild both types from a Parcel. getBranchLogoResId
 * turns the stored logo name into a drawable id at runtime through the application's Resources.
 */
package com.rensarix.lanzhi_mine.bean;

import android.app.Application;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

import java.util.List;

public class DaemonSettingInfo implements Parcelable {
    private String brandName;
    /**
     * Used by getBranchLogoResId as a drawable resource name rather than as a fetched address.
     */
    private String branchLogoUrl;
    /**
     * Has a getter but no setter; within this class only the Parcel constructor assigns it.
     */
    private String branchChineseName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBranchLogoUrl() {
        return branchLogoUrl;
    }

    public void setBranchLogoUrl(String branchLogoUrl) {
        this.branchLogoUrl = branchLogoUrl;
    }

    /**
     * Written and read as a typed list, so element order is kept, and a null list comes back as
     * null.
     */
    private List<GuideBean> guide;

    public List<GuideBean> getGuide() {
        return guide;
    }

    public void setGuide(List<GuideBean> guide) {
        this.guide = guide;
    }

    public String getBranchChineseName() {
        return branchChineseName;
    }

    /**
     * Returns 0 when branchLogoUrl is null or empty. Otherwise Resources.getIdentifier looks the
     * name up as a drawable in this app's package, and it also returns 0 when no such drawable
     * exists, so callers need to check for 0. For example, a stored name "ic_logo" yields the id
     * of R.drawable.ic_logo if that resource exists.
     */
    public int getBranchLogoResId() {
        Application application = BaseCleanApplication.getApplication();
        Resources resources = application.getResources();
        if (!TextUtils.isEmpty(getBranchLogoUrl())) {
            return resources.getIdentifier(
                    getBranchLogoUrl(), "drawable", application.getPackageName());
        }
        return 0;
    }

    public DaemonSettingInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is brandName, branchLogoUrl, branchChineseName, guide, and the Parcel
        // constructor reads in that same order. A new field must be added at the same position in
        // both places.
        dest.writeString(brandName);
        dest.writeString(branchLogoUrl);
        dest.writeString(branchChineseName);
        dest.writeTypedList(guide);
    }

    protected DaemonSettingInfo(Parcel in) {
        brandName = in.readString();
        branchLogoUrl = in.readString();
        branchChineseName = in.readString();
        // GuideBean.CREATOR rebuilds each element; writeTypedList above is its counterpart.
        guide = in.createTypedArrayList(GuideBean.CREATOR);
    }

    public static final Creator<DaemonSettingInfo> CREATOR =
            new Creator<DaemonSettingInfo>() {
                @Override
                public DaemonSettingInfo createFromParcel(Parcel in) {
                    return new DaemonSettingInfo(in);
                }

                @Override
                public DaemonSettingInfo[] newArray(int size) {
                    return new DaemonSettingInfo[size];
                }
            };

    /**
     * One step of the guide. Its parcel layout is five strings in declaration order followed by a
     * single byte for isLoaded.
     */
    public static class GuideBean implements Parcelable {
        private String text;
        private String guideGif;
        private String stepNumber;
        private String intentUrl;
        private String textStep;
        /**
         * 当前指南是否已经下载完成了
         */
        private boolean isLoaded;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getGuideGif() {
            return guideGif;
        }

        public void setGuideGif(String guideGif) {
            this.guideGif = guideGif;
        }

        /**
         * getSetupNumber and setSetupNumber read and write the stepNumber field.
         */
        public String getSetupNumber() {
            return stepNumber;
        }

        public void setSetupNumber(String stepNumber) {
            this.stepNumber = stepNumber;
        }

        public String getIntentUrl() {
            return intentUrl;
        }

        public void setIntentUrl(String intentUrl) {
            this.intentUrl = intentUrl;
        }

        /**
         * textStep has no setter; within this class only the Parcel constructor assigns it.
         */
        public String getTextStep() {
            return textStep;
        }

        public GuideBean() {
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public void setLoaded(boolean loaded) {
            isLoaded = loaded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(guideGif);
            dest.writeString(stepNumber);
            dest.writeString(intentUrl);
            dest.writeString(textStep);
            // isLoaded is stored as byte 1 or 0, and on reading any non-zero byte means true.
            dest.writeByte(isLoaded ? (byte) 1 : (byte) 0);
        }

        protected GuideBean(Parcel in) {
            text = in.readString();
            guideGif = in.readString();
            stepNumber = in.readString();
            intentUrl = in.readString();
            textStep = in.readString();
            isLoaded = in.readByte() != 0;
        }

        public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
            @Override
            public GuideBean createFromParcel(Parcel in) {
                return new GuideBean(in);
            }

            @Override
            public GuideBean[] newArray(int size) {
                return new GuideBean[size];
            }
        };
    }
}
