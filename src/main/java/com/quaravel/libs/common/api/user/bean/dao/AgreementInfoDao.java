/*
 * Declares the storage operations for agreement records: batch insert, lookup by uid, and deletion
 * by tcid.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.main.AgreementInfo;

import java.util.List;

public interface AgreementInfoDao {

    void insert(List<AgreementInfo> list);

    List<AgreementInfo> getList(String uid);

    void deleteBy(String tcid);
}
