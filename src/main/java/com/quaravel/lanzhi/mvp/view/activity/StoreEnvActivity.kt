/*
 * Shows two StoreEnvFragment pages in a ViewPager, with a MagicIndicator tab bar bound to it. The
 * caller's inMax and outMax limits arrive as intent extras. Each limit goes into one fragment's
 * argument bundle under "MAX", together with the code "56" or "57". The fragment list, the
 * indicator titles and the pager share one order, so index 0 is both the first tab and the first
 * fragment. Activity results are forwarded to the fragment at the pager's current index.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.view.fragment.StoreEnvFragment
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.ListUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class StoreEnvActivity : BaseActivity<BasePresenter>() {

    /**
     * Each extra is read once. A missing extra gives 0.
     */
    private val inMaxLazy by lazy { readInMaxValue() }

    private val outMaxLazy by lazy { readOutMaxValue() }

    /**
     * Built on first use, so every readFragments call returns the same list of the same two
     * instances.
     */
    private val fragmentsLazy by lazy { createFragments() }

    override fun getLayoutId() = R.layout.activity_store_env

    override fun initViews() {
        setToolbarTitle(R.string.store_env_title)
        findViewById<View>(R.id.navi_line).visibility = View.GONE

        setupIndicator()
        val vp = findViewById<ViewPager>(R.id.viewPager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // page is held at STARTED.
        vp.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = readFragments().size
            override fun getItem(position: Int): Fragment {
                return readFragments()[position]
            }
        }
    }

    private fun readInMaxValue() = intent.getIntExtra("inMax", 0)

    private fun readOutMaxValue() = intent.getIntExtra("outMax", 0)

    private fun readInMax() = inMaxLazy

    private fun readOutMax() = outMaxLazy

    private fun readFragments() = fragmentsLazy

    /**
     * Order matters. The first entry gets the inMax limit and the second gets outMax, matching the
     * title order in setupIndicator and the indexes the pager and indicator use.
     */
    private fun createFragments() = arrayListOf(

        StoreEnvFragment().apply {
            val bundle = Bundle()
            bundle.putString("key_common_data", "56")
            // "MAX" carries the limit the caller passed as inMax; the second fragment gets outMax
            // under the same key.
            bundle.putInt("MAX", readInMax())
            arguments = bundle
        },

        StoreEnvFragment().apply {
            val bundle = Bundle()
            bundle.putString("key_common_data", "57")
            bundle.putInt("MAX", readOutMax())
            arguments = bundle
        }
    )

    private fun setupIndicator() {
        // Two titles, in the same order as createFragments.
        val titles = arrayListOf("店内环境", "店外环境")
        val indicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        val adapter = TitleAdapter(titles, this)
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true)
        navigator.adapter = adapter
        indicator.navigator = navigator
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // ViewPagerHelper forwards page scrolls and selections to the indicator, so the line
        // follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, findViewById<ViewPager>(R.id.viewPager))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(readFragments()) {
            // 将结果转发给当前页的 Fragment
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            // The pager's currentItem indexes the fragment list directly, so this relies on both
            // having the same order and length.
            this[viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
        }

    }

    companion object {

        fun start(
            context: Context,
            inMax: Int,
            outMax: Int
        ) {
            // The extras use the same keys that readInMaxValue and readOutMaxValue read back.
            val intent = Intent(context, StoreEnvActivity::class.java)
            intent.putExtra("inMax", inMax)
            intent.putExtra("outMax", outMax)
            context.startActivity(intent)
        }
    }


    /**
     * Supplies the tab titles and the underline indicator to the CommonNavigator. It holds the
     * activity to resolve colours and to reach the pager when a title is tapped.
     */
    private class TitleAdapter(
        private val titles: List<String>,
        private val activity: StoreEnvActivity
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return ListUtils.size(titles)
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val pagerTitleView = SimplePagerTitleView(context).apply {
                text = titles[index]
                textSize = 16f
                normalColor = ContextCompat.getColor(activity, R.color.common_txt_grey)
                selectedColor = ContextCompat.getColor(activity, R.color.color_1882FB)
                // Tapping a title selects the page with the same index, which the helper binding
                // then reflects in the indicator.
                setOnClickListener {
                    activity.findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
            }
            return pagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // MODE_EXACTLY draws the line at a fixed lineWidth of 30 dp whatever the title
                // width. Height, width and radius are converted from dp to whole pixels.
                mode = LinePagerIndicator.MODE_EXACTLY
                setColors(ContextCompat.getColor(activity, R.color.color_1882FB))
                lineHeight = UIUtil.dip2px(context, 2.5).toFloat()
                lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
            }
        }
    }
}
