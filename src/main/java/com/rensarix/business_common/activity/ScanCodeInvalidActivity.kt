/*
 * Shows a fixed layout under a toolbar title taken from a string resource. launch adds no extras,
 * so every launch looks the same.
 */
package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.rensarix.business_common.R

class ScanCodeInvalidActivity : BaseActivity<BasePresenter>() {

    companion object {
        /**
         * Only a plain start intent is needed, since the screen reads nothing from it.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ScanCodeInvalidActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_invalid
    }

    override fun initViews() {
        setToolbarTitle(R.string.scan_code_tip)
    }
}
