/*
 * Serializable wrapper of three nullable strings plus a nullable CashierPCBean list; a null
 * dataList and an empty one remain distinct values.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 收银电脑
 */
data class CashierPCInfo(val cxsj : String?,
                         val zys : String?,
                         val ktzt : String?,
                         val dataList : List<CashierPCBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7655L
    }
}
