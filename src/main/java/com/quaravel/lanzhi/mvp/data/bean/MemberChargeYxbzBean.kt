/*
 * Parsed form of the jybz JSON, where isImport is true only when wbbs equals "1".
 */
package com.quaravel.lanzhi.mvp.data.bean

data class MemberChargeYxbzBean(var wbbs:String) {

    val isImport:Boolean
    get() {
        return "1" == wbbs
    }
}
