/*
 * Serializable holder of a nullable mutable StoreDrainageBean list plus one nullable string.
 */
package com.quaravel.lanzhi.mvp.data.bean.drainage

import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import java.io.Serializable

data class StoreDrainageInfo(
    val dataList: MutableList<StoreDrainageBean>?,
    val lzjsx: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -26L
    }
}
