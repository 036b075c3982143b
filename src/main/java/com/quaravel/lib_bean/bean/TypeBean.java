/*
 * Pairs a Chinese display name with a code string. Several groups of constants share codes: "1"
 * belongs to ENTERPRISE, ID_CARD and AUTHORIZER, and "01" to BUSINESS_CERTIFICATE and
 * BIRTHDAT_TEMPLATE. A code alone therefore does not identify a constant, and any lookup has to be
 * limited to one group.
 */
package com.quaravel.lib_bean.bean;

public enum TypeBean {

    ENTERPRISE("企业", "1"),
    INDIVIDUAL("个体工商户", "2"),
    SMALL_STALL("小微商户 (无营业执照)", "0"),
    ID_CARD("二代居民身份证", "1"),
    PASS_CARD("港澳通行证", "2"),
    PASS_PORT("护照", "3"),
    BUSINESS_CERTIFICATE("营业执照", "01"),
    LEGAL_PERSON_CERTIFICATE("事业单位法人证书", "02"),
    PERSON_ACCOUNT("个人账户", "S"),
    COMPANY_ACCOUNT("对公账户", "G"),
    CASH_COUPON("现金券", "M"),
    DISCOUNT_COUPON("折扣券", "D"),
    LEGAL_PERSON("法人", "0"),
    AUTHORIZER("被授权人", "1"),
    CUSTOM_TEMPLATE("自定义", "00"),
    BIRTHDAT_TEMPLATE("生日狂欢", "01"),
    LIMIT_TIME_TEMPLATE("限时特惠", "02"),
    HOT_SALE_TEMPLATE("招牌热卖", "03"),
    VALENTINE_DAY_TEMPLATE("七夕限定", "04"),
    NEW_CONSUMER_TEMPLATE("新客专享", "05"),
    OTHER_TEMPLATE("其他优惠券", "99");

    private String name;
    private String value;


    TypeBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Each enum constant is a single shared instance, so setName or setValue changes what every
     * user sees for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
