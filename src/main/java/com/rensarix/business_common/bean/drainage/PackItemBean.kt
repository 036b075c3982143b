/*
 * Holds one amount pair as strings and checks it numerically; isSameList compares two lists of
 * pairs regardless of order.
 */
package com.rensarix.business_common.bean.drainage

import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import java.io.Serializable

data class PackItemBean(
    var yqzdje: String? = "",// 应付金额
    var qme: String? = "",// 一券抵用
    var qzdyid: String?
) : Serializable {
    /**
     * 券额是否不小于0.01
     */
    fun isQmeLegal(): Boolean {
        return qme.toFloatOrZero() >= 0.01
    }

    /**
     * 是否满足应付金额大于一券抵用
     */
    fun isYqzdjeLegal(): Boolean {
        // Strictly greater: yqzdje "100" with qme "10" passes, while equal values such as "10" and
        // "10" fail.
        return yqzdje.toFloatOrZero() > qme.toFloatOrZero()
    }

    /**
     * 是否合法
     */
    fun isLegal(): Boolean {
        return isQmeLegal() && isYqzdjeLegal()
    }

    /**
     * 是否有效（两项都不为空）
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(yqzdje) && !TextUtils.isEmpty(qme)
    }

    fun getDisplayText(): String {
        // The two values are joined with no separator, so "100" and "10" display as "10010".
        return "${yqzdje.ifEmpty("")}${qme.ifEmpty("")}"
    }

    fun copy(): PackItemBean {
        return PackItemBean(yqzdje, qme, qzdyid)
    }


    companion object {
        /**
         * 对比两个优惠列表数据，是否一样
         */
        fun isSameList(
            first: List<PackItemBean>, second: List<PackItemBean>,
        ): Boolean {
            var result = false
            // Lists of different sizes are unequal at once; otherwise each is sorted by numeric
            // yqzdje and flattened to "[yqzdje:qme]" text, ignoring qzdyid.
            if (first.size == second.size) {
                val sb1 = StringBuilder()
                first.sortedByDescending { it.yqzdje.toFloatOrZero() }.forEach {
                    sb1.append("[${it.yqzdje}:${it.qme}]")
                }
                val sb2 = StringBuilder()
                second.sortedByDescending { it.yqzdje.toFloatOrZero() }.forEach {
                    sb2.append("[${it.yqzdje}:${it.qme}]")
                }
                // Text is compared, so "10" and "10.0" differ; the sort is stable, so items with
                // equal yqzdje keep input order and swapping them can change the result.
                result = TextUtils.equals(sb1.toString(), sb2.toString())
            }
            return result
        }
    }
}
