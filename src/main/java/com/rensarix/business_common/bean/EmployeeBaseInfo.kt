package com.rensarix.business_common.bean

import java.io.Serializable

/**
 * 工号信息
 * ywjgdm	String	业务机构代码
 * tzjgmc String 所属组织机构
 * employeeName String 客户经理名称
 * employeeNo String 客户经理工号
 * sjhm	String	手机号码
 * ywryid	String	业务人员ID
 * zt String	拓展码是否生效标识，0：生效，1：失效
 * tzjg	String	拓展结果
 * nbygbs	String	判断是否维护内部人员绑定信息标识
 * wdid	String	网点ID
 *
 * wbywryid	String	外部业务人员ID
 */
data class EmployeeBaseInfo(
    val tzjgmc: String?,//所属组织机构
    val ywryid: String?,//业务人员ID
    val sjhm: String?,//手机号码
    val tzjg: String?,//拓展结果
    val employeeName: String?,
    val employeeNo: String?,
    val ywjgdm: String?,//业务机构代码
    val zt: String,//拓展码是否生效标识,1:失效
    val nbygbs: String,//是否维护内部人员绑定信息
    val wdid: String?,//网点ID
    var wbywryid: String?,//外部业务人员ID
    var bdbs: String?//绑定标识
): Serializable {
    val label: String
        get() {
            // Only "1" counts as expired; every other zt value gets the manager text.
            return if ("1" == zt) {
                "拓展码已失效"
            } else {
                "客户经理$employeeName，所属机构为【${
                    tzjgmc?.split("-")?.firstOrNull()
                }】"
            }
        }

    /**
     * Only "0" is valid, so a zt other than "0" or "1" is invalid but not labelled expired.
     */
    fun isValid(): Boolean {
        return "0" == zt
    }

    val cmccName: String
        get() {
            return "$employeeName $employeeNo"
        }
    /**
     * Keeps tzjgmc up to the first "-": "A-B" gives "A"; null shows as "null".
     */
    val cmccLabel: String
        get() {
            return "所属机构为【${
                tzjgmc?.split("-")?.firstOrNull()
            }】"
        }
    companion object {
        private const val serialVersionUID = -10930L
    }
}
