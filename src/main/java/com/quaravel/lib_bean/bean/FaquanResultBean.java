/*
 * Holds the single status field of a coupon-issue result.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 发券结果：qyzt 为权益状态（空为未开通权益，"C" 为权益已关闭）
 */
public class FaquanResultBean implements Serializable {

    public String qyzt;
}
