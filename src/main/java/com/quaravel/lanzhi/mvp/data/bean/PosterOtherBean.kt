/*
 * Serializable record of nullable activity fields for one poster entry; any field may be absent,
 * so readers must handle null.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class PosterOtherBean(
        val hdid: String?, //活动ID
        val hdturl: String?, //活动主题
        val hdsj: String?, //活动时间
        val bt: String?, //标题
        val bs: String?, //标识(A-文字 B-海报)
        val hdlj: String? //活动链接
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable while the field set is
         * unchanged.
         */
        private const val serialVersionUID: Long = -161
    }
}
