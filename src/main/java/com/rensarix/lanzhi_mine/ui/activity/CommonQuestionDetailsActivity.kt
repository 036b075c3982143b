/*
 * Shows a solution page by loading the HTML text in wtmsfwb of a XiaoErQuestionInfo, passed under
 * INFO_KEY, into a BridgeWebView with a fixed title and a back button.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.view.View
import android.widget.TextView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.XiaoErQuestionInfo

class CommonQuestionDetailsActivity : BaseActivity<BasePresenter>() {
    /**
     * Read lazily on first access in initViews; a missing or mismatched extra gives null, which
     * loads an empty page.
     */
    val questionInfo by lazy {
        intent.getSerializableExtra(INFO_KEY) as? XiaoErQuestionInfo
    }

    companion object {
        val INFO_KEY = "info"
    }

    override fun getLayoutId() = R.layout.activity_common_question_details

    override fun initViews() {
        val backImg = findViewById<View>(R.id.img_back)

        titleView = findViewById<View>(R.id.toolbar_title) as TextView
        titleView.text = "查看解决方案"

        RxViews.bindClick(backImg, this) {
            onBackPressed()
        }

        // 设置 WebView 内容
        findViewById<BridgeWebView>(R.id.webview).loadDataWithBaseURL(
            null,
            questionInfo?.wtmsfwb ?: "",
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        findViewById<BridgeWebView>(R.id.webview).destroy()
        super.onDestroy()
    }
}
