/*
 * Groups FoodChargeStuffBean entries under three read-only strings; selected is the only mutable
 * field, starts false, and counts in equals and hashCode.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class FoodChargeBean(
    val fzid: String?,
    val fzmc: String?,
    val xh: String?,
    val cpList: List<FoodChargeStuffBean>?,
    var selected: Boolean = false
):Serializable{
    companion object {
        private const val serialVersionUID = -518187688L
    }
}
