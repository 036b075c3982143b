/*
 * Wraps one pending item's ywid, which getBeanList maps to a prompt row.
 */
package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

data class UpdateBean(
    val ywid: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -50L
    }
}
