/*
 * Declares the write, delete and lookup operations on UserDataInfo records; targeted deletes and
 * lookups take a userId.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.mine.UserDataInfo;

public interface UserDataDao {
    void insert(UserDataInfo info);

    void delete(UserDataInfo info);

    void update(UserDataInfo info);

    void deleteBy(String userId);

    void deleteAll();

    UserDataInfo getUserDataInfo(String userId);
}
