/*
 * Declares storage operations for promotion records: bulk insert, single delete and update,
 * clearing, and lookup by tgwId with userId.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.ResPromotionInfo;

import java.util.List;

public interface ResPromotionInfoDao {

    void insert(List<ResPromotionInfo> resPromotionInfo);

    void delete(ResPromotionInfo resPromotionInfo);

    void update(ResPromotionInfo resPromotionInfo);

    /**
     * 删除所有业务
     */
    void deleteAll();

    ResPromotionInfo getData(String tgwId,String userId);
}
