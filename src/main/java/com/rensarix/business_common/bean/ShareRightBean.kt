/*
 * Serializable data class holding one share reward record; every field is a nullable string, and
 * ShareRightInfo groups these records.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class ShareRightBean(
    val qydm: String?,
    val zbt: String?,
    val jssj: String?,
    val ydkje: String?,
    val yhded: String?,
    val cysj: String?,
    val bz: String?,
    val zpid: String?,
    val tplj: String?,
    val tzlj: String?,
    val zgzt: String?,
    val ffzj: String?,
    val dkzj: String?
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization compatible across builds.
         */
        private const val serialVersionUID: Long = -18840L
    }
}
