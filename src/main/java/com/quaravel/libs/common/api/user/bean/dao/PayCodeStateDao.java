package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;

/**
 * The lookup takes no key, and the implementation maps only the first row.
 */
public interface PayCodeStateDao {

    /**
     * 插入（覆盖）支付码信息到数据库
     *
     * @param info info
     */
    void insert(PayCodeStateInfo info);

    /**
     * 删除指定的支付码信息
     *
     * @param info info
     */
    void delete(PayCodeStateInfo info);

    /**
     * Finds the stored row by id.
     */
    void update(PayCodeStateInfo info);

    /**
     * 删除数据库中所有的支付码信息
     */
    void deleteAll();

    /**
     * 获取支付码的信息
     *
     * @return PayCodeStateInfo
     */
    PayCodeStateInfo getPayCodeStateInfo();
}
