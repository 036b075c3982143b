/*
 * Holds six read-only nullable strings for one entry of a FoodChargeBean list, kept Serializable
 * with a fixed id.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class FoodChargeStuffBean(
    val cpid: String?,
    val cpmc: String?,
    val cpjg: String?,
    val cptp: String?,
    val sqbs: String?,
    val hdj: String?
):Serializable{
    companion object {
        private const val serialVersionUID = -32321886605L
    }
}
