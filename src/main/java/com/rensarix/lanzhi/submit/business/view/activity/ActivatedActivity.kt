/*
 * Shows a confirmation screen with an empty toolbar title whose only action, the finish button,
 * closes it. launch starts it from any Context, and the click binding is made in onViewReady once
 * the layout's views exist.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi.submit.R

class ActivatedActivity : BaseActivity<BasePresenter>() {

    companion object {
        /**
         * Starts the screen with a bare Intent that carries no extras or flags, so nothing is
         * passed to it.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ActivatedActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_submit_activated

    override fun initViews() {
        setToolbarTitle("")
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.finishBtn), this) {
            closeSelf()
        }
    }

    private fun closeSelf() {
        finish()
    }
}
