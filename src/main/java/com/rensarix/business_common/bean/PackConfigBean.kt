/*
 * Serializable pair of strings zdje and me, both defaulting to empty, which converts into a
 * PackItemBean.
 */
package com.rensarix.business_common.bean

import com.rensarix.business_common.bean.drainage.PackItemBean
import java.io.Serializable

data class PackConfigBean(
    var zdje:String = "",
    var me:String = ""
) : Serializable {
    /**
     * Passes zdje and me as the first two arguments and an empty string as the third.
     */
    fun toPackItemBean(): PackItemBean {
        return PackItemBean(zdje,me,"")
    }
    companion object{
        private const val serialVersionUID: Long = -2531
    }
}
