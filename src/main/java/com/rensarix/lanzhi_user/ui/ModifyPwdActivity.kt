/*
 * Runs a screen that either changes an existing login password or sets one for a user who has
 * none, chosen each time by UserSession's hasPwd. The old-password row and the forgot-password
 * link show only in change mode. All three editors share a SafeKeyboard, a 20-character filter and
 * a debounced check that enables the confirm button. Tapping confirm validates the input locally,
 * then calls changePwd or resetPwd on the presenter, whose success lambdas either reinitialise the
 * user module or store the updated user and open the main screen. A bus event with code 7000
 * clears all fields.
 */
package com.rensarix.lanzhi_user.ui

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.support.ActivityStack
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_user.R
import com.rensarix.lanzhi_user.common.UserModuleInit
import com.rensarix.lanzhi_user.present.ModifyPwdPresenter
import com.rensarix.ljckeyboard.SafeKeyboard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 修改密码
 */
class ModifyPwdActivity : BaseActivity<ModifyPwdPresenter>() {

    /**
     * Used as the verification code for resetPwd in set mode; a missing extra becomes an empty
     * string rather than null.
     */
    private val commonData: String by lazy { intent.getStringExtra("key_common_data")?:"" }

    override fun getLayoutId(): Int = R.layout.activity_modify_pwd

    override fun initArguments() {
        presenter = ModifyPwdPresenter()
    }

    override fun initViews() {

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays while
        // passwords are being typed.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        setToolbarTitle(
            if (UserSession.getLoginUserInfo().hasPwd())
                R.string.modify_pwd_title
            else R.string.set_pwd_title
        )

        findViewById<LinearLayout>(R.id.oldPwdLayout).visibility =
            if (UserSession.getLoginUserInfo().hasPwd()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.forgetPwd).visibility =
            if (UserSession.getLoginUserInfo().hasPwd()) View.VISIBLE else View.GONE

        setupKeyboard()

        TextFilterUtils.setLengthFilter(findViewById(R.id.oldPwdEditor), 20, true, true)
        TextFilterUtils.setLengthFilter(findViewById(R.id.newPwdEditor), 20, true, true)
        TextFilterUtils.setLengthFilter(findViewById(R.id.ensurePwdEditor), 20, true, true)
    }

    override fun onBackPressed() {
        // In set mode, backing out also routes to the main screen before the default handling
        // closes the activity.
        if (!UserSession.getLoginUserInfo().hasPwd()) {
            goToMain()
        }
        super.onBackPressed()
    }

    override fun onViewReady() {
        findViewById<View>(R.id.img_back).setOnClickListener { onBackPressed() }
        RxViews.bindClick(findViewById(R.id.forgetPwd), this) {
            ForgetPasswordActivity.start(this, UserSession.getMobile())
        }
        // Each editor's changes are debounced by 200 ms and the initial value is skipped, so the
        // button state updates only after the user types.
        RxViews.bindTextChangeSkipInitial(findViewById(R.id.oldPwdEditor), this, 200L) {
            updateSureButton()
        }
        RxViews.bindTextChangeSkipInitial(findViewById(R.id.newPwdEditor), this, 200L) {
            updateSureButton()
        }
        RxViews.bindTextChangeSkipInitial(findViewById(R.id.ensurePwdEditor), this, 200L) {
            updateSureButton()
        }
        RxViews.bindClick(findViewById(R.id.sureBtn), this) {
            // trim with it <= ' ' strips leading and trailing spaces and control characters, the
            // same way Java's String.trim does.
            val oldPasswd = findViewById<EditText>(R.id.oldPwdEditor).text.toString().trim { it <= ' ' }
            val newPasswd = findViewById<EditText>(R.id.newPwdEditor).text.toString().trim { it <= ' ' }
            val newPasswdAgain =
                findViewById<EditText>(R.id.ensurePwdEditor).text.toString().trim { it <= ' ' }
            // Checks run in order and stop at the first failure: mismatch, old password shorter
            // than 8 characters, old equal to new, then strength. Example: old "Abc12345" with new
            // and confirm "Abc12345" passes the first two checks and is rejected by the third.
            if (newPasswd != newPasswdAgain) {
                ToastUtils.showToast(R.string.new_password_and_ensure_password_not_same)
                return@bindClick
            }

            if (UserSession.getLoginUserInfo().hasPwd() && oldPasswd.length < 8) {
                ToastUtils.showToast(R.string.old_password_length_can_not_less_than_8)
                return@bindClick
            }

            // newPasswdAgain equals newPasswd at this point, because the mismatch check has
            // already returned otherwise.
            if (UserSession.getLoginUserInfo().hasPwd() && oldPasswd == newPasswdAgain) {
                ToastUtils.showToast(R.string.new_password_and_old_password_can_not_same)
                return@bindClick
            }

            // checkPasswordStrength returns 1, 2 or 3 for the failures named in each toast. Any
            // other value counts as acceptable and sends the request.
            when (ValidateUtils.checkPasswordStrength(newPasswd)) {
                1 -> {
                    ToastUtils.showToast(R.string.new_password_length_can_not_less_than_8)
                }
                2 -> {
                    ToastUtils.showToast("新密码需包含字母、数字、特殊符号")
                }
                3 -> {
                    ToastUtils.showToast("新密码不能包含三个连续或相同的数字/字母")
                }
                else -> {
                    if (UserSession.getLoginUserInfo().hasPwd()) {
                        presenter.changePwd(oldPasswd, newPasswd) {
                            ToastUtils.showToast(R.string.modify_success)
                            UserModuleInit.initUserModule(this)
                        }
                    } else { // 未设置过密码：设置密码后进入首页
                        presenter.resetPwd(commonData, newPasswd) {
                            val newUser = UserSession.getLoginUserInfo()
                            // The flag is changed on the session copy and written through
                            // UserRoomStore before navigating and finishing.
                            newUser.mmbz = "1"
                            UserRoomStore.getInstance()
                                .updateLoginUser(newUser) // 更新为已设置
                            ToastUtils.showToast("设置成功")
                            goToMain()
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Stores true in the default KvStore under the current user id each time the listeners are
        // initialised.
        KvStore.getDefaultStore().encode(UserSession.getUserId(), true)
    }

    private fun updateSureButton() {
        val oldPasswd = findViewById<EditText>(R.id.oldPwdEditor).text.toString().trim { it <= ' ' }
        val newPasswd = findViewById<EditText>(R.id.newPwdEditor).text.toString().trim { it <= ' ' }
        val newPasswdAgain =
            findViewById<EditText>(R.id.ensurePwdEditor).text.toString().trim { it <= ' ' }
        // In change mode all three fields must be non-blank; in set mode the hidden old-password
        // field is ignored.
        if (UserSession.getLoginUserInfo().hasPwd()) {
            findViewById<AppCompatButton>(R.id.sureBtn).isEnabled =
                !StringUtils.isBlankObject(oldPasswd) && !StringUtils.isBlankObject(newPasswd) && !StringUtils.isBlankObject(
                    newPasswdAgain
                )
        } else {
            findViewById<AppCompatButton>(R.id.sureBtn).isEnabled =
                !StringUtils.isBlankObject(newPasswd) && !StringUtils.isBlankObject(newPasswdAgain)
        }
    }

    /**
     * 设置键盘
     */
    private fun setupKeyboard() {
        val keyboard = SafeKeyboard(
            this,
            findViewById(R.id.keyboardPlace),
            R.layout.layout_keyboard_containor,
            R.id.safeKeyboardLetter,
            findViewById(R.id.rootView),
            findViewById(R.id.scrollLayout)
        )
        // All three editors take input from the same SafeKeyboard instance, including the
        // old-password editor even when its row is hidden.
        keyboard.bindEditTexts(
            findViewById(R.id.oldPwdEditor),
            findViewById(R.id.newPwdEditor),
            findViewById(R.id.ensurePwdEditor)
        )
    }

    private fun goToMain() {
        // Navigates by ARouter path with isL2ToL3 set to false; each caller decides whether to
        // finish afterwards.
        ARouter.getInstance().build("/app/MainActivity")
            .withBoolean("isL2ToL3", false)
            .navigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(eventMessage: EventMessage<*>) {
        // Fields are cleared only when the activity is not finishing and is the top of
        // ActivityStack, compared by class name.
        if (eventMessage.code == 7000) {
            if (isFinishing) {
                return
            }
            val thisName = this@ModifyPwdActivity.javaClass.name
            val topName = ActivityStack.getInstance().topActivity.javaClass.name
            if (TextUtils.equals(thisName, topName)) {
                findViewById<EditText>(R.id.oldPwdEditor).setText("")
                findViewById<EditText>(R.id.newPwdEditor).setText("")
                findViewById<EditText>(R.id.ensurePwdEditor).setText("")
            }
        }
    }
}
