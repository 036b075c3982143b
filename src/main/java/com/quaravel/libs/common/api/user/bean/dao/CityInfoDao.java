/*
 * Declares storage for city records: batch insert, clear all, sorted list, and text search.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.CityInfo;

import java.util.List;

public interface CityInfoDao {

    void insert(List<CityInfo> cityData);

    void delete();

    List<CityInfo> getData();

    List<CityInfo> searchData(String value);
}
