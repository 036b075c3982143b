/*
 * Carries one page of reply results and turns zys into an Int page count, which is 0 when zys is
 * null.
 */
package com.rensarix.socialize.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero

/**
 * 评论列表信息
 */
data class MessageReplyInfo(
    val cxsj: String?,
    val zys: String?,
    val zsl: String?,
    val dataList: List<ReplyBean>? = null
) {
    /**
     * 获取评论页数
     */
    fun getPageCount(): Int {
        return zys?.toIntOrZero() ?: 0
    }
}
