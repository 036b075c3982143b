/*
 * Immutable serializable pair of an Int position and a nullable status string.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class LiuLiangQiangFenResult(
        val position: Int,
        val status: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7L
    }
}
