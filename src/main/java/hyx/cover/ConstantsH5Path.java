/*
 * Names the H5 pages the app can open. Each constant's code equals its own name.
 */
package hyx.cover;

/**
 * H5 页面编号。页面路径由服务器的 H5 路径资源下发（编号 bh → 路径 lj），见 UrlUtils。
 */
public enum ConstantsH5Path {
    PRIVACY("PRIVACY"),
    PRIVACY_SIMPLE("PRIVACY_SIMPLE"),
    USER_PROTOCOL("USER_PROTOCOL"),
    CRM_ACCOUNT_PROTOCOL("CRM_ACCOUNT_PROTOCOL"),
    QQ_DETAIL("QQ_DETAIL"),
    RIGHT_INTRODUCE("RIGHT_INTRODUCE"),
    PERSONAL_INFO("PERSONAL_INFO"),
    APP_PERMISSION("APP_PERMISSION"),
    THIRD_SDK("THIRD_SDK"),
    LZJ_STATEMENT("LZJ_STATEMENT"),
    AUTH_PROTOCOL("AUTH_PROTOCOL"),
    FLOW_INTRODUCE("FLOW_INTRODUCE");

    /**
     * The string used as the page key. It stays the same if a constant is renamed, unlike name().
     */
    public final String code;

    ConstantsH5Path(String code) {
        this.code = code;
    }
}
