package com.quaravel.lib_bean.bean;

/**
 * The counts arrive as strings, so parse them before comparing or adding.
 */
public class QueryTtzdInfo {
    public String total;//	总数
    public String active;//账本活跃
    public String unactive;//账本不活跃
    public String sjjc;//	商家简称
}
