/*
 * Declares insert, update and tpid-based deletion of ZhiDaoMainStageBean rows, plus listing every
 * bean stored under one uid.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoMainStageBean;

import java.util.List;

/**
 *   主界面数据的数据库操作
 */
public interface ZhiDaoMainStageDao {

    void insert(ZhiDaoMainStageBean zhiDaoMainStageBean);

    void update(ZhiDaoMainStageBean zhiDaoMainStageBean);

    void deleteByTpid(String tpid);

    List<ZhiDaoMainStageBean> queryByUid(String uid);
}
