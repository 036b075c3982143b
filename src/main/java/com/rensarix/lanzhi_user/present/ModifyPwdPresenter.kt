/*
 * Sends password-change and password-set requests through UserRepository, tying each subscription
 * to the presenter's lifecycle via bindLifecycle. On success, a small ResponseConsumer runs the
 * caller's lambda. Failures go to ErrorConsumer, so callers only supply the success action.
 */
package com.rensarix.lanzhi_user.present

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_user.api.UserRepository

class ModifyPwdPresenter : BasePresenter() {

    class ChangePwdCallback(val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(info: NullInfo) {
            callBack.invoke()
        }
    }

    class ResetPwdCallback(val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(info: NullInfo) {
            // After a successful set, the pay code state in UserSession is refreshed before the
            // caller's callback runs.
            UserSession.updatePayCodeState()
            callBack.invoke()
        }
    }

    // 修改密码
    fun changePwd(oldpass: String, newpass: String, callBack: () -> Unit) {
        UserRepository
                .resetLoginPass(oldpass, newpass)
                .`as`(this.bindLifecycle())
                .apply {
                    subscribe(
                            ChangePwdCallback(callBack),
                            ErrorConsumer()
                    )
                }
    }

    // 通过验证码设置密码
    fun resetPwd(validateCode: String, pass: String, callBack: () -> Unit) {
        // The first argument is null here; the inputs are the verification code and the new
        // password.
        UserRepository
                .setLoginPass(null, validateCode, pass)
                .`as`(this.bindLifecycle())
                .apply {
                    subscribe(
                            ResetPwdCallback(callBack),
                            ErrorConsumer()
                    )
                }
    }

}
