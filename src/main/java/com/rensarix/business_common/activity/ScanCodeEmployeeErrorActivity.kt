/*
 * Shows a fixed scan-result error screen built on a plain binding and the base view model; it sets
 * only its title and loads no data.
 */
package com.rensarix.business_common.activity

import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.R
import com.rensarix.business_common.databinding.PlainBinding

class ScanCodeEmployeeErrorActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, PlainBinding>() {

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_employee_error
    }

    override fun initView() {
        setTitleText("扫码结果")
    }

    /**
     * Nothing is loaded; the screen only displays its layout.
     */
    override fun initData() {

    }


}
