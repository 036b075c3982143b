/*
 * Immutable record of seven nullable strings that implements java.io.Serializable, with a fixed
 * version id.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetRecommendBean(
    val lzjid: String?,
    val lzjmc: String?,
    val dpsl: String?,
    val jjtlj: String?,
    val xctUrl: String?,
    val lzjbq: String?,
    val jms: String?,
) : java.io.Serializable {
    companion object {
        /**
         * Changing this id makes previously serialized instances fail to deserialize with an
         * InvalidClassException.
         */
        private const val serialVersionUID = -178755506L
    }
}
