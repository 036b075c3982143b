/*
 * Confirmation screen shown after an account is activated. Its only exit is the button: the back
 * arrow and right-side layout are hidden and the back key is ignored. The button stores the new
 * branch as the overview store and routes to the transition screen marked as a store switch. It
 * then resumes push, resets push flags and sends branch messages for the new zdhid.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.os.Bundle
import android.view.View
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.base.DefaultViewModel
import com.rensarix.lanzhi.submit.databinding.CommonButtonBaseBinding
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.push.PushHelper
import com.rensarix.business_common.helper.ZhiDaoNotifier

class ActivationSuccessActivity :
    BaseDataBindingCoroutineScopeActivity<DefaultViewModel, CommonButtonBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_activation_success

    override fun initView() {
        // Hidden along with the right-side layout so the title bar offers no way out besides the
        // button.
        findViewById<View>(R.id.img_back).visibility = View.GONE
        findViewById<View>(R.id.layout_right).visibility = View.GONE
        setTitleText("激活成功")
    }

    override fun initData() {
        RxViews.bindClick(bindingView.commonButton, this) {
            saveStoreAndRoute()
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

    /**
     * 保存并切换到新账户
     */
    private fun saveStoreAndRoute() {
        // Read at click time from the same extra the previous screen passed; a missing or mistyped
        // extra makes this non-nullable cast throw.
        val branchInfo = intent.getSerializableExtra("key_common_data") as QuickBranchInfo
        // Built from the current user id and the branch's dpid, sjid, ztid and zdhid, with the
        // second and third arguments left null and the last one set to "add_store".
        UserSession.setOverviewStore(
            OverviewStoreBean(
                UserSession.getUserId(),
                null,
                null,
                branchInfo.dpid,
                branchInfo.sjid,
                branchInfo.ztid,
                branchInfo.zdhid,
                "add_store"
            )
        )
        val bundle = Bundle()
        // Tells L2ToL3TransitionActivity that it was reached through a store switch.
        bundle.putSerializable("from", "Switch_Store")
        RouterUtils.navigate("/app/L2ToL3TransitionActivity", bundle)
        PushHelper.resumePush(this)
        PushHelper.resetFlags()
        // A null zdhid is sent as an empty string rather than skipped.
        ZhiDaoNotifier.sendBranchMessages(branchInfo.zdhid.orEmpty())
    }
}
