/*
 * Shows the print settings screen, which hides the header's right-side controls. Tapping
 * cell_background opens CashEndBillSettingActivity. On every resume, the status label is refreshed
 * from the view model's loaded parameters.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.ActivityCashActiveDinnerCodeBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel

class CashPrintSettingActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityCashActiveDinnerCodeBinding>() {

    private val requestCode: Int = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_printsetting
    }

    override fun initView() {
        setTitleText("打印设置")
        findViewById<ImageView>(R.id.img_right).visibility = View.GONE
        // INVISIBLE keeps the button's space in the header, unlike GONE used for the image.
        findViewById<TextView>(R.id.btn_right).visibility = View.INVISIBLE

        RxViews.bindClick(findViewById<LinearLayout>(R.id.cell_background), this) {
            openEndBillSetting()
        }
    }

    private fun openEndBillSetting() {
        startActivity(Intent(this, CashEndBillSettingActivity::class.java))
    }

    override fun onResume() {
        // Reloading in onResume makes the label reflect changes made in the end-bill screen once
        // the user returns.
        super.onResume()
        viewModel.loadParaManage({
            // A null result or any jsdsz other than "Y" shows the not-enabled text.
            if (it?.jsdsz == "Y") {
                findViewById<TextView>(R.id.print_state).text = "已开启"
            } else {
                findViewById<TextView>(R.id.print_state).text = "未开启"
            }
        }, { _, msg -> })
    }

    override fun initObservers() {

    }

    override fun initData() {
    }

    override fun initListeners() {
        super.initListeners()
    }

}
