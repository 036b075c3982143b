/*
 * Wraps one nullable, mutable string in a Serializable data class.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class DishesTableManageBean(
    var sl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -130098343344L
    }
}
