/*
 * Wraps ARouter navigation: the navigate helpers build a Postcard for a route path, add flags or
 * extras and call navigation. Browser helpers open one web screen with a URL from UrlUtils.getUrl
 * for a ConstantsH5Path code. navigateToLink chooses among an empty-link screen, a web view, a
 * UrlRouter-resolved route, a fallback screen and PayCodeNavigator.
 */
package com.quaravel.libs.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.support.UrlRouter;
import com.quaravel.libs.common.update2.UrlUtils;

import java.util.Set;

import hyx.cover.ConstantsH5Path;

public class RouterUtils {
    /**
     * 通过路由跳转
     *
     * @param path
     */
    public static void navigate(String path) {
        buildPostcard(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        buildPostcard(path).with(bundle).navigation();
    }

    public static void navigateForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        // Starts the target for a result delivered to activity under requestCode.
        buildPostcard(path).with(bundle).navigation(activity, requestCode);
    }

    public static Postcard buildPostcard(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * 跳转至app主页面
     */
    public static void navigateToMain() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing MainActivity instead of
        // stacking a new one.
        buildPostcard("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    /**
     * 跳转至app主页面的指定页
     */
    public static void navigateToMainWithIndex(String index) {
        buildPostcard("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withString("index", index)
                .navigation();
    }

    /**
     * 内置浏览器
     */
    public static void navigateToBrowser(String url) {
        navigateToBrowser(url, false);
    }

    /**
     * 内置浏览器
     */
    public static void navigateToBrowser(String url, boolean hideTitle) {
        // Sends url as commonUrl and the flag as hideTitle; the one-argument overload passes
        // false.
        buildPostcard("/function_common/browseractivity")
                .withString("commonUrl", url)
                .withBoolean("hideTitle", hideTitle)
                .navigation();
    }

    public static void navigateToPrivacy() {
        // These four helpers open their page with the title shown.
        navigateToBrowser(UrlUtils.getUrl(ConstantsH5Path.PRIVACY.code));
    }

    public static void navigateToPrivacySimple() {
        navigateToBrowser(UrlUtils.getUrl(ConstantsH5Path.PRIVACY_SIMPLE.code));
    }

    public static void navigateToUserProtocol() {
        navigateToBrowser(UrlUtils.getUrl(ConstantsH5Path.USER_PROTOCOL.code));
    }

    public static void navigateToCrmAccountProtocol() {
        navigateToBrowser(UrlUtils.getUrl(ConstantsH5Path.CRM_ACCOUNT_PROTOCOL.code));
    }

    public static void navigateToQqDetail(final Context context, String args) {
        // args is appended to the page URL as-is, so it must already carry separators and
        // encoding.
        RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                .withString("url", UrlUtils.getUrl(ConstantsH5Path.QQ_DETAIL.code) + args)
                .withBoolean("key_intent_data", false)
                .withBoolean("backEnable", true)
                .navigation();
    }

    public static void navigateToLink(final Context context, String args) {
        navigateToLink(context, args, true);
    }

    /**
     * Empty or null args open LinkEmptyActivity. Otherwise the link is followed only in pay-code
     * state L3 or when needLogin is false; other states go to PayCodeNavigator.routeByUserState.
     * Any exception falls back to ForcedUpdateActivity.
     */
    public static void navigateToLink(final Context context, String args, boolean needLogin) {
        if (TextUtils.isEmpty(args)) {
            RouterUtils.navigate("/function_common/LinkEmptyActivity");
        } else {
            try {
                if (UserSession.getPayCodeStateInfo().isL3() || !needLogin) {
                    // Case-sensitive prefix checks; web links open CustomWebViewActivity.
                    if (args.startsWith("http://") || args.startsWith("https://")) {
                        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                                .withString("url", args).navigation();
                    } else if (args.startsWith("")) {
                        Uri uri = Uri.parse(args);
                        Bundle bundle = new Bundle();
                        Set<String> parameterNames = uri.getQueryParameterNames();

                        for (String name : parameterNames) {
                            bundle.putString(name, uri.getQueryParameter(name));
                        }
                        bundle.putString("url", args);

                        String gotoDeep = uri.getHost() + uri.getPath();
                        String dest = UrlRouter.resolveRoute(gotoDeep);

                        // Unresolved keys go to the same screen used after an exception.
                        if (TextUtils.isEmpty(dest)) {
                            RouterUtils.navigate("/mine/ForcedUpdateActivity");

                        } else {
                            RouterUtils.navigate(dest, bundle);
                        }
                    } else {
                        ToastUtils.showToast("");
                    }
                } else {
                    PayCodeNavigator.INSTANCE.routeByUserState();
                }
            } catch (Exception e) {
                e.printStackTrace();
                RouterUtils.navigate("/mine/ForcedUpdateActivity");
            }
        }
    }
}
