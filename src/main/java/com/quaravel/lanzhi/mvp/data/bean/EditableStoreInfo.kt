/*
 * Holds a store's editable profile as nullable strings and turns them into display text: numeric
 * fields are parsed with toIntOrZero, URL presence picks a 0/1 or 1/1 counter, and a flag gates
 * the phone number. All fields are immutable vals, so each helper recomputes from the same values
 * and calls may come in any order.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class EditableStoreInfo (
        val dpid: String?,
        val zdhid: String?,
        val mdmc: String?,
        val dh: String?,
        val jylb: String?,
        val jylbbm: String?,
        val dpdz: String?,
        val dzms: String?,
        val txUrl: String?,
        val hbsx: String?,
        val dpgg: String?,
        val jynr: String?,
        val sheng: String?,
        val shi: String?,
        val qx: String?,
        val zxdh: String?,
        val mtzUrl: String?,
        val fxhykbs: String?,
        val dhgkbs: String?,
        val xxwcd: String?,
        val dpnjz: String?,
        val dpwjzsx: String?,
        val dphjz: String?,
        val dphjzsl: String?,
        val hbsl: String?,
        val hburl: String?
): Serializable {

    companion object {
        private const val serialVersionUID = -4716962L
    }

    /**
     * 展示进度
     * */
    fun showProgress() = xxwcd.toIntOrZero() < 100

    /**
     * 获取进度
     * */
    fun getProgress() = "${xxwcd.toIntOrZero()}%"

    /**
     * 获取提示词
     * */
    fun getTipText() = when {
        // Branch order matters: 0 takes this text, 60 the next, while exactly 50 or 30 fall
        // through to the else text.
        xxwcd.toIntOrZero() <= 0 -> "赶紧上传你的店铺招牌，提高曝光量"
        xxwcd.toIntOrZero() > 50 -> "距离店铺火爆曝光还差一步，抓紧上传吧"
        else -> "完善店铺装修，曝光量更高"
    }

    /**
     * 门头上传提示词
     * */
    fun getDoorText() = if (mtzUrl.isNullOrEmpty()) {
        "店铺门头(0/1)"
    } else {
        "店铺门头(1/1)"
    }

    /**
     * 头像上传提示词
     * */
    fun getIconText() = if (txUrl.isNullOrEmpty()) {
        "店铺头像(0/1)"
    } else {
        "店铺头像(1/1)"
    }

    /**
     * 环境上传提示词
     * */
    fun getEnvText(): String {
        // The total sums two parsed counts, e.g. dphjzsl "3" with "3" and "2" gives 店铺环境(3/5).
        val total = this.dpnjz.toIntOrZero() + this.dpwjzsx.toIntOrZero()
        return "店铺环境($dphjzsl/$total)"
    }

    /**
     * 海报上传提示词
     * */
    fun getPosterText() = "产品海报($hbsl/$hbsx)"

    /**
     * 获取店铺介绍
     * */
    fun getDescAndEngage(): String = if (!dzms.isNullOrEmpty() && !jynr.isNullOrEmpty()) {
        "$dzms ｜ $jynr"
    } else if (dzms.isNullOrEmpty()) {
        // Reached when dzms is null or empty, so jynr alone shows, or "" if null.
        jynr ?: ""
    } else {
        dzms
    }

    /**
     * 展示店铺详情介绍
     * */
    fun showIntroduce() = !dpgg.isNullOrEmpty()

    /**
     * 获取客服电话
     * */
    fun getPhoneText() = if (dhgkbs == "1") {
        // Only an exact "1" in dhgkbs exposes zxdh; any other value, null included, yields "".
        zxdh ?: ""
    } else {
        ""
    }
}
