/*
 * Holds one customer record that can be Java-serialized and also serves as a multi-type list item.
 * The itemType getter picks the row type from khly, localVip and xfcs. The show methods compare
 * kkgl, htgl and czgl to decide which prediction to display, and getName and getTags build display
 * text. Every method only reads fields, so changing the var fields localVip or hybs changes later
 * results.
 */
package com.rensarix.lanzhi_liuliang.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class CustomBean(
        val tx: String?,//string 客户头像url
        val bz: String?,//string 名称
        val nc: String?,//string 昵称
        var xb: String?,//string 性别
        val gkpjid: String?,//string 客户ID
        val gkuid: String?,
        val fsbs: String?,
        var localVip: Boolean?,//boolean 是否是本地VIP
        var hybs: String?,//string 会员标识
        val hykbs: String?,//string 会员卡标识
        val khly: String?,
        val kkgl: String?,//string 开卡概率
        val htgl: String?,//string 回头概率
        val czgl: String?,//string 充值概率
        val dqqfgsj: String?,
        val yhje: String?,
        val zjddxfsj: String?,
        val htzq: String?,
        val xfcs: String?,
        val lkbs: String?,//string 老客标识
        val xkbs: String?,//string 新客标识
        val htkbs: String? //string 回头客标识
) : MultiItemEntity, Serializable {

    /**
     * The cases are checked in order, so khly "2" wins even for a local VIP. A local VIP only
     * counts when xfcs converts to 0 or less; for example, xfcs "3" gives ITEM_TYPE_NORMAL.
     */
    override val itemType: Int get() {
        return when {
            khly == "2" -> ITEM_TYPE_BIG_QUAN
            localVip == true
                    && xfcs.toIntOrZero() <= 0 -> ITEM_TYPE_VIP
            else -> ITEM_TYPE_NORMAL
        }
    }

    /**
     * 是否显示积极预测
     */
    fun showPositive(): Boolean = kkgl.toIntOrZero() > 50
            || htgl.toIntOrZero() > 50
            || czgl.toIntOrZero() > 50

    /**
     * 显示积极开卡
     */
    fun showPositiveOpen(): Boolean {
        // When htgl or czgl reaches 50, kkgl must beat both of them, so kkgl/htgl/czgl of 60/55/10
        // gives true but 40/55/10 gives false. Otherwise any kkgl above 0 is enough, for example
        // kkgl 5 with htgl 30.
        return if (htgl.toIntOrZero() >= 50 || czgl.toIntOrZero() >= 50) {
            kkgl.toIntOrZero() > htgl.toIntOrZero()
                    && kkgl.toIntOrZero() > czgl.toIntOrZero()
        } else {
            kkgl.toIntOrZero() > 0
        }

    }

    /**
     * 显示积极回头
     */
    fun showPositiveBack(): Boolean {
        // The comparisons are strict, so a tie for the top value (htgl and czgl both 70) makes
        // both this method and showPositiveCharge return false.
        return htgl.toIntOrZero() > kkgl.toIntOrZero()
                && htgl.toIntOrZero() > czgl.toIntOrZero()
                && htgl.toIntOrZero() >= 50
    }

    /**
     * 显示积极充值
     */
    fun showPositiveCharge(): Boolean {
        return czgl.toIntOrZero() > kkgl.toIntOrZero()
                && czgl.toIntOrZero() > htgl.toIntOrZero()
                && czgl.toIntOrZero() >= 50
    }

    fun getName(): String? {
        // Empty strings fall through like null, so a set bz wins, then nc, then the fixed
        // placeholder.
        return if (bz.isNullOrEmpty()) {
            if (nc.isNullOrEmpty()) "星禾用户" else nc
        } else {
            bz
        }
    }

    fun getTags(): String {
        // Only the first flag equal to "1" is shown, so a member who is also an old customer gets
        // just 会员; if no flag matches, the result is an empty string.
        return if(hybs == "1"){
            "会员"
        }else if(lkbs == "1"){
            "老客"
        }else if(htkbs == "1"){
            "回头客"
        }else if(xkbs == "1"){
            "新客"
        }else{
            ""
        }
    }

    override fun toString(): String {
        return "CustomBean(tx=$tx, bz=$bz, nc=$nc, xb=$xb, gkpjid=$gkpjid, gkuid=$gkuid, fsbs=$fsbs, " +
                "localVip=$localVip, hybs=$hybs, hykbs=$hykbs, khly=$khly, kkgl=$kkgl, htgl=$htgl, czgl=$czgl, " +
                "dqqfgsj=$dqqfgsj, yhje=$yhje, zjddxfsj=$zjddxfsj, htzq=$htzq, xfcs=$xfcs, lkbs=$lkbs)"
    }

    companion object {
        private const val serialVersionUID: Long = -24497L
        const val ITEM_TYPE_NORMAL = 1
        const val ITEM_TYPE_BIG_QUAN = 2
        const val ITEM_TYPE_VIP = 3
        const val BACK_FREQUENCY_DAY = "D"
        const val BACK_FREQUENCY_WEEK = "W"
        const val BACK_FREQUENCY_MONTH = "M"
    }
}
