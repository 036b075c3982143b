/*
 * Keeps one process-wide store that routes user, payment-code, store, poster, agreement,
 * error-code and help-message records to a Room database, and mirrors the login, pay-code-state
 * and store records into UserCache. Reads of the login user check the cache first and fall back to
 * the database. Writes go to the database first and then refresh the cache, so the two stay in
 * step only when callers use these methods rather than the DAOs directly. The payment-setup form
 * drafts bypass Room and are kept as JSON strings in KvStore, keyed by user id and merchant type.
 */
package com.quaravel.libs.common.api.user.room;

import android.app.Application;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.lib_bean.bean.ErrorCodeBean;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.ResPromotionInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.lib_bean.bean.main.AgreementInfo;
import com.quaravel.lib_bean.bean.main.LaunchAgreementBean;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.UserDataInfo;
import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.KvStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关的数据存储统一访问
 */


public class UserRoomStore {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed store to
     * other threads.
     */
    private static volatile UserRoomStore instance;
    /**
     * In-memory database opened together with the persistent one; every method shown here goes
     * through userDatabase instead.
     */
    private UserRoomDatabase appDatabase;
    private UserRoomDatabase userDatabase;

    /**
     * Private so getInstance is the only way to build the store; both databases are opened eagerly
     * here.
     */
    private UserRoomStore(Application application) {
        appDatabase = UserRoomDatabase.getInMemoryDatabase(application);
        userDatabase = UserRoomDatabase.getDatabase(application);
    }

    public static UserRoomStore getInstance() {
        if (instance == null) {
            synchronized (UserRoomStore.class) {
                if (instance == null) {
                    // The Application comes from BaseCleanApplication, so it must be set before
                    // the first getInstance call.
                    instance = new UserRoomStore(BaseCleanApplication.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * 从数据库获取登录信息
     */
    public LoginUserInfo getLoginUser() {
        // Cache-first lookup. A null from the database is also written to the cache, so while
        // nobody is logged in every call queries the database again.
        LoginUserInfo loginUserInfo = UserCache.getInstance().getLoginUserInfo();
        if (loginUserInfo != null) {
            return loginUserInfo;
        }
        loginUserInfo = userDatabase.userDao().getUser();
        UserCache.getInstance().setLoginUserInfo(loginUserInfo);
        return loginUserInfo;
    }

    /**
     * 将登录信息存入数据库
     */
    public void saveLoginUser(LoginUserInfo loginUserInfo) {
        // Database first, then cache, so a failing insert leaves the cached user unchanged.
        userDatabase.userDao().insert(loginUserInfo);
        UserCache.getInstance().setLoginUserInfo(loginUserInfo);
    }

    /**
     * 更新登录信息
     */
    public void updateLoginUser(LoginUserInfo loginUserInfo) {
        userDatabase.userDao().update(loginUserInfo);
        UserCache.getInstance().setLoginUserInfo(loginUserInfo);
    }

    /**
     * 删除登录表全部数据
     */
    public void clearLoginUser() {
        // Clears both the table and the cache; UserSession.clearLoginUser clears only the cache.
        userDatabase.userDao().deleteAll();
        UserCache.getInstance().setLoginUserInfo(null);
    }

    /**
     * 将新的支付码状态信息存入数据库
     */
    public void savePayCodeState(PayCodeStateInfo payCodeStateInfo) {
        userDatabase.payCodeStateDao().insert(payCodeStateInfo);
        UserCache.getInstance().setPayCodeStateInfo(payCodeStateInfo);
        // Only the insert path, not updatePayCodeState, passes the new state to
        // ResourceVersionManager and sets BaseCleanApplication.initialized.
        ResourceVersionManager.syncIfChanged(payCodeStateInfo);
        BaseCleanApplication.initialized = true;
    }

    /**
     * 更新支付码状态信息
     */
    public void updatePayCodeState(PayCodeStateInfo payCodeStateInfo) {
        userDatabase.payCodeStateDao().update(payCodeStateInfo);
        UserCache.getInstance().setPayCodeStateInfo(payCodeStateInfo);
    }

    /**
     * 清除表数据
     */
    public void clearPayCodeState() {
        userDatabase.payCodeStateDao().deleteAll();
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    /**
     * 获取商家信息-门店小结
     */
    public NewDpxxInfo getStoreInfo(String uid) {
        // Reads the database only; UserSession.getStoreInfo is the cache-first entry point.
        return userDatabase.newDpxxInfoDao().getNewDpxxInfo(uid);
    }

    /**
     * 存储商家信息-门店小结
     */
    public void saveStoreInfo(NewDpxxInfo storeInfo) {
        // Does not touch UserCache; UserSession.setStoreInfo saves here and then caches.
        userDatabase.newDpxxInfoDao().insert(storeInfo);
    }

    /**
     * 移除商家信息
     */
    public void clearStoreInfo() {
        userDatabase.newDpxxInfoDao().deleteAll();
        // Clears the cache as well as the table, so a later UserSession.getStoreInfo falls back to
        // the database and then to an empty record.
        UserCache.getInstance().setNewDpxxInfo(null);
    }

    /**
     * 支付设置-获取自营门店申请的文字版
     */
    public PayCodeApplyBean.Text getPayCodeApplyText(String userId, String merchantType) {
        // Example: userId "u1" and merchantType "1" give the key "u1_merchantType_1".
        String key = userId + "_merchantType_" + merchantType;
        PayCodeApplyBean.Text text = GsonUtils.fromJson(KvStore.getDefaultStore().decodeString(key), PayCodeApplyBean.Text.class);
        if (text == null) {
            text = new PayCodeApplyBean.Text();
            // The new Text stores the whole key in its userId field, because savePayCodeApplyText
            // uses text.userId as the KvStore key; a draft created here is therefore saved back
            // under the key it was read from.
            text.userId = key;
            text.merchantType = merchantType;
        }
        return text;
    }

    /**
     * 支付设置-退出登录清空填写的缓存数据
     */
    public void clearPayCodeApplyText(String userId, String merchantType) {
        // Type "2" shares the drafts of type "1". For example, userId "u1" with type "2" blanks
        // "u1_merchantType_1" and "u1_submitType_1".
        if (TextUtils.equals(merchantType, "2"))
            merchantType = "1";
        KvStore.getDefaultStore().encode(userId + "_merchantType_" + merchantType, "");
        KvStore.getDefaultStore().encode(userId + "_submitType_" + merchantType, "");
    }

    /**
     * 支付设置-保存自营门店申请的文字版
     */
    public void savePayCodeApplyText(PayCodeApplyBean.Text text) {
        // The key is text.userId, which for a Text built by getPayCodeApplyText is the full
        // composite key rather than a bare user id.
        KvStore.getDefaultStore().encode(text.userId, GsonUtils.toJson(text));
    }

    /**
     * 查询与数据库类型相对应的收银员信息
     *
     * @param userId 收银员标志
     */
    public EmployeeInfo getEmployeeInfo(String userId) {
        EmployeeInfo employeeInfo = userDatabase.employeeDao().getEmployeeInfo(userId);
        // Never returns null; a missing row yields an empty EmployeeInfo, which
        // UserSession.getSdjgbm relies on.
        return employeeInfo == null ? new EmployeeInfo() : employeeInfo;
    }

    /**
     * 存储收银员信息
     *
     * @param employeeInfo 需要存储的收银员信息
     */
    public void saveEmployeeInfo(EmployeeInfo employeeInfo) {
        userDatabase.employeeDao().insert(employeeInfo);
        // Also updates the static employee cache that getSdjgbm reads before falling back to this
        // table.
        UserCache.setEmployeeInfo(employeeInfo);
    }

    /**
     * 通过员工id删除收银员
     */
    public void deleteEmployeeInfo(String id) {
        // Removes only the database row; the cached employee set by saveEmployeeInfo is left as it
        // is.
        userDatabase.employeeDao().deleteBy(id);
    }

    /**
     * 清空员工表
     */
    public void clearEmployeeInfos() {
        userDatabase.employeeDao().deleteAll();
    }

    /**
     * 存储userData
     */
    public void saveUserData(UserDataInfo userDataInfo) {
        userDatabase.userDataDao().insert(userDataInfo);
    }

    public UserDataInfo getUserData(String uid) {
        // Database lookup by user id with no caching; UserSession.getUserDataInfo adds the cache
        // layer.
        return userDatabase.userDataDao().getUserDataInfo(uid);
    }

    /**
     * 保存模板推广海报数据
     */
    public void savePosterItem(ZhiDaoPosterInfo.PosterItem posterItem) {
        userDatabase.posterDemoDao().insert(posterItem);
    }

    /**
     * 更新推广海报数据
     */
    public void updatePosterItem(ZhiDaoPosterInfo.PosterItem posterItem) {
        userDatabase.posterDemoDao().update(posterItem);
    }

    /**
     * 获取本地全部数据
     */
    public List<ZhiDaoPosterInfo.PosterItem> getPosterItems(String uid) {
        // Filtered by the uid passed in, unlike getBranchStoreRecords, which reads the whole
        // table.
        return userDatabase.posterDemoDao().getAllData(uid);
    }

    /**
     * 根据id删除本地数据
     */
    public void deletePosterItem(int id) {
        userDatabase.posterDemoDao().deleteById(id);
    }

    /**
     * 保存用户登录选的业务类型
     */
    public void saveLoginWay(LoginWayInfo loginWayInfo) {
        userDatabase.loginWayInfoDao().insert(loginWayInfo);
    }

    /**
     * 查询用户登录选的业务类型
     */
    public LoginWayInfo getLoginWay(String userId) {
        return userDatabase.loginWayInfoDao().getLoginWayInfo(userId);
    }

    public ZhiDaoDialogMouldBean getDialogMould(String tcmbId) {
        return userDatabase.zhiDaoDialogMouldDao().getDialogMould(tcmbId);
    }

    public void saveDialogMould(ZhiDaoDialogMouldBean dialogMouldBean) {
        userDatabase.zhiDaoDialogMouldDao().insert(dialogMouldBean);
    }

    /**
     * 获取总览-门店概览数据
     */
    public OverviewStoreBean getOverviewStore(String uid) {
        return userDatabase.overviewStoreInfoDao().get(uid);
    }

    /**
     * 保存首页-门店概览数据
     */
    public void saveOverviewStore(OverviewStoreBean overviewStoreBean) {
        userDatabase.overviewStoreInfoDao().insert(overviewStoreBean);
    }

    /**
     * 获取查分店记录
     */
    public List<BranchStoreRecordInfo> getBranchStoreRecords() {
        // Not filtered by user, so records from every account stored on this device are returned.
        return userDatabase.branchStoreInfoDao().getAll();
    }


    /**
     * 保存分记录
     */
    public void saveBranchStoreRecord(BranchStoreRecordInfo branchStoreInfo) {
        userDatabase.branchStoreInfoDao().insert(branchStoreInfo);
    }


    /**
     * 删除分店记录
     */
    public void deleteBranchStoreRecord(String branchStoreKey) {
        userDatabase.branchStoreInfoDao().delete(branchStoreKey);
    }

    /**
     * 删除所有分店记录
     */
    public void clearBranchStoreRecords() {
        userDatabase.branchStoreInfoDao().delete();
    }


    /**
     * 获取推广指南数据
     */
    public ResPromotionInfo getPromotion(String tgwId) {
        // Filtered by both tgwId and the current login's userId, which is "" when nobody is
        // logged in.
        return userDatabase.resPromotionInfoDao().getData(tgwId, UserSession.getUserId());
    }

    /**
     * 保存推广指南数据
     */
    public void savePromotions(List<ResPromotionInfo> resPromotions) {
        userDatabase.resPromotionInfoDao().insert(resPromotions);
    }

    /**
     * 删除推广指南数据
     */
    public void clearPromotions() {
        userDatabase.resPromotionInfoDao().deleteAll();
    }

    /**
     * 获取协议数据
     */
    public List<AgreementInfo> getAgreements() {
        // Scoped to the logged-in user through UserSession.getUserId, so with no login it queries
        // with "".
        return userDatabase.agreementInfoDao().getList(UserSession.getUserId());
    }

    /**
     * 保存协议数据
     */
    public void saveAgreements(List<AgreementInfo> declarations) {
        userDatabase.agreementInfoDao().insert(declarations);
    }

    /**
     * 删除协议数据
     */
    public void deleteAgreements(String code) {
        // Deletes by agreement code, not by user.
        userDatabase.agreementInfoDao().deleteBy(code);
    }


    public LaunchAgreementBean getLaunchAgreement(String code) {
        return userDatabase.launchAgreementDao().getLaunchAgreement(code);
    }

    public void saveLaunchAgreements(List<LaunchAgreementBean> launchAgreements) {
        userDatabase.launchAgreementDao().insert(launchAgreements);
    }

    public void saveLaunchAgreement(LaunchAgreementBean launchAgreementBean) {
        userDatabase.launchAgreementDao().insert(launchAgreementBean);
    }

    public ErrorCodeBean getErrorCode(String errorCode) {
        return userDatabase.errorCodeDao().get(errorCode);
    }

    public void saveErrorCodes(List<ErrorCodeBean> remoteErrors) {
        userDatabase.errorCodeDao().insert(remoteErrors);
    }

    public void clearErrorCodes() {
        userDatabase.errorCodeDao().deleteAll();
    }


    /**************************************++
     *  小二问题描述
     **************************************/

    public void saveXiaoErMsg(XiaoErMsgInfo xiaoErMsgInfo) {
        userDatabase.xiaoErMsgInfoDao().insert(xiaoErMsgInfo);
    }

    public void updateXiaoErMsg(XiaoErMsgInfo xiaoErMsgInfo) {
        userDatabase.xiaoErMsgInfoDao().update(xiaoErMsgInfo);
    }

    public void deleteXiaoErMsg(String id) {
        userDatabase.xiaoErMsgInfoDao().deleteByid(id);
    }

    public List<XiaoErMsgInfo> getXiaoErMsgs() {
        List<XiaoErMsgInfo> msgs = new ArrayList<>();
        Cursor mCursor = userDatabase.xiaoErMsgInfoDao().getCursor();
        // Replaces the cursor's default window with one of 5,000,000 bytes so that rows larger
        // than the default window can still be read.
        CursorWindow window = new CursorWindow("test", 5000000L);//设置CursorWindow大小
        // The cast assumes the DAO returns a windowed cursor; any other Cursor type throws
        // ClassCastException here.
        AbstractWindowedCursor mWindowedCursor = (AbstractWindowedCursor) mCursor;
        mWindowedCursor.setWindow(window);
        // With zero rows the loop is skipped and an empty list is returned.
        if (mWindowedCursor.getCount() > 0) {
            while (mWindowedCursor.moveToNext()) {
                // Columns are looked up by name on every row, so the order of the constructor
                // arguments below, not the table's column order, must match XiaoErMsgInfo.
                String id = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("id"));
                String time = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("time"));
                String wtlx = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtlx"));
                String wtlxid = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtlxid"));
                String wtlxms = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtlxms"));
                String wt = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wt"));
                String wtbt = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtbt"));
                String wtid = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtid"));
                String wtgy = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtgy"));
                String wtmsfwb = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtmsfwb"));
                String wtmswa = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtmswa"));
                String wtmslj = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtmslj"));
                String wtList = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtList"));
                String wtTypeList = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("wtTypeList"));
                String dztype = mWindowedCursor.getString(mWindowedCursor.getColumnIndex("dztype"));
                msgs.add(new XiaoErMsgInfo(id, time, wtlx, wtlxid, wtlxms, wt, wtbt, wtid, wtgy, wtmsfwb, wtmswa, wtmslj, wtList, wtTypeList, dztype));
            }
        }
        // Closed only after the rows have been copied into plain objects, since the objects no
        // longer need the window.
        mCursor.close();
        return msgs;
    }

}
