/*
 * Serializable holder of four nullable strings, one a sales card number; it has no logic.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

data class QuickBranchActiveInfo(
    val ztid: String?,
    val ztmc: String?,
    //销售卡号
    val xskh: String?,
    val sjlx: String?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -126
    }
}
