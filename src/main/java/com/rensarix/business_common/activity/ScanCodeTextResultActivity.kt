/*
 * Displays a single text string. launch stores it under a private key, and initView reads it back
 * lazily into tv_result under a fixed title. It uses the generic view model and registers no
 * listeners.
 */
package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.R
import com.rensarix.business_common.databinding.ResultTextBinding

class ScanCodeTextResultActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ResultTextBinding>() {
    companion object {
        private const val KEY_RESULT = "result"

        fun launch(context: Context, result: String) {
            context.startActivity(
                Intent(context, ScanCodeTextResultActivity::class.java)
                    .apply { putExtra(KEY_RESULT, result) }
            )
        }
    }

    private val resultText by lazy {
        // Stays null when the extra is absent; TextView shows null as empty text, so the screen
        // still opens.
        intent.getStringExtra(KEY_RESULT)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_text_result
    }

    override fun initView() {
        setTitleText("扫码结果")
        findViewById<TextView>(R.id.tv_result).text = resultText
    }

    override fun initListeners() {}
}
