/*
 * Holds static, process-wide state for the keep-alive guide: the brand list parsed from the asset
 * daemon_setting.json, a map keyed by lowercase branchChineseName, and the current setting. init
 * loads the list and map once and re-detects the current setting from the device manufacturer;
 * findByBranch lets the user's choice replace it. The brand checks read only currentSetting, so
 * they return false until init, getCurrentSetting or findByBranch has set it.
 */
package com.rensarix.lanzhi_mine.setting.daemon;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.GsonUtils;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.IoUtils;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaemonSettingManager {

    /**
     * Order matters: detection takes the first matching entry and falls back to the last one.
     */
    private static List<DaemonSettingInfo> brandList;//品牌列表
    private static DaemonSettingInfo currentSetting;//当前的
    /**
     * Keys are lowercase branchChineseName values; a later entry with the same key overwrites an
     * earlier one.
     */
    private static Map<String, DaemonSettingInfo> brandMap;


    /**
     * Reads and parses the asset on each call without touching the cached list; a null context
     * falls back to the application instance.
     */
    public static List<DaemonSettingInfo> loadSettings(Context context) {
        context = context == null ? BaseCleanApplication.getApplication() : context;
        String json = IoUtils.readAsset(context, "daemon_setting.json");
        return GsonUtils.fromJson(json, new TypeToken<List<DaemonSettingInfo>>() {
        }.getType());
    }

    //加载配置文件
    public static void init(Context context) {

        // The list and map are loaded only once per process, while the current setting is cleared
        // and detected again on every init.
        if (brandList == null) {
            brandList = loadSettings(context);
        }

        if (brandMap == null) {
            brandMap = buildBranchMap(context);
        }
        currentSetting = null;
        getCurrentSetting(context);
    }

    /**
     * Returns the cached setting and detects one only when none is cached. The result can still be
     * null when the configuration list is null or empty.
     */
    public static DaemonSettingInfo getCurrentSetting(Context context) {
        if (currentSetting != null) {
            return currentSetting;
        }
        currentSetting = detectBrandSetting(context);
        return currentSetting;
    }


    private static DaemonSettingInfo detectBrandSetting(Context context) {

        // The manufacturer is upper-cased and compared with contains, so matching ignores case and
        // partial names match. For example, brandName "foo" matches manufacturer "Foo Mobile"
        // ("FOO MOBILE").
        String androidBrand = Build.MANUFACTURER.toUpperCase();
        DaemonSettingInfo daemonSettingInfo = null;
        if (brandList == null) {
            brandList = loadSettings(context);
        }

        if (brandList != null && !brandList.isEmpty()) {

            // 遍历所有系统，如果某个系统名字和配置的品牌信息里面的品牌名字匹配上了，则选用
            // 这个系统， 如果遍历了整个系统列表之后，发现无法匹配，则使用other 品牌
            // 那为了保证程序健壮性，需要让用户 定义不支持的品牌放在末尾

            for (DaemonSettingInfo info : brandList) {
                // Entries with an empty brandName never match here, so they can only be chosen as
                // the last-entry fallback.
                if (!TextUtils.isEmpty(info.getBrandName())) {
                    if (androidBrand.contains(info.getBrandName().toUpperCase())) {
                        daemonSettingInfo = info;
                        break;
                    }
                }
            }
            //如果遍历完都没有找到品牌了。则把 other 品牌当作当前设置返回出去
            if (daemonSettingInfo == null) {
                // With no match the last entry is used; for a three-entry list that is index 2.
                daemonSettingInfo = brandList.get(brandList.size() - 1);
            }
        }
        return daemonSettingInfo;
    }


    /**
     * Shares brandList with detection and loads it if needed; a null list yields an empty map.
     */
    private static Map<String, DaemonSettingInfo> buildBranchMap(Context context) {
        Map<String, DaemonSettingInfo> map = new HashMap<>();
        if (brandList == null) {
            brandList = loadSettings(context);
        }
        if (brandList != null) {
            for (DaemonSettingInfo info : brandList) {
                map.put(info.getBranchChineseName().toLowerCase(), info);
            }
        }
        return map;
    }


    /**
     * Lookup ignores case because both sides are lowercased. When the name is unknown or the map
     * is not built yet, currentSetting is returned unchanged, possibly null.
     */
    public static DaemonSettingInfo findByBranch(String branchCName) {
        //用户选择的品牌在配置中存在，则以用户选择为准，
        //否则保持当前检测到的设置

        if (brandMap != null) {
            if (brandMap.containsKey(branchCName.toLowerCase()))
                currentSetting = brandMap.get(branchCName.toLowerCase());//这是当前设置
        }
        return currentSetting;
    }

    public static boolean isHuawei() {
        // Each brand check compares the current setting's brandName with a fixed name, ignoring
        // case; with no current setting it returns false.
        return currentSetting == null ? false : "Huawei".equalsIgnoreCase(currentSetting.getBrandName());
    }

    public static boolean isOther() {
        return currentSetting == null ? false : "Other".equalsIgnoreCase(currentSetting.getBrandName());
    }

    public static boolean isXiaomi() {
        return currentSetting == null ? false : "Xiaomi".equalsIgnoreCase(currentSetting.getBrandName());
    }

}
