/*
 * Serializable holder whose methods turn cjzt, tplj and ydkje into display decisions and a
 * ¥-prefixed amount string.
 */
package com.rensarix.business_common.bean

import com.quaravel.libs.common.utils.AmountFormatter

import java.io.Serializable

data class ShareRightShowBean(
    val cjzt: String?,
    val zbt: String?,
    val ydkje: String?,
    val yhded: String?,
    val zgzt: String?,
    val tplj: String?,
    val qydm: String?,
    var zpid: String?,
    val tzlj: String?,
    var jssj: String?,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -49
    }

    fun showShare(): Boolean {
        // True for cjzt "1" or any non-empty tplj; a null cjzt with a null tplj gives false.
        return cjzt == "1" || !tplj.isNullOrEmpty()
    }

    fun getAmount(): String {
        return "¥" + AmountFormatter.formatDoubleString(ydkje)
    }

    fun showImage(): Boolean {
        // Not exclusive with showShare: cjzt "0" plus a non-empty tplj makes both true.
        return cjzt == "0"
    }

}
