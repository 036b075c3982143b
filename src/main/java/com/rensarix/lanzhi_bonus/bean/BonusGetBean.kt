/*
 * A serializable bonus receipt row that doubles as a list entity, letting one list mix title rows
 * and item rows.
 */
package com.rensarix.lanzhi_bonus.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 兰智通领用数据
 */
data class BonusGetBean (
    val bountyType: String?,
    val jysj: String?,
    val jlje: String?,
    val isTitle: Boolean
) : MultiItemEntity, Serializable {

    /**
     * The isTitle flag maps to TYPE_TITLE, which is 1, or TYPE_ITEM, which is 2.
     */
    override val itemType: Int
        get() = if (isTitle) TYPE_TITLE else TYPE_ITEM

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        private const val serialVersionUID: Long = -53
    }
}
