/*
 * Declares storage for branch store records: single insert, delete by id or all, and read all.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;

import java.util.List;

public interface BranchStoreInfoDao {

    void insert(BranchStoreRecordInfo bean);

    void delete(String id);

    void delete();

    List<BranchStoreRecordInfo> getAll();
}
