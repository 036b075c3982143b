/*
 * Holds one record's fields as a Serializable value, exposing the text flag zt as the Boolean
 * isAdded and checking yzdpbs for the highlight state.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class BigQuanCarefulStoreBean(val dpid: String? = "",
                                   val pptp: String? = "",
                                   val dptx: String? = "",
                                   val dpmc: String? = "",
                                   val dpjj: String? = "",
                                   val dpdz: String? = "",
                                   val mtzurl: String? = "",
                                   val flmc: String? = "",
                                   val dzjc: String? = "",
                                   val xxdz: String? = "",
                                   val jl: String? = "",
                                   var zt: String = "",//是否参加活动(上传)
                                   var yzdpbs: String = "",//0,不显示；1，优质
                                   val isEdit: Boolean = false) : Serializable {
    companion object {
        /**
         * Fixed stream identifier; changing it makes Java serialization reject instances written
         * before.
         */
        private const val serialVersionUID = -31361L
    }

    /**
     * Backed only by zt, so equals, hashCode and copy see it through zt, and the default empty zt
     * reads as false.
     */
    var isAdded: Boolean
        /**
         * "Y" 已添加
         * "N" 未添加
         */
        get() = "Y" == zt
        set(isAdded) {
            // Clearing writes "N", not "", so a cleared record no longer equals a fresh one.
            zt = if (isAdded) "Y" else "N"
        }

    fun showHonor(): Boolean {
        // Only an exact "1" returns true.
        return "1" == yzdpbs
    }
}
