/*
 * Serializable poster template holding nullable ids and URLs for two image variants, each
 * defaulting to null, plus an isLocal flag defaulting to false.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 海报模板
 */
data class PosterTemplateBean(
    // 模板id
    val mbid: String? = null,
    // 模板描述
    val ms: String? = null,
    // 用图海报id
    val ytzpid: String? = null,
    // 用图海报地址
    val ytUrl: String? = null,
    // 时令海报id
    val sltzpid: String? = null,
    // 时令海报地址
    val sltUrl: String? = null,
    val isLocal: Boolean = false // 是否是标签图
) : Serializable {

    /**
     * The fixed UID means adding or removing fields must be checked against previously serialized
     * data.
     */
    companion object {
        private const val serialVersionUID: Long = -48
    }
}
