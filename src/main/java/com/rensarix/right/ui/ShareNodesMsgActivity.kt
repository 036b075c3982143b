/*
 * Shows a two-tab pager of coupon lists for one merchant, with a tab strip bound to the ViewPager
 * and a title-bar button that opens a web page. The launch extras set by start are read in
 * initListeners into merchantCode, amount, type and activityUrl, and every onResume pushes them
 * into both ShareRightNotesFragment pages through updateParams. The activity link is taken from
 * the extra first. If that is empty, it comes from the view model's usedInfo once hasMore emits,
 * or else from the second fragment when the button is tapped. Fragments are created eagerly but
 * are swapped for restored instances before the adapter is set.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.right.R
import com.rensarix.right.binding.MagicIndicatorPagerBinding
import com.rensarix.right.viewmodel.ShareNotesFragmentViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ShareNodesMsgActivity :
    BaseDataBindingCoroutineScopeActivity<ShareNotesFragmentViewModel, MagicIndicatorPagerBinding>() {

    /**
     * Filled from the "qydm" extra; it is also added to a link taken from usedInfo when that link
     * lacks it.
     */
    private var merchantCode = ""
    private var activityUrl = ""
    private var amount = ""
    /**
     * Defaults to "2" both here and when the "lx" extra is missing; it is passed unchanged to the
     * view model and to both fragments.
     */
    private var type = "2"
    /**
     * Index 0 backs the first tab and index 1 the second; initView may replace entries with
     * restored instances, so hold no reference to an entry taken before then.
     */
    private val fragments: ArrayList<ShareRightNotesFragment> = arrayListOf(
        ShareRightNotesFragment.newInstance(0),
        ShareRightNotesFragment.newInstance(1)
    )

    /**
     * Builds one title per entry of list plus a single line indicator; tapping a title sets the
     * activity's pager to that index, and ViewPagerHelper keeps the indicator in step with swipes.
     */
    class TabAdapter(
        private val list: ArrayList<String>,
        private val activity: ShareNodesMsgActivity
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int = ListUtils.size(list)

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
                lineHeight = UIUtil.dip2px(context, 2.5).toFloat()
                lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
            }
        }

        // Turns the title bold when its tab is selected and back to normal when it is deselected,
        // on top of the library's color fade.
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

    override fun getLayoutId(): Int = R.layout.activity_share_nodes_msg

    override fun initView() {
        setTitleText("券详情")
        val rightTv = findViewById<TextView>(R.id.btn_right)
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        rightTv.text = "活动介绍"
        rightTv.textSize = 13f
        rightTv.setTextColor(Color.parseColor("#6D7278"))
        RxViews.bindClick(rightTv, this) {
            // Fall back to the used-coupon page's link when no activity link was passed in
            if (activityUrl.isEmpty()) try {
                activityUrl = fragments[1].getShareUrl()
            } catch (e: Exception) {
            }
            // The link goes in the "url" string extra and can still be empty if neither the extra,
            // the view model nor the fragment supplied one.
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", activityUrl)
                .navigation()
        }
        initIndicator()
        // The limit is above the page count, so neither fragment is torn down when the user
        // switches tabs.
        bindingView.viewPager.offscreenPageLimit = 3
        // After recreation the pager reuses the fragments restored under its own tags, so keep those.
        fragments.indices.forEach { i ->
            (supportFragmentManager.findFragmentByTag("android:switcher:${bindingView.viewPager.id}:$i")
                    as? ShareRightNotesFragment)?.let { fragments[i] = it }
        }
        // Only the visible page is brought to the resumed state, and getItem serves straight from
        // fragments, which is why the restore loop must run before this.
        bindingView.viewPager.adapter =
            object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int = fragments.size
                override fun getItem(position: Int): Fragment = fragments[position]
            }
    }

    override fun initListeners() {
        super.initListeners()
        type = intent.getStringExtra("lx") ?: "2"
        merchantCode = intent.getStringExtra("qydm") ?: ""
        amount = intent.getStringExtra("ydkje") ?: "0.00"
        val index = intent.getStringExtra("index") ?: ""
        activityUrl = intent.getStringExtra("hdjs") ?: ""
        if (index == "1") bindingView.viewPager.currentItem = 1
        // When opened on the second tab, only the pager moves and no load is started here;
        // otherwise the view model's loadList starts for this merchant and type.
        if (index != "1") viewModel.loadList(true, 1, merchantCode, type)
    }

    override fun initData() {
        // Each hasMore emission only acts as a trigger: while activityUrl is still empty, it takes
        // usedInfo.hdjs and adds titlebar=false, plus the merchant code if that is missing; a link
        // from the extra or the fragment is used as given.
        viewModel.hasMore.observe(this) {
            if (activityUrl.isEmpty()) {
                viewModel.usedInfo?.let { rightDetails ->
                    rightDetails.hdjs?.let {
                        activityUrl = it
                        // With merchant code M1, "p" becomes "p?qydm=M1&titlebar=false", "p?a=1"
                        // becomes "p?a=1&qydm=M1&titlebar=false", and a link that already contains
                        // qydm only gains "&titlebar=false".
                        activityUrl = if (activityUrl.contains("qydm")) {
                            "$activityUrl&titlebar=false"
                        } else if (activityUrl.contains("?")) {
                            "$activityUrl&qydm=$merchantCode&titlebar=false"
                        } else "$activityUrl?qydm=$merchantCode&titlebar=false"
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page gets an empty amount and the second the stored one; exceptions from
        // updateParams are caught and ignored so the resume still completes.
        try {
            fragments[0].updateParams(merchantCode, "", type)
            fragments[1].updateParams(merchantCode, amount, type)
        } catch (e: Exception) {
        }
    }

    /**
     * 初始化Tab
     */
    private fun initIndicator() {
        // Titles must stay in the same order as fragments, because a tapped title's index becomes
        // the pager position.
        val list: ArrayList<String> = arrayListOf("已发券", "已用券")
        val navigator = CommonNavigator(this).apply {
            // Adjust mode spreads the titles evenly across the indicator's width instead of
            // letting them scroll.
            setAdjustMode(true)
            adapter = TabAdapter(list, this@ShareNodesMsgActivity)
        }
        bindingView.magicIndicator.navigator = navigator
        // The title container only exists once the navigator is attached
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    companion object {

        /**
         * Each argument is stored as a string extra under the key initListeners reads; a null
         * value falls back there to "2" for type, "0.00" for amount, and empty for the rest.
         */
        fun start(
            context: Context, merchantCode: String?,
            index: String?, activityUrl: String?,
            amount: String?, type: String?
        ) {
            val intent = Intent(context, ShareNodesMsgActivity::class.java)
            intent.putExtra("qydm", merchantCode)
            intent.putExtra("index", index)
            intent.putExtra("hdjs", activityUrl)
            intent.putExtra("ydkje", amount)
            intent.putExtra("lx", type)
            context.startActivity(intent)
        }
    }
}
