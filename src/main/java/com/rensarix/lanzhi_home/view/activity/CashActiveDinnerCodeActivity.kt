/*
 * Shows the outcome of a dinner-activity code action from intent extras: title, message, button
 * label and a success or failure icon chosen by "state". Pressing the button closes the screen and
 * posts an EventMessage with code 10000 and no payload on the default EventBus. The data and
 * observer hooks do nothing.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.ActivityCashActiveDinnerCodeBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import org.greenrobot.eventbus.EventBus

class CashActiveDinnerCodeActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityCashActiveDinnerCodeBinding>() {

    private val requestCode = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_dinneractive
    }

    override fun initView() {
        setTitleText("")
        //右上角按钮隐藏
        this.findViewById<ImageView>(R.id.img_right).visibility = View.INVISIBLE
        this.findViewById<TextView>(R.id.btn_right).visibility = View.INVISIBLE

        //接收数据
        var state = intent.getStringExtra("state") ?: ""
        var title = intent.getStringExtra("title") ?: ""
        var msg = intent.getStringExtra("msg") ?: ""
        var btnTitle = intent.getStringExtra("btnTitle") ?: ""

        //设置数据显示
        this.findViewById<TextView>(R.id.tip_title).text = title
        this.findViewById<TextView>(R.id.tip_msg).text = msg
        this.findViewById<HyxCommonButton>(R.id.scan_code).text = btnTitle

        // Only exactly "1" shows the success icon; "0", "" or any other value shows the failure
        // icon.
        if (state != "1") {
            this.findViewById<ImageView>(R.id.result_icon).setBackgroundResource(R.drawable.activity_dinneractive_fail)
        } else {
            this.findViewById<ImageView>(R.id.result_icon).setBackgroundResource(R.drawable.activity_dinneractive_ok)
        }
        RxViews.bindClick(this.findViewById<HyxCommonButton>(R.id.scan_code), this) {
            // The screen is finished first, then the event goes to subscribers registered on the
            // default EventBus.
            finish()
            EventBus.getDefault().post(EventMessage(10000, null))
        }
    }

    override fun initListeners() {
        // Only defers to the base class; this screen registers its click in initView.
        super.initListeners()
    }

    override fun initData() {

    }

    override fun initObservers() {

    }
}
