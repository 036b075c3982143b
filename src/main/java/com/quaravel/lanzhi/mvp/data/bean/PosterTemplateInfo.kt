/*
 * Serializable wrapper for a mutable template list; unlike MemberTxInfo, the list has no default
 * and must be passed.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class PosterTemplateInfo(
    val dataList: MutableList<PosterTemplateBean>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -73
    }
}
