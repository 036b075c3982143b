/*
 * A RelativeLayout holding an SMS verification code form for one phone number: showForPhone shows
 * it and hideView or the close button hides it. Typing enables confirm at six characters, and
 * confirm sends the phone, code, bt and stored aqm to FinanceModel.verifyValidCode, then tells the
 * Listener on success. The resend button reads errMap, a per-phone error count taken from server
 * responses, and then either requests a new code, opens a CodeVerifyDialog picture captcha, or
 * shows retryTip. A passed captcha gives an aqm value that is kept and sent with later requests.
 * The hosting context must be a LifecycleOwner, because the coroutines and the debounce bind to
 * it.
 */
package com.rensarix.lanzhi_mine.dialog

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.GetValidCodeInfo
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.PhoneNumberValidator
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.dialog.CodeVerifyDialog
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidationCodeView : RelativeLayout {
    var view: View? = null
    var listener: Listener? = null
    var tv_msg: TextView? = null
    var et: EditText? = null
    var codeClear: ImageView? = null
    var btn_countdown: HyxCommonButton? = null
    var confirmBtn: HyxCommonButton? = null
    private var dialog: CodeVerifyDialog? = null
    private var phone = ""
    /**
     * Keyed by phone, holding the server's errorCount for that number; resendCode reads it to
     * choose a branch.
     */
    var errMap = mutableMapOf<String, Int>()
    /**
     * Replaced by the server message when a code request returns state "1" or a verification
     * fails, so the over-limit toast repeats that message.
     */
    private var retryTip = "请稍后再试"
    /**
     * Stays empty until a picture captcha passes; after that it is sent with both code requests
     * and verification.
     */
    private var aqm = ""

    /**
     * Sent as a parameter to both requestValidCode and verifyValidCode; setBtAndLx changes it
     * along with ywlx.
     */
    var bt: String = "S"
    // 创建图形验证码对话框时传入
    var ywlx: String = "03"

    /**
     * Only the XML-style constructor exists, and it inflates at once, so the child fields are
     * filled before any caller uses them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    fun initView() {
        // Passing this as root attaches the layout and returns this view, so view and the lookups
        // below refer to this layout.
        view = LayoutInflater.from(context).inflate(
            R.layout.dialog_valicode_layout, this
        )
        tv_msg = view?.findViewById(R.id.tv_msg)
        et = view?.findViewById(R.id.et)
        codeClear = view?.findViewById(R.id.codeClear)
        btn_countdown = view?.findViewById(R.id.btn_countdown)
        confirmBtn = view?.findViewById(R.id.confirmBtn)
        // The cast needs the context to be a LifecycleOwner or it throws; input is handled only
        // after 300 ms without further typing.
        et?.let { editText -> RxViews.bindTextChangeDebounced(editText, 300L, context as LifecycleOwner) { onTextChanged(it) } }
        view?.findViewById<View>(R.id.tv_fg)?.setOnClickListener { onForgetClick(it) }
        view?.findViewById<View>(R.id.close)?.setOnClickListener { onCloseClick(it) }
        view?.findViewById<View>(R.id.confirmBtn)?.setOnClickListener { onConfirmClick(it) }
        view?.findViewById<View>(R.id.btn_countdown)?.setOnClickListener {
            onCountdownClick(it)
        }
        view?.findViewById<View>(R.id.codeClear)?.setOnClickListener { onClearClick(it) }
    }

    private fun onTextChanged(editable: CharSequence) {
        val inputStr = editable.toString()

        val num = inputStr.trim().length

        // Confirm is enabled only at six or more trimmed characters: "12345" keeps it off, "
        // 123456 " turns it on.
        if ((num <= 0) || (num < 6)) {
            confirmBtn?.isEnabled = false
        } else {
            confirmBtn?.isEnabled = true
        }
        if (num > 0) {
            codeClear?.visibility = VISIBLE
        } else {
            codeClear?.visibility = GONE
        }
    }

    private fun onForgetClick(view: View?) {
    }

    /**
     * The listener is told before the view hides itself.
     */
    private fun onCloseClick(view: View?) {
        listener?.onClose()
        hideView()
    }

    private fun onConfirmClick(view: View?) {
        submitCode()
    }

    private fun onCountdownClick(view: View?) {
        resendCode()
    }

    private fun onClearClick(view: View?) {
        et?.setText("")
    }

    fun setBtAndLx(bt: String, ywlx: String) {
        this.bt = bt
        this.ywlx = ywlx
    }

    private fun resendCode() {
        // 按该手机号已记录的错误次数：直接重发、先弹图形验证码，或提示稍后再试
        val errorTimes = errMap[phone] ?: 0
        // With no recorded count the value is 0 and a code is requested directly; counts 2 to 5
        // open the captcha; 6 or more only show retryTip.
        when {
            errorTimes < 2 -> {
                fetchValidCode(phone, "", true)
            }
            errorTimes < 6 -> {
                showDialog()
            }
            else -> {
                ToastUtils.showToast(retryTip)
            }
        }
    }

    private fun showDialog() {
        // The dialog is created once and reused, and later calls only refresh its captcha.
        if (dialog == null) {
            dialog = CodeVerifyDialog(
                context,
                ywlx,
                object : CodeVerifyDialog.OnBackListener {
                    override fun onBack(uuid: String, result: String) {
                        checkPicCode(uuid, result)
                    }
                },
            )
        } else {
            dialog?.refreshCaptcha()
        }
        // The refresh callback moves focus back to the code field and opens the keyboard after 120
        // ms.
        dialog?.setRefreshListener(object : CodeVerifyDialog.RefreshListener {
            override fun refresh() {
                dialog?.setInputFocus(false)
                et?.isFocusable = true
                et?.isFocusableInTouchMode = true
                et?.requestFocus()
                et?.postDelayed({
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(et, 0)
                }, 120L)
            }
        })
        dialog?.show()
        // The code field is made unfocusable while the dialog shows, so the dialog's input keeps
        // the keyboard; refresh or a passed captcha restores it.
        et?.isFocusable = false
        dialog?.setInputFocus(true)
    }

    /**
     * 拉取手机验证码
     */
    fun fetchValidCode(mobile: String, aqm: String, requestAgain: Boolean) {
        (context as LifecycleOwner).lifecycleScope.launch {
            try {
                // The coroutine only enqueues the Retrofit call and the callback handles the
                // result, so the catch covers only building and enqueuing it.
                FinanceModel.requestValidCode(
                    mobile, "C", bt, "", "", aqm,
                ).enqueue(object : Callback<CommonResp<GetValidCodeInfo>> {
                    override fun onResponse(
                        call: Call<CommonResp<GetValidCodeInfo>>,
                        response: Response<CommonResp<GetValidCodeInfo>>,
                    ) {
                        val resp = response.body()
                        if (resp != null) {
                            // States "0" and "1" both count as a sent code; any other state shows
                            // a failure toast, and a null body does nothing.
                            if (resp.state == "0" || resp.state == "1") {
                                resp.result?.errorCount?.let { s ->
                                    if (s.isNotEmpty()) {
                                        // The count is stored under this.phone, not under the
                                        // mobile argument.
                                        errMap[phone] = s.toIntOrZero()
                                        if (requestAgain) {
                                            val errCount = s.toIntOrZero()
                                            // Only on the resend path, a count of 3 to 5 opens the
                                            // captcha: "4" stores 4 and shows the dialog, while
                                            // "2" stores 2 and waits for the next resend to reach
                                            // the captcha branch.
                                            if (errCount > 2 && errCount < 6) showDialog()
                                        }
                                    }
                                }
                                if (resp.state == "1") {
                                    val msg = resp.message ?: ""
                                    ToastUtils.showToast(msg)
                                    retryTip = msg
                                }
                                // The 60-second countdown starts for both success states.
                                btn_countdown?.startCountdown(60)
                                EventBus.getDefault().post(EventMessage(1000, phone))
                            } else {
                                ToastUtils.showToast("验证码获取失败")
                            }
                        }
                    }

                    override fun onFailure(call: Call<CommonResp<GetValidCodeInfo>>, t: Throwable) {
                        ToastUtils.showToast("验证码获取失败")
                    }
                })
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun checkPicCode(uuid: String, result: String) {
        (context as LifecycleOwner).lifecycleScope.launch {
            try {
                // verifyPicCode is awaited directly inside the coroutine, so failures arrive as
                // exceptions in the catch below.
                val resp = FinanceModel.verifyPicCode(uuid, result)
                val info = resp.result
                if (resp.isSuccess()) {
                    onPicCodeResult(true, "", info?.aqm)
                } else {
                    onPicCodeResult(false, resp.message ?: "", info?.aqm)
                }
            } catch (e: Exception) {
                // A ClientException contributes its response message; any other exception shows a
                // fixed error text.
                if (e is ClientException) {
                    onPicCodeResult(false, e.resp?.message, "")
                } else {
                    onPicCodeResult(false, "计算错误", "")
                }
            }
        }
    }

    /**
     * s is the error text shown on failure; s1 is the aqm kept on success.
     */
    fun onPicCodeResult(success: Boolean, s: String?, s1: String?) {
        if (success) {
            dialog?.setInputFocus(false)
            // Relies on showDialog having already created the dialog.
            dialog!!.dismiss()
            aqm = s1 ?: ""
            // requestAgain is false, so this response cannot reopen the captcha.
            fetchValidCode(phone, aqm, false)
            et?.isFocusable = true
            et?.isFocusableInTouchMode = true
            et?.requestFocus()
            et?.postDelayed({
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(et, 0)
            }, 120L)
        } else {
            dialog!!.showError(s ?: "")
            // The error stays visible for 2 seconds, posted on the calling thread's looper.
            Handler().postDelayed({ dialog!!.hideError() }, 2000L)
        }
    }

    /** 校验手机验证码 */
    fun verifyValidCode(mobile: String, code: String, aqm: String?) {
        (context as LifecycleOwner).lifecycleScope.launch {
            try {
                FinanceModel.verifyValidCode(
                    mobile, code, bt, "", "", aqm ?: "",
                ).enqueue(object : Callback<CommonResp<GetValidCodeInfo>> {
                    override fun onResponse(
                        call: Call<CommonResp<GetValidCodeInfo>>,
                        response: Response<CommonResp<GetValidCodeInfo>>,
                    ) {
                        val resp = response.body()
                        if (resp != null) {
                            // Only state "0" counts as verified; the listener is told before the
                            // view hides.
                            if (resp.state == "0") {
                                listener?.onVerified()
                                hideView()
                            } else {
                                retryTip = resp.message ?: ""
                                ToastUtils.showToast(retryTip)
                            }
                            // The error count is updated whether or not verification succeeded, so
                            // the next resend sees the new value.
                            resp.result?.errorCount?.let { s -> errMap[phone] = s.toIntOrZero() }
                        }
                    }

                    override fun onFailure(call: Call<CommonResp<GetValidCodeInfo>>, t: Throwable) {
                        ToastUtils.showToast("校验失败")
                    }
                })
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * Must be called before resend or confirm, because phone starts empty and submitCode rejects
     * numbers that fail validation.
     */
    fun showForPhone(phone: String) {
        this.phone = phone
        tv_msg?.text = "验证码将发送至" + maskPhone(phone)
        et?.isFocusable = true
        et?.isFocusableInTouchMode = true
        et?.requestFocus()
        // The 120 ms delay lets focus settle before the keyboard is requested.
        et?.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, 0)
        }, 120L)
        visibility = VISIBLE
    }

    fun hideView() {
        et?.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the code field's window token.
        imm.hideSoftInputFromWindow(et?.windowToken, 0)
        visibility = GONE
    }

    fun maskPhone(phone: String): String {
        try {
            // Keeps the first three and last two characters, so "12345678901" becomes
            // "123******01"; shorter input comes back unchanged.
            if (phone.length >= 11) {
                val start = phone.substring(0, 3)
                val end = phone.substring(phone.length - 2)
                return "$start******$end"
            }
        } catch (e: Exception) {
            return phone
        }
        return phone
    }

    private fun submitCode() {
        // Trims every character at or below a space before checking length.
        val code = et?.text.toString().trim { it <= ' ' }
        // The phone is checked before the code, so an invalid phone gets its own toast even when
        // the code is too short.
        if (!PhoneNumberValidator.isMobileOrShortNumber(this.phone)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile)
            return
        }
        if (code.length < 6) {
            ToastUtils.showToast("验证码长度有误")
            return
        }
        // aqm is empty unless a captcha passed earlier.
        verifyValidCode(this.phone, code, aqm)
    }

    /**
     * onVerified fires after the server returns state "0"; onClose fires on the close button.
     */
    interface Listener {
        fun onVerified()
        fun onClose()
    }

    fun setdialogListener(listener: Listener?) {
        this.listener = listener
    }
}
