/*
 * Holds one stored-value record and decides whether it was imported by parsing its jybz text as
 * JSON into MemberChargeYxbzBean.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils
import com.quaravel.libs.common.json.GsonUtils
import java.io.Serializable

/**
 * 储值会员信息
 */
data class MemberChargeDetailBean(
    val sj: String?,
    // 卡名称
    val kmc: String?,
    // 储值金额
    val je: String?,
    // 卡类型
    val lx: String?,
    // 交易备注
    var jybz: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -2094439555L
    }

    // 交易备注为 JSON，解析失败时视为非导入会员
    val isImportMember: Boolean
        get() = if (TextUtils.isEmpty(jybz)) {
            false
        } else {
            try {
                // The parsed bean's wbbs must equal "1", and a null result counts as not imported.
                val yxbzBean = GsonUtils.fromJson(jybz, MemberChargeYxbzBean::class.java)
                yxbzBean?.isImport ?: false
            } catch (e: Exception) {
                // Any parse exception is printed and yields false, so malformed jybz never throws
                // to callers.
                e.printStackTrace()
                false
            }
        }
}
