/*
 * Shows why a WeChat verification failed and offers an offline retry. The failure text and a
 * shared-signing-flow flag arrive as extras written by start. Pressing continue asks
 * WeiXinFailPresenter for offline details and opens WeiXinOfflineActivity with the flag passed on.
 * An event with code 3007 closes the page.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.rensarix.lanzhi_mine.R
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.present.WeiXinFailPresenter
import kotlinx.android.synthetic.main.activity_mine_weixin_fail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信认证失败
 */
class WeiXinFailActivity : BaseActivity<WeiXinFailPresenter>() {
    //错误信息
    val errorMessage by lazy {
        // A missing extra becomes an empty string, so initViews only has to test for emptiness.
        intent.getStringExtra(BHYY_KEY) ?: ""
    }

    //是否走签约公用流程
    val commonDataFlag by lazy {
        intent.getBooleanExtra("key_common_data", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_weixin_fail
    }

    override fun initArguments() {
        super.initArguments()
        presenter = WeiXinFailPresenter()
    }

    override fun initViews() {
        if (TextUtils.isEmpty(errorMessage)) {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when
            // there is no message.
            tv_error.visibility = View.INVISIBLE
        } else {
            tv_error.visibility = View.VISIBLE
            tv_error.text = errorMessage
        }
    }

    override fun onViewReady() {
        //返回键
        RxViews.bindClick(img_back, this) {
            finish()
        }
        //继续认证
        RxViews.bindClick(btn_done, this) {
            presenter.loadFailUrlInfo(this) {
                // A null result is handled the same as a null or empty offUrl, since the offline
                // page needs that URL for its QR code.
                if (it == null || it.offUrl.isNullOrEmpty()) {
                    ToastUtils.showToast("老板，店小二开小差了，请您稍后再来~")
                    return@loadFailUrlInfo
                }
                WeiXinOfflineActivity.start(this, it.offUrl, it.wechatMerchantCode, commonDataFlag)
            }
        }
    }

    //收到认证状态事件后，退出该页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthStateEvent(event: EventMessage<*>) {
        // The isFinishing check keeps a repeated 3007 event from finishing a page that is already
        // closing.
        if(3007 == event.code && !isFinishing){
            finish()
        }
    }

    companion object {
        private const val BHYY_KEY = "bhyy"

        fun getExtraKey(): String {
            return BHYY_KEY
        }

        fun start(context: Context, bhyy: String, isCommonData: Boolean) {
            val intent = Intent(context, WeiXinFailActivity::class.java)
            // This is the same key that errorMessage reads, via getExtraKey.
            intent.putExtra(getExtraKey(), bhyy)
            intent.putExtra("key_common_data", isCommonData)
            context.startActivity(intent)
        }
    }
}
