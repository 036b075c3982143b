/*
 * Declares the storage operations for LanzhiStreetContactInfo records: single insert and update,
 * clearing all, listing by lzjId, and a lookup on three fields.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.mine.LanzhiStreetContactInfo;

import java.util.List;

public interface LanzhiStreetContactDao {

    void insert(LanzhiStreetContactInfo lanzhiStreetContactInfo);

    void update(LanzhiStreetContactInfo lanzhiStreetContactInfo);

    void deleteAll();

    List<LanzhiStreetContactInfo> getAllDataByLzjId(String lzjId);

    LanzhiStreetContactInfo getLanzhiStreetContactInfo(String sjh, String contactName, String lzjId);
}
