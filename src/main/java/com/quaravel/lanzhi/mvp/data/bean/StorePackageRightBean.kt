/*
 * Serializable record of one store package right with nullable string fields; two helpers derive
 * flags from qydm and yklgn.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import java.io.Serializable

data class StorePackageRightBean(
    val qydm: String?,
    val qdbt: String?,
    val qdsm: String?,
    val ymbt: String?,
    val ymtzlj: String?,
    val kssj: String?,
    val jssj: String?,
    val yxts: String?,
    val jlsxsj: String?,
    val ysje: String?,
    val klqje: String?,
    val dkje: String?,
    val px: String?,
    val tpUrl: String?,

    var ggkje: String?,
    var qdsx: String?,
    var cjzt: String?,
    var urlParam: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = -1117622506L
    }

    /**
     * These five fields are declared in the body, so they start empty and are left out of the
     * generated equals, hashCode, toString and copy.
     */
    var qzdyId: String = ""
    var qme: String = ""
    var yqzdje: String = ""
    var ylmbdm: String = ""
    var yklgn: String = ""

    // True when qydm is "DQQ" or not set at all
    fun isDqq(): Boolean {
        // An empty string counts the same as null here.
        return qydm == "DQQ" || qydm.isNullOrEmpty()
    }

    fun isFaceHbm() = yklgn == StoreDrainageBean.TEMPLATE_RED_CODE
}
