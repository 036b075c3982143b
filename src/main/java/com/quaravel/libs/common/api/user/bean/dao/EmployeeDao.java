/*
 * Declares employee record storage: insert, update, delete by object, by user id or all, and
 * lookup by user id.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;

public interface EmployeeDao {
    void insert(EmployeeInfo info);

    void update(EmployeeInfo info);

    void delete(EmployeeInfo info);

    void deleteBy(String userId);

    void deleteAll();

    EmployeeInfo getEmployeeInfo(String userId);
}
