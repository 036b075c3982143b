/*
 * Edit result whose isSuccess is true only for bgzt "1"; null means failure.
 */
package com.quaravel.lanzhi.mvp.data.bean

/**
 * @description 编辑会员卡，成功标识
 */
data class MemberCardEditBean(
        var bgzt: String?,
        var bgztms: String?
) {
    fun isSuccess(): Boolean {
        return "1" == bgzt
    }
}
