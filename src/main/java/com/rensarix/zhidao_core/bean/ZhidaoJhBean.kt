/*
 * Serializable pair of a nullable jrjg and a required zt.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhidaoJhBean(
    val jrjg:String?,
    val zt:String,

): Serializable {

    companion object {
        private const val serialVersionUID = -9118L
    }
}
