/*
 * Declares message storage for LanzhiStreetMessageInfo. It has batch and single insert, the single
 * form returning a long, and batch and single update. Reads go by userId and lzjId, one also
 * filtering on readStatus and one taking an int count. Deletes go by user and lzjId or clear
 * everything, and getAllData reads all.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.lanzhi.LanzhiStreetMessageInfo;

import java.util.List;

public interface LanzhiStreetMessageDao {
    void insert(List<LanzhiStreetMessageInfo> lanzhiStreetMessageInfos);

    long insert(LanzhiStreetMessageInfo lanzhiStreetMessageInfo);

    List<LanzhiStreetMessageInfo> getAssignLimitLanzhiStreetMessageInfo(String userId, String lzjId, int numbers);

    List<LanzhiStreetMessageInfo> getLanzhiStreetMessageInfoByUserid(String userId, String lzjId);

    List<LanzhiStreetMessageInfo> getLanzhiStreetMessageInfoByLzjid(String lzjId, String userId, String readStatus);

    void update(List<LanzhiStreetMessageInfo> lanzhiStreetMessageInfos);

    void update(LanzhiStreetMessageInfo lanzhiStreetMessageInfo);

    void deleteLanzhiStreetMessageInfo(String userId, String lzjId);

    List<LanzhiStreetMessageInfo> getLanzhiStreetMessageInfo(String userId, String lzjId);

    void deleteAll();

    List<LanzhiStreetMessageInfo> getAllData();
}
