/*
 * Shows the home plan card. reloadPlan asks HomeCirclePresenter for a HomeQQPlan, and the
 * presenter calls back onPlanLoaded, which hides the view on null or fills either the applied
 * panel or the not-applied panel. The plan is kept in mPlanInfo, which the detail and state click
 * handlers read when opening the award page or the web page. The hosting context must be a
 * LifecycleOwner, because both the presenter and the click bindings are tied to it.
 */
package com.rensarix.lanzhi_home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lib_bean.bean.main.HomeQQPlan
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.presenter.HomeCirclePresenter
import com.rensarix.lanzhi_home.view.activity.MyAwardActivity
import com.rensarix.commonui.view.NumberRunningTextView

/**
 * 首页圈圈
 */
class HomeCircleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    HomeCirclePresenter.PlanView {
    /**
     * Holds the last non-null plan; a null callback hides the view but keeps the previous value.
     */
    private var mPlanInfo: HomeQQPlan? = null

    private val mPresenter: HomeCirclePresenter = HomeCirclePresenter(this)

    init {
        mPresenter.setLifecycleOwner((context as LifecycleOwner))
        initViews(context)
    }

    /**
     * 初始化
     * @param context Context
     */
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_circle, this)
        //查看详情
        RxViews.bindClick(findViewById<TextView>(R.id.tv_godetail), (context as LifecycleOwner)) {
            // Passes mPlanInfo as it stands, which is still null if no plan has loaded yet.
            openAwardPage(context)
            AnalysisLogger.logEvent("002", "0003")
        }

        //状态按钮
        RxViews.bindClick(findViewById<TextView>(R.id.tv_state), context) {
            // Navigation happens only when sqlj is non-empty, but the event is logged on every
            // tap.
            if (!TextUtils.isEmpty(mPlanInfo?.sqlj)) {
                var mUrl = mPlanInfo?.sqlj
                if (mUrl != null) {
                    val applyState = "applyState=" + mPlanInfo?.sqzt
                    // Joins with & when sqlj already has a query string, otherwise with ?; e.g.
                    // "a?x=1" with sqzt 2 becomes "a?x=1&applyState=2&from=SY".
                    mUrl = if (mUrl.contains("?")) {
                        "$mUrl&$applyState&from=SY"
                    } else {
                        "$mUrl?$applyState&from=SY"
                    }
                }
                RouterUtils.buildPostcard("/app/LanzhiWebActivity").withString("url", mUrl)
                    .withBoolean("isPageTrasparent", false)
                    .withBoolean("key_intent_data", false).withBoolean("isQuanQuan", true)
                    .navigation()
            }
            AnalysisLogger.logEvent("002", "0001")
        }
    }

    /**
     * Only starts the presenter request; the view changes when onPlanLoaded is called back.
     */
    fun reloadPlan() {
        mPresenter.loadHomePlan()
    }

    private fun openAwardPage(context: Context) {
        MyAwardActivity.start(context, mPlanInfo)
    }

    override fun onPlanLoaded(homeQQPlan: HomeQQPlan?) {
        if (homeQQPlan == null) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            mPlanInfo = homeQQPlan
            // isSqSuccess picks the applied panel; otherwise the not-applied panel is shown.
            if (mPlanInfo!!.isSqSuccess) {
                findViewById<ConstraintLayout>(R.id.vp_has_apply).visibility = VISIBLE
                findViewById<FrameLayout>(R.id.vp_no_apply).visibility = GONE

                try {
                    // A null count becomes "--", which fails toInt and lands in the catch. So
                    // null, non-numeric and negative counts all get text type 2; e.g. "-5" gives
                    // 2, while "12" gives int format with type 0.
                    if (nullToDash(mPlanInfo!!.dqjbzs).toInt() < 0) {
                        findViewById<NumberRunningTextView>(R.id.tv_num_jbzs).setTextType(2)
                    } else {
                        findViewById<NumberRunningTextView>(R.id.tv_num_jbzs).setIntFormat()
                        findViewById<NumberRunningTextView>(R.id.tv_num_jbzs).setTextType(0)
                    }
                } catch (e: java.lang.Exception) {
                    findViewById<NumberRunningTextView>(R.id.tv_num_jbzs).setTextType(2)
                }

                findViewById<NumberRunningTextView>(R.id.tv_num_jbzs).setContent(nullToDash(mPlanInfo!!.dqjbzs))
                findViewById<TextView>(R.id.tv_num_zrjb).text = formatChange(mPlanInfo!!.zrjb)
                findViewById<TextView>(R.id.tv_num_ljdh).text = formatAmount(mPlanInfo!!.ljdhje)
                // The redeemable amount is shown only when present and above zero; an empty or
                // non-positive value hides the field.
                if (!TextUtils.isEmpty(mPlanInfo!!.kdhje)) {
                    val d: Double = AmountFormatter.parseDoubleSafe(mPlanInfo!!.kdhje)
                    if (d <= 0) {
                        findViewById<TextView>(R.id.tv_num_kdh).visibility = GONE
                    } else {
                        findViewById<TextView>(R.id.tv_num_kdh).text = AmountFormatter.formatDecimal(d) + ""
                        findViewById<TextView>(R.id.tv_num_kdh).visibility = VISIBLE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_num_kdh).visibility = GONE
                }
                findViewById<TextView>(R.id.tv_mryt).text = mPlanInfo!!.mryt
            } else {
                findViewById<FrameLayout>(R.id.vp_no_apply).visibility = VISIBLE
                findViewById<ConstraintLayout>(R.id.vp_has_apply).visibility = GONE
                // isNotSq chooses between the guide prompt and the under-review text.
                if (mPlanInfo!!.isNotSq) {
                    findViewById<TextView>(R.id.tv_state).text = "立即查看赚钱攻略"
                } else {
                    findViewById<TextView>(R.id.tv_state).text = "正在审批中…"
                }
            }
        }
    }

    /**
     * Returns 0 for null or for text that toInt cannot parse.
     */
    private fun parseIntOrZero(str: String?): Int {
        return try {
            str?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Positive values get a plus sign, e.g. "5" gives "+5". Zero, negatives and unparsable text
     * are shown as received, and empty shows "--".
     */
    private fun formatChange(value: String?): String {
        if (TextUtils.isEmpty(value)) return "--"
        val v = parseIntOrZero(value)
        return if (v > 0) "+$v" else value ?: "--"
    }

    /**
     * Empty or null shows "--"; anything else goes through parseDoubleSafe and formatDecimal.
     */
    private fun formatAmount(value: String?): String {
        if (TextUtils.isEmpty(value)) return "--"
        return AmountFormatter.formatDecimal(AmountFormatter.parseDoubleSafe(value)) + ""
    }

    private fun nullToDash(value: String?): String {
        return value ?: "--"
    }
}
