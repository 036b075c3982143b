/*
 * Day or month-header entry for a multi-type adapter. itemType maps isMonth to TYPE_MONTH (2) or
 * TYPE_DAY (1), and selectable can be changed after creation.
 */
package com.rensarix.business_common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class CommonDayBean(
    val year: String,
    val month: String,
    val day: String,
    val isMonth: Boolean = false,
    var selectable: Boolean = true//是否可以选择
) : MultiItemEntity, Serializable {

    companion object {
        private const val serialVersionUID = -171325757905629L
        const val TYPE_DAY = 1
        const val TYPE_MONTH = 2
    }

    override val itemType: Int
        get() = if (isMonth) TYPE_MONTH else TYPE_DAY

}
