/*
 * Holds one display block's fields as a Serializable record. isUnValid reads xjrq in the pattern
 * yyyy/MM/dd HH:mm:ss and reports the block as taken down when that instant is not later than now.
 * isInHome decides placement from zswz alone.
 */
package com.rensarix.displayblock.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

data class DisplayBlockBean(
    val zskId: String,//展示块ID
    var jsZdhId: String,//静止终端号ID
    val yxj: Int?,//优先级，0低优先级1高优先级
    val zttlj: String?,//纯文本路径
    var bjtlj: String?,//背景图路径

    /**
     *
     * 音频3
     * 视频6
     * 图片9
     */
    val mbdm: String?,//媒体代码，用于判断媒体类型

    /**
     * 展示块标题
     */
    val bt: String?,//标题
    /**
     * 展示块内容
     */
    val nr: String?,//内容
    val jz: String?,//简介
    val fbsj: String?,//发布时间
    val xjrq: String?,//下架时间
    val jhfs: String?,//激活方式
    val lj: String?,//链接地址
    val mblj: String?,//媒体链接地址
    val tcmbId: String?,//模板ID
    var jgid: String?,//监管点ID
    var xxid: String?,//信息发布ID
    val zswz: String?//展示位置1.社区入口，5，健身区
) : Serializable {
    companion object {
        /**
         * Kept fixed so that serialized instances stay readable; changing it makes previously
         * serialized data fail to deserialize.
         */
        private const val serialVersionUID: Long = -29
    }


    /**
     * 是否无效
     * XJRQ
     * 下架日期
     */
    fun isUnValid(): Boolean {
        var date: Date
        try {
            // A null or unparseable xjrq throws here and is caught below.
            date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(xjrq)
        } catch (e: Exception) {
            date = Date()//格式错误时以当前时间作为下架时间
        }
        // The fallback Date is created before this clock read, so bad input always yields true.
        return date.time <= System.currentTimeMillis()//如果下架时间不晚于当前时间是已经下架
    }

    /**
     * 住户: true
     * 道路：false
     */
    fun isInHome(): Boolean {
        // Null, empty or "0" mean home; "1" or "5" give false.
        if (zswz.isNullOrEmpty() || zswz == "0")
            return true
        return false
    }

    override fun toString(): String {
        return "DisplayBlockBean(zskId='$zskId', jsZdhId='$jsZdhId', yxj=$yxj, zttlj=$zttlj, bjtlj=$bjtlj, mbdm=$mbdm, bt=$bt, nr=$nr, jz=$jz, fbsj=$fbsj, xjrq=$xjrq, jhfs=$jhfs, lj=$lj, mblj=$mblj, tcmbId=$tcmbId, jgid=$jgid, xxid=$xxid, zswz=$zswz)"
    }
}
