/*
 * Declares message storage: inserting one message with a long result or a whole list, listing
 * messages for a uid paired with jsZdhId or dfZdhId, a variant that also takes pageStart, and
 * finding or deleting by msgId or by pair.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;

import java.util.List;

public interface ZhiDaoMessageDao {

    long insert(ZhiDaoMessageBean message);

    List<ZhiDaoMessageBean> findListAlt(String uid, String jsZdhId);

    List<ZhiDaoMessageBean> findListOther(String uid, String dfZdhId);

    List<ZhiDaoMessageBean> findList(String uid, String jsZdhId);

    List<ZhiDaoMessageBean> findListFiltered(String uid, String jsZdhId, String pageStart);

    void insertAll(List<ZhiDaoMessageBean> zhiDaoMessages);

    ZhiDaoMessageBean findOne(String msgId);

    void deleteOne(String msgId);

    void deleteByPair(String uid, String jsZdhId);
}
