/*
 * Non-Serializable rule holder whose one method takes the part of mzgz before the first semicolon.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils

data class CardRuleBean(
    var mzgz: String,
    var czqrfs: String,
    var zssp: String,
    var zslx: String
) {
    /**
     * 优惠活动充值金额拼接
     */
    fun getDiscountCzje(): String {
        return try {
            if (!TextUtils.isEmpty(mzgz) && mzgz.contains(";")) {
                // "100;200" yields "100"; a string with no semicolon gives "", and any exception
                // also falls back to "".
                mzgz.split(";")[0]
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
