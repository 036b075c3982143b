/*
 * Declares storage operations for the logged-in user record: insert, delete, update, clearing, and
 * reading it once or as observable LiveData.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import androidx.lifecycle.LiveData;

import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;

public interface UserDao {

    void insert(LoginUserInfo user);

    void delete(LoginUserInfo user);

    void update(LoginUserInfo user);

    /**
     * 获取当前登录用户的信息
     */
    LoginUserInfo getUser();
    /**
     * 获取当前登录用户的信息
     */
    LiveData<LoginUserInfo> getLiveUser();

    /**
     * 删除所有用户
     */
    void deleteAll();
}
