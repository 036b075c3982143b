/*
 * Holds a merchant change task's status as a serializable bean and turns its codes into screen
 * text and flags. Each display helper is derived from bgzt, except guideText, which reads bgfs
 * instead. For example, bgzt "6" gives bold tip text and a subtext, and hides the confirm button.
 * The agreement checks look only at the first element of xyList. storeName reads the current
 * session on each call rather than a field of this bean.
 */
package com.rensarix.business_common.bean

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import java.io.Serializable

/**
 * description ：收单商户变更任务状态
 */
data class AcquirerStatusBean(
    //变更状态
    val bgzt: String?,
    //变更状态描述
    val bgztms: String? = null,
    //变更方式：1 完善2重填
    val bgfs: String? = null,
    //协议名称
    val xymc: String? = null,
    //协议链接
    val xylj: String? = null,
    //商电机构编码
    val sdjgbm: String? = null,
    //协议签署方式
    val xyqsfs: String? = null,
    //变更控制参数
    val bgkzcs: AcquirerChangeControl? = null,
    //提交控制参数
    val bjkzcs: EmployeeInfo.SubmitControlBean? = null,

    var xyList: MutableList<EmployeeInfo.SubmitAgreementBean>? = null,

    var shddsj: String? = null,

    var shts1: String? = null,

    var shts2: String? = null

) : Serializable {

    companion object {
        /**
         * Java serialization checks this fixed ID, so changing it stops previously serialized
         * instances from deserializing into this class.
         */
        private const val serialVersionUID = -6666956L
    }

    /**
     * 提示文案是否加粗
     *
     * bgzt 为 1 或 4 或 6
     */
    fun tipTextBold(): Boolean = bgzt == "1" || bgzt == "4" || bgzt == "6"

    /**
     * 提示文案
     */
    fun tipText(): String =
        when (bgzt) {
            "1" -> "微信实名认证"
            "2" -> "失败原因：$bgztms"
            "5" -> "您已通过微信实名认证"
            "6" -> "服务升级成功"
            else -> "资料审批中，请耐心等待"
        }

    /**
     * 是否显示副文案
     * bgzt 为 5 或 1 或 6
     */
    fun showSubText(): Boolean = bgzt == "5" || bgzt == "1" || bgzt == "6"

    /**
     * 副文案
     * bgzt 为 1 或 5 或 6
     */
    fun subText(): String =
        when (bgzt) {
            "1" -> "为保证功能变更有效，请完成微信实名认证"
            "5" -> "最后一小步啦～ 点击升级立即生效"
            "6" -> "服务升级已完成，感谢您的支持与配合！"
            else -> ""
        }

    /**
     * 是否显示确认按钮
     */
    fun showConfirm(): Boolean = bgzt != "6"

    /**
     * 确认按钮文案
     */
    fun confirmText(): String =
        when (bgzt) {
            "1" -> "立即认证"
            "2" -> "修改信息"
            "5" -> "立即升级"
            else -> "刷新审批结果"
        }

    /**
     * 是否展示联系客户按钮
     * bgzt 为 2
     */
    fun showContact(): Boolean = bgzt == "2"

    /**
     * 获取升级方式文案
     */
    fun guideText(): String =
        when (bgfs) {
            "1" -> "为了提升您的服务体验，需要您对店铺部分信息补充填写，升级过程中您的所有功能可正常使用"
            "2" -> "为了提升您的服务体验，需要您重新填写注册信息，升级过程中您的所有功能可正常使用"
            else -> "为了提升您的服务体验，需要您补充协议签署和实名认证，升级过程中您的所有功能可正常使用"
        }

    /**
     * 商户名称
     */
    fun storeName(): String = UserSession.getStoreInfo().mdmc

    /**
     * True only when xyqsfs is exactly "1"; null or any other value gives false.
     */
    fun needAxq(): Boolean = xyqsfs == "1"

    /**
     * A null or empty xyList gives false; otherwise only the first agreement's dzxyqskz is
     * compared with "03".
     */
    fun isAxq(): Boolean {
        return if (null != xyList && xyList!!.size > 0) {
            val xyBean = xyList!![0]!!
            "03" == xyBean.dzxyqskz
        } else {
            false
        }
    }

    /**
     * Same first-entry check as isAxq, but against "02", so for one list at most one of isAgree,
     * isSign and isAxq is true.
     */
    fun isSign(): Boolean {
        return if (null != xyList && xyList!!.size > 0) {
            val xyBean = xyList!![0]!!
            "02" == xyBean.dzxyqskz
        } else {
            false
        }
    }

    /**
     * Matches "01" on the first agreement only.
     */
    fun isAgree(): Boolean {
        return if (null != xyList && xyList!!.size > 0) {
            val xyBean = xyList!![0]!!
            "01" == xyBean.dzxyqskz
        } else {
            false
        }
    }

    /**
     * Takes the title from the first agreement, the same entry the checks above inspect.
     */
    fun getAgreeTitle(): String {
        return "《${xyList?.firstOrNull()?.dzxybt}》"
    }
}
