/*
 * Exposes static getters and setters for the current login, payment-code state, store details,
 * store overview and per-user data. Each getter tries UserCache first, then UserRoomStore or the
 * database, and usually ends with an empty object or "" so callers rarely see null. Many values
 * are derived: the merchant id, sub-account id and store id each pick their source by whether the
 * payment-code state marks the merchant as self-operated ("SY"), then fill gaps from the
 * payment-code state. Results rest on getUserId, so before login the lookups use "".
 */
package com.quaravel.libs.common.api.user.room;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.UserDataInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;

/**
 * 用户及门店数据存取
 */
public class UserSession {

    /**
     * 判断用户是否登录
     *
     * @return 是否已登录
     */
    public static boolean isLoggedIn() {
        LoginUserInfo loginUser = getLoginUserInfo();
        // Logged in only when a user record exists and its authorization is non-empty; a row
        // without a token counts as logged out.
        return loginUser != null && !TextUtils.isEmpty(loginUser.authorization);
    }


    /**
     * 清空user字段
     */
    public static void clearLoginUser() {
        // Clears only the cache; the database row remains, so the next getLoginUserInfo loads it
        // again.
        UserCache.getInstance().setLoginUserInfo(null);
    }

    /**
     * 获取LoginUserInfo
     **/
    public static LoginUserInfo getLoginUserInfo() {
        return UserRoomStore.getInstance().getLoginUser();
    }


    public static PayCodeStateInfo getPayCodeStateInfo() {
        PayCodeStateInfo payCodeStateInfo = UserCache.getInstance().getPayCodeStateInfo();
        if (payCodeStateInfo != null) {
            return payCodeStateInfo;
        }
        // Reads the DAO directly rather than through UserRoomStore, so savePayCodeState side
        // effects don't run here.
        payCodeStateInfo = UserRoomDatabase.getDatabase(BaseCleanApplication.getApplication()).payCodeStateDao().getPayCodeStateInfo();
        UserCache.getInstance().setPayCodeStateInfo(payCodeStateInfo);
        // Never returns null: a missing row gives an empty PayCodeStateInfo, but null is what is
        // cached, so the next call queries again.
        return payCodeStateInfo == null ? new PayCodeStateInfo() : payCodeStateInfo;
    }

    public static UserDataInfo getUserDataInfo() {
        UserDataInfo userDataInfo = UserCache.getInstance().getUserDataInfo();
        if (userDataInfo != null) {
            return userDataInfo;
        }
        String userId = getUserId();
        UserDataInfo data = UserRoomStore.getInstance().getUserData(userId);
        if (data == null) {
            data = new UserDataInfo();
        } else {
            // Only a found record is cached; when nothing is found each call queries again and
            // returns a fresh empty object.
            UserCache.getInstance().setUserDataInfo(data);
        }
        return data;
    }

    /**
     * 获取凭证
     *
     * @return String
     */
    public static String getAuthorization() {
        LoginUserInfo loginUser = getLoginUserInfo();
        return loginUser != null ? loginUser.authorization : "";
    }

    /**
     * 获取用户id
     *
     * @return String
     */
    public static String getUserId() {
        LoginUserInfo loginUser = getLoginUserInfo();
        // "" when no login exists; the database lookups in this class then run against that empty
        // id.
        return loginUser != null ? loginUser.userId : "";
    }

    /**
     * 获取用户手机号
     *
     * @return String
     */
    public static String getMobile() {
        LoginUserInfo loginUser = getLoginUserInfo();
        if (loginUser == null || TextUtils.isEmpty(loginUser.mobile)) {
            return "";
        }
        return loginUser.mobile;
    }

    public static String getPjid() {
        LoginUserInfo loginUser = getLoginUserInfo();
        return loginUser != null ? loginUser.pjid : "";
    }

    public static String getZzdm() {
        UserDataInfo userDataInfo = getUserDataInfo();
        return userDataInfo.zzdm != null ? userDataInfo.zzdm : "";
    }

    public static String getEwmjh() {
        UserDataInfo userDataInfo = getUserDataInfo();
        return userDataInfo.ewmjh != null ? userDataInfo.ewmjh : "";
    }

    public static void setZzdm(String zzdm) {
        String userId = getUserId();
        // Reads straight from the database and skips the cache, so any unsaved changes in the
        // cached object are lost when this overwrites it.
        UserDataInfo data = UserRoomStore.getInstance().getUserData(userId);
        if (data == null) {
            data = new UserDataInfo();
        }
        // userId is set on every save, so a record created here is keyed to the current login.
        data.userId = userId;
        data.zzdm = zzdm;
        UserRoomStore.getInstance().saveUserData(data);
        UserCache.getInstance().setUserDataInfo(data);
    }

    public static void setZzdmAndEwmjh(String zzdm, String ewmjh) {
        String userId = getUserId();
        UserDataInfo data = UserRoomStore.getInstance().getUserData(userId);
        if (data == null) {
            data = new UserDataInfo();
        }
        data.userId = userId;
        data.zzdm = zzdm;
        data.ewmjh = ewmjh;
        UserRoomStore.getInstance().saveUserData(data);
        UserCache.getInstance().setUserDataInfo(data);
    }

    /**
     * 获取商家类型
     *
     * @return String
     */
    @Deprecated
    public static String getPayCodeSjlx() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        return payCodeState != null && payCodeState.sjlx != null ? payCodeState.sjlx : "";
    }

    /**
     * 获取商家模式 商家模式 m,merchant模式，u,user模式
     *
     * @return String
     */
    public static String getUserMode() {
        // "u" for self-operated merchants, otherwise "m".
        return isSelfOperated() ? "u" : "m";
    }

    /**
     * 获取商家id
     *
     * @return String
     */
    public static String getSjid() {
        String sjid;
        if (isSelfOperated()) {
            // Self-operated: the merchant id comes only from the payment-code state, and the store
            // record is ignored.
            sjid = getPayCodeStateInfo().sjid;
        } else {
            NewDpxxInfo storeInfo = getStoreInfo();
            sjid = storeInfo.sjid;
            // 如果是空用领取的默认
            if (TextUtils.isEmpty(sjid)) {
                sjid = getPayCodeStateInfo().sjid;
            }
        }
        return sjid;
    }

    /**
     * 获取商家模式
     *
     * @return 支付码状态的sfbs是否为SY
     */
    public static boolean isSelfOperated() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        // True only when sfbs is exactly "SY"; getSjid, getZtid and getUserMode all branch on
        // this.
        return payCodeState != null && TextUtils.equals(payCodeState.sfbs, "SY");
    }

    /**
     * 获取商家类型
     *
     * @return store 商家类型
     */
    public static String getStoreSjlx() {
        NewDpxxInfo storeInfo = getStoreInfo();
        // The store record's type wins when non-empty; otherwise the payment-code state's type is
        // used, or "".
        if (!TextUtils.isEmpty(storeInfo.sjlx)) {
            return storeInfo.sjlx;
        }
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        return payCodeState != null && payCodeState.sjlx != null ? payCodeState.sjlx : "";
    }

    /**
     * 获取收银员名称
     *
     * @return String
     */
    public static String getClerkZtqc() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        // Returns null if the clerk exists but its ztqc is null.
        return payCodeState != null && payCodeState.clerk != null ? payCodeState.clerk.ztqc : "";
    }

    /**
     * 获取收银员照片
     *
     * @return String
     */
    public static String getClerkPhoto() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        return payCodeState != null && payCodeState.clerk != null ? payCodeState.clerk.clerkphoto : "";
    }

    /**
     * 获取PayCodeState中bqc字段
     *
     * @return String
     */
    public static String getBqc() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        return payCodeState != null ? payCodeState.bqc : "";
    }

    /**
     * 获取子账户id
     *
     * @return String
     */
    public static String getZtid() {
        String ztid;
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        if (isSelfOperated()) {
            // Self-operated: the clerk's sub-account id, or "" without a clerk; the check below
            // then replaces "" with the state's ztid.
            ztid = payCodeState.clerk != null ? payCodeState.clerk.ztid : "";
        } else {
            NewDpxxInfo storeInfo = getStoreInfo();
            // getStoreInfo as shown always returns an object, so this branch is not reached.
            if (storeInfo == null) {
                ztid = getPayCodeStateInfo().ztid;
            } else {
                ztid = storeInfo.ztid;
            }
        }
        // Last fallback for both branches. For example, a non-self-operated store with an empty
        // ztid returns the payment-code state's ztid.
        if (TextUtils.isEmpty(ztid)) {
            ztid = getPayCodeStateInfo().ztid;
        }
        return ztid;
    }


    public static NewDpxxInfo getStoreInfo() {
        NewDpxxInfo newDpxxInfo = UserCache.getInstance().getNewDpxxInfo();
        if (newDpxxInfo != null) {
            return newDpxxInfo;
        }
        // A record found in the database is returned without being cached, so it is re-queried
        // until setStoreInfo caches one.
        NewDpxxInfo storeInfo = UserRoomStore.getInstance().getStoreInfo(getUserId());
        if (storeInfo != null) {
            return storeInfo;
        }
        newDpxxInfo = new NewDpxxInfo();
        // The empty default carries the current user id, which may be "".
        newDpxxInfo.uid = getUserId();
        return newDpxxInfo;
    }

    public static void setStoreInfo(NewDpxxInfo storeInfo) {
        UserRoomStore.getInstance().saveStoreInfo(storeInfo);
        UserCache.getInstance().setNewDpxxInfo(storeInfo);
    }

    public static void clearStoreInfo() {
        UserRoomStore.getInstance().clearStoreInfo();
        UserCache.getInstance().setNewDpxxInfo(null);
    }

    public static String getDpid() {
        // Uses the fixed default id whenever neither source has a store id.
        return getDpidOrDefault("000000000000000000000000000000000000");
    }

    /**
     * 根据支付码状态信息或门店信息获取门店id
     *
     * @return String
     */
    public static String getDpidOrDefault(String dpidDefault) {
        OverviewStoreBean overviewStore = getOverviewStore();
        String dpid;
        // The payment-code state is consulted only when no overview record exists. An overview
        // record with an empty dpid goes straight to the default.
        if (overviewStore == null) {
            dpid = getPayCodeStateInfo().dpid;
        } else {
            dpid = overviewStore.getDpid();
        }
        // Example: no overview, state dpid "" and dpidDefault "x" give "x"; a null dpidDefault
        // gives the fixed default string.
        return TextUtils.isEmpty(dpid) ? dpidDefault == null ? "000000000000000000000000000000000000" : dpidDefault : dpid;
    }

    /**
     * 门店名称
     *
     * @return String
     */
    public static String getMdmc() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return storeInfo != null ? storeInfo.mdmc : "";
    }

    /**
     * hbsx字段，为空时返回0
     *
     * @return String
     */
    public static String getHbsx() {
        NewDpxxInfo storeInfo = getStoreInfo();
        // Returns "0" when hbsx is null or empty.
        return storeInfo != null && !TextUtils.isEmpty(storeInfo.hbsx) ? storeInfo.hbsx : "0";
    }

    public static void updatePayCodeState() {
        PayCodeStateInfo payCodeState = getPayCodeStateInfo();
        if (payCodeState != null) {
            // When nothing is stored, getPayCodeStateInfo supplies an empty object, and that
            // object is what gets passed to update.
            UserRoomDatabase.getDatabase(BaseCleanApplication.getApplication()).payCodeStateDao().update(payCodeState);
            UserCache.getInstance().setPayCodeStateInfo(payCodeState);
        }
    }

    public static OverviewStoreBean getOverviewStore() {
        OverviewStoreBean overviewStoreBean = UserCache.getInstance().getOverviewStoreBean();
        if (overviewStoreBean == null) {
            // A null result is cached too, so a user without an overview queries the database on
            // every call.
            overviewStoreBean = UserRoomStore.getInstance().getOverviewStore(getUserId());
            UserCache.getInstance().setOverviewStoreBean(overviewStoreBean);
        }
        return overviewStoreBean;
    }

    public static void setOverviewStore(OverviewStoreBean overviewStore) {
        // Cache first, then database: readers see the new value even before the insert runs.
        UserCache.getInstance().setOverviewStoreBean(overviewStore);
        UserRoomStore.getInstance().saveOverviewStore(overviewStore);
    }

    public static void clearOverviewStore() {
        // Clears only the cache; the next getOverviewStore reloads the saved record.
        UserCache.getInstance().setOverviewStoreBean(null);
    }

    /**
     * 当前门店id是否为门店总览
     *
     * @return boolean
     */
    public static boolean isStorePandect() {
        // True only when the resolved store id is the literal "store_pandect".
        return "store_pandect".equals(getDpid());
    }

    /**
     * 获取区域业务主管机构编码
     *
     * @return String
     */
    public static String getSdjgbm() {
        // The database lookup uses the current userId, and its result is not cached.
        // getEmployeeInfo never returns null, so the fallback applies whenever bjkzcs or sdjgbm
        // is missing.
        EmployeeInfo employee = UserCache.getEmployeeInfo();
        if (employee == null) {
            employee = UserRoomStore.getInstance().getEmployeeInfo(getUserId());
        }
        // For example, an employee whose bjkzcs.sdjgbm is "" yields UserCache.getDefaultSdjgbm().
        return employee != null && employee.bjkzcs != null && !TextUtils.isEmpty(employee.bjkzcs.sdjgbm) ?
                employee.bjkzcs.sdjgbm : UserCache.getDefaultSdjgbm();
    }

    /**
     * All three values live only in UserCache, so they are not written to the database.
     */
    public static void setExtraCodes(String flagOne, String gradeCode, String flagTwo) {
        UserCache.setExtraFlagOne(flagOne);
        UserCache.setGradeCode(gradeCode);
        UserCache.setExtraFlagTwo(flagTwo);
    }

    public static boolean isExtraFlagOne() {
        // True only for exactly "Y"; null or any other value is false.
        return TextUtils.equals(UserCache.getExtraFlagOne(), "Y");
    }

    public static boolean isExtraFlagTwo() {
        return TextUtils.equals(UserCache.getExtraFlagTwo(), "Y");
    }

    public static boolean isGradeA() {
        // True only when the cached grade code is exactly "A".
        return TextUtils.equals(UserCache.getGradeCode(), "A");
    }

    public static String getGradeCode() {
        return UserCache.getGradeCode();
    }

    public static String getTxUrl() {
        NewDpxxInfo storeInfo = getStoreInfo();
        // May return null when the store record has no txUrl; the getters below map null or empty
        // to "".
        return storeInfo != null ? storeInfo.txUrl : "";
    }

    public static String getTzjgid() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return !TextUtils.isEmpty(storeInfo.tzjgid) ? storeInfo.tzjgid : "";
    }

    public static String getJd() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return !TextUtils.isEmpty(storeInfo.jd) ? storeInfo.jd : "";
    }

    public static String getWd() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return !TextUtils.isEmpty(storeInfo.wd) ? storeInfo.wd : "";
    }

    public static String getShi() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return !TextUtils.isEmpty(storeInfo.shi) ? storeInfo.shi : "";
    }

    public static String getSyrflid() {
        NewDpxxInfo storeInfo = getStoreInfo();
        return !TextUtils.isEmpty(storeInfo.syrflid) ? storeInfo.syrflid : "";
    }
}
