/*
 * Immutable Serializable record of ten nullable strings; as a data class, two records with equal
 * fields compare equal.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoContactSubBean(
    val fslx:String?,
    val xxnr:String?,
    val nrid:String?,
    val txurl:String?,
    val nc:String?,
    val fjid:String?,
    val fjurl:String?,
    val fjsc:String?,
    val dpid:String?,
    val ywryid:String?
):Serializable{
    companion object {
        private const val serialVersionUID = -86L
    }
}
