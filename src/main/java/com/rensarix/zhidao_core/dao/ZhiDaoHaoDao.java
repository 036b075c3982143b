/*
 * Declares storing one ZhiDaoHaoInfo row and reading rows by uid and jsZdhId, optionally narrowed
 * by zdhId.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo;

import java.util.List;

/**
 *   知道号数据库操作
 */
public interface ZhiDaoHaoDao {

    void insert(ZhiDaoHaoInfo zhiDaoHaoInfo);

    List<ZhiDaoHaoInfo> queryList(String uid, String jsZdhId);


    ZhiDaoHaoInfo queryOne(String uid, String zdhId, String jsZdhId);
}
