/*
 * Shows an image captcha for a business type and passes the typed answer, with the uuid the image
 * was requested under, to OnBackListener. Every image load makes a new uuid, so the uuid passed
 * back matches the image last requested. The caller answers through showError, which reloads the
 * image and shows the message, or through hideError. The close button fires the optional
 * RefreshListener before dismissing. Clicks and text changes are bound through RxViews with the
 * context cast to LifecycleOwner, and confirm casts the context to Activity to hide the keyboard.
 */
package com.rensarix.business_common.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.lib_widget.utils.DensityUtils
import java.util.UUID

class CodeVerifyDialog(context: Context, private val businessType: String, callback: OnBackListener) :
    AppCompatDialog(
        context, R.style.DialogTheme_NoTitle
    ) {

    interface OnBackListener {
        fun onBack(uuid: String, codeInput: String)
    }

    /**
     * Empty until refreshCaptcha first runs in init, then replaced on each refresh.
     */
    private var uuid = ""
    private var refreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener?) {
        this.refreshListener = listener
    }

    interface RefreshListener {
        fun refresh()
    }

    init {
        // The width is the full screen width, and -1 is MATCH_PARENT for the height.
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.dialog_code, null),
            LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), -1)
        )
        findViewById<ImageView>(R.id.closeImage)?.let {
            RxViews.bindClick(it, context as LifecycleOwner) {
                refreshListener?.refresh()
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.codeImage)?.let {
            RxViews.bindClick(it, context as LifecycleOwner) {
                refreshCaptcha()
            }
            // Loads the first image while the dialog is built, so a uuid exists before the user
            // can confirm.
            refreshCaptcha()
        }
        findViewById<EditText>(R.id.codeEditor)?.let {
            RxViews.bindTextChange(it, context as LifecycleOwner) {
                // Confirm is enabled only while the field holds text, and clearing the field on
                // refresh disables it again.
                findViewById<AppCompatButton>(R.id.confirmBtn)?.isEnabled = !TextUtils.isEmpty(it)
            }
        }
        findViewById<AppCompatButton>(R.id.confirmBtn)?.setOnClickListener {
            CommonUtils.hideSoftKeyboard(context as Activity?)
            // Sends the raw text without trimming and leaves the dialog open, so closing it or
            // calling showError is up to the caller.
            callback.onBack(uuid, findViewById<EditText?>(R.id.codeEditor)?.text.toString())
        }
    }

    fun refreshCaptcha() {
        findViewById<EditText>(R.id.codeEditor).setText("")
        uuid = UUID.randomUUID().toString()
        val baseReqMap = BaseReq.getBaseReqMap()
        // Builds the query tail by plain concatenation, e.g. a map {a=1, b=2} gives
        // "&base_mark=u&a=1&b=2", which is appended after the built url.
        var param = "&base_mark=u"
        for ((key, value) in baseReqMap) {
            param = param + "&" + key + "=" + value
        }

        val url = LjcUrlHelper.buildCaptchaUrl(businessType, uuid)

        // Placeholder and error use the same default icon, so a failed load looks like a pending
        // one.
        Glide.with(context).load("$url$param").dontAnimate()
            .placeholder(R.drawable.icon_default_verify)
            .error(R.drawable.icon_default_verify)
            .centerInside()
            .into(findViewById<ImageView>(R.id.codeImage))
    }

    fun showError(errorMessage: String) {
        // A new uuid is made here, so the next confirm is paired with the new image.
        refreshCaptcha()
        findViewById<EditText>(R.id.codeEditor).setText("")
        findViewById<TextView>(R.id.tv_count_error).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_count_error).text = errorMessage
    }

    fun hideError() {
        findViewById<TextView>(R.id.tv_count_error).visibility = View.GONE
    }

    fun setInputFocus(enable: Boolean) {
        if (enable) {
            findViewById<EditText?>(R.id.codeEditor)?.isFocusable = true
            findViewById<EditText?>(R.id.codeEditor)?.isFocusableInTouchMode = true
            findViewById<EditText?>(R.id.codeEditor)?.requestFocus()
            // Shows the keyboard 120 ms later, after focus has been requested.
            findViewById<EditText?>(R.id.codeEditor)?.postDelayed({
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    findViewById(R.id.codeEditor), 0
                )
            }, 120)
        } else {
            // Only focusable is cleared; focusable-in-touch-mode keeps any earlier true value.
            findViewById<EditText?>(R.id.codeEditor)?.isFocusable = false
        }
    }
}
