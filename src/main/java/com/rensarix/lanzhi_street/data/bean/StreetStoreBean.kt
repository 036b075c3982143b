/*
 * Serializable record of twelve nullable strings plus one derived display text; tjgks is the only
 * var, so it alone can change after construction.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetStoreBean(
    val dpid: String?,
    val sjid: String?,
    val txUrl: String?,
    val dpmc: String?,
    val hyfl: String?,
    val wzms: String?,
    val pics: String?,
    var tjgks: String?,
    val bdbs: String?,
    val jyhyd: String?,
    val dkhyd: String?,
    val dqqzt: String?
) : java.io.Serializable {

    /**
     * Computed on each read and not stored. A dqqzt of "1" gives the first text, and any other
     * value, including null, gives the second. It is declared in the body, so equals, hashCode and
     * copy ignore it.
     */
    val bigQuanText: String
        get() {
            return if (dqqzt == "1") {
                "商户联盟，持续为您拉新客！"
            } else {
                "开通大圈圈，揽客拉新不再愁！"
            }
        }

    companion object {
        private const val serialVersionUID = 100L
    }
}
