/*
 * Turns a branch record's spzt status code into navigation. Code "0" opens the employee scan page
 * only while the branch count is under its limit. Codes "1" to "4" each open their own audit page,
 * and any other code just shows the record's ztsm text.
 */
package com.rensarix.business_common.helper

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import java.io.Serializable

/**
 * 门店审核状态路由器，根据 QuickBranchInfo.spzt 跳转到对应的页面。
 */
object QuickBranchRouter {

    fun routeByBranchStatus(context: Context, data: QuickBranchInfo?) {
        val spzt = data?.spzt
        // When data is null the toast text is also null, because ztsm is read through a safe call.
        if (data == null || spzt == null) {
            ToastUtils.showToast(data?.ztsm)
            return
        }
        when (spzt) {
            "0" -> {
                // Both counts go through toIntOrZero, so for example dqsl "3" and slsx "5"
                // proceeds, while "5" and "5" shows the limit toast.
                if (data.dqsl.toIntOrZero() < data.slsx.toIntOrZero()) {
                    RouterUtils.navigate("/submit/EmployeeScanActivity")
                } else {
                    ToastUtils.showToast("门店数量已达上限")
                }
            }
            "1" -> ARouter.getInstance().build("/submit/AuditSuccessActivity")
                .withBoolean("isfromspecialsign", false)
                .withSerializable("key_common_data", data as Serializable)
                .navigation()
            "2" -> RouterUtils.navigate(
                "/submit/AuditFailureActivity",
                Bundle().apply {
                    // The failure page gets ztsm as its reason, with merchantType fixed at "1".
                    putString("reason", data.ztsm)
                    putString("merchantType", "1")
                }
            )
            "3" -> RouterUtils.navigate(
                "/submit/ApprovalActivity",
                Bundle().apply { putSerializable("key_common_data", data as Serializable) }
            )
            "4" -> RouterUtils.navigate("/submit/ReSignActivity")
            else -> ToastUtils.showToast(data.ztsm)
        }
    }
}
