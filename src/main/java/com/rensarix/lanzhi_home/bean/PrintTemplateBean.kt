/*
 * Read-only serializable record of one receipt print template. Its serialVersionUID is fixed, not
 * derived from the class layout.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 小票打印模板列表
 */
data class PrintTemplateBean(
    val mbid: String?,// 模板ID
    val mbmc: String?,// 模板名称
    val mbUrl: String?// 模板路径
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -131917707L
    }
}
