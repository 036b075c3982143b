/*
 * Immutable Serializable result of three nullable strings: jg, jhms and tsxx.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoFunctionResult(
    val jg: String?,
    val jhms: String?,
    val tsxx: String?
):Serializable{
    companion object {
        private const val serialVersionUID = -527820493561L
    }
}
