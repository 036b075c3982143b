/*
 * Reads the "url" extra, turns it into a tab index that depends on whether the session is
 * self-operated and on its sjlx value, then opens "/app/MainActivity" through ARouter with that
 * index and closes itself.
 */
package com.rensarix.business_common.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseLoadingActivity

/**
 * describe ：首页路由
 */
class HomeRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        val url = intent.getStringExtra("url").orEmpty()
        var index = ""
        // Branch order matters: this first branch excludes sjlx values 1, 2, 4 and 6 so they reach
        // their own mappings below instead of this three-tab one.
        if (!UserSession.isSelfOperated() && UserSession.getPayCodeStateInfo().sjlx != "1" && UserSession.getPayCodeStateInfo().sjlx != "2" && UserSession.getPayCodeStateInfo().sjlx != "4" && UserSession.getPayCodeStateInfo().sjlx != "6") {
            if (url.contains("lzHomePage")) {
                index = "0"
            } else if (url.contains("zdhHomePage")) {
                index = "1"
            } else if (url.contains("myHomePage")) {
                index = "2"
            }
        } else if (!UserSession.isSelfOperated() && (UserSession.getPayCodeStateInfo().sjlx == "1" || UserSession.getPayCodeStateInfo().sjlx == "2")) {
            // For example, with sjlx "2" and a url containing "zdhHomePage", the index is "3".
            if (url.contains("lzHomePage")) {
                index = "0"
            } else if (url.contains("lzdHomePage")) {
                index = "1"
            } else if (url.contains("lzmallHomePage")) {
                index = "2"
            } else if (url.contains("zdhHomePage")) {
                index = "3"
            } else if (url.contains("myHomePage")) {
                index = "4"
            }
        } else if (!UserSession.isSelfOperated() && (UserSession.getPayCodeStateInfo().sjlx == "4" || UserSession.getPayCodeStateInfo().sjlx == "6")) {
            // In this mapping no url gives index "1".
            if (url.contains("lzHomePage")) {
                index = "0"
            } else if (url.contains("zdhHomePage")) {
                index = "2"
            } else if (url.contains("myHomePage")) {
                index = "3"
            }
        } else if (UserSession.isSelfOperated() && url.contains("lzHomePage")) {
            index = "0"
        } else if (UserSession.isSelfOperated() && url.contains("zdhHomePage")) {
            index = "1"
        } else if (UserSession.isSelfOperated() && url.contains("myHomePage")) {
            index = "2"
        }
        // The index stays "" when the url matches no name, including an empty url.
        ARouter.getInstance().build("/app/MainActivity").withString("index", index)
            .navigation()
        // Finishing removes this screen, so it does not remain under MainActivity.
        finish()
    }

}
