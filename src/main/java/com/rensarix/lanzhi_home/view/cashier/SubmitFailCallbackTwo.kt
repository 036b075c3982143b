package com.rensarix.lanzhi_home.view.cashier

import com.quaravel.libs.common.utils.ToastUtils

/**
 * 提交失败回调2
 */
val SubmitFailCallbackTwo: ((Boolean, String) -> Unit) = { _, _ ->
    ToastUtils.showToast("提交失败")
}
