/*
 * Wraps the tkqx flag; only the exact string "Y" grants permission.
 */
package com.rensarix.lanzhi.bill.bean

data class RefundPermissionBean(
    val tkqx: String //Y表示有权限
) {
    fun hasPermission(): Boolean {
        return "Y" == tkqx
    }
}
