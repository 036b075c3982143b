/*
 * Shows a reward summary above two tabs, ongoing and ended rewards, each a fragment in a ViewPager
 * linked to a MagicIndicator tab bar. The plan data comes from the launch intent. If it is absent,
 * the presenter fetches it, and `refreshViews` then fills the amount labels from the plan. The
 * presenter is created in `initArguments` because `initListeners` may need it. A right-side button
 * opens the plan's rules page. An event-bus message updates the auto-exchange label, and analytics
 * calls are paired across resume and pause.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.main.HomeQQPlan
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.presenter.MyRewardPresenter
import com.rensarix.lanzhi_home.view.cashier.EndedRewardFragment
import com.rensarix.lanzhi_home.view.cashier.OngoingRewardFragment
import com.rensarix.lanzhi_home.widget.CustomPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAwardActivity : BaseActivity<MyRewardPresenter>() {
    companion object Launcher {
        /**
         * The plan may be null; the extra key must match the one read back in `initListeners`.
         */
        fun start(context: Context, homeQQPlan: HomeQQPlan?) {
            val intent = Intent(context, MyAwardActivity::class.java)
            intent.putExtra("homeQQPlanData", homeQQPlan)
            context.startActivity(intent)
        }
    }

    /**
     * Index 0 is the ongoing fragment and index 1 the ended one, matching the tab titles and the
     * `onPageSelected` branches.
     */
    private val fragments = ArrayList<Fragment>()
    private var plan: HomeQQPlan? = null

    /**
     * `BEHAVIOR_SET_USER_VISIBLE_HINT` makes the pager tell each fragment through
     * `setUserVisibleHint` whether it is the current page.
     */
    private class TabPagerAdapter(fm: FragmentManager, mFragmentList: List<Fragment>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        private val fragments = mFragmentList

        override fun getItem(p0: Int): Fragment {
            return fragments[p0]
        }

        override fun getCount(): Int {
            return ListUtils.size(fragments)
        }
    }

    override fun isStatusBarImmersive(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_award
    }

    override fun initArguments() {
        super.initArguments()
        // initListeners calls loadRewardPlan on presenter, so the presenter must exist before
        // then.
        presenter = MyRewardPresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.my_reward_title)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        ImmersionBar.setTitleBar(activity, toolbar)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        findViewById<ViewPager>(R.id.my_event_view_page).offscreenPageLimit = 2
        initIndicator()
    }

    override fun onViewReady() {
        super.onViewReady()
        val layoutRight = findViewById<View>(R.id.layout_right) as RelativeLayout
        RxViews.bindClick(layoutRight, this) {
            // Nothing opens when the plan or `gzlj` is null, but the click is still logged; an
            // empty `gzlj` is still passed as the url.
            plan?.let {
                val gzlj = it.gzlj
                if (gzlj != null) {
                    RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                            .withString("url", gzlj)
                            .withBoolean("isPageTrasparent", false)
                            .withBoolean("key_intent_data", false)
                            .navigation()
                }
            }
            AnalysisLogger.logEvent("002", "0004")
        }
    }

    override fun initListeners() {
        super.initListeners()
        fragments.add(OngoingRewardFragment.newInstance())
        fragments.add(EndedRewardFragment.newInstance())
        findViewById<ViewPager>(R.id.my_event_view_page).adapter =
                TabPagerAdapter(this.supportFragmentManager, fragments)
        // `as?` turns a missing extra or another type into null, which triggers the presenter
        // fetch below.
        plan = intent.getSerializableExtra("homeQQPlanData") as? HomeQQPlan
        if (plan == null) {
            // The callback stores the fetched plan before redrawing, since `refreshViews` reads
            // the field rather than the argument.
            presenter.loadRewardPlan { data ->
                plan = data
                refreshViews()
            }
        } else {
            refreshViews()
        }
    }

    private fun refreshViews() {
        plan?.let {
            // An empty `kdhje` shows "--" instead of a formatted amount.
            findViewById<TextView>(R.id.tv_leiji).text = formatAmount(it.kdhje)
            findViewById<TextView>(R.id.tv_current).text = formatOrDash(it.dqjbzs)
            // The exchangeable label shows only for a positive amount. "12.5" parses to 12.5 and
            // is shown, while "0", a negative amount or an empty string hides it.
            if (!TextUtils.isEmpty(it.kdhje)) {
                val kdhje = AmountFormatter.parseDoubleSafe(it.kdhje)
                if (kdhje <= 0.0) {
                    findViewById<TextView>(R.id.tv_num_kdh).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_num_kdh).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_num_kdh).text =
                            "可兑换" + AmountFormatter.formatDecimal(kdhje) + "元"
                }
            } else {
                findViewById<TextView>(R.id.tv_num_kdh).visibility = View.GONE
            }
        }
    }

    private fun initIndicator() {
        val list = ArrayList<String>()
        list.add("进行中")
        list.add("已结束")
        val magicIndicator = findViewById<View>(R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return ListUtils.size(list)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = CustomPagerTitleView(context)
                simplePagerTitleView.text = list[index]
                simplePagerTitleView.textSize = 14F
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(this@MyAwardActivity, R.color.color_0F1E34))
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this@MyAwardActivity, R.color.colorAccent))
                // Tapping a title moves the pager. Moves in the other direction, swipe to
                // indicator, are handled by `ViewPagerHelper.bind` below.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.my_event_view_page).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(this@MyAwardActivity, R.color.colorAccent))
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                return indicator
            }
        })
        magicIndicator.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer
        // Removes dividers between the title views.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        ViewPagerHelper.bind(magicIndicator, findViewById<View>(R.id.my_event_view_page) as ViewPager?)
        findViewById<ViewPager>(R.id.my_event_view_page).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Shows the footer block for the selected tab and hides the other one. `INVISIBLE`
            // keeps its space, and indices other than 0 and 1 change nothing. This does not run
            // for the initial page, so the starting state comes from the layout.
            override fun onPageSelected(p0: Int) {
                when (p0) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.vp_going).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.vp_finish).visibility = View.INVISIBLE
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.vp_finish).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.vp_going).visibility = View.INVISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This call is paired with the one in `onPause`, which uses the same two codes.
        AnalysisLogger.trackEvent("003", "0019")
    }

    override fun onPause() {
        AnalysisLogger.trackEventAlt("003", "0019")
        super.onPause()
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only code 4001 is handled. Null or empty data clears the label; otherwise the date is
        // converted from slash-separated to dot-separated form and a suffix is appended.
        if (event.code == 4001) {
            if (TextUtils.isEmpty(event.data as CharSequence?)) {
                findViewById<TextView>(R.id.tv_yesterday).text = ""
            } else {
                val time = DateUtils.convertDateFormat(event.data as String, "yyyy/MM/dd", "yyyy.MM.dd")
                findViewById<TextView>(R.id.tv_yesterday).text = time + "自动兑换奖励"
            }
        }
    }

    /**
     * Empty input shows "--"; anything else is shown unchanged.
     */
    private fun formatOrDash(input: String): String {
        return if (TextUtils.isEmpty(input)) "--" else input
    }

    /**
     * Non-empty input is parsed and then reformatted, so the displayed number follows
     * `AmountFormatter.formatDecimal` rather than the raw string.
     */
    private fun formatAmount(input: String): String {
        return if (TextUtils.isEmpty(input)) {
            "--"
        } else AmountFormatter.formatDecimal(AmountFormatter.parseDoubleSafe(input))
    }
}
