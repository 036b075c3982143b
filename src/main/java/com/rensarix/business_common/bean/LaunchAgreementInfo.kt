/*
 * Serializable wrapper for a nullable list of LaunchAgreementBean; val fixes the reference, but
 * the list itself stays mutable.
 */
package com.rensarix.business_common.bean

import com.quaravel.lib_bean.bean.main.LaunchAgreementBean
import java.io.Serializable

data class LaunchAgreementInfo(
        val xyList: MutableList<LaunchAgreementBean>?
) : Serializable {

	companion object {
		private const val serialVersionUID = -8344L
	}

}
