/*
 * Serializable, mutable carrier for updated legal-person ID card data: the name, the card number,
 * the validity start and end, and three Base64 photos, all defaulting to empty strings.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

/**
 * 更新身份证信息Bean
 */
data class UpdateIdCardBean(
    var lawyerName: String = "",//法人姓名
    var lawyerCertNo: String = "",//身份证号（法人）
    var lawyerTimeStart: String = "",//法人身份证有效期开始时间
    var lawyerTimeEnd: String = "",//法人身份证有效期结束时间
    var lawyerCertPhotoFront: String = "",//身份证正面（法人）照片Base64
    var lawyerCertPhotoBack: String = "",//身份证反面（法人）照片Base64
    var lawyerCertPhotoGroup: String = "",//法人身份组合照Base64
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -4305434318952711670L
    }
}
