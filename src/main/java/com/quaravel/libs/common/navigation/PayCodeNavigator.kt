/*
 * Reads the current pay-code state from UserSession and opens at most one screen for it, through
 * RouterUtils or ARouter. routeByUserState splits on isL2 and isL1 first. For L2 it then splits on
 * sfbs, handing "BS" to routeByMerchantType and "DZ" to routeByBranchStatus. routeByMerchantType
 * in turn sends sjlx "5" to routeByBranchStatus, so both paths share one status table. Any flag,
 * sfbs, sjlx or status value that is not listed opens nothing, and no result is returned to the
 * caller.
 */
package com.quaravel.libs.common.navigation

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import java.io.Serializable

/**
 * 根据用户收款码状态跳转到对应页面。
 */
object PayCodeNavigator {

    /**
     * 根据用户的收款码状态信息进行路由跳转。
     */
    fun routeByUserState() {
        // isL2 is tested before isL1, so a state with both flags set takes only the L2 branch. A
        // state with neither flag opens no screen.
        if (UserSession.getPayCodeStateInfo().isL2) {
            val payCodeStateInfo = UserSession.getPayCodeStateInfo()
            // A null sfbs opens no screen, and any value other than "BS", "DZ", "SY" or "YH" also
            // falls through the when without navigating.
            if (payCodeStateInfo.sfbs?.let { it } != null) {
                when (payCodeStateInfo.sfbs) {
                    "BS" -> routeByMerchantType(payCodeStateInfo)
                    "DZ" -> routeByBranchStatus(payCodeStateInfo)
                    "SY" -> {
                        // Under "SY", only status "0" and status "1" lead anywhere; any other
                        // status opens nothing.
                        if ("0" == payCodeStateInfo.status) {
                            RouterUtils.navigate("/submit/ClerkJudgeActivity")
                        } else if ("1" == payCodeStateInfo.status) {
                            ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation()
                        }
                    }

                    "YH" -> RouterUtils.navigate("/submit/EmployeeScanActivity")
                }
            }
        } else if (UserSession.getPayCodeStateInfo().isL1) {
            // TextUtils.isEmpty treats a null mobile and an empty one alike. Either sends the L1
            // user to phone binding instead of ChooseIdentifyActivity.
            if (TextUtils.isEmpty(UserSession.getLoginUserInfo().mobile)) {
                RouterUtils.navigate("/user/BindMobilePhoneActivity")
            } else {
                RouterUtils.navigate("/submit/ChooseIdentifyActivity")
            }
        }
    }

    /**
     * 根据商户类型和状态进行路由跳转。
     * 适用于 sfbs="BS" 的路径，sjlx="5" 时按网点状态跳转。
     */
    fun routeByMerchantType(payCodeStateInfo: PayCodeStateInfo) {
        // A null sjlx returns without navigating, and values other than "1", "2", "4" and "5"
        // match no branch.
        val sjlx = payCodeStateInfo.sjlx ?: return
        when (sjlx) {
            "1", "2" -> {
                if ("0" == payCodeStateInfo.status) {
                    RouterUtils.navigate("/submit/ApprovalActivity")
                } else if ("2" == payCodeStateInfo.status) {
                    // The failure page gets shyy under "reason" and sjlx under "merchantType". The
                    // "4" branch and routeByBranchStatus build the same bundle.
                    val bundle = android.os.Bundle()
                    bundle.putString("reason", payCodeStateInfo.shyy)
                    bundle.putString("merchantType", payCodeStateInfo.sjlx)
                    RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
                } else if ("4" == payCodeStateInfo.status || "1" == payCodeStateInfo.status) {
                    // The employee record is loaded for the session user id before the isCmcc
                    // check, though only the isCmcc branch reads it.
                    val employeeInfo: EmployeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId())
                    if (CommonUtils.isCmcc()) {
                        // The rights router opens only when isCmcc() and needCmccRight() both
                        // hold. In every other case AuditSuccessActivity opens with
                        // isfromspecialsign set to false.
                        if (employeeInfo.needCmccRight()) {
                            val bundle = android.os.Bundle()
                            bundle.putString("endPage", "hyx://ActiveStartPage")
                            RouterUtils.navigate("/business_common/CmccRightRouterActivity", bundle)
                        } else {
                            val path = "/submit/AuditSuccessActivity"
                            ARouter.getInstance().build(path).withBoolean("isfromspecialsign", false).navigation()
                        }
                    } else {
                        val path = "/submit/AuditSuccessActivity"
                        ARouter.getInstance().build(path).withBoolean("isfromspecialsign", false).navigation()
                    }
                } else if ("3" == payCodeStateInfo.status) {
                    ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation()
                } else if ("10" == payCodeStateInfo.status) {
                    ARouter.getInstance().build("/submit/ReSignActivity").navigation()
                }
            }

            "4" -> {
                // sjlx "4" handles only statuses "0", "2" and "1". It has no success page, ReSign
                // or status "3" case.
                if ("0" == payCodeStateInfo.status) {
                    RouterUtils.navigate("/submit/ApprovalActivity")
                } else if ("2" == payCodeStateInfo.status) {
                    val bundle = android.os.Bundle()
                    bundle.putString("reason", payCodeStateInfo.shyy)
                    bundle.putString("merchantType", payCodeStateInfo.sjlx)
                    RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
                } else if ("1" == payCodeStateInfo.status) {
                    ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation()
                }
            }

            "5" -> {
                // sjlx "5" reuses the status table that sfbs "DZ" reaches directly.
                routeByBranchStatus(payCodeStateInfo)
            }
        }
    }

    /**
     * Maps status to a screen: "4" scan-to-activate, "9" branch linking, "3" transition, "2" audit
     * failure and "0" approval. Other statuses open nothing.
     */
    private fun routeByBranchStatus(payCodeStateInfo: PayCodeStateInfo) {
        if ("4" == payCodeStateInfo.status) {
            RouterUtils.navigate("/submit/ScanToActiveActivity")
        } else if ("9" == payCodeStateInfo.status) {
            // The whole state object travels as a Serializable extra under "payCodeStateInfo". The
            // cast throws if PayCodeStateInfo does not implement Serializable.
            ARouter.getInstance().build("/submit/RelateBranchActivity")
                .withSerializable("payCodeStateInfo", payCodeStateInfo as Serializable).navigation()
        } else if ("3" == payCodeStateInfo.status) {
            ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation()
        } else if ("2" == payCodeStateInfo.status) {
            val bundle = android.os.Bundle()
            bundle.putString("reason", payCodeStateInfo.shyy)
            bundle.putString("merchantType", payCodeStateInfo.sjlx)
            RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
        }
        // This check sits outside the else-if chain. The statuses tested above are all different
        // values, so at most one screen still opens.
        if ("0" == payCodeStateInfo.status) {
            val bundle = android.os.Bundle()
            bundle.putBoolean("isHideBack", false)
            RouterUtils.navigate("/submit/ApprovalActivity", bundle)
        }
    }
}
