/*
 * Holds three StreetStoreBean slots, and any of them may be null; serializing this object also
 * serializes the stores it holds.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetStoreInfo(
    val topStore: StreetStoreBean?,
    val kingStore: StreetStoreBean?,
    val myStore: StreetStoreBean?
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID = -3L
    }
}
