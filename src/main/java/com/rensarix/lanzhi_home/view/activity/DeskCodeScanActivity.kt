/*
 * Screen whose view setup hooks are empty; it reacts only to a result for request code 100 that
 * carries RESULT_OK, and then reads the "code" extra from the returned intent.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.DeskListBinding
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel

class DeskCodeScanActivity :
    BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, DeskListBinding>() {

    /**
     * onActivityResult matches results against this value; results for any other request code are
     * ignored.
     */
    private val scanRequestCode = 100

    override fun getLayoutId() = R.layout.activity_home_cash_desk_scan_result

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initObservers() {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            // The non-null assertion throws if a RESULT_OK result arrives without an intent.
            intent!!.getStringExtra("code")
        }
    }
}
