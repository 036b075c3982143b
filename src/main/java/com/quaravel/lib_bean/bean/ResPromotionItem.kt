/*
 * Serializable data class of four nullable strings, where equals and hashCode compare all four
 * fields.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 推广item
 */
data class ResPromotionItem(
    val jhwa: String?, //区域A
    val tplj: String?, //背景图链接
    val lj: String?, //链接
    val wjlj: String?//文件链接
) : Serializable {

    companion object {
        private const val serialVersionUID = -18647L
    }

}
