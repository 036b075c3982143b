/*
 * Serializable record whose rq must be passed; three mutable strings default to "0".
 */
package com.quaravel.lanzhi.mvp.data.bean.drainage

import java.io.Serializable

data class StoreDrainageResultBean(
    val rq: String?,
    var cdrs: String? = "0",
    var dkrs: String? = "0",
    var dlyye: String? = "0"
) : Serializable {
    companion object {
        private const val serialVersionUID = -20612L
    }
}
