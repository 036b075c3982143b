/*
 * Serializable contact entry whose fields are all nullable strings, even those holding numeric
 * codes such as sf and ly.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class LanzhiContactItem(
    val zdhId: String?,//'终端号ID'
    val mc: String?,//'用户中心关联昵称',
    val txUrl: String?,//'用户中心关联头像url'
    val sf: String?,////'关联人身份',1：管理员 0：普通员工）
    val ly: String?,//'来源（1：群发消息，2：商家提成，""：其他）'
    val lxdh: String?,//'联系电话'
    val ywryid: String?//'业务人员id'
) : Serializable {

    companion object {
        /**
         * Changing this fixed id stops previously serialized instances from being read back.
         */
        private const val serialVersionUID: Long = -2005306821
    }
}
