/*
 * Hosts two report pages in a ViewPager under a MagicIndicator tab strip. initObservers builds the
 * tab navigator first, then moves the strip below the status bar, installs a pager adapter over
 * the fixed fragments list and sets the status bar. Tab clicks set the pager's current item, and
 * ViewPagerHelper.bind feeds pager scrolling and selection back to the strip, so the two stay in
 * step. Each time the fragment becomes visible again, every page's refreshDate is called.
 */
package com.rensarix.overview.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.overview.R
import com.rensarix.overview.binding.OverviewFormBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 报表
 */
class OverviewFormFragment : BaseFragment<BaseViewModel2, OverviewFormBinding>() {

    /**
     * Built once per fragment instance and handed out directly by the pager adapter, so positions
     * 0 and 1 must line up with the two titles in initTabs. The second page differs only by a
     * "mode" argument of false.
     */
    val fragments = arrayListOf<OverviewFormSubFragment>(
        OverviewFormSubFragment(),
        //月报表
        OverviewFormSubFragment().apply {
            arguments = Bundle().apply {
                putBoolean("mode", false)
            }
        }
    )

    override fun getLayoutId() = R.layout.fragment_overview_form

    override fun initView() {
    }

    override fun initObservers() {
        initTabs()

        bindingView.magicIndicator.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The top margin is the status-bar height plus 15 dp passed through
                // ScreenUtils.dpToPx; for example, a 63px bar and a dpToPx result of 45 give
                // 108px. Assigning layoutParams back makes the view apply the changed margin.
                topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this@OverviewFormFragment.context) +
                        ScreenUtils.dpToPx(this@OverviewFormFragment.context, 15f)
                layoutParams = this
            }
        }

        bindingView.viewPage.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }

        initImmersionBar()
    }

    /**
     * The tab count comes from this local title list, not from fragments, so both lists must keep
     * the same length and order.
     */
    private fun initTabs() {
        val list = arrayListOf<String>().apply {
            add("日报")
            add("月报")
        }

        bindingView.magicIndicator.apply {
            var commonNavigator = CommonNavigator(this@OverviewFormFragment.context).apply {
                // Adjust mode spreads the titles evenly across the strip's width instead of
                // letting them scroll.
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return ListUtils.size(list)
                    }

                    override fun getTitleView(
                        context: Context,
                        index: Int
                    ): IPagerTitleView {
                        var titleView = object : SimplePagerTitleView(context) {
                            // A selected title grows to 18 and goes back to 16 when deselected, in
                            // addition to the colour switch handled by the superclass.
                            override fun onSelected(index: Int, total: Int) {
                                super.onSelected(index, total)
                                setTextSize(18f)
                            }

                            override fun onDeselected(index: Int, total: Int) {
                                super.onDeselected(index, total)
                                setTextSize(16f)
                            }

                        }.apply {
                            text = list[index]
                            // Unselected titles are white at alpha B2, and the selected title is
                            // opaque white.
                            normalColor = Color.parseColor("#B2FFFFFF")
                            selectedColor = Color.parseColor("#FFFFFF")
                            // A click only changes the pager page; the strip's highlight then
                            // follows through the binding made at the end of this method.
                            setOnClickListener {
                                bindingView.viewPage.currentItem = index
                            }
                        }
                        return titleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        // 线形指示器
                        var indicator = LinePagerIndicator(context).apply {
                            // Wrap-content mode sizes the underline to the title text rather than
                            // to the whole tab cell.
                            mode = LinePagerIndicator.MODE_WRAP_CONTENT
                            setColors(Color.parseColor("#FFFFFF"))
                        }
                        return indicator
                    }
                }
            }

            setNavigator(commonNavigator)
            commonNavigator.titleContainer.let {
                it.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE)
            }

            // Runs after setNavigator, so the pager's events reach the navigator that was just
            // installed.
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(
                this, bindingView.viewPage
            )
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * Only the change back to visible triggers work, and then every page reloads, including pages
     * not on screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            fragments.forEach {
                it.refreshDate()
            }
        }
    }

    private fun initImmersionBar() {
        try {
            // Dark font is turned off, so the status-bar text is light; any exception thrown by
            // ImmersionBar is caught and ignored, and setup continues.
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {

        }
    }

}
