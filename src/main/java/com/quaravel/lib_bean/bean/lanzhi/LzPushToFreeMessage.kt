/*
 * Serializable record of an integer id and three strings, with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class LzPushToFreeMessage(
    var xxid: Int,
    var jsZdhId: String,
    var xxnr: String,
    var tzlbs: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -3525L
    }

    /**
     * The no-argument form yields 0 and empty strings.
     */
    constructor() : this(0, "", "", "")

}
