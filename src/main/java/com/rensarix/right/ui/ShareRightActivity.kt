/*
 * Shows a two-tab pager of ShareRightFragment lists filled by a single view model load, where each
 * shareRightInfo emission sends wcjList to the first tab and ycjList to the second. The load runs
 * on every onResume and whenever a sticky EventBus message with code 2563 arrives on the main
 * thread. The title-bar button opens ShareRightHistoryActivity, and some launch extras open the
 * second tab directly. Fragments are created eagerly but are replaced by the pager's restored
 * instances before the adapter is set, so setList reaches the pages actually on screen.
 */
package com.rensarix.right.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.right.R
import com.rensarix.right.binding.MagicIndicatorPagerBaseBinding
import com.rensarix.right.viewmodel.ShareRightViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 共享资金
 */
class ShareRightActivity :
    BaseDataBindingCoroutineScopeActivity<ShareRightViewModel, MagicIndicatorPagerBaseBinding>() {

    /**
     * Index 0 receives wcjList and index 1 receives ycjList in initObservers; initView may replace
     * either entry with a restored instance.
     */
    private val fragments: ArrayList<ShareRightFragment> =
        arrayListOf(ShareRightFragment.newInstance(0), ShareRightFragment.newInstance(1))

    /**
     * One title per string in list, drawn bold while selected, plus a fixed-width line indicator;
     * tapping a title sets the pager to that title's index.
     */
    class TabAdapter(
        private val list: ArrayList<String>,
        private val activity: ShareRightActivity
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return ListUtils.size(list)
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = TabTitleView(context)
            titleView.text = list[index]
            titleView.textSize = 16f
            titleView.normalColor = ContextCompat.getColor(activity, R.color.common_txt_grey)
            titleView.selectedColor = ContextCompat.getColor(activity, R.color.color_1882FB)
            titleView.setOnClickListener {
                activity.bindingView.viewPager.currentItem = index
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                setColors(ContextCompat.getColor(activity, R.color.color_1882FB))
                mode = LinePagerIndicator.MODE_EXACTLY
                // The line is 2.5dp tall and 30dp wide with 1.5dp corners, converted to pixels for
                // the screen density; MODE_EXACTLY keeps that width whatever the title's width.
                lineHeight = UIUtil.dip2px(context, 2.5).toFloat()
                lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
            }
        }

        class TabTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_right
    }

    override fun initView() {
        setTitleText("共享资金")
        val rightTv = findViewById<TextView>(R.id.btn_right)
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        rightTv.text = "历史参与"
        rightTv.textSize = 13f
        rightTv.setTextColor(Color.parseColor("#6D7278"))
        RxViews.bindClick(rightTv, this) {
            startActivity(Intent(this, ShareRightHistoryActivity::class.java))
        }
        initIndicator()
        // With two pages, a limit of 2 keeps both alive while the user switches tabs.
        bindingView.viewPager.offscreenPageLimit = 2
        // Reuse the fragments the pager restored after recreation so loaded lists reach the shown tabs.
        for (i in fragments.indices) {
            (supportFragmentManager.findFragmentByTag("android:switcher:${bindingView.viewPager.id}:$i") as? ShareRightFragment)
                ?.let { fragments[i] = it }
        }
        // getItem serves straight from fragments, so it must be set after the restore loop or the
        // observers would fill instances that are not shown.
        bindingView.viewPager.adapter =
            object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount() = fragments.size

                override fun getItem(position: Int) = fragments[position]
            }
        // Any one of showData true, going true or index equal to "1" opens the second tab; with
        // none of them, the pager stays on the first.
        if (intent.getBooleanExtra("showData", false) ||
            intent.getBooleanExtra("going", false) ||
            (intent.getStringExtra("index") ?: "") == "1"
        ) {
            bindingView.viewPager.currentItem = 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back to the front, including the first time it is
        // shown, so the lists reflect the latest load.
        refresh()
    }

    override fun initObservers() {
        // A null result passes null to both fragments; what they show then depends on setList.
        viewModel.shareRightInfo.observe(this) {
            fragments[0].setList(it?.wcjList)
            fragments[1].setList(it?.ycjList)
        }
    }

    /**
     * 初始化Tab
     */
    private fun initIndicator() {
        // Titles must stay in the same order as fragments, because a tapped title's index becomes
        // the pager position.
        val list: ArrayList<String> = arrayListOf("活动列表", "进行中")
        val navigator = CommonNavigator(this).apply {
            setAdjustMode(true)
            adapter = TabAdapter(list, this@ShareRightActivity)
        }
        bindingView.magicIndicator.navigator = navigator
        // The title container only exists once the navigator is attached
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    /**
     * The single place the load is started; onResume and onEvent both go through it.
     */
    fun refresh() {
        viewModel.loadShareRights()
    }

    /**
     * Because it is sticky, a matching event posted before subscription is still delivered once
     * subscribed; any other code is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        if (event.code == 2563) {
            refresh()
        }
    }

    override fun initData() {
    }
}
