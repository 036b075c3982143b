/*
 * Serializable data class of four nullable string values, with equality and copying generated from
 * them.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillCustomBean constructor(
    val htkzs: String?,
    val xkzs: String?,
    val hyzs: String?,
    val hbzs: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -95L
    }
}
