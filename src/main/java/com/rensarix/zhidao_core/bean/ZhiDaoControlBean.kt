/*
 * Immutable Serializable record of three nullable strings, compared by value as a data class.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoControlBean(
    val ywlx:String?,
    val zllx:String?,
    val ywcsdx:String?
):Serializable{
    companion object {
        private const val serialVersionUID = -9874L
    }
}
