/*
 * Declares storage operations for XiaoErMsgInfo records: single-record writes, deletes by id or of
 * all records, lookup by id, the full list, and a raw Cursor.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import android.database.Cursor;

import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo;

import java.util.List;

public interface XiaoErMsgInfoDao {

    void insert(XiaoErMsgInfo msgInfo);

    void delete(XiaoErMsgInfo msgInfo);

    void update(XiaoErMsgInfo msgInfo);

    void deleteByid(String id);

    void deleteAll();

    XiaoErMsgInfo getXiaoErMsgInfoById(String id);

    List<XiaoErMsgInfo> getAllXiaoErMsg();

    Cursor getCursor();

}
