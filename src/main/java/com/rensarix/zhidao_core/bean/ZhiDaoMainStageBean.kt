/*
 * Holds one display record and decides whether its removal date xjrq has passed. Sorting orders
 * records by yxj read as a number, highest first, then by initTime read as a long, largest first.
 * Missing or unparsable values count as zero in both keys.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ZhiDaoMainStageBean(
    var tpid: String,// 展示信息送达记录ID
    var tpUrl: String?,// 图片地址
    var uid: String?,// 用户ID
    var xjrq: String?,// 下架日期
    var yxj: String?,// 优先级别；数字越大，级别越高
    var bjtwz: String?,// 标记为知道
    var initTime:String?
):Serializable,Comparable<ZhiDaoMainStageBean>{

    //有效期失效的情况下，应该合并在无效
    fun isUnValid(): Boolean {
        // A missing or empty removal date means the record never expires.
        if(xjrq.isNullOrEmpty()){
            return false
        }else{
            val currentDate = try {
                var xjrqText=xjrq?:""
                // A 10-character date-only value is treated as ending at 23:59:59 that day.
                if(xjrqText.length==19){
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(xjrqText)
                }else if(xjrqText.length==10){
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse("$xjrqText 23:59:59")
                }else{
                    // Any other length, or a parse failure, falls back to now, so the record
                    // counts as expired.
                    Date()
                }

            } catch (e: Exception) {
                Date()
            }
            return currentDate.time <= System.currentTimeMillis()
        }

    }

    override fun compareTo(other: ZhiDaoMainStageBean): Int {
        var thisYxj=getYxj(this)
        var otherYxj=getYxj(other)
        return if(thisYxj==otherYxj){
            var thistime=getTime(this)
            var othertime=getTime(other)
            // Later initTime sorts first: with this=5 and other=9 the result is 4, so this returns
            // 1 and this record comes after.
            var result=othertime-thistime
            if(result>0){
                1
            }else if(result<0){
                -1
            }else{
                0
            }
        }else{
            // Higher yxj sorts first.
            otherYxj.compareTo(thisYxj)
        }
    }

    fun getTime(bean: ZhiDaoMainStageBean):Long{
        return try {
            // Non-numeric text throws NumberFormatException, which is caught and read as 0.
            bean.initTime?.toLong()?:0
        }catch (e:Exception){
            0
        }
    }

    fun getYxj(bean: ZhiDaoMainStageBean):Double{
        return try {
            bean.yxj?.toDouble()?:0.0
        }catch (e:Exception){
            0.0
        }
    }

    override fun toString(): String {
        return "ZhiDaoMainStageBean(tpid='$tpid', tpUrl=$tpUrl, uid=$uid, xjrq=$xjrq, yxj=$yxj, bjtwz=$bjtwz, initTime=$initTime)"
    }

}
