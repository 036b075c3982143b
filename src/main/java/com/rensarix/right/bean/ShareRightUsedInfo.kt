/*
 * Kotlin data class of four nullable strings and a nullable list of ShareRightUsedBean, made
 * Serializable for Java serialization.
 */
package com.rensarix.right.bean

import java.io.Serializable

/**
 * 共享权益使用记录：一页记录，已用券总额 ydkje，以及活动说明链接 hdjs
 */
data class ShareRightUsedInfo(
        val cxsj: String?,
        val zys: String?,
        val hdjs: String?,
        val ydkje: String?,
        val dataList: List<ShareRightUsedBean>?
) : Serializable {
    /**
     * Keeps the stream version fixed, so compatible changes to the class still read older
     * serialized data.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
