/*
 * A serializable request body made only of public string fields for a linked sub-store. It
 * contains no logic or validation, so callers fill in each field directly.
 */
package com.quaravel.libs.common.ljctemp;

public class LinkSubStoreBody extends BaseRequestBody {

    /**
     * 所属主体ID
     */
    public String ztId;
    /**
     * 所属商家ID
     */
    public String sjId;
    /**
     * 商家全称
     */
    public String ztqc;
    /**
     * 省
     */
    public String sheng;
    /**
     * 市
     */
    public String shi;
    /**
     * 区
     */
    public String qx;
    /**
     * 经度
     */
    public String jd;
    /**
     * 纬度
     */
    public String wd;
    /**
     * 详细地址
     */
    public String jddz;
    /**
     * 营业执照名称
     */
    public String yyzzmc;
    public String wzms;
    /**
     * 打票门头照
     */
    public String dpmtz;
    public String ewmcs;
    /**
     * 商家联系电话
     */
    public String lxdh;

}
