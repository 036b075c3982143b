/*
 * Shows a failure reason from the launch intent and offers a retry that fetches a fresh offline
 * URL through AliFailPresenter. A non-empty URL opens AliOfflineActivity with the returned
 * merchant code and the incoming isCommonData flag; otherwise a toast is shown. The screen also
 * closes when it receives an EventMessage with code 3007.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo
import com.rensarix.lanzhi_mine.present.AliFailPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AliFailActivity : BaseActivity<AliFailPresenter>() {

    /**
     * Holds the reason from the bhyy extra, or an empty string when the extra is missing.
     */
    val onDone by lazy { intent.getStringExtra(errorKey) ?: "" }
    val isCommonData by lazy { intent.getBooleanExtra("key_common_data", false) }

    companion object {
        val errorKey = "bhyy"


        fun start(context: Context, error: String, isCommonData: Boolean) {
            context.startActivity(Intent(context, AliFailActivity::class.java).apply {
                putExtra(errorKey, error)
                putExtra("key_common_data", isCommonData)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_mine_ali_fail

    override fun initArguments() {
        super.initArguments()
        presenter = AliFailPresenter()
    }

    override fun initViews() {
        // An empty reason uses INVISIBLE rather than GONE, so the text view keeps its space in the
        // layout.
        if(TextUtils.isEmpty(onDone)) {
            findViewById<TextView>(R.id.tv_error).visibility = View.INVISIBLE
        }else {
            findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_error).text = onDone
        }
    }

    override fun onViewReady() {
        findViewById<ImageView>(R.id.img_back).bindClick(this) {finish()}
        findViewById<AppCompatButton>(R.id.btn_done).bindClick(this) {
            (presenter as AliFailPresenter).fetchOffUrlInfo(this) { it: WeiXinOffUrlInfo? ->
                if(!it?.offUrl.isNullOrEmpty()) {
                    AliOfflineActivity.start(this, it!!.offUrl, it.alipayMerchantCode,  isCommonData)
                }else {
                    ToastUtils.showToast("老板，店小二开小差了，请您稍后再来~")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthStateEvent(messageEvent: EventMessage<*>) {
        // The isFinishing check avoids a second finish when the screen is already closing.
        if(3007 == messageEvent.code && !isFinishing) {
            finish()
        }
    }



}
