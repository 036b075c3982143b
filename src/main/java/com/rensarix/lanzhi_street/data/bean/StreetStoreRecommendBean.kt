/*
 * Serializable single-field wrapper around a nullable tjgks string.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetStoreRecommendBean(
    val tjgks: String?
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID = -6260939L
    }
}
