/*
 * Declares storage operations for OverviewStoreBean: insert one, fetch by id, parameterless
 * delete.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.main.OverviewStoreBean;

public interface OverviewStoreInfoDao {

    void insert(OverviewStoreBean storeBean);

    OverviewStoreBean get(String id);

    void delete();
}
