/*
 * Mutable Serializable data record with a default for every field, so a no-argument instance
 * works; only xyid is non-nullable.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

data class LaunchAgreementBean(
    var xyid: String = "",
    var xymc: String? = null,
    var xybbm: String? = null,
    var gnrkid: String? = null,
    var syspbba: String? = null,
    var syspbbi: String? = null,
    var xyUrl: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = -8606L
    }
}
