package com.quaravel.lib_bean.bean;

/**
 * The WeChat user profile that the sign-in reads from WeChat's userinfo answer (Gson, field names
 * as WeChat sends them) and posts on the event bus.
 */
public class WXUserInfo {
    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String country;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
