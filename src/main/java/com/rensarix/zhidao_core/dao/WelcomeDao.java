/*
 * Declares insert, update, delete and lookup operations on ZhiDaoWelcomeBean records, selected by
 * uid and tpid, that WelcomeDaoImpl implements.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean;

import java.util.List;

public interface WelcomeDao {
    void insert(ZhiDaoWelcomeBean entity);

    void update(ZhiDaoWelcomeBean entity);

    void deleteByUidAndTpid(String uid, String tpid);

    void deleteByUid(String uid);

    void deleteAll();

    List<ZhiDaoWelcomeBean> findByUid(String uid);

    ZhiDaoWelcomeBean findByUidAndTpid(String uid, String tpid);
}
