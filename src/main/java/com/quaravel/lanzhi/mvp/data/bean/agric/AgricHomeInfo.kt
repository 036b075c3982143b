/*
 * Immutable record of shop name, referral count, yhje, yhtx and an optional AgricTjBean list.
 */
package com.quaravel.lanzhi.mvp.data.bean.agric

data class AgricHomeInfo(
    /**
     * 网店名称
     */
    val wdmc: String?,

    /**
     * 推荐人数
     */
    val tjrs: String?,

    val yhje: String?,

    val yhtx: String?,

    val dataList: List<AgricTjBean>? = null
)
