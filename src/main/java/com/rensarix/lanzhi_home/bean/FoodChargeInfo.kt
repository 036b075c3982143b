/*
 * Pairs one string with a nullable list of FoodChargeBean groups, all read-only and Serializable.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class FoodChargeInfo(
    val jlfzsx: String?,
    val dataList: List<FoodChargeBean>?
):Serializable{
    companion object {
        private const val serialVersionUID = -29656L
    }
}
