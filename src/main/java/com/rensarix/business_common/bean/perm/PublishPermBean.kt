/*
 * Holds three permission flags; hasPerm and hasOpenSocial are true only for an exact "Y", so null
 * counts as false.
 */
package com.rensarix.business_common.bean.perm

data class PublishPermBean(
    val qxbs: String?,//该商户是否已经开通该权限标识。
    val ktqx: String?,//开通后是否有该权限标识。
    val glybs: String?//管理员身份标识。Y-为管理员，N-非管理员
) {
    /**
     * 是否已经开通该权限标识
     */
    fun hasPerm(): Boolean {
        return "Y" == qxbs
    }

    /**
     * 是否已经开通权限
     */
    fun hasOpenSocial(): Boolean {
        return "Y" == ktqx
    }
}
