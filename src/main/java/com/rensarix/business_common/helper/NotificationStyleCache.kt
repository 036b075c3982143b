/*
 * Caches notification styles under a two-character key taken from each bean's four-character wz
 * code, keeping only codes that start with 02. takeStyle removes the entry it returns, while
 * getStyle only reads it.
 */
package com.rensarix.business_common.helper

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean
import com.rensarix.analytics.HyxAnalytics

object NotificationStyleCache {
    private val styleMap: MutableMap<String?, ZhiDaoNotificationStyleBean> = mutableMapOf()

    fun cacheStyles(list: List<ZhiDaoNotificationStyleBean>) {
        for (bean in list) {
            // Null or wrong-length codes are reported and skipped. For "0213" the key is "13", and
            // a later bean with the same key replaces the earlier one.
            if (bean.wz?.length != 4) {
                HyxAnalytics.onEvent("502I数据位置编码异常")
                continue
            }
            if (bean.wz?.substring(0, 2) == "02") {
                styleMap[bean.wz?.substring(2, 4)] = bean
            }
        }
    }

    fun takeStyle(type: String): ZhiDaoNotificationStyleBean? {
        // A second take of the same type returns null until cacheStyles adds that type again.
        val style = styleMap[type]
        styleMap.remove(type)
        return style
    }

    fun getStyle(type: String): ZhiDaoNotificationStyleBean? {
        return styleMap[type]
    }

    fun clearStyles() {
        styleMap.clear()
    }
}
