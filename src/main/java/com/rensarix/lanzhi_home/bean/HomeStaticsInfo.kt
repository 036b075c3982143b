/*
 * Bundles two nullable mutable lists of HomeStaticsBean rows and one nullable string into one
 * Serializable value.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeStaticsInfo(
    val incomeList: MutableList<HomeStaticsBean>?,
    val jljeList: MutableList<HomeStaticsBean>?,
    val qqjhktbs: String?
) :Serializable {
    companion object {
        private const val serialVersionUID = -1118L
    }
}
