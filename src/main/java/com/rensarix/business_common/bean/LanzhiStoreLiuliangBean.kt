/*
 * Holds customer string fields. isNew, isVip and isHTK each compare lx with one letter, so a null
 * or empty lx makes all three false.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class LanzhiStoreLiuliangBean(
    var gkuid:String?,
    var gkpjid:String?,
    // 用户头像
    var tx:String? = "",
    // 用户类型
    var lx:String? = "",
    //智享分期标识
    var zxfqbs:String? = "",
    //文案提示语
    var ts: String? = ""
) : Serializable {

    companion object{
        private const val serialVersionUID = 2778285567657237865L
    }
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it. It
     * starts empty.
     */
    var lxHome: String = "" // 客户类型:L-绿钞用户，H-新用户，V-会员

    //判读是否新用户
    fun isNew() = lx == "X"
    //判读是否会员
    fun isVip() = lx == "V"
    //判读是否会通卡用户
    fun isHTK() = lx == "H"
}
