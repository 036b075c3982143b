/*
 * Serializable list payload combining kfpqje and kfpQydm strings with a nullable mutable list of
 * FaceCouponBean entries.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.rensarix.business_common.bean.FaceCouponBean
import java.io.Serializable

data class FaceCouponListInfo(
        val kfpqje: String?,
        val kfpQydm: String?,
        val dataList: MutableList<FaceCouponBean>?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -22
    }
}
