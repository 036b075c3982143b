package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;

import java.util.List;

/**
 * Pending payment code records. The single-row and list lookups share the name getPayCodeApplyInfo
 * and are told apart only by the sjid argument.
 */
public interface PayCodeApplyDao {

    /**
     * 插入（覆盖）待开通的支付码信息到数据库
     *
     * @param info info
     * @return long
     */
    long insert(PayCodeApplyBean.Text info);

    /**
     * 删除数据库中所有待开通的的支付码信息
     *
     * @return int
     */
    int deleteAll();

    /**
     * 删除数据库中指定的待开通的的支付码信息
     *
     * @return int
     */
    int delete(PayCodeApplyBean.Text info);

    int delPayCodeApplyInfo(String sjid);

    /**
     * 获取所有待开通的支付码的信息
     *
     * @return PayCodeApplyBean
     */
    List<PayCodeApplyBean.Text> getPayCodeApplyInfo();

    /**
     * 获取指定商户待开通的支付码的信息
     *
     * @return PayCodeApplyBean
     */
    PayCodeApplyBean.Text getPayCodeApplyInfo(String sjid);

    /**
     * 更新数据到数据库
     *
     * @param info info
     * @return int
     */
    int update(PayCodeApplyBean.Text info);
}
