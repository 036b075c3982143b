/*
 * Mutable Serializable holder of five nullable strings and a disable flag, read and written as
 * JSON by ZhiDaoButtonConverts.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoButtonBean(
    var jhms: String?,
    var jhid: String?,
    var jhcs: String?,
    var jhz: String?,
    var jhlj: String?,
    var disable: Boolean
):Serializable{
    companion object {
        private const val serialVersionUID = -108L
    }
}
