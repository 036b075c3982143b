/*
 * Serializable data holder of four nullable strings; its data-class equality and copy cover all
 * four.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class CustomerStoreItem(val txUrl: String?,
                             val dpmc: String?,
                             val dpid: String?,
                             val mbxfsj: String?): Serializable {
    companion object {
        private const val serialVersionUID = -62L
    }
}
