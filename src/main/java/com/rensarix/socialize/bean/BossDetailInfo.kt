/*
 * Carries a partner's coordinates, street and industry flags, visitor count and shop details, and
 * derives display checks from them. The flag getters and has checks tell callers which sections
 * have data, while getLocationDisplay measures the distance from the session's stored coordinates
 * to this partner's and formats it.
 */
package com.rensarix.socialize.bean

import android.text.TextUtils
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.LocationUtil
import java.io.Serializable

/**
 * 老板详情信息
 */
data class BossDetailInfo(
    val jd: String? = "",
    val wd: String? = "",
    val tjbs: String? = "",//是否是同街道
    val tjmc: String? = "",//同街道名称
    val klrs: String? = "",//客流人数
    val thbs: String? = "",//是否是同行业
    val flmc: String? = "",//行业类别名称
    val dptx: String? = "",//伙伴头像
    val dpmc: String? = "",//伙伴名称
    val dpdz: String? = "",//伙伴地址
) : Serializable {
    /**
     * Needs both the flag "Y" and a non-empty name, so "Y" with an empty tjmc gives false.
     */
    val isSameStreet: Boolean
        get() = "Y" == tjbs && !TextUtils.isEmpty(tjmc)
    val isSameHy: Boolean
        get() = "Y" == thbs

    fun hasLocation(): Boolean = !TextUtils.isEmpty(jd) && !TextUtils.isEmpty(wd)

    /**
     * A count of "0", or text that toIntOrZero turns into zero, gives false.
     */
    fun hasKlrsData(): Boolean = !TextUtils.isEmpty(klrs) && klrs.toIntOrZero() > 0

    fun hasOtherData(): Boolean = hasLocation() || hasKlrsData() || isSameHy || isSameStreet

    fun getLocationDisplay(): String {
        // Returns an empty string unless the session has both coordinates; a missing partner
        // coordinate counts as 0.0.
        return if (!TextUtils.isEmpty(UserSession.getWd()) && !TextUtils.isEmpty(UserSession.getJd())) {
            AmountFormatter.formatDistance(
                LocationUtil.calculateDistance(
                    UserSession.getJd().toDoubleOrZero(),
                    UserSession.getWd().toDoubleOrZero(),
                    jd?.toDoubleOrZero() ?: 0.0,
                    wd?.toDoubleOrZero() ?: 0.0
                ).toString()
            )
        } else {
            ""
        }
    }

}
