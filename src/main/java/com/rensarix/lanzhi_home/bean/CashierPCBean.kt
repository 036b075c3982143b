/*
 * Serializable record of four nullable strings, used as the element type of
 * CashierPCInfo.dataList.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class CashierPCBean(val sbmc : String?,
                         val zjdlsj : String?,
                         val jhsj : String?,
                         val sbzt : String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -1614005L
    }
}
