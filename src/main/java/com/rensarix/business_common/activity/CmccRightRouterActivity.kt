/*
 * Fetches the Cmcc right info, opens either a web page or an in-app link built from the "endPage"
 * extra, then closes itself.
 */
package com.rensarix.business_common.activity

import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.api.CommonNetwork
import kotlinx.coroutines.launch

/**
 * 优惠
 */
class CmccRightRouterActivity : BaseLoadingActivity() {
    override suspend fun loadData() {
        launch {
            try {
                val info = CommonNetwork.getCmccRightInfo()
                val endPage = intent.getStringExtra("endPage")
                // Any one of these flag values sends the user to the custom web view with a URL
                // built from endPage; otherwise the raw endPage link is opened with dj appended.
                if (info?.tzgnrk == "1" || info?.ydqybs == "0" || info?.ydqybs == "2") {
                    RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                        .withString("url", LjcUrlHelper.buildUrl(endPage))
                        .navigation()
                } else {
                    if (!endPage.isNullOrEmpty()) {
                        // Example: endPage "a?x=1" with yhdj "3" gives "a?x=1&dj=3", and "a" gives
                        // "a?dj=3"; a null info puts "null" after dj=.
                        val url = if (endPage.contains("?")) "$endPage&dj=${info?.yhdj}"
                        else "$endPage?dj=${info?.yhdj}"
                        RouterUtils.navigateToLink(this@CmccRightRouterActivity, url, false)
                    }
                }
            } catch (e: Exception) {
                handleException(e)
            }
            // finish runs after the try block, so the screen closes after success, after a handled
            // exception and when endPage is empty.
            finish()
        }
    }
}
