/*
 * Shows one street's stores split into category tabs with a swipeable page per category.
 * onViewReady fetches categories for lzjid inside lifecycleScope, so the request is tied to the
 * activity's lifecycle. A non-empty result gets an extra leading entry, and then tabs and pages
 * are built from that one list. An empty result shows the no-data layout instead. A null result
 * changes neither layout. TabAdapter and FragmentsAdapter both follow the list's order, so tab
 * index equals page index, and ViewPagerHelper.bind keeps the indicator and the pager in step.
 */
package com.rensarix.lanzhi_street.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork
import com.rensarix.lanzhi_street.data.bean.StreetShareBean
import com.rensarix.lanzhi_street.fragment.StreetStoreFragment
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class StreetStoreActivity: BaseActivity<BasePresenter>() {

    companion object Launcher {
        fun start(context: Context, name: String, lzjid: String) {
            context.startActivity(Intent(context, StreetStoreActivity::class.java).apply {
                putExtra("name", name)
                putExtra("lzjid", lzjid)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_street_store

    /**
     * Falls back to an empty string when the extra is missing. This value goes both to the network
     * call and to every page fragment.
     */
    private val lzjid by lazy {
        intent.getStringExtra("lzjid") ?: ""
    }

    override fun initViews() {
        setToolbarTitle(intent.getStringExtra("name"))

    }

    override fun onViewReady() {
        lifecycleScope.launch {
            try {
                // If this call throws, handleException receives the exception and neither layout's
                // visibility is changed.
                val list = LanzhiStreetNetWork.getStreetShare(lzjid)?.toMutableList()
                if (list != null) {
                    if (list.size > 0) {
                        // Inserts a leading "全部" entry with an empty flid. For example, 3 fetched
                        // categories become 4 tabs and 4 fragments, and fragment 0 is created with
                        // flid "".
                        list.add(0, StreetShareBean("", "全部", ""))
                        showCategories(list)
                        findViewById<LinearLayout>(R.id.data_layout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.no_data_layout).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.data_layout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.no_data_layout).visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * The navigator is set on the indicator before the pager gets its adapter, and the two are
     * bound last, once both are in place.
     */
    private fun showCategories(list: List<StreetShareBean>) {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        CommonNavigator(this).apply {
            adapter = TabAdapter(list, this@StreetStoreActivity)
            magicIndicator.navigator = this
        }
        val fragments = ArrayList<StreetStoreFragment>()
        list.forEach {
            // A null flid is passed as an empty string, the same value used by the leading entry.
            fragments.add(StreetStoreFragment.newInstance(lzjid, it.flid ?: ""))
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = FragmentsAdapter(fragments, supportFragmentManager)

        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * Builds one title view per list entry. It draws no indicator; it only toggles the inflated
     * TextView's selected state when the navigator reports selection changes.
     */
    class TabAdapter(private val list: List<StreetShareBean>, private val activity: StreetStoreActivity): CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            // Inflated without a parent, because CommonPagerTitleView supplies the layout params
            // through setContentView below.
            val view = LayoutInflater.from(activity).inflate(R.layout.item_street_category, null) as TextView
            val indicatorTabTitleView = object: CommonPagerTitleView(activity) {
                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    view.isSelected = true
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    super.onDeselected(index, totalCount)
                    view.isSelected = false
                }
            }
            // Top, left and bottom get 15dp on every tab, but right only on the last one, so
            // adjacent tabs are separated by a single 15dp gap. Each tab is also at least 80dp
            // wide.
            val margin = ScreenUtils.dpToPx(context, 15f)
            view.minWidth = ScreenUtils.dpToPx(context, 80f)
            indicatorTabTitleView.setContentView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = margin
                leftMargin = margin
                bottomMargin = margin
                if (position == list.size - 1) {
                    rightMargin = margin
                }
            })
            view.text = list[position].flmc

            // A tap only changes the pager's current item. The tab's selected look then follows
            // through the binding made in showCategories.
            indicatorTabTitleView.setOnClickListener {
                onTabClick(activity, position, it)
            }
            return indicatorTabTitleView
        }

        /**
         * Returning null means no indicator bar is drawn, and selection is shown only through
         * isSelected on the title text.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        companion object {
            private fun onTabClick(activity: StreetStoreActivity, position: Int, view: View) {
                activity.findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }
        }

    }

    /**
     * Holds fragments created up front. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page is moved to the resumed state.
     */
    class FragmentsAdapter(private val fragments: List<StreetStoreFragment>, fragmentManager: FragmentManager)
        : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the pre-built instance for the position rather than creating a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

}
