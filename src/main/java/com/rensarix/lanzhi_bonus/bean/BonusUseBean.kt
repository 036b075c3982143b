/*
 * One row of bonus redemption details for a multi-type adapter, where isTitle alone chooses
 * TYPE_TITLE over TYPE_ITEM.
 */
package com.rensarix.lanzhi_bonus.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 红利兑换详情数据
 */
data class BonusUseBean(
        val cjsj: String?,//创建时间,
        val bt: String?,//标题,
        val je: String?,//交易金额,
        val RN: Int,//行号,
        val isTitle: Boolean
) : MultiItemEntity, Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps the Java serialized form readable after the class
         * changes.
         */
        private const val serialVersionUID: Long = -54L
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
    }

    override val itemType: Int get() {
        return if (isTitle)
             TYPE_TITLE
        else
             TYPE_ITEM
    }


}
