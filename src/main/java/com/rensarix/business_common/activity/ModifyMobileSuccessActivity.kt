/*
 * Confirms a finished phone change using two launch extras: the new number under "data" and an
 * optional ModifyMobileBean under "bean". On confirm, the new number is written into the stored
 * login user. The flow then opens a re-login web page when the bean says authorization is needed,
 * and otherwise hands off to the user module found through ARouter. Pressing back does nothing on
 * this screen.
 */
package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.ljctemp.UserModuleProvider
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.PhoneUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.ModifyMobileBean
import com.rensarix.business_common.databinding.MobileFinishBinding

class ModifyMobileSuccessActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MobileFinishBinding>() {

    private val mobileLazy by lazy {
        intent.getStringExtra("data")
    }
    /**
     * A missing extra or one of another type gives null, which onConfirmClick treats as not
     * needing re-authorization.
     */
    private val beanLazy by lazy {
        intent.getSerializableExtra("bean") as? ModifyMobileBean
    }


    override fun initView() {
        val replaceMobile = PhoneUtils.formatPhoneNumber(mobileLazy)
        bindingView.mobileText.text = "你可使用手机号：$replaceMobile"
    }

    override fun getLayoutId(): Int = R.layout.activity_modify_mobile_success


    override fun initData() {
        RxViews.bindClick(bindingView.button, this) { onConfirmClick() }
    }

    private fun onConfirmClick() {
        val store = UserRoomStore.getInstance()
        val user = store.loginUser
        // The stored user is updated before either branch, so the saved number changes whichever
        // way the flow continues.
        user.mobile = mobileLazy
        store.updateLoginUser(user)
        val bean = beanLazy
        // A null bean takes the else branch, the same as needAuth returning false.
        if (bean != null && bean.needAuth()) {
            //需要重新授权
            val url = LjcUrlHelper.getUrl("reLogin")
            // The re-login page opens in the in-app web view, which gets the URL as its only
            // argument.
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", url)
                .navigation()
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(UserModuleProvider::class.java).onMobileChanged(this)
        }
    }

    companion object Launcher {
        /**
         * bean may be null; it is stored as a Serializable extra and read back by beanLazy.
         */
        fun start(context: Context, mobile: String, bean: ModifyMobileBean?) {
            val intent = Intent(context, ModifyMobileSuccessActivity::class.java)
            intent.putExtra("data", mobile)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    // 禁止返回
    override fun onBackPressed() {
    }

}
