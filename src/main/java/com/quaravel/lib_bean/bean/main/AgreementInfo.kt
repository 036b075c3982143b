/*
 * Mutable serializable record with two required ids, optional strings, an AgreementButton list and
 * an AgreementExtra.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

/**
 * @title 协议Bean
 */
data class AgreementInfo(
    var tcid: String,
    var uid: String,
    var tcbt: String? = null,
    var tcnr: String? = null,
    var tclx: String? = null,
    var tclj: String? = null,
    var tcansz: List<AgreementButton>? = null,
    var extra: AgreementExtra? = null
) : Serializable {
    /**
     * The no-argument constructor sets both ids to empty strings and leaves every optional field
     * null.
     */
    constructor() : this("", "")

    companion object {
        private const val serialVersionUID: Long = -346998211
    }
}
