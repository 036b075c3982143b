// Stand-in for JiGuang share's Platform (not served): the platform a callback is about.
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The client app a platform shares through. */
    static String clientPackage(String platformName) {
        switch (platformName) {
            case "Wechat":
            case "WechatMoments":
                return "com.tencent.mm";
            case "QQ":
            case "QZone":
                return "com.tencent.mobileqq";
            case "SinaWeibo":
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
