/*
 * Serializable wrapper around a single nullable string, with a fixed serialVersionUID.
 */
package com.quaravel.lanzhi.mvp.data.bean.drainage

import java.io.Serializable

data class StoreDrainageModifyBean(
    val qzdyid: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -22L
    }
}
