/*
 * Holds an organization's license details for a practice-status change as a Serializable data
 * class; every field defaults to an empty string, so it can be created empty and filled in later.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

/**
 * 描述 修改执业状态基本信息 bean
 */
data class UpdatePermitBean(
    //当前登录律师姓名
    var lawyerName: String = "",
    //机构名称
    var businessLicenseName: String = "",
    //统一社会信用代码
    var businessLicenseCode: String = "",
    //营业执照有效期时间段
    var licenseTimeStart: String = "",
    var licenseTimeEnd: String = "",
    //营业执照照片路径
    var businessLicensePhoto: String = "",
    //营业范围
    var mainBusiness: String = "",
    //注册资本
    var registeredCapital: String = "",
    //注册地址
    var registeredAdress: String = ""
) : Serializable{
    companion object{
        /**
         * Java serialization compares this fixed ID when reading, so changing it makes previously
         * serialized instances unreadable.
         */
        private const val serialVersionUID = -9L
    }
}
