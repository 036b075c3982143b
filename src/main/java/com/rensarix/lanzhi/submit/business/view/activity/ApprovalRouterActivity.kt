/*
 * Picks the onboarding or audit screen that the current merchant user should see, opens it, and
 * then closes itself. loadData tries three paths in order. A store of type "5" asks SubmitNetwork
 * for the approval result. A user whose cached pay-code state is not L3 calls merchantLogin and
 * branches on the fields sfbs, sjlx and status. Any other user reads quick branch info and
 * branches on spzt. routeByStatus maps one shared set of status codes, and both the type-"5" path
 * and the "DZ" role use it.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.ApprovalBean
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.quaravel.libs.common.api.user.room.UserSession

/**
 * 商户审核结果查询界面
 */
class ApprovalRouterActivity : BaseLoadingActivity() {

    /**
     * The first two paths return early, so a type-"5" store never reaches the L3 check, and a
     * non-L3 user never reaches the quick branch lookup.
     */
    override suspend fun loadData() {
        if (UserSession.getStoreSjlx() == "5") {
            val observable = SubmitNetwork.getApprovalResult()
            observable.`as`(CommonUtils.bindLifecycle(this))
                    .subscribe(object : ResponseConsumer<ApprovalBean>() {
                        override fun onSuccess(responseBean: ApprovalBean?) {
                            // A null bean or an empty status skips routing, but finish below still
                            // runs, so the user is returned to the previous screen.
                            if (responseBean != null && !TextUtils.isEmpty(responseBean.status)) {
                                // A null status or shyy becomes an empty string, and an empty code
                                // matches no branch in routeByStatus.
                                routeByStatus(responseBean.status ?: "", responseBean.shyy ?: "")
                            }
                            finish()
                        }
                    }, object : ErrorConsumer() {
                        // Any request error closes this screen before delegating to the base
                        // handling, whose return value is passed through unchanged.
                        override fun shouldHandle(throwable: Throwable): Boolean {
                            finish()
                            return super.shouldHandle(throwable)
                        }
                    })
            return
        }
        // Only users whose cached pay-code state is not L3 take the merchantLogin path.
        if (!UserSession.getPayCodeStateInfo().isL3) {
            CommonNetwork.merchantLogin()
                .`as`(CommonUtils.bindLifecycle(this))
                .subscribe(object  : ResponseConsumer<PayCodeStateInfo>(){
                    override fun onSuccess(payCodeStateInfo: PayCodeStateInfo?) {
                        payCodeStateInfo?.run {
                            // sfbs picks the role. "YH" and "SY" open fixed screens, "DZ" reuses
                            // routeByStatus, and "BS" branches further on sjlx. An unmatched value
                            // opens nothing.
                            when(sfbs){
                                "YH"->RouterUtils.navigate("/submit/EmployeeScanActivity")
                                "SY"->{
                                    when(status){
                                        "0"->{
                                            RouterUtils.navigate("/submit/ClerkJudgeActivity")
                                        }
                                        "1"->{
                                            ActivatedActivity.launch(this@ApprovalRouterActivity)
                                        }
                                    }
                                }
                                "DZ"->{
                                    routeByStatus(status,shyy )
                                }
                                "BS"->{
                                    // For sjlx "4", only status "1" (activation) and "2" (failure)
                                    // route. For sjlx "1" or "2", statuses "0", "3", "4"/"1", "2"
                                    // and "10" route. Example: sjlx "2" with status "2" opens
                                    // AuditFailureActivity with shyy as the reason and "2" as the
                                    // merchant type.
                                    when(sjlx){
                                        "4"->{
                                            when(status){
                                                "1"->{
                                                    ActivatedActivity.launch(this@ApprovalRouterActivity)
                                                }
                                                "2"->AuditFailureActivity.start(this@ApprovalRouterActivity,shyy, sjlx, false)
                                            }
                                        }
                                        "1","2"->{
                                            when(status){
                                                "0"->{
                                                    RouterUtils.navigate("/submit/ApprovalActivity")
                                                }
                                                "3"->{
                                                    ActivatedActivity.launch(this@ApprovalRouterActivity)
                                                }
                                                "4","1"->{
                                                    // The employee record is read from the local room
                                                    // store by the session user id. Its needCmccRight
                                                    // result, combined with isCmcc, decides whether the
                                                    // rights router opens instead of the success screen.
                                                    val employeeInfo = UserRoomStore.getInstance()
                                                            .getEmployeeInfo(UserSession.getUserId())
                                                    if (CommonUtils.isCmcc() && employeeInfo.needCmccRight()) {
                                                        val bundle = Bundle()
                                                        // The endPage string is handed to the rights router
                                                        // route in the bundle.
                                                        bundle.putString("endPage", "hyx://ActiveStartPage")
                                                        RouterUtils.navigate("/business_common/CmccRightRouterActivity", bundle)
                                                    } else {
                                                        AuditSuccessActivity.start(this@ApprovalRouterActivity, false)
                                                    }
                                                }
                                                "2"->AuditFailureActivity.start(this@ApprovalRouterActivity,shyy, sjlx, false)
                                                "10"->{
                                                    RouterUtils.navigate("/submit/ReSignActivity")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This call sits outside run, so it also executes when payCodeStateInfo is
                        // null.
                        finish()
                    }

                }, object : ErrorConsumer() {
                    override fun shouldHandle(throwable: Throwable): Boolean {
                        finish()
                        return super.shouldHandle(throwable)
                    }
                })
            return
        }
        // Unlike the two paths above, this lookup is a direct call with no subscription or error
        // consumer. A null result skips all routing.
        val quickBranchInfo = CommonNetwork.getQuickBranchInfo()
        quickBranchInfo?.run {
            // For spzt "1", the branch info is attached to the success screen as
            // "key_common_data". Any value other than "0" to "4" only shows ztsm as a toast.
            when (spzt) {
                "1" -> ARouter.getInstance().build("/submit/AuditSuccessActivity").withBoolean("isfromspecialsign", false).withSerializable("key_common_data", quickBranchInfo).navigation()
                "2" -> {
                    val bundle = Bundle()
                    // The failure screen gets merchantType "1" here, while routeByStatus sends
                    // "5". The reason comes from ztsm instead of shyy.
                    bundle.putString("merchantType", "1")
                    bundle.putString("reason", ztsm)
                    RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
                }
                "3" -> RouterUtils.navigate("/submit/ApprovalActivity")
                "0" -> ActivatedActivity.launch(this@ApprovalRouterActivity)
                "4" -> RouterUtils.navigate("/submit/ReSignActivity")//签名
                else -> ToastUtils.showToast(ztsm)
            }
            finish()
        }
    }


    /**
     * 按审核状态进行路由跳转
     * @param code 审核状态字符串
     * @param reason 驳回原因（失败状态时使用）
     */
    private fun routeByStatus(code: String, reason: String) {
        // Codes other than "0", "2", "3", "4" and "9" open nothing. Both callers still finish
        // afterwards.
        when (code) {
            "0" -> RouterUtils.navigate("/submit/ApprovalActivity")
            "3" -> ActivatedActivity.launch(this)
            "2" -> {
                val bundle = Bundle().apply {
                    putString("reason", reason)
                    putString("merchantType", "5")
                }
                RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
            }
            "4" -> RouterUtils.navigate("/submit/ScanToActiveActivity")
            "9" -> ARouter.getInstance().build("/submit/RelateBranchActivity").withSerializable("payCodeStateInfo", UserSession.getPayCodeStateInfo()).navigation()
        }
    }
}
