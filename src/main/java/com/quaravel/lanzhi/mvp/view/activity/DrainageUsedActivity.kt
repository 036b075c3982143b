/*
 * Hosts two pages for one StoreDrainageBean passed in through the intent: a usable list and a
 * regain list, shown in a ViewPager under a MagicIndicator tab strip. The bean is read lazily, and
 * both fragments are built from it when the pager first asks for a page. initView sets up the
 * title bar, showing its right-hand button only for zhixuan beans, and then calls initTabs.
 * initTabs connects the navigator, the pager adapter and ViewPagerHelper so that swipes and tab
 * taps stay in step. When an EventBus event with code 5021 is delivered, the pager moves to the
 * second page.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.IndicatorPagerBinding
import com.quaravel.lanzhi.databinding.RecyclerRefreshAltBaseBinding
import com.quaravel.lanzhi.mvp.view.fragment.DrainageRegainFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageUsableFragment
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrainageUsedActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, IndicatorPagerBinding>() {

    /**
     * Precondition: the intent carries a StoreDrainageBean under "data", as start() provides. The
     * non-null cast runs on first access, which happens in initView when the right button's
     * visibility is set.
     */
    private val drainageBean by lazy { intent.getSerializableExtra("data") as StoreDrainageBean }

    /**
     * Order matters. Index 0 is the usable page and index 1 the regain page, matching the tab
     * order and the index 1 used in onEvent. The regain fragment receives the bean's two string
     * fields with null replaced by an empty string.
     */
    private val tabFragments: List<BaseFragment<BaseViewModel2, RecyclerRefreshAltBaseBinding>> by lazy {
        listOf(
            DrainageUsableFragment.newInstance(drainageBean),
            DrainageRegainFragment.newInstance(drainageBean.ylmbdm ?: "", drainageBean.yklgn ?: "")
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_store_drainage_center
    }

    override fun initData() {

    }

    override fun initView() {
        setTitleText("")
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        // The right button is optional in the layout, so let skips this block when it is absent.
        // When present, it is visible only for zhixuan beans and opens DrainageSetActivity with
        // this bean and the flags false, true.
        findViewById<TextView>(R.id.btn_right)?.let {
            it.text = ""
            it.textSize = 14f
            it.setTextColor(Color.parseColor(""))
            it.isVisible = drainageBean.isZhiXuan()
            RxViews.bindClick(it, this) {
                DrainageSetActivity.start(this, drainageBean, false, true)
            }
        }

        initTabs()
    }


    private fun initTabs() {
        val tabList = listOf("", "")
        val tabCommonNavigator = CommonNavigator(this)
        tabCommonNavigator.adapter = TabAdapter(tabList, this)
        // Adjust mode spreads the titles across the strip's full width instead of letting the
        // strip scroll.
        tabCommonNavigator.isAdjustMode = true
        // The navigator is attached before the pager has an adapter. ViewPagerHelper.bind at the
        // end links the two once both are in place.
        bindingView.magicIndicator.navigator = tabCommonNavigator
        // 设置tab中间的分隔竖线
        tabCommonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state. getItem hands back the cached instances from tabFragments instead of creating new
        // fragments.
        bindingView.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }
        }

        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title colours follow swipes as well as taps.
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    /**
     * Keeps a reference to the activity so that a title tap can change its pager. The tab count
     * comes from list, which holds two entries, the same number as tabFragments.
     */
    class TabAdapter(private val list: List<String>,
                     private val activity: DrainageUsedActivity
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return ListUtils.size(list)
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.text = list[index]
            colorTransitionPagerTitleView.textSize = 15F
            // TextView.setWidth takes pixels, so this 80 is not converted from dp, unlike the
            // indicator sizes below.
            colorTransitionPagerTitleView.width = 80
            colorTransitionPagerTitleView.normalColor = Color.parseColor("")
            colorTransitionPagerTitleView.selectedColor = Color.parseColor("")
            // A tap only sets the pager's current item. The indicator then moves through the
            // ViewPagerHelper binding, not from this listener.
            colorTransitionPagerTitleView.setOnClickListener { v ->
                onTabClicked(
                    activity,
                    index,
                    v
                )
            }
            return colorTransitionPagerTitleView
        }

        private fun onTabClicked(activity: DrainageUsedActivity, index: Int, v: View) {
            activity.bindingView.viewPager.currentItem = index
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.setColors(Color.parseColor(""))
            // MODE_EXACTLY draws the line at lineWidth, which is 30dp converted to pixels, instead
            // of matching each title's width.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineHeight = ScreenUtils.dpToPx(context, 2.5f).toFloat()
            linePagerIndicator.lineWidth = ScreenUtils.dpToPx(context, 30f).toFloat()
            linePagerIndicator.roundRadius = ScreenUtils.dpToPx(context, 1.5f).toFloat()
            return linePagerIndicator
        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which is required because the handler
     * changes the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>){
        // Events with any other code are ignored. Changing currentItem also moves the tab
        // indicator through its pager binding.
        if (event.code == 5021) {
            // switch to the second tab
            bindingView.viewPager.currentItem = 1
        }
    }

    companion object {

        /**
         * Stores the bean as a Serializable under "data", the key that drainageBean reads back.
         */
        fun start(context: Context, bean: StoreDrainageBean){
            context.startActivity(Intent(context, DrainageUsedActivity::class.java)
                .putExtra("data", bean))
        }

    }

}
