/*
 * Serializable record of four optional strings and a disable flag, with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class ZhiDaoButtonBean(
    var jhms: String?,
    var jhid: String?,
    var jhz: String?,
    var jhlj: String?,
    var disable: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID = -30642L
    }

}
