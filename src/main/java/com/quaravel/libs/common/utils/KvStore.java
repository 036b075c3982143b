/*
 * Holds the app's MMKV stores: a default store, a single-process store opened with a crypt key,
 * and a per-user store whose id is the session user id. init must run first, because MMKV needs
 * initialize before any instance is opened. The getters then open stores lazily under the class
 * lock. Helpers built on these keep a counter, per-user check timestamps and JSON maps keyed by
 * the session's dpid.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.json.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class KvStore {


    private static MMKV defaultStore;

    private static MMKV userStore;

    private static MMKV rightStore;

    public static String norListKey = "foo_gg_nor_list";

    public static String emptyValue = "";

    /**
     * Id of the user whose file userStore currently holds. The text "null" is used when
     * UserSession has no user id.
     */
    public static String currentUserId = "null";

    /**
     * 扫码开户后保存的文件上传地址，为空时上传到默认地址
     */
    public static String uploadUrl = "";

    public static void init(Context context) {
        MMKV.initialize(context);
        defaultStore = MMKV.defaultMMKV();
        rightStore = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY");
    }


    public static MMKV getDefaultStore() {
        if (defaultStore == null) {
            synchronized (KvStore.class) {
                if (defaultStore == null) {
                    defaultStore = MMKV.defaultMMKV();
                }
            }
        }
        return defaultStore;
    }

    public static MMKV getUserStore() {
        // The store is reopened whenever the session user differs from currentUserId, so a change
        // of user moves reads and writes to that user's file.
        if (userStore == null || !KvStore.currentUserId.equals(UserSession.getUserId())) {
            synchronized (KvStore.class) {
                if (userStore == null || !KvStore.currentUserId.equals(UserSession.getUserId())) {
                    if (UserSession.getUserId() == null){
                        currentUserId = "null";
                        userStore = MMKV.mmkvWithID("null");
                    }else{
                        currentUserId = UserSession.getUserId();
                        userStore = MMKV.mmkvWithID(UserSession.getUserId());
                    }
                }
            }
        }
        return userStore;
    }

    public static MMKV getRightStore(){
        if (rightStore == null) {
            synchronized (KvStore.class) {
                if (rightStore == null) {
                    rightStore = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY");
                }
            }
        }
        return rightStore;
    }

    /**
     * 退登后需要调用该方法清除用户保存的信息
     */
    public static void clearUserStore() {
        // Only drops the cached handle. The next getUserStore call reopens a store for whoever is
        // logged in at that time.
        userStore = null;
    }

    /**
     * 累计入账数
     */
    public static void increaseIncomeNum() {
        // decodeInt returns 0 for a missing key, so the first call stores 1.
        int num = getDefaultStore().decodeInt("IncomeNum");
        num++;
        getDefaultStore().encode("IncomeNum", num);
    }

    public static int getIncomeNum() {
        return getDefaultStore().decodeInt("IncomeNum");
    }

    public static void resetIncomeNum() {
        getDefaultStore().encode("IncomeNum", 0);
    }
    /**
     * 存储用户是否获得过该权益的key
     * @param rightCode 权益编码
     */
    public static String getPostedRightKey(String rightCode){
        // For dpid "d1" and code "R9" the key is "d1_R9_hasPostedRight".
        return UserSession.getDpid() + "_" + rightCode + "_" + "hasPostedRight";
    }

    /**
     * 清除微信保存的等待时间
     */
    public static void removeWxWaitTime() {
        try {
            // Reads the JSON map, drops the entry for the current dpid and writes the map back.
            // Any exception is swallowed, so a failure before encode leaves the stored value as it
            // was. The next two methods do the same on their own keys.
            Map<String, String> dpdIdTime = GsonUtils.jsonToMap(KvStore.getDefaultStore().getString("key_wx_wait_time", ""));
            dpdIdTime.remove(UserSession.getDpid());
            String info = new Gson().toJson(dpdIdTime);
            KvStore.getDefaultStore().encode("key_wx_wait_time", info);
        } catch (Exception e) {
        }
    }

    /**
     * 清除支付宝保存的等待时间
     */
    public static void removeZfbWaitTime() {
        try {
            Map<String, String> dpdIdTime = GsonUtils.jsonToMap(KvStore.getDefaultStore().getString("key_zfb_wait_time", ""));
            dpdIdTime.remove(UserSession.getDpid());
            String info = new Gson().toJson(dpdIdTime);
            KvStore.getDefaultStore().encode("key_zfb_wait_time", info);
        } catch (Exception e) {
        }
    }

    /**
     * 清除保存的等待时间
     */
    public static void removeWaitTime() {
        try {
            Map<String, String> dpdIdTime = GsonUtils.jsonToMap(KvStore.getDefaultStore().getString("key_wait_time", ""));
            dpdIdTime.remove(UserSession.getDpid());
            String info = new Gson().toJson(dpdIdTime);
            KvStore.getDefaultStore().encode("key_wait_time", info);
        } catch (Exception e) {
        }
    }


    /**
     * 是否需要重新检测版本（超过6小时则重新检测）
     */
    public static boolean isVersionCheckDue() {
        // Timestamps live in the user store, so each user has their own. A missing key gives 0,
        // which makes the check due at once. 21600000 is 6 × 60 × 60 × 1000 ms, and the key must
        // match the one in recordVersionCheck.
        long lastCheckTime = KvStore.getUserStore().decodeLong("laseCheckVersion", 0L);
        long currentTime = System.currentTimeMillis();
        return currentTime - lastCheckTime > 21600000L;
    }

    /**
     * 记录版本检测时间
     */
    public static void recordVersionCheck() {
        KvStore.getUserStore().encode("laseCheckVersion", System.currentTimeMillis());
    }
}
