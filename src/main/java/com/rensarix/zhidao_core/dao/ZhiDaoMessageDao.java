/*
 * Declares the storage contract for message records: single and bulk inserts, lookup and deletion
 * of one record by xxid, bulk deletion, and four list queries keyed by uid and jsZdhId.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;

import java.util.List;

/**
 * All list queries take uid first, then jsZdhId.
 */
public interface ZhiDaoMessageDao {

    long insert(ZhiDaoMessageBean message);

    List<ZhiDaoMessageBean> findListAlt(String uid, String jsZdhId);

    List<ZhiDaoMessageBean> findListOther(String uid, String jsZdhId);

    List<ZhiDaoMessageBean> findList(String uid, String jsZdhId);

    List<ZhiDaoMessageBean> findListFiltered(String uid, String jsZdhId, String zdfzmc);

    void insertAll(List<ZhiDaoMessageBean> zhiDaoMessages);

    ZhiDaoMessageBean findOne(String xxid);

    void deleteOne(String xxid);

    /**
     * Takes uid and zdfzmc, not the uid and jsZdhId pair that the list queries use.
     */
    void deleteByPair(String uid, String zdfzmc);
}
