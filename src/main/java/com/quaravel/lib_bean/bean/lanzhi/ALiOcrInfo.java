/*
 * Serializable flat holder for document recognition output. Business licence values and
 * certificate values share this one class as public string fields, with no parsing or checks, so
 * callers read whichever fields apply to the scan.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

/**
 *阿里证照识别返回结果
 */
public class ALiOcrInfo implements Serializable{

    private static final long serialVersionUID = 7855947254532762819L;

    //以下是营业执照识别的返回数据
    /**
     * 营业执照名称
     */
    public String yyzzmc;
    /**
     * 法定代表人
     */
    public String fddbr;
    /**
     * 注册资本
     */
    public String zczb;

    //以下是证件识别的返回数据
    /**
     * 统一社会信用代码证号
     */
    public String jjhm;

    /**
     * 名称
     */
    public String mc;

    public String zyyw;

    public String zjksrq;
    public String zjjsrq;

    /**
     * 有效期起止日期
     */
    public String yyzzksrq;
    public String yyzzjsrq;

    /**
     * 核准号
     */
    public String hzh;

    /**
     * 本企业识别码
     */
    public String bh;

    /**
     * 法人信息
     */
    public String frxm;

    /**
     * 证书
     */
    public String zh;

    /**
     * 银行信息
     */
    public String khyh;

    public String khhmc;
    public String jszh;
    public String yyzzhm;

    /**
     * 企业注册地址
     */
    public String zcdz;


    /**
     * 内部使用的图片路径
     */
    public String filePath;
}
