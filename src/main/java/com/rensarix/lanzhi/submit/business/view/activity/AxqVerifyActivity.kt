/*
 * Runs the SMS-code screen for signing or upgrading an electronic agreement, and picks its mode
 * from the intent flags: agreement submission, acquirer change, stall upgrade, or a plain upgrade
 * when none is set. initView builds the agreement text with tappable titles and a voice-code link.
 * It sizes the six code cells and resumes any countdown still running, using the shared
 * SubmitConfig.lastSyncTime. A hidden editor holds the typed code, and handleCodeInput draws it
 * into six labels. At the sixth character it sends one request, chosen by the same flags, while
 * the submitting field guards against a second send. The countdown is an RxJava subscription kept
 * in disposable, so a new one replaces the old and onDestroy cancels it.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.PhoneUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.AxqVerifyViewModel
import com.rensarix.lanzhi.submit.business.config.SubmitConfig
import com.rensarix.lanzhi.submit.databinding.CodeBaseBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class AxqVerifyActivity : BaseDataBindingCoroutineScopeActivity<AxqVerifyViewModel,CodeBaseBinding>(){
    /**
     * Null when the extra is missing or is not a list, so the agreement text then has no titles
     * between its opening and closing phrases. The element type is not checked by the cast.
     */
    private val protocolList by lazy {
        intent.getSerializableExtra(EXTRA_PROTOCOL) as? MutableList<EmployeeInfo.SubmitAgreementBean>
    }

    //是否是提交协议
    private val isSubmitFlag by lazy { intent.getBooleanExtra(EXTRA_SUBMIT,false) }
    //签约 id
    private val uid by lazy { intent.getStringExtra(EXTRA_UID)?:"" }
    //是否是收单机构变更
    private val isAcquirer by lazy { intent.getBooleanExtra(EXTRA_ACQUIRER,false) }
    //是否是摊位升级
    private val isStallUpgrade by lazy { intent.getBooleanExtra(EXTRA_stallUpgrade,false) }
    /**
     * Set to true before an acquirer, stall-upgrade or submission request and reset to false in
     * that request's callback. A second sixth-character edit while a request is in flight
     * therefore sends nothing.
     */
    private var submitting = false
    /**
     * Assigned in initView, which must run before any click handler or handleCodeInput reads it.
     */
    private lateinit var submitInfo:SubmitInfo
    /**
     * Holds the running countdown so that startCountdown and onDestroy can dispose of it.
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int  = R.layout.activity_axq_verify
    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        // The upgrade title is used only when neither the submission flag nor the acquirer flag is
        // set.
        setTitleText(if (isSubmitFlag || isAcquirer) "电子协议认证" else "电子协议认证升级")
        val commonData = intent.getSerializableExtra("key_common_data")
        // Falls back to a SubmitInfo filled from UserSession when the extra is absent or has
        // another type.
        submitInfo =
            commonData as? SubmitInfo ?: SubmitInfo().apply {
                baseInfo.shopId = UserSession.getDpid()
                baseInfo.userId = UserSession.getUserId()
                baseInfo.walletId = UserSession.getPjid()
                baseInfo.merchantType = UserSession.getStoreSjlx()
                otherInfo.acqOrgCode = UserSession.getSdjgbm()
            }
        if (isAcquirer || isSubmitFlag) {
            val str = SpannableStringBuilder().append("请阅读")
            protocolList?.let {
                it.forEachIndexed { i, dzxybt ->
                    str.append("《")
                        .append(dzxybt.dzxybt)
                        .append("》")
                    // The span starts two characters before the title's length from the end, so it
                    // covers both brackets. For example, "请阅读" plus "《ABC》" gives length 8, and 8
                    // - 3 - 2 = 3, so the span runs from 3 to 8.
                    str.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Opens the agreement URL in the web view, passing "D" as zclx for
                                // an acquirer change and "A" otherwise, along with the current
                                // submitInfo.
                                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                                    .withString("url", dzxybt.dzxyyglj)
                                    .withString("zclx", if (isAcquirer) "D" else "A")
                                    .withSerializable("key_common_data",submitInfo)
                                    .navigation()
                            }

                            // Draws each title as a blue link with no underline.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.setColor(Color.parseColor("#1882FB"))
                                ds.setUnderlineText(false)
                            }
                        },
                        str.length - dzxybt.dzxybt.length - 2,
                        str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Adds the separator only between titles, not after the last one. The !!
                    // cannot fail here because this code runs inside protocolList?.let.
                    if (i < protocolList!!.size - 1) {
                        str.append("、")
                    }
                }
            }
            str.append("，输入验证码视为您确认并同意签署该协议。")
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            bindingView.textProtocol.movementMethod =
                LinkMovementMethod.getInstance()
            bindingView.textProtocol.text = str
        } else {
            bindingView.textProtocol.text ="即将为您进行电子协议认证升级，输入验证码视为您确认并同意升级。"
        }
        val voiceCodeText =
            SpannableString("没有收到短信验证码？试试语音验证码")
        // The 17-character string breaks down into 10 characters up to the question mark, 2 more,
        // and then the 5-character voice-code phrase. The range 12 to 17 makes only those last
        // five characters clickable.
        voiceCodeText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The only difference from the code-button call in initData is the third
                    // argument, false here and true there. The last argument is true only when
                    // xlsbj equals "2".
                    viewModel.getCode(
                        isSubmitFlag,
                        isAcquirer,
                        false,
                        isStallUpgrade,
                        uid,
                        submitInfo.otherInfo.xlsbj=="2"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(Color.parseColor("#0F1E34"))
                    ds.setUnderlineText(true)
                }
            },
            12,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bindingView.label6.movementMethod = LinkMovementMethod.getInstance()
        bindingView.label6.text = voiceCodeText
        bindingView.phoneText.text = PhoneUtils.formatPhoneNumber(UserSession.getMobile())
        bindingView.codeEditor.requestFocus()
        bindingView.codeEditor.postDelayed({
            CommonUtils.toggleKeyboard(this, bindingView.codeEditor)
        }, 200)
        // The layout params are changed in place. The code relies on the first layout pass, which
        // has not happened yet, to pick up the new height.
        val linearParams = bindingView.codeLayout.layoutParams
        // Takes the screen width minus five 10dp gaps and two 25dp margins, then divides by six to
        // give one cell's height. For example, on a 1080px screen at density 3: 1080 - 150 - 150 =
        // 780, and 780 / 6 = 130px.
        val codeW = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(this, 10f) * 5 - ScreenUtils.dpToPx(this, 25f) * 2
        linearParams.height = codeW / 6
        // If a code was requested less than 60 seconds ago, possibly from another instance of this
        // screen, the countdown resumes. For example, 15,400ms elapsed becomes 15 seconds by
        // integer division, and 61 - 15 = 46 starts a countdown whose first display is 45s.
        if (SubmitConfig.lastSyncTime > 0 && System.currentTimeMillis() - SubmitConfig.lastSyncTime < 60000) {
            startCountdown(61 - (System.currentTimeMillis() - SubmitConfig.lastSyncTime) / 1000)
        }
    }

    override fun initData() {
        // The editor holds the actual code. Every change is redrawn into the six labels.
        bindingView.codeEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleCodeInput(s.toString())
            }
        })
        // Tapping any cell focuses the hidden editor, moves the caret to the end and toggles the
        // keyboard, so the cells act as one input field.
        val btnclick: View.OnClickListener = View.OnClickListener {
            bindingView.codeEditor.requestFocus()
            bindingView.codeEditor.setSelection(bindingView.codeEditor.getText().length)
            CommonUtils.toggleKeyboard(
                this,
                bindingView.codeEditor
            )
        }
        bindingView.label0.setOnClickListener(btnclick)
        bindingView.label1.setOnClickListener(btnclick)
        bindingView.label2.setOnClickListener(btnclick)
        bindingView.label3.setOnClickListener(btnclick)
        bindingView.label4.setOnClickListener(btnclick)
        bindingView.label5.setOnClickListener(btnclick)
        bindingView.codeText.bindClick(this) {
           viewModel.getCode(
                isSubmitFlag,
                isAcquirer,
                true,
                isStallUpgrade,
                uid,
                submitInfo.otherInfo.xlsbj=="2"
            )
        }
    }

    override fun initObservers() {
        // A non-null value means a code was sent. The time is stored so that a reopened screen can
        // resume the countdown, and 61 seconds gives a display from 60s down to 0s.
        viewModel.codeLiveData.observe(this) {
            if (it != null){
                SubmitConfig.lastSyncTime = System.currentTimeMillis()
                startCountdown(61)
            }
        }
    }

    /**
     * 处理验证码输入状态
     * @param easySignCode 验证码字符串
     */
    private fun handleCodeInput(easySignCode: String) {
        // Each stage below puts character i into label i in dark text and a blue "|" caret into
        // the next label, or clears every later label when the code is shorter. For example, "12"
        // shows "1" and "2", puts the caret in label2 and blanks labels 3 to 5.
        if (easySignCode.isNotEmpty()) {
            bindingView.label0.text = easySignCode[0].toString()
            bindingView.label0.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.label1.text = "|"
            bindingView.label1.setTextColor(Color.parseColor("#1882FB"))
        } else {
            bindingView.label0.text = "|"
            bindingView.label0.setTextColor(Color.parseColor("#1882FB"))
            bindingView.label1.text = ""
            bindingView.label2.text = ""
            bindingView.label3.text = ""
            bindingView.label4.text = ""
            bindingView.label5.text = ""
        }

        if (easySignCode.length >= 2) {
            bindingView.label1.text = easySignCode[1].toString()
            bindingView.label1.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.label2.text = "|"
            bindingView.label2.setTextColor(Color.parseColor("#1882FB"))
        } else {
            bindingView.label2.text = ""
            bindingView.label3.text = ""
            bindingView.label4.text = ""
            bindingView.label5.text = ""
        }
        if (easySignCode.length >= 3) {
            bindingView.label2.text = easySignCode[2].toString()
            bindingView.label2.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.label3.text = "|"
            bindingView.label3.setTextColor(Color.parseColor("#1882FB"))
        } else {
            bindingView.label3.text = ""
            bindingView.label4.text = ""
            bindingView.label5.text = ""
        }
        if (easySignCode.length >= 4) {
            bindingView.label3.text = easySignCode[3].toString()
            bindingView.label3.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.label4.text = "|"
            bindingView.label4.setTextColor(Color.parseColor("#1882FB"))
        } else {
            bindingView.label4.text = ""
            bindingView.label5.text = ""
        }
        if (easySignCode.length >= 5) {
            bindingView.label4.text = easySignCode[4].toString()
            bindingView.label4.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.label5.text = "|"
            bindingView.label5.setTextColor(Color.parseColor("#1882FB"))
        } else {
            bindingView.label5.text = ""
        }
        // Reaching six characters fills the last cell, shows the loading dialog and sends the
        // request for the active mode.
        if (easySignCode.length >= 6) {
            bindingView.label5.text = easySignCode[5].toString()
            bindingView.label5.setTextColor(Color.parseColor("#0F1E34"))
            LoadingDialog.show(this)
            // The branches are checked in order, so acquirer mode wins even when the stall-upgrade
            // flag is also set. The stall-upgrade flag alone selects the second branch, submission
            // the third, and the plain upgrade is the fallback.
            when {
                isAcquirer -> if (!submitting) {
                    submitting = true
                    if (isStallUpgrade) {
                        submitInfo.otherInfo.easySignCode = easySignCode
                        // Whatever the result, the callback closes the loading dialog and clears
                        // submitting so that another code can be entered. Only on success does it
                        // open the result screen with status "0" and the stallUpgrade flag, then
                        // close this screen.
                        viewModel.stallUpgrade(submitInfo){ success ->
                            LoadingDialog.close()
                            submitting = false
                            if (success) {
                                RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                                    .withSerializable("key_common_data", AcquirerStatusBean("0"))
                                    .withBoolean("stallUpgrade",true)
                                    .navigation()
                                // Posts an EventMessage with code 66668 and no payload to EventBus
                                // subscribers before finishing.
                                EventBus.getDefault().post(EventMessage<Any?>(66668, null))
                                finish()
                            }
                        }
                    }else{
                        submitInfo.otherInfo.easySignCode = easySignCode
                        // Same flow as the stall-upgrade branch, except that the result screen is
                        // opened without the stallUpgrade flag.
                        viewModel.changeAcquirer(submitInfo){ success ->
                            LoadingDialog.close()
                            submitting = false
                            if (success) {
                                RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                                    .withSerializable("key_common_data", AcquirerStatusBean("0"))
                                    .navigation()
                                EventBus.getDefault().post(EventMessage<Any?>(66668, null))
                                finish()
                            }
                        }
                    }
                }

                // Reached only when the acquirer flag is false.
                isStallUpgrade ->{
                    if (!submitting) {
                        submitting = true
                        submitInfo.otherInfo.easySignCode = easySignCode
                        viewModel.stallUpgrade(submitInfo){ success ->
                            LoadingDialog.close()
                            submitting = false
                            if (success) {
                                RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                                    .withSerializable("key_common_data", AcquirerStatusBean("0"))
                                    .withBoolean("stallUpgrade",true)
                                    .navigation()
                                EventBus.getDefault().post(EventMessage<Any?>(66668, null))
                                finish()
                            }
                        }
                    }
                }

                isSubmitFlag -> {
                    // The analytics event is logged every time a sixth character is entered in
                    // submission mode, before the submitting check.
                    val paramsMap = HashMap<String, String>()
                    paramsMap["name"] =
                        UserSession.getMobile() + "-" + "onClickedBKMerchantRegisterBtn"
                    paramsMap["clicktime"] = (System.currentTimeMillis()).toString()
                    paramsMap["clicktype"] = "2"
                    HyxAnalytics.onEvent(
                        UserSession.getMobile() + "-" + "onClickedBKMerchantRegisterBtn",
                        GsonUtils.toJson(paramsMap)
                    )
                    if (!submitting) {
                        submitting = true
                        submitInfo.otherInfo.easySignCode = easySignCode
                        submitAgreement()
                    }
                }

                else ->{
                    // On success, opens AxqResultActivity with status "0" and finishes. On
                    // failure, only the loading dialog is closed, so the user stays on this
                    // screen.
                    viewModel.verifyCode(uid, easySignCode){
                        LoadingDialog.close()
                        if (it){
                            val bundle =Bundle()
                            bundle.putSerializable("key_common_data", AxqStatusBean("0",""))
                            RouterUtils.navigate("/mine/AxqResultActivity",bundle)
                            finish()
                        }
                    }
                }
            }
        }
    }

    // 创建签约后提交协议，失败时可重新签约
    private fun submitAgreement() {
        // Runs in two steps: axqCreate first, then, only if it succeeds, the agreement submission.
        // The loading dialog and submitting stay on across both calls. If creation fails, the
        // returned message is shown with a retry button that shows the loading dialog again and
        // re-enters this method.
        viewModel.axqCreate(uid,submitInfo){ success, message ->
            if (success){
                // A successful submission opens ApprovalActivity, posts event code 6666 and
                // finishes. A failed one only closes the dialog and resets submitting.
                viewModel.submitAgreement(this, submitInfo) { success ->
                    LoadingDialog.close()
                    submitting = false
                    if (success) {
                        ApprovalActivity.start(this)
                        EventBus.getDefault().post(EventMessage<Any?>(6666, null))
                        finish()
                    }
                }
            }else{
                submitting = false
                LoadingDialog.close()
                SmartDialog.with(this)
                    .setMessage(message)
                    .setPositive("重新签约"){
                        it.dismiss()
                        LoadingDialog.show(this)
                        submitAgreement()
                    }.show()
            }
        }
    }

    /**
     * 启动验证码倒计时
     * @param duration 倒计时时长(秒)
     */
    private fun startCountdown(duration: Long) {
        // 取消已存在的倒计时
        disposable?.dispose()
        // The code button stays disabled until the countdown completes.
        bindingView.codeText.setEnabled(false)
        // intervalRange emits 0 through duration-1, starting at once and then once per second, so
        // the label shows duration-1 down to 0. For example, 61 shows 60s through 0s and then
        // resets. The interval runs off the main thread, so the view updates are moved to the main
        // thread.
        disposable =
            Flowable.intervalRange(0, duration, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Long> { aLong -> bindingView.codeText.setText((duration - aLong - 1).toString() + "s") })
                .doOnComplete(Action { resetCountdown() })
                .subscribe()
    }

    /**
     * 重置倒计时状态
     */
    private fun resetCountdown() {
        // Restores the button label and lets the user request a new code.
        bindingView.codeText.setText("获取验证码")
        bindingView.codeText.setEnabled(true)
    }

    /**
     * Hides the keyboard and cancels the countdown, so no tick touches the views after
     * destruction.
     */
    override fun onDestroy() {
        CommonUtils.hideInput(this, bindingView.codeEditor)
        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * Applies the status bar colour with dark icons. Any exception is printed and swallowed, so a
     * failure never stops the activity.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Intent extra keys read by the lazy fields above. The "key_common_data" key is used directly
     * as a literal.
     */
    companion object {
        private const val EXTRA_PROTOCOL = "protocol"
        private const val EXTRA_SUBMIT = "submit"
        private const val EXTRA_UID = "axquid"
        private const val EXTRA_ACQUIRER = "acquirer"
        private const val EXTRA_stallUpgrade = "stallUpgrade"
    }
}
