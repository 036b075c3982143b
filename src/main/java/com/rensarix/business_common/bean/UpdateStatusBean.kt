/*
 * Holds two status strings, bgzt and bgztms, with nullable failed and succeeded lists of PartBean.
 * Each PartBean pairs a merchant name with an audit note, and both classes are Serializable with
 * fixed version ids.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class UpdateStatusBean(
    val bgzt: String?,
    val bgztms: String?,
    val failedList: List<PartBean>?,
    val successList: List<PartBean>?,
) : Serializable {
    companion object {
        private const val serialVersionUID = -540906072722L
    }

    data class PartBean(
        val merchantName: String?,
        val auditNote: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -101735980727L
        }
    }
}
