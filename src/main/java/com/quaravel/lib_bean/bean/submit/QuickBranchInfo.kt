package com.quaravel.lib_bean.bean.submit

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo

import java.io.Serializable

/**
 * Every field is nullable, and equals and hashCode use all of them, including the var fields, so
 * changing one after the object is stored in a hash-based collection changes its hash. couldAuth()
 * is true only when ktms is exactly "2"; null or any other value gives false.
 */
data class QuickBranchInfo(
    val spzt: String?,
    val ztsm: String?,
    var frxm: String?,
    val dqsl: String?,
    val slsx: String?,
    val jgmc: String?,
    val tzjg: String?,
    val jgh: String?,
    val sjjgqlj: String?,
    val jsjgdm: String?,
    val zzdm: String?,
    val protocol: String?,
    val dzxybt: String?,
    val dzxybbh: String?,
    val dzxylj: String?,
    val dzxyqskz: String?,
    var khmc: String?,
    var jszh: String?,
    var khh: String?,
    var zjlx: String?,  //证件类型
    var zjh: String?,
    var zjjzrq: String?,
    var sjid: String?,
    var ztid: String?,
    val dpid: String?,  //门店ID
    val zdhid: String?,
    /**
     * 开通免审
     * 0 ：需要人脸+ OCR身份证识别结果——静态核验；
     * 1 ：不需要人脸+ OCR身份证识别结果——静态核验；
     * 2 ：不需要人脸+ 通过法人银行卡三要素验证；
     * 3 ：不需要人脸+ OCR身份证识别结果 +姓名+身份证+手机号三要素验证；('0','1','2',3'；默认0)
     * 4 ：不需要人脸+ OCR身份证识别结果 +法人姓名+返回的证件号 +证件有效期+法人绑定的手机号
     */
    val ktms: String?,
    val axqbs: String?,
    var kjlsktsqbs: String?,
    var xxkzbs: String?, //控制标识 1：标识注册，预留
    var twbjbs: String?,  //退回编辑标识
    var bjkzcs: EmployeeInfo.SubmitControlBean?, //编辑控制参数
    var xyList: List<EmployeeInfo.SubmitAgreementBean>?, //协议列表
    var yxzhktbj: String?,  //注册时是否需要营销账户开通  0-无需 1-需要
    var wxsmsj: String?,  //微信扫描时间 (时间戳格式）
    val uploadUrl: String?,  //上传地址
    var shddsj: String?,  //审核到达时间 (时间戳格式）
    var bjsj: String?,  //编辑时间 (时间戳格式）
    var shts1: String?,  //审核天数 （编辑天数（从审批到编辑状态开始计算））
    var shts2: String?,  //审核天数 （自编辑状态开始至最终审核完成）
    var qylxktbs: String? //企业类型开通 1-微众 2-微银
) : Serializable {
    companion object {
        /**
         * Java serialization reads this fixed ID, so changing it makes previously serialized
         * instances fail to load.
         */
        private const val serialVersionUID: Long = -117L
    }

    /**
     * 是否是授权
     */
    fun couldAuth(): Boolean = ktms == "2"
}
