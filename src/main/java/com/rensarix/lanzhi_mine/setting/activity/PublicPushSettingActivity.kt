/*
 * A single switch that reads and writes a public-push setting through FinanceModel. initListeners
 * loads the current value into the switch without firing the listener. initData's listener sends
 * each user toggle to the server, showing a loading dialog while the call runs. If the server call
 * fails, the switch is put back to its previous position so it stays in step with the server.
 */
package com.rensarix.lanzhi_mine.setting.activity

import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.binding.SwitchBaseBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class PublicPushSettingActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, SwitchBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_public_push_setting
    }

    override fun initView() {
        setTitleText("公众号推送管理")
    }

    override fun initData() {
        // checked is the new position. The request asks the server for exactly that state.
        RxViews.bindCheckedChange(bindingView.switchButton, 200, this) { checked ->
            // 显示加载框
            LoadingDialog.show(this)

            lifecycleScope.launch {
                try {
                    FinanceModel.setPublicPush(checked)
                    // The dialog is closed on both the success and failure paths, so it never
                    // stays up after the call ends.
                    LoadingDialog.close()
                } catch (e: Exception) {
                    LoadingDialog.close()
                    // The switch is reverted to its pre-toggle position using the NoEvent setter,
                    // keeping this listener from sending a second request.
                    bindingView.switchButton.setCheckedImmediatelyNoEvent(!checked)
                    handleException(e)
                }
            }
        }
    }

    override fun initListeners() {
        lifecycleScope.launch {
            try {
                val info = FinanceModel.queryPublicPush()
                if (info != null) {
                    // Any value other than "N" turns the switch on. For example, "Y" and a null
                    // kgz both show it as on. A null info leaves the switch as it was.
                    bindingView.switchButton.setCheckedImmediatelyNoEvent("N" != info.kgz)
                }
            } catch (e: Exception) {
                // A failed load only goes to handleException, and the switch keeps its layout
                // default.
                handleException(e)
            }
        }
    }
}
