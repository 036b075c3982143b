/*
 * Groups a nullable list of StreetRecommendBean with three scalar fields, and serializes together
 * with the list elements.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetRecommendInfo(
    val cxsj: String?,
    val zys: Int?,
    val zsl:String?,
    val dataList: List<StreetRecommendBean>?
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID = -17148L
    }
}
