/*
 * Serializable holder of seven nullable strings; isOpen counts only zt equal to "1" as open, so
 * null or any other value reads as closed.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class CashDeliverBean(val zt : String?,
                           val pzfw : String?,
                           val pzje : String?,
                           val dbje : String?,
                           val dbfs : String?,
                           val qsje : String?,
                           val lxdh : String?) : Serializable {

    /**
     * 是否已开启
     */
    fun isOpen(): Boolean {
        return zt == "1"
    }

    companion object {
        /**
         * Declared explicitly, so the stream version does not depend on a computed default.
         */
        private const val serialVersionUID = -32393L
    }
}
