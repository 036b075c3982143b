/*
 * Month or year-header entry for a multi-type adapter. itemType maps isYear to TYPE_YEAR (2) or
 * TYPE_MONTH (1); TYPE_MONTH is 1 here but 2 in CommonDayBean.
 */
package com.rensarix.business_common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class CommonMothBean(
    val year: String,
    val month: String,
    val isYear: Boolean = false,
    var selectable: Boolean = true//是否可以选择
) : MultiItemEntity, Serializable {

    companion object {
        private const val serialVersionUID = -171325757905629L
        const val TYPE_MONTH = 1
        const val TYPE_YEAR = 2
    }

    override val itemType: Int
        get() = if (isYear) TYPE_YEAR else TYPE_MONTH

}
