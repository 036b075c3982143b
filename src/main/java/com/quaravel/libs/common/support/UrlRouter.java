package com.quaravel.libs.common.support;

import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 把应用内链接（host + path）换成路由路径：以页面名结尾的链接（如 hyx://BonusCashPage）换成该页面的路由；
 * 其余链接的路径就是路由路径，例如 app/mine/SettingActivity → /mine/SettingActivity；没有这个路由时为 ""
 */
public class UrlRouter {

    /** 页面名 → 页面的路由 */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("BonusCashPage", "/bonus/BonusRouterActivity");
        PAGES.put("BigQuanPage", "/zhidao/LanzhiBigQuanOpenActivity");
        PAGES.put("ActiveStartPage", "/submit/AuditSuccessActivity");
        PAGES.put("CollectionCodePage", "/app/CollectMoneyActivity");
        PAGES.put("UpdateShopCertPage", "/mine/PermitRouterActivity");
        PAGES.put("UpdateShopIDCardPage", "/mine/IdCardRouterActivity");
        PAGES.put("SdjgbgPage", "/mine/AcquirerRouterActivity");
        PAGES.put("StallUpdatePage", "/mine/StallUpgradeRouterActivity");
        PAGES.put("smrzHomePage", "/mine/AuthShowRouterActivity");
        PAGES.put("UpdateAxqPage", "/mine/MineAxqRouterActivity");
        PAGES.put("HYXBindWxgzhPage", "/mine/WxPublicBindActivity");
        for (String home : new String[] {"lzHomePage", "lzdHomePage", "lzmallHomePage", "zdhHomePage", "myHomePage"}) {
            PAGES.put(home, "/business_common/HomeRouterActivity");
        }
    }

    public static String resolveRoute(String gotoDeep) {
        if (TextUtils.isEmpty(gotoDeep)) {
            return "";
        }
        String page = PAGES.get(gotoDeep.substring(gotoDeep.lastIndexOf('/') + 1));
        if (page != null) {
            return page;
        }
        int slash = gotoDeep.indexOf('/');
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
