/*
 * Serializable wrapper around one optional AgreementObj, turned into JSON and back by
 * AgreementExtraConverts.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

data class AgreementExtra(
    val xydx: AgreementObj?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -18
    }
}
