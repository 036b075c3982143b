/*
 * Shows how many ordering QR codes are active and starts a scan to add one. Tapping add_btn or
 * getting an event with code 10000 starts a scan under request code 100, and onActivityResult
 * hands the scanned string to ScanCodeRouter with type "1". refreshQrStatus runs from
 * initListeners and again in every onResume, and writes the result into the tip_bottom text.
 * initListeners assigns viewModel from ViewModelProvider before that first refresh.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.ActivityCashActiveDinnerCodeBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CashTableManagerActivity: BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityCashActiveDinnerCodeBinding>() {
    /**
     * onActivityResult matches this code to treat the returned intent as a scanned code.
     */
    private val scanRequestCode = 100
    /**
     * A RESULT_OK under this code only reopens the scanner.
     */
    private val reloadRequestCode = 101
    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_tablemanager
    }

    override fun initView() {
        setTitleText("桌台管理")
        findViewById<ImageView>(R.id.img_right).visibility = View.GONE
        // INVISIBLE keeps btn_right's space in the header, while GONE removes the image's.
        findViewById<TextView>(R.id.btn_right).visibility = View.INVISIBLE
        RxViews.bindClick(findViewById<TextView>(R.id.add_btn),this){
            ScanCodeRouter.startScan(this, scanRequestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every return picks up codes activated through the scan flow.
        refreshQrStatus()
    }
    override fun initData() {

    }

    override fun initListeners() {
        super.initListeners()
        viewModel = ViewModelProvider(this)[ShanShanViewModel::class.java]
        refreshQrStatus()
    }

    override fun initObservers() {

    }
    /**
     * Delivered on the main thread; code 10000 starts the same scan as add_btn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        if (event.code == 10000){
            ScanCodeRouter.startScan(this, scanRequestCode)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(resultCode == RESULT_OK){
            if(requestCode == scanRequestCode){
                // A missing intent or "code" extra is still forwarded as an empty string.
                val result = intent?.getStringExtra("code") ?: ""
                ScanCodeRouter.openScanResultWithType(this,result,"","1")
            }else if(requestCode == reloadRequestCode){
                ScanCodeRouter.startScan(this, scanRequestCode)
            }
        }
    }

    private fun refreshQrStatus() {
        viewModel.loadTableManage({
            // The count decides the text, but the raw sl string is what gets shown: sl "3" gives 3
            // and the activated text with 3 in it; a count of 0 or less shows the not-activated
            // text.
            val matchCount = it?.sl.toIntOrZero()
            if (matchCount> 0) {
                findViewById<TextView>(R.id.tip_bottom).text ="已激活"+it?.sl+"张点餐二维码"
            } else {
                findViewById<TextView>(R.id.tip_bottom).text ="暂未激活点餐二维码"
            }
        },errorCallBack = { _, msg ->
            findViewById<TextView>(R.id.tip_bottom).text =""
        })
    }
}
