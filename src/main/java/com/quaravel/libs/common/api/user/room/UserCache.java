/*
 * Holds the signed-in user's session data in static fields, so every part of the app reads and
 * writes one shared copy for the life of the process. The login, pay code state, user data, store
 * and overview beans are reached through getInstance(), while the employee, code and flag strings
 * use static accessors; either way the same static fields back them. Nothing here is persisted:
 * UserRoomStore and UserSession load these fields from the database on a miss and set them after
 * saving, so a value set only here is lost when the process ends.
 */
package com.quaravel.libs.common.api.user.room;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.UserDataInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;

public class UserCache {

    /**
     * These four strings start as empty strings, so their getters return non-null until a caller
     * sets null.
     */
    private static String defaultSdjgbm = "";
    private static String extraCodeOne = "";
    private static String extraCodeTwo = "";
    private static String extraCodeThree = "";

    public static String getExtraCodeOne() {
        return extraCodeOne;
    }

    public static void setExtraCodeOne(String extraCodeOne) {
        UserCache.extraCodeOne = extraCodeOne;
    }

    public static String getExtraCodeTwo() {
        return extraCodeTwo;
    }

    public static void setExtraCodeTwo(String extraCodeTwo) {
        UserCache.extraCodeTwo = extraCodeTwo;
    }

    /**
     * Unlike the strings above, these three start as null; UserSession compares them with
     * TextUtils.equals, which gives false for null.
     */
    private static String extraFlagOne;

    private static String gradeCode;
    private static String extraFlagTwo;


    /**
     * The instance carries no fields of its own; its getters and setters read and write the static
     * fields, so every handle sees the same values.
     */
    private static UserCache instance;

    private static LoginUserInfo loginUserInfo;

    private static PayCodeStateInfo payCodeStateInfo;

    private static UserDataInfo userDataInfo;

    private static NewDpxxInfo newDpxxInfo;

    private static OverviewStoreBean overviewStoreBean;

    private static EmployeeInfo employeeInfo;

    private UserCache() {
    }

    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    public static EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public static void setEmployeeInfo(EmployeeInfo employeeInfo) {
        UserCache.employeeInfo = employeeInfo;
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
        UserCache.loginUserInfo = loginUserInfo;
    }

    public PayCodeStateInfo getPayCodeStateInfo() {
        return payCodeStateInfo;
    }

    public void setPayCodeStateInfo(PayCodeStateInfo payCodeStateInfo) {
        UserCache.payCodeStateInfo = payCodeStateInfo;
    }

    public UserDataInfo getUserDataInfo() {
        return userDataInfo;
    }

    public void setUserDataInfo(UserDataInfo userDataInfo) {
        UserCache.userDataInfo = userDataInfo;
    }

    public NewDpxxInfo getNewDpxxInfo() {
        return newDpxxInfo;
    }

    public void setNewDpxxInfo(NewDpxxInfo newDpxxInfo) {
        UserCache.newDpxxInfo = newDpxxInfo;
    }

    public OverviewStoreBean getOverviewStoreBean() {
        return overviewStoreBean;
    }

    public void setOverviewStoreBean(OverviewStoreBean overviewStoreBean) {
        UserCache.overviewStoreBean = overviewStoreBean;
    }

    public static String getDefaultSdjgbm() {
        return defaultSdjgbm;
    }

    public static void setDefaultSdjgbm(String defaultSdjgbm) {
        UserCache.defaultSdjgbm = defaultSdjgbm;
    }

    public static void setGradeCode(String gradeCode) {
        UserCache.gradeCode = gradeCode;
    }

    public static void setExtraFlagOne(String extraFlagOne) {
        UserCache.extraFlagOne = extraFlagOne;
    }

    public static void setExtraFlagTwo(String extraFlagTwo) {
        UserCache.extraFlagTwo = extraFlagTwo;
    }

    public static String getGradeCode() {
        return gradeCode;
    }

    public static String getExtraFlagOne() {
        return extraFlagOne;
    }

    public static String getExtraFlagTwo() {
        return extraFlagTwo;
    }

    /**
     * 收银设备激活后下发的 ckdm 与 spptyhid，菜品接口都要带上
     */
    private static String ckdm = "";
    private static String spptyhid = "";

    public static String getCkdm() {
        return ckdm;
    }

    /**
     * Null is stored as an empty string, here and in setSpptyhid, so getCkdm and getSpptyhid never
     * return null.
     */
    public static void setCkdm(String ckdm) {
        UserCache.ckdm = ckdm == null ? "" : ckdm;
    }

    public static String getSpptyhid() {
        return spptyhid;
    }

    public static void setSpptyhid(String spptyhid) {
        UserCache.spptyhid = spptyhid == null ? "" : spptyhid;
    }
}
