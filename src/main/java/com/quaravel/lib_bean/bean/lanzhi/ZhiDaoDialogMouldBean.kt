/*
 * Serializable record of one required id and two optional strings.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class ZhiDaoDialogMouldBean(
    var tcmbId: String,
    var lx: String?,
    var mblj: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -14467L
    }

    /**
     * The no-argument form gives an empty id and nulls.
     */
    constructor() : this("", null, null)

}
