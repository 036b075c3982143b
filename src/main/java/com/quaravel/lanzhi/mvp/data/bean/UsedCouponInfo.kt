/*
 * Serializable holder pairing a nullable RightValidItem list with a qbt string; private setters
 * make both read-only outside the class.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.rensarix.business_common.bean.RightValidItem

import java.io.Serializable

class UsedCouponInfo : Serializable {
    var dataList: MutableList<RightValidItem>? = null
        private set

    var qbt: String? = null
        private set

    companion object {
        private const val serialVersionUID = -84L
    }

}
