/*
 * Collects a six-character verification code for an electronic agreement update, checks it with
 * the server, and then either returns the check result to the caller or submits a bank account
 * change. A caller opens it through Launcher.start, and the lazy fields read back those extras.
 * Each edit to the hidden code editor redraws six display cells through renderCode, and the sixth
 * character starts verifyCode. requestCode asks for a new code and starts a countdown.
 * Constants.value holds the time of the last request so a reopened page can resume that countdown.
 */
package com.rensarix.lanzhi_mine.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.PhoneUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqCheckBean
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.common.Constants
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.binding.InputCodeBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 *
 * <p>电子协议验证码校验页面
 *
 */
class AccountAxqVerifyActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, InputCodeBinding>() {

    companion object Launcher{
        /**
         * Opens the page for a result under requestCode, so the caller gets the check result in
         * onActivityResult when submit is false. The list goes in only if it is Serializable;
         * otherwise the "list" extra is null and checkList becomes empty.
         */
        fun start(
            activity: Activity,
            uid: String,
            bean: OverviewStoreBean?,
            list: List<AxqCheckBean>?,
            info: ChangeBankCardReqInfo,
            submit: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(activity, AccountAxqVerifyActivity::class.java)
            intent.putExtra("axquid", uid)
            intent.putExtra("store", bean)
            intent.putExtra("list", list as? Serializable)
            intent.putExtra("info", info)
            intent.putExtra("submit", submit)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * A missing uid becomes an empty string rather than null, and that value is sent as-is to both
     * server calls.
     */
    private val uid by lazy { intent.getStringExtra("axquid") ?: "" }
    private val store by lazy { intent.getSerializableExtra("store") as? OverviewStoreBean }
    /**
     * When the extra is missing or of another type, this falls back to a new empty list, so
     * verifyCode can always append to it.
     */
    private val checkList by lazy { intent.getSerializableExtra("list") as? MutableList<AxqCheckBean> ?: arrayListOf() }
    private val info by lazy { intent.getSerializableExtra("info") as? ChangeBankCardReqInfo }
    private val submit by lazy { intent.getBooleanExtra("submit", false) }
    /**
     * Holds the one running countdown timer so startCountdown and onDestroy can cancel it.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_account_axq_verify

    override fun initView() {
        setTitleText("电子协议内容更新")
        // The store name comes from the passed store bean if present, and otherwise from the
        // session's store info.
        this.findViewById<TextView>(R.id.nameText).text = (store?.dpmc ?: UserSession.getStoreInfo().mdmc) ?: ""
        this.findViewById<TextView>(R.id.phoneText).text = PhoneUtils.formatPhoneNumber(UserSession.getMobile())
        this.findViewById<EditText>(R.id.codeEditor).requestFocus()
        // Toggles the keyboard after 200 ms rather than at once, giving the focus request time to
        // take effect.
        this.findViewById<EditText>(R.id.codeEditor).postDelayed({
            CommonUtils.toggleKeyboard(this, this.findViewById(R.id.codeEditor))
        }, 200)
        // 上次获取验证码未满60秒时继续倒计时
        if (Constants.value > 0 && System.currentTimeMillis() - Constants.value < 60000) {
            // Resumes the countdown from the stored request time. For example, 15,400 ms elapsed
            // gives 15 whole seconds, so 46 ticks are shown, from 45s down to 0s.
            startCountdown(61 - (System.currentTimeMillis() - Constants.value) / 1000)
        }
    }

    override fun initData() {
        this.findViewById<EditText>(R.id.codeEditor).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including deletions, goes through renderCode, so the six cells
                // always mirror the editor text.
                renderCode(editable.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Tapping any of the six cells refocuses the editor, moves the cursor to its end and
        // toggles the keyboard, so the cells behave like one input field.
        val listener: View.OnClickListener = View.OnClickListener {
            this.findViewById<EditText>(R.id.codeEditor).requestFocus()
            this.findViewById<EditText>(R.id.codeEditor).setSelection(this.findViewById<EditText>(R.id.codeEditor).text.length)
            CommonUtils.toggleKeyboard(this, this.findViewById(R.id.codeEditor))
        }
        this.findViewById<TextView>(R.id.textView0).setOnClickListener(listener)
        this.findViewById<TextView>(R.id.textView1).setOnClickListener(listener)
        this.findViewById<TextView>(R.id.textView2).setOnClickListener(listener)
        this.findViewById<TextView>(R.id.textView3).setOnClickListener(listener)
        this.findViewById<TextView>(R.id.textView4).setOnClickListener(listener)
        this.findViewById<TextView>(R.id.textView5).setOnClickListener(listener)
        RxViews.bindClick(this.findViewById<TextView>(R.id.codeText), this) {
            requestCode()
        }
    }

    /**
     * Fills the cells by length. Filled cells show their character in dark text, the next cell
     * shows a blue "|" cursor, and later cells are cleared. For "123", cells 0 to 2 show the
     * digits, cell 3 shows "|", and cells 4 and 5 are empty. Each else branch clears the cells
     * from the cursor onward, which is what makes deleting work. Characters past the sixth are not
     * shown.
     */
    private fun renderCode(s: String) {
        if (s.isNotEmpty()) {
            this.findViewById<TextView>(R.id.textView0).text = s[0].toString()
            this.findViewById<TextView>(R.id.textView0).setTextColor(Color.parseColor("#0F1E34"))
            this.findViewById<TextView>(R.id.textView1).text = "|"
            this.findViewById<TextView>(R.id.textView1).setTextColor(Color.parseColor("#1882FB"))
        } else {
            this.findViewById<TextView>(R.id.textView0).text = "|"
            this.findViewById<TextView>(R.id.textView0).setTextColor(Color.parseColor("#1882FB"))
            this.findViewById<TextView>(R.id.textView1).text = ""
            this.findViewById<TextView>(R.id.textView2).text = ""
            this.findViewById<TextView>(R.id.textView3).text = ""
            this.findViewById<TextView>(R.id.textView4).text = ""
            this.findViewById<TextView>(R.id.textView5).text = ""
        }
        if (s.length >= 2) {
            this.findViewById<TextView>(R.id.textView1).text = s[1].toString()
            this.findViewById<TextView>(R.id.textView1).setTextColor(Color.parseColor("#0F1E34"))
            this.findViewById<TextView>(R.id.textView2).text = "|"
            this.findViewById<TextView>(R.id.textView2).setTextColor(Color.parseColor("#1882FB"))
        } else {
            this.findViewById<TextView>(R.id.textView2).text = ""
            this.findViewById<TextView>(R.id.textView3).text = ""
            this.findViewById<TextView>(R.id.textView4).text = ""
            this.findViewById<TextView>(R.id.textView5).text = ""
        }
        if (s.length >= 3) {
            this.findViewById<TextView>(R.id.textView2).text = s[2].toString()
            this.findViewById<TextView>(R.id.textView2).setTextColor(Color.parseColor("#0F1E34"))
            this.findViewById<TextView>(R.id.textView3).text = "|"
            this.findViewById<TextView>(R.id.textView3).setTextColor(Color.parseColor("#1882FB"))
        } else {
            this.findViewById<TextView>(R.id.textView3).text = ""
            this.findViewById<TextView>(R.id.textView4).text = ""
            this.findViewById<TextView>(R.id.textView5).text = ""
        }
        if (s.length >= 4) {
            this.findViewById<TextView>(R.id.textView3).text = s[3].toString()
            this.findViewById<TextView>(R.id.textView3).setTextColor(Color.parseColor("#0F1E34"))
            this.findViewById<TextView>(R.id.textView4).text = "|"
            this.findViewById<TextView>(R.id.textView4).setTextColor(Color.parseColor("#1882FB"))
        } else {
            this.findViewById<TextView>(R.id.textView4).text = ""
            this.findViewById<TextView>(R.id.textView5).text = ""
        }
        if (s.length >= 5) {
            this.findViewById<TextView>(R.id.textView4).text = s[4].toString()
            this.findViewById<TextView>(R.id.textView4).setTextColor(Color.parseColor("#0F1E34"))
            this.findViewById<TextView>(R.id.textView5).text = "|"
            this.findViewById<TextView>(R.id.textView5).setTextColor(Color.parseColor("#1882FB"))
        } else {
            this.findViewById<TextView>(R.id.textView5).text = ""
        }
        if (s.length >= 6) {
            this.findViewById<TextView>(R.id.textView5).text = s[5].toString()
            this.findViewById<TextView>(R.id.textView5).setTextColor(Color.parseColor("#0F1E34"))
            // Reaching six characters starts verification at once; there is no separate confirm
            // button.
            LoadingDialog.show(this)
            verifyCode(s)
        }
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the page is destroyed.
     */
    private fun requestCode() {
        lifecycleScope.launch {
            try {
                CommonNetwork.requestAxqCode("C", true, uid, store)
                // The timestamp is stored only after a successful request. On failure there is no
                // countdown, and the button stays enabled.
                Constants.value = System.currentTimeMillis()
                startCountdown(60)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * A null result does nothing beyond closing the loading dialog, and the entered code stays in
     * the editor.
     */
    private fun verifyCode(code: String) {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            try {
                val resp = CommonNetwork.checkAxqInfo(uid, code, store, info)
                resp.result?.let {
                    // Clears the shared timestamp so the next page opened does not resume the
                    // countdown.
                    Constants.value = 0L
                    if (!submit){
                        val intent = Intent()
                        intent.putExtra("key_common_data", resp.result as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }else{
                        // Appends the new check result to the earlier results and stores the whole
                        // list as JSON in info.axqjh before submitting the change.
                        val sendList = checkList + it
                        info?.axqjh = GsonUtils.toJson(sendList)
                        val resp = FinanceModel.changeBankAccountInfo(info)
                        // A bgjg of "2" leads to the waiting-for-approval page, and "1" just
                        // closes this page. Both post event 3009. Any other value shows bgxx as a
                        // toast and leaves the page open.
                        if (resp?.bgjg == "2"){
                            EventBus.getDefault().post(EventMessage(3009,null))
                            WaitApprovalActivity.start(this@AccountAxqVerifyActivity, "1")
                            finish()
                        }else if (resp?.bgjg == "1"){
                            EventBus.getDefault().post(EventMessage(3009,null))
                            finish()
                        }else{
                            ToastUtils.showToast(resp?.bgxx)
                        }
                    }
                }
                // Runs even after finish() has been called above, so the dialog is closed on every
                // path that returns normally.
                LoadingDialog.close()
            }catch (e: Exception){
                // The dialog is closed before handling the error, so a failed request does not
                // leave the loading dialog on screen.
                LoadingDialog.close()
                handleException(e)
            }
        }
    }

    /**
     * Emits seconds ticks, numbered 0 to seconds−1, one second apart, with the first tick at once.
     * Each tick shows seconds−tick−1, so startCountdown(60) shows 59s down to 0s. The button stays
     * disabled until completion.
     */
    private fun startCountdown(seconds: Long) {
        // Cancels any earlier timer so that two countdowns never write to the button at the same
        // time.
        countdownDisposable?.dispose()
        this.findViewById<TextView>(R.id.codeText).isEnabled = false
        countdownDisposable =
            Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { l: Long ->
                    this.findViewById<TextView>(R.id.codeText).text =
                        (seconds - l - 1).toString() + "s"
                }
                .doOnComplete {
                    // When the timer completes, the button gets its request label back and becomes
                    // tappable again.
                    this.findViewById<TextView>(R.id.codeText).text = "获取验证码"
                    this.findViewById<TextView>(R.id.codeText).isEnabled = true
                }
                .subscribe()
    }

    override fun onDestroy() {
        // Hides the keyboard before the views go away.
        CommonUtils.hideInput(this, this.findViewById(R.id.codeEditor))
        // Stops the timer so its callbacks do not touch the views of a destroyed activity.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * 设置系统状态栏颜色
     */
    override fun setStatusBarColor(statusBarColor: Int) {
        // Uses dark status bar icons with no window fitting, and asks ImmersionBar to handle the
        // soft keyboard. Any failure here is only printed, so the page still opens.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(statusBarColor)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
