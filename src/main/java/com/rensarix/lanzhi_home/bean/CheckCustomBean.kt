/*
 * Serializable data class of fifteen nullable strings. Equality, hashCode and copy therefore
 * compare or carry all fifteen, and two instances with every field null are equal.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 核对客户实体类
 */
data class CheckCustomBean(val txUrl : String?,
                           val yhnc : String?,
                           val sjh : String?,
                           val djsj : String?,
                           val dbje : String?,
                           val dkje : String?,
                           val sfbs : String?,
                           val dbbs : String?,
                           val yhid : String?,
                           val px : String?,
                           val qdsx : String?,
                           val fbt:String?,
                          val zgzt:String?,
 val wcjtpUrl:String?,
 val cjzt:String?): java.io.Serializable {
    /**
     * Fixed explicitly, so the serialized version stays the same instead of being computed from
     * the class's shape.
     */
    companion object {
        private const val serialVersionUID = -16597L
    }
}
