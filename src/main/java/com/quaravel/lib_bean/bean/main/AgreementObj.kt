/*
 * Immutable Serializable data record: six nullable strings and a nullable AgreementLink list, with
 * data-class equality and copy.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

data class AgreementObj(
    val xyid: String?,
    val xybbm: String?,
    val xyspbbma: String?,
    val xyspbbmi: String?,
    val tcfs: String?,
    val jhfs: String?,
    val tccljsz: List<AgreementLink>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -19L
    }
}
