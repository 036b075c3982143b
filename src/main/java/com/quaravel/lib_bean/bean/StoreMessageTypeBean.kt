/*
 * Stores one store message as nullable strings. Its type checks compare codes: cjlx against "6",
 * klx against "8" or "2", and qlx against "Q" or "D".
 */
package com.quaravel.lib_bean.bean

import android.text.TextUtils
import java.io.Serializable

data class StoreMessageTypeBean(
    var xxbt: String?,// 消息标题
    var cjlx: String? = "",// 成交类型
    var zcjlx: String? = "",
    var xxnr: String? = "",// 消息内容
    var zpId: String? = "",// 图片id
    var zpUrl: String? = "",
    var klx: String? = "",// 卡类型
    var zkl: String? = "",// 折扣率
    var mje: String? = "",// 满金额
    var zsje: String? = "",// 赠送金额
    var qlx: String? = "",
    var qme: String? = "",
    var qbt: String? = "",
    var fqtj: String? = "",
    var zdyqje: String? = ""// 自定义券金额
) : Serializable {
    /**
     * 是否vip
     */
    fun isVip() = TextUtils.equals("6", cjlx)

    /**
     * Overwrites all fifteen properties with the given bean's values, so an existing instance is
     * updated in place and every holder of that reference sees the new data.
     */
    fun copyFrom(bean: StoreMessageTypeBean) {
        this.xxbt = bean.xxbt
        this.cjlx = bean.cjlx
        this.zcjlx = bean.zcjlx
        this.xxnr = bean.xxnr
        this.zpId = bean.zpId
        this.zpUrl = bean.zpUrl
        this.klx = bean.klx
        this.zkl = bean.zkl
        this.mje = bean.mje
        this.zsje = bean.zsje
        this.qlx = bean.qlx
        this.qme = bean.qme
        this.qbt = bean.qbt
        this.fqtj = bean.fqtj
        this.zdyqje = bean.zdyqje
    }

    /**
     * 是折扣
     */
    fun isDiscount(): Boolean {
        // The literal is on the left of the comparison, so a null klx returns false instead of
        // throwing.
        return "8" == klx
    }

    /**
     * 是满减
     */
    fun isMainJian(): Boolean {
        return "2" == klx
    }

    /**
     * 是满减券
     */
    fun isManJianQuan(): Boolean {
        // Kotlin's == is null-safe here, so a null qlx also gives false.
        return qlx == "Q"
    }

    /**
     * 是折扣券
     */
    fun isZheKouQuan(): Boolean {
        return qlx == "D"
    }

}
