/*
 * Declares storage for LaunchAgreementBean records: insert one or a list, delete by xyid, and read
 * all records or the one with a given xyid.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.main.LaunchAgreementBean;

import java.util.List;

/**
 * app启动协议确认 Dao
 */
public interface LaunchAgreementDao {

    void insert(List<LaunchAgreementBean> launchAgreement);

    void insert(LaunchAgreementBean launchAgreement);

    void deleteBy(String xyid);

    List<LaunchAgreementBean> getLaunchAgreement();

    LaunchAgreementBean getLaunchAgreement(String xyid);
}
