package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.rensarix.business_common.R

/**
 * Static notice for a scanned code that is not one of the app's own links.
 */
class ScanCodeFailActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanCodeFailActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_fail
    }

    override fun initViews() {
        setToolbarTitle(R.string.scan_code_tip)
    }
}
