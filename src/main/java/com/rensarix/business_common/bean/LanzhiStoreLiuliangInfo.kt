/*
 * Serializable data holder with three nullable mutable strings and a nullable list of
 * LanzhiStoreLiuliangBean entries.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class LanzhiStoreLiuliangInfo(

        var cxsj: String?,
        var zys: String?,
        var zsl: String?,
        var dataList: List<LanzhiStoreLiuliangBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -6518428802209658909L
    }
}
