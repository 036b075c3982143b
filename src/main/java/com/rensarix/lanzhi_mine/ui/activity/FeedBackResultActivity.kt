/*
 * Shows the outcome after feedback is submitted. Its back button posts an EventMessage with code
 * 8004 and an empty payload on the default EventBus, then closes this screen.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import kotlinx.android.synthetic.main.activity_feedback_result.*
import org.greenrobot.eventbus.EventBus

class FeedBackResultActivity : BaseActivity<BasePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_result
    }

    override fun initViews() {
        RxViews.bindClick(tv_back, this) {
            backToHome()
        }
    }

    private fun backToHome() {
        // Any subscriber on the default bus receives code 8004; this activity itself only
        // finishes.
        EventBus.getDefault().post(EventMessage(8004, ""))
        finish()
    }

    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, FeedBackResultActivity::class.java)
            context.startActivity(intent)
        }
    }
}
