/*
 * Declares storage operations for LoginWayInfo records: insert, update and delete of one record,
 * clearing all records, and lookup or removal by user id.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;

public interface LoginWayInfoDao {

    void insert(LoginWayInfo loginWayInfo);

    void delete(LoginWayInfo loginWayInfo);

    void update(LoginWayInfo loginWayInfo);

    void deleteAll();

    LoginWayInfo getLoginWayInfo(String userId);

    void deleteLoginWayInfo(String userId);

}
