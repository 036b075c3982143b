/*
 * Shows which account is being activated and submits the activation. The branch info arrives as an
 * intent extra and is stored in info. It is then sent to the view model's queryBranchActiveInfo,
 * and the activeInfo it publishes fills the two text views. The submit button calls
 * quickBranchActive with the same info. On success it passes that info on to
 * ActivationSuccessActivity and closes this screen.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Intent
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.ActivationInfoViewModel
import com.rensarix.lanzhi.submit.business.bean.QuickBranchActiveInfo
import com.rensarix.lanzhi.submit.databinding.BaseActionBinding
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog

/**
 * 文件描述： 激活账户
 */
class ActivationInfoActivity :
    BaseDataBindingCoroutineScopeActivity<ActivationInfoViewModel, BaseActionBinding>() {

    /**
     * Must be assigned in initView before initListeners or the click handler read it, or the
     * lateinit access throws.
     */
    private lateinit var info: QuickBranchInfo

    override fun getLayoutId(): Int = R.layout.activity_activation_info

    override fun initView() {
        setTitleText("激活收款码")
        // The cast is non-nullable, so a missing extra or one of another type throws here.
        info = intent.getSerializableExtra("key_common_data") as QuickBranchInfo
    }

    override fun initListeners() {
        viewModel.queryBranchActiveInfo(info)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.submitButton, this) {
            submitActivation()
        }
    }

    override fun initObservers() {
        viewModel.activeInfo.observe(this) { activeInfo ->
            bindActiveInfo(activeInfo)
        }
    }

    private fun bindActiveInfo(activeInfo: QuickBranchActiveInfo?) {
        // A null activeInfo still renders, because the template prints the word null, e.g.
        // "激活账户：null".
        bindingView.titleText.text = "激活账户：${activeInfo?.ztmc}"
        bindingView.subtitleText.text = "入账账户：${activeInfo?.xskh}"
    }

    private fun submitActivation() {
        LoadingDialog.show(this)
        // The callback gets a success flag; on false only the dialog closes, so the user stays
        // here and can submit again.
        viewModel.quickBranchActive(info) {
            LoadingDialog.close()
            if (it) {
                val intent = Intent(this, ActivationSuccessActivity::class.java)
                intent.putExtra("key_common_data", info)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so leaving the success screen
                // cannot come back to a finished activation.
                finish()
            }
        }
    }
}
