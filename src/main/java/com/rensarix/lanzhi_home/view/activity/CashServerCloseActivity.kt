/*
 * Shows a single-button screen that asks the view model to load the active list. On success it
 * navigates to the cash server screen, posts event 4013 with no payload and closes itself. On
 * failure it only toasts the returned message and stays open.
 */
package com.rensarix.lanzhi_home.view.activity

import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.TvBtnBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 收银后台
 */
class CashServerCloseActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, TvBtnBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_server_close
    }

    override fun initView() {
        setTitleText("收银后台")
        RxViews.bindClick(bindingView.tvBtn,this) {
            // Both outcomes are callbacks passed to loadActiveList.
            viewModel.loadActiveList({
                // The new screen is opened before the event is posted and before this activity
                // finishes.
                RouterUtils.navigate("/home/CashServerActivity")
                EventBus.getDefault().post(EventMessage(4013, null))
                finish()
            },{ code, msg ->
                ToastUtils.showToast(msg)
            })
       }
    }

    override fun initListeners() {
    }

}
