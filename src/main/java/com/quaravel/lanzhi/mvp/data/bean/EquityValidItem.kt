/*
 * Serializable data class of six nullable strings; as a data class, equality and hashCode compare
 * all six fields.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class EquityValidItem (
        val qydm: String?,
        val qzdyid: String?,
        val zdyqje: String?,
        val qme: String?,
        val yxsjcs: String?,
        val kffzs: String?
): Serializable {

    companion object {
        private const val serialVersionUID = -114L
    }
}
