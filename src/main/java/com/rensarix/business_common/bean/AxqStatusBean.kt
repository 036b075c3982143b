/*
 * Serializable status holder that maps the zt code onto title, tip and button texts for the
 * approving, failed and remaining cases. needReapply is true only for the failed code.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class AxqStatusBean(var zt: String?, var sbyy: String?) : Serializable {
    companion object {
        const val APPROVING = "0" //审批中
        const val APPROVED = "1" //审批通过
        const val FAILED = "2" //审批失败
        const val NEED = "3" //需申请
        private const val serialVersionUID = -83L
    }


    /**
     * Any zt other than APPROVING or FAILED gets the success texts, including NEED and null.
     */
    val title: String
        get() = if (zt == APPROVING) "正在审批" else (if (zt == FAILED) "升级失败" else "升级成功")


    val tipText: String
        get() = if (zt == APPROVING) "资料审批中，请耐心等待..." else (if (zt == FAILED) "失败原因：$sbyy" else "恭喜你！协议成功")


    val btnText: String
        get() = if (zt == APPROVING) "刷新审批结果" else (if (zt == FAILED) "呼叫小二" else "完成")


    fun needReapply(): Boolean {
        return FAILED == zt
    }

}
