/*
 * Immutable Serializable pair of two nullable strings, msgId and nr.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoContactBean(
    val msgId:String?,
    val nr:String?
):Serializable{
    companion object {
        private const val serialVersionUID = -85L
    }
}
