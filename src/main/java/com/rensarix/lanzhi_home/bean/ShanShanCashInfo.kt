/*
 * Serializable holder of five nullable strings: two group-or-store management flags, a warehouse
 * code, a brand number and a city permission.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class ShanShanCashInfo(val syhtktbs :String?,   // :集团统一管理  1:门店独立管理
                            val sysbktbs :String?,  // :集团统一管理  1:门店独立管理
                            val ckdm :String?,      //当前门店的仓库代码
                            val spptyhid :String?,  // 品牌内部编号
                            val csszqx :String?     //门店所在城市权限
):Serializable
