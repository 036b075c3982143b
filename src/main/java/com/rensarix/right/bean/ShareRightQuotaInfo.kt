/*
 * Bundles summary strings, the Int zys and the nullable ShareRightQuotaBean row list into one
 * serializable result.
 */
package com.rensarix.right.bean

import java.io.Serializable

data class ShareRightQuotaInfo(
    val zed: String?,
    val zlqrs: String?,
    val cyts: String?,
    val zys: Int?,
    val cxsj: String?,
    val dataList: List<ShareRightQuotaBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -9609L
    }
}
