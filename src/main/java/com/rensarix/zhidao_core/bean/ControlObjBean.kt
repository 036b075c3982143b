/*
 * Serializable value holder for three nullable string ids, tpid, zskid and tcid.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ControlObjBean(
    val tpid: String?,
    val zskid: String?,
    val tcid: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -9875L
    }
}
