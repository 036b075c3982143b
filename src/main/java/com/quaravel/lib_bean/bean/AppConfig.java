/*
 * Holds on/off switches for three features, each a nested bean whose on string is compared with
 * ON_LINE, ignoring case. Each check returns false when its bean is absent, so a missing section
 * reads as off. myDeviceAllIsOnline needs both whitebox and voice to be on and does not look at
 * pc.
 */
package com.quaravel.lib_bean.bean;

public class AppConfig {

    public static final String ON_LINE = "1";   //上线

    /**
     * The field is named voice while its accessors say SpeakerBox; reflection-based parsers such
     * as Gson map the field name.
     */
    private SpeakerBoxBean voice;   //语音播报

    private PcBean pc;  //收款方式

    private WhithboxBean whitebox;  //扫描二维码

    public boolean scanQRCodeModeIsOnline() {

        // equalsIgnoreCase returns false for a null on value, so an unset switch also reads as
        // off.
        return whitebox != null && ON_LINE.equalsIgnoreCase(whitebox.on);
    }

    public boolean proceedsPcModeIsOnline() {

        return pc != null && ON_LINE.equalsIgnoreCase(pc.on);
    }

    public boolean speakerBoxIsOnline() {

        // Calls the getter twice, but both calls read the same voice field.
        return getSpeakerBoxBean() != null && ON_LINE.equalsIgnoreCase(getSpeakerBoxBean().on);
    }

    /**
     * 我的设备是否都上线了
     */
    public boolean myDeviceAllIsOnline() {

        // Returns true only when both the whitebox and the voice checks pass; pc is left out.
        return scanQRCodeModeIsOnline() && speakerBoxIsOnline();
    }

    public void setSpeakerBoxBean(SpeakerBoxBean speakerBoxBean) {
        voice = speakerBoxBean;
    }

    public SpeakerBoxBean getSpeakerBoxBean() {
        return voice;
    }

    public PcBean getPc() {
        return pc;
    }

    public void setPc(PcBean pc) {
        this.pc = pc;
    }

    public WhithboxBean getWhithbox() {
        return whitebox;
    }

    public void setWhithbox(WhithboxBean whithbox) {
        this.whitebox = whithbox;
    }

    public static class SpeakerBoxBean {

        /**
         * on : 1
         * url :
         */

        private String on;
        private String url;

        public String getOn() {
            return on;

        }

        public void setOn(String on) {
            this.on = on;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class WhithboxBean {

        /**
         * on : 1
         */

        private String on;

        public String getOn() {
            return on;
        }

        public void setOn(String on) {
            this.on = on;
        }
    }

    public static class PcBean {

        /**
         * on : 1
         * url :
         */
        private String on;
        private String url;

        public String getOn() {
            return on;
        }

        public void setOn(String on) {
            this.on = on;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
