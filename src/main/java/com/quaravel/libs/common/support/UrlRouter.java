/*
 * Turns an in-app link into an ARouter path by cutting off everything before the first slash, then
 * checks that ARouter has a destination for that path.
 */
package com.quaravel.libs.common.support;

import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 把应用内链接（host + path）换成路由路径：链接的路径就是路由路径，
 * 例如 app/mine/SettingActivity → /mine/SettingActivity；没有这个路由时为 ""
 */
public class UrlRouter {

    public static String resolveRoute(String gotoDeep) {
        if (TextUtils.isEmpty(gotoDeep)) {
            return "";
        }
        int slash = gotoDeep.indexOf('/');
        // No slash, or a slash as the last character (as in "app/"), leaves no path. Example: in
        // "app/mine/SettingActivity" the slash is at index 3, giving "/mine/SettingActivity".
        if (slash < 0 || slash == gotoDeep.length() - 1) {
            return "";
        }
        String path = gotoDeep.substring(slash);
        try {
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            return postcard.getDestination() != null ? path : "";
        } catch (Exception e) {
            return "";
        }
    }
}
