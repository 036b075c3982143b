/*
 * Room row and Serializable value for a welcome image in table zhiDaoWelcome, keyed by id;
 * isUnValid decides from the text removal date xjrq whether it has expired.
 */
package com.rensarix.zhidao_core.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity(tableName = "zhiDaoWelcome")
data class ZhiDaoWelcomeBean(
    @PrimaryKey
    val id: Int = 0,
    val tpid: String,
    var uid: String,
    var jgid: String?,
    var xxid: String?,
    var tpUrl: String?,
    //优先级
    var yxj: String?,
    //发布日期
    var fbrq: String?,
    //下架日期
    var xjrq: String?,
    //下载本地的地址
    var localPath: String?,
    //展示时长
    var zssc: String?,
    //跳转链接
    var tzlj: String?,
) : Serializable {

    /**
     * 是否失效
     */
    fun isUnValid(): Boolean {
        // A 19-character value is parsed as given, and a 10-character date gets " 23:59:59"
        // appended so it lasts through that day; null, any other length or a parse error fall back
        // to now, so the entry counts as expired.
        val xjDate = try {
            when ((xjrq ?: "").length) {
                19 -> {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(xjrq)
                }
                10 -> {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse((xjrq
                        ?: "") + " 23:59:59")
                }
                else -> {
                    Date()
                }
            }
        } catch (e: java.lang.Exception) {
            Date()
        }
        return xjDate.time <= System.currentTimeMillis()
    }

    companion object {
        private const val serialVersionUID = -9369L
    }
}
