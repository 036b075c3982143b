/*
 * Displays a screen whose optional sections depend on a template code passed in by start() as an
 * intent extra. initView compares that code with two StoreDrainageBean constants, showing the
 * messaging row only for the face-coupon template and the guide block only for the zhixuan
 * template. initData then wires five click handlers. Each handler either only closes the screen or
 * opens another destination first and then calls finish(), so this activity does not stay
 * underneath what it opened.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CostRankBindingBase
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListActivity

class DrainageSuccessActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CostRankBindingBase>() {

    /**
     * Read once, on first access in initView. It is null when the activity was not launched
     * through start(), and then neither template matches and both optional sections are hidden.
     */
    private val extra by lazy { intent.getStringExtra("") }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_drainage_success
    }

    override fun initView() {
        // The two checks are independent, so a code that matches neither template leaves both
        // sections GONE and out of the layout.
        if (extra == StoreDrainageBean.TEMPLATE_FACE_COUPON) {
            bindingView.toMsgLayout.isVisible = true
        } else {
            bindingView.toMsgLayout.isGone = true
        }

        if (extra == StoreDrainageBean.TEMPLATE_ZHIXUAN) {
            bindingView.llZhiXuanGuide.isVisible = true
        } else {
            bindingView.llZhiXuanGuide.isGone = true
        }
    }

    override fun initData() {
        RxViews.bindClick(bindingView.checkText, 1000, this, object : ClickListener {
            override fun handleClick() {
                finish()
            }
        })

        RxViews.bindClick(bindingView.toMsgLayout, 1000, this, object : ClickListener {
            override fun handleClick() {
                // The member-type message screen is started while this activity is still alive,
                // because its context is the one used to launch it. Only after that does finish()
                // close this screen.
                SendStoreMessageActivity.startActivity(this@DrainageSuccessActivity, SendStoreMessageActivity.TYPE_MEMBER, true)
                finish()
            }
        })

        RxViews.bindClick(bindingView.tvTodayCostumer, 1000, this, object : ClickListener {
            override fun handleClick() {
                // Goes through the router to the main screen at tab index "0" rather than starting
                // an activity directly.
                RouterUtils.navigateToMainWithIndex("0")
                finish()
            }
        })

        RxViews.bindClick(bindingView.tvMineCostumer, 1000, this, object : ClickListener {
            override fun handleClick() {
                TodayCustomListActivity.start(this@DrainageSuccessActivity, "")
                finish()
            }
        })

        RxViews.bindClick(bindingView.tvCostRank, 1000, this, object : ClickListener {
            override fun handleClick() {
                // Opens the bill chart route with the "costume" flag set to true, then closes this
                // screen.
                RouterUtils.buildPostcard("/bill/BillChartActivity")
                    .withBoolean("costume", true)
                    .navigation()
                finish()
            }
        })
    }

    companion object{

        /**
         * The code passed here is the value initView compares against
         * StoreDrainageBean.TEMPLATE_FACE_COUPON and TEMPLATE_ZHIXUAN.
         */
        fun start(context: Context, yklgn: String){
            context.startActivity(Intent(context, DrainageSuccessActivity::class.java).putExtra("", yklgn))
        }
    }
}
