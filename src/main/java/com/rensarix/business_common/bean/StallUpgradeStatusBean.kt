/*
 * Holds a store's service-change status as string codes and turns those codes into the texts and
 * flags a status screen needs. bgzt drives the tip, sub-text, button and contact choices. bgfs
 * picks the guide text, xyqsfs says whether 安心签 is needed, and the first entry of xyList sets the
 * signing mode. Each method only reads fields, except storeName, which reads UserSession.
 */
package com.rensarix.business_common.bean

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import java.io.Serializable

/**服务变更状态，实体类*/
data class StallUpgradeStatusBean(
    /**变更状态 状态：1:微信实名认证
    2:驳回待修改信息
    5:已通过待激活
    6:服务变更完成*/
    val bgzt: String?,
    /**变更状态描述信息*/
    val bgztms: String? = null,
    /**变更方式 状态：1:补充店铺信息
    2:重新填写注册信息
    其他:补充协议签署和实名认证*/
    val bgfs: String? = null,
    /**协议名称*/
    val xymc: String? = null,
    /**协议链接*/
    val xylj: String? = null,
    /**收单机构代码*/
    val sdjgbm: String? = null,
    /**协议签署方式 状态：1:需要安心签*/
    val xyqsfs: String? = null,
    /**服务变更控制数据*/
    val bgkzcs: AcquirerChangeControl? =null,
    /**补件控制参数(系统设置)*/
    val bjkzcs: EmployeeInfo.SubmitControlBean? =null,
    /**报件协议列表*/
    var xyList: List<EmployeeInfo.SubmitAgreementBean>? = null,
    /**审核发布时间*/
    var shddsj: String?  = null,
    /**审核结果描述1*/
    var  shts1: String? = null,
    /**审核结果描述2*/
    var  shts2: String? = null,
) : Serializable {

    /**状态描述加粗*/
    fun tipTextBold(): Boolean {
        // Code "4" is bold here, but tipText has no case for it, so it shows the default 资料审批中
        // text.
        return bgzt == "1" || bgzt == "4" || bgzt == "6"
    }

    /**状态描述*/
    fun tipText(): String {
        // Null or unlisted codes get the pending text; for "2" a missing bgztms is printed as
        // "null" by the string template.
        return when (bgzt) {
            "1" -> "微信实名认证"
            "2" -> "失败原因：$bgztms"
            "5" -> "您已通过微信实名认证"
            "6" -> "服务升级成功"
            else -> "资料审批中，请耐心等待"
        }
    }

    /**二级文本是否显示*/
    fun showSubText(): Boolean {
        return bgzt == "1" || bgzt == "5" || bgzt == "6"
    }

    /**二级文本*/
    fun subText(): String {
        return when (bgzt) {
            "1" -> "为保证功能变更有效，请完成微信实名认证"
            "5" -> "最后一小步啦～ 点击升级立即生效"
            "6" -> "服务升级已完成，感谢您的支持与配合！"
            else -> ""
        }
    }

    /**显示确认按钮*/
    fun showConfirm(): Boolean {
        // True for every other code, null included.
        return bgzt != "6"
    }

    /**按钮文字*/
    fun confirmText(): String {
        // "6" would also reach else here, but showConfirm hides the button for it.
        return when (bgzt) {
            "1" -> "立即认证"
            "5" -> "立即升级"
            "2" -> "修改信息"
            else -> "刷新审批结果"
        }
    }

    /**是否显示联系人*/
    fun showContact(): Boolean {
        return bgzt == "2"
    }

    /**显示引导弹窗信息*/
    fun guideText(): String {
        var simpleText = "为了提升您的服务体验，需要您补充协议签署和实名认证，升级过程中您的所有功能可正常使用"
        // A null or unlisted bgfs keeps the default text set above.
        when (bgfs) {
            "1" -> simpleText =
                "为了提升您的服务体验，需要您对店铺部分信息补充填写，升级过程中您的所有功能可正常使用"
            "2" -> simpleText =
                "为了提升您的服务体验，需要您重新填写注册信息，升级过程中您的所有功能可正常使用"
        }

        return simpleText
    }

    /**店铺名称*/
    fun storeName(): String {
        // The name comes from the session's store info, not from any field of this bean.
        return UserSession.getStoreInfo().mdmc
    }

    /**是否需要安心签*/
    fun needAxq(): Boolean {
        return  xyqsfs == "1"
    }

    /**安心签*/
    fun isAxq(): Boolean {
        // Only the first agreement counts. A null or empty list gives false, and a null first
        // element throws at the !!.
        return xyList?.size?.let {
            it > 0
                    && "03" == xyList!![0]!!.dzxyqskz
        } ?: false
    }

    /**电子签约*/
    fun isSign(): Boolean {
        return xyList?.size?.let {
            it > 0
                    && "02" == xyList!![0]!!.dzxyqskz
        } ?: false
    }

    /**只阅读*/
    fun isAgree(): Boolean {
        return xyList?.size?.let {
            it > 0
                    && "01" == xyList!![0]!!.dzxyqskz
        } ?: false
    }

    fun getAgreeTitle():String{
        // A null list, element or title still yields "《null》".
        return "《${xyList?.get(0)?.dzxybt}》"
    }

    override fun toString(): String {
        return "AcquirerStatusBean(bgzt=$bgzt, bgztms=$bgztms, bgfs=$bgfs, xymc=$xymc, xylj=$xylj, sdjgbm=$sdjgbm, xyqsfs=$xyqsfs, bgkzcs=$bgkzcs, bjkzcs=$bjkzcs, xyList=$xyList, shddsj=$shddsj, shts1=$shts1, shts2=$shts2)"
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable after the class changes.
         */
        private const val serialVersionUID = -6666956L
    }
}
