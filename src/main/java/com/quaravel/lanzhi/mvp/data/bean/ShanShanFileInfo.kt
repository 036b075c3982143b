/*
 * Serializable data class wrapping the single nullable string wjid.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 闪闪文件信息
 */
data class ShanShanFileInfo(
    val wjid: String?,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -815775231L
    }
}
