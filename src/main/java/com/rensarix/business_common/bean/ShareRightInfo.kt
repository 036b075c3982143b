/*
 * Groups ShareRightBean records into two nullable lists, ycjList and wcjList, for Java
 * serialization.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class ShareRightInfo(
    val ycjList: List<ShareRightBean>?,
    val wcjList: List<ShareRightBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -58L
    }
}
