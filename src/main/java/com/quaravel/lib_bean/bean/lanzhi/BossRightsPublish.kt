/*
 * Serializable holder for one nullable string value, sysl.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class BossRightsPublish(
    val sysl: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -8964768703982242702L
    }
}
