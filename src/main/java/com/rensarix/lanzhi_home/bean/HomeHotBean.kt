/*
 * Carries one hot entry as nullable strings that Java serialization can write and read back.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * Every field except urlParam is read-only, so only urlParam can change after construction.
 */
data class HomeHotBean(
    val qydm: String?,
    val qdbt: String?,
    val ymbt: String?,
    val ymtzlj: String?,
    val kssj: String?,
    val jssj: String?,
    val yxts: String?,
    val jlsxsj: String?,
    val klqje: String?,
    val px: String?,
    val cjzt: String?,
    val ycjtpUrl: String?,
    val wcjtpUrl: String?,
    val qdsx: String?,
    val fbt: String?,
    val wa: String?,
    var urlParam: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -985240814L
    }
}
