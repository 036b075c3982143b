package com.rensarix.lib_net;

/**
 * 无数据返回的接口使用的响应类型, 转换结果始终为null
 */
@Deprecated
public class EmptyResponse {}
