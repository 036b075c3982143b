/*
 * One serializable row of a member-card detail list, either a date header or a normal entry, so a
 * multi-type list adapter can pick a layout from itemType; getMonth rewrites sj from yyyy/MM/dd
 * HH:mm:ss into yyyyMM.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quaravel.libs.common.utils.DateUtils2
import java.io.Serializable

data class StoreMemberCardDetailBean(
        val sj: String? = null,//	日期
        val lx: String? = null,//	卡类型
        val ddje: String? = null,//订单金额
        val jyje: String? = null,//	交易金额
        val kmc: String? = null,//	卡名称
        val txUrl: String? = null,//头像
        val nc: String? = null,//昵称
        var isHeader: Boolean = false//是否是日期标题
) : MultiItemEntity, Serializable {

    /**
     * Header rows report 1 and every other row reports 2.
     */
    override val itemType: Int
        get() = if (isHeader) ITEM_TYPE_HEAD else ITEM_TYPE_NORMAL

    fun getMonth(): String {
        if (!TextUtils.isEmpty(sj)) {
            return DateUtils2.convertDateString(sj, "yyyy/MM/dd HH:mm:ss", "yyyyMM")
        }

        // A null or empty sj gives an empty month string.
        return ""
    }

    companion object {
        const val ITEM_TYPE_HEAD = 1
        const val ITEM_TYPE_NORMAL = 2
        private const val serialVersionUID = -13046L
    }
}
