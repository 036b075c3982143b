/*
 * Carries a flat record of seventeen nullable string fields, even coordinates and amounts, so
 * callers parse any numbers themselves.
 */
package com.rensarix.lanzhi_street.data.bean

import java.io.Serializable

data class StreetBigQuanInfo(
    val dpzs: String?,
    val jljljs: String?,
    val tsxx: String?,
    val ddkhs: String?,
    val cdkh: String?,
    val yyetss: String?,
    val zxdt: String?,
    val zxdtsj: String?,
    val kqzt: String?,
    val ktze: String?,
    val tffw: String?,
    val sccxsj: String?,
    val xzdpzs: String?,
    val wsyjljye: String?,
    val dqdpjd: String?,//定位经度
    val dqdpwd: String?,//定位纬度
    val jllx: String?,
) : Serializable {
    companion object {

        /**
         * A pinned id stops Java serialization from deriving a new one when fields change.
         */
        private const val serialVersionUID: Long = -1221
    }
}
