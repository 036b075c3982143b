package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

/**
 * 客户分享 邀请成功 bean
 */
data class CustomInviteSuccessBean(
    val cgyqsl: String?,//string 客户分享 邀请成功 次数
    val yyqcs: String?,
    val sl: String?//string 客户分享 邀请成功 权益数量
) : Serializable {
    companion object {
        /**
         * Keep fixed so previously serialized instances still deserialize.
         */
        private const val serialVersionUID: Long = -45L
    }
}
