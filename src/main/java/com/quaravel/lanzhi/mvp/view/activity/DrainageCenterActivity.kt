/*
 * Shows four drainage template pages in a ViewPager with a MagicIndicator tab strip, and fetches
 * the store's drainage info into them. start() stores an optional template key, which setupTabs()
 * reads to pick the opening page. initView() builds the title bar and the tabs, and
 * initListeners() runs the first loadData(). loadData() hands each template's data to its page
 * fragment, and EventBus codes 5020 to 5023 repeat that load. The fragment properties look up
 * pager-tagged instances first, so they must first be touched after bindingView exists.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.IndicatorPagerBinding
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailZxFragment
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 引流center
 */
class DrainageCenterActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, IndicatorPagerBinding>() {
    /**
     * 根据key来指定展示
     */
    companion object {
        private val keySelect = "key_select"

        val extraKey: String
            get() = keySelect

        /**
         * The default empty key matches no template check in setupTabs(), so the first page opens.
         */
        fun start(context: Context, yklgn: String = "") {
            val intent = Intent(context, DrainageCenterActivity::class.java)
            intent.putExtra(extraKey, yklgn)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_drainage_center
    }

    /**
     * Read once from the launching intent; a missing extra becomes "", which leaves the pager on
     * page 0.
     */
    private val selectKey by lazy {
        intent?.getStringExtra(extraKey) ?: ""
    }

    /**
     * A fragment the pager restored under this tag is reused, so loadData() feeds the instance
     * actually on screen. If the tag holds a fragment of another type, the as? cast gives null and
     * a fresh instance is made.
     */
    private val bigQuanFragment by lazy { (supportFragmentManager.findFragmentByTag(pagerTag(0)) as? DrainageDetailFragment) ?: DrainageDetailFragment.newInstance(StoreDrainageBean.TEMPLATE_BIG_QUAN) }
    private val faceCouponFragment by lazy { (supportFragmentManager.findFragmentByTag(pagerTag(1)) as? DrainageDetailFragment) ?: DrainageDetailFragment.newInstance(StoreDrainageBean.TEMPLATE_FACE_COUPON) }
    private val zhixuanFragment by lazy { (supportFragmentManager.findFragmentByTag(pagerTag(2)) as? DrainageDetailZxFragment) ?: DrainageDetailZxFragment.newInstance(StoreDrainageBean.TEMPLATE_ZHIXUAN) }
    private val redCodeFragment by lazy { (supportFragmentManager.findFragmentByTag(pagerTag(3)) as? DrainageDetailFragment) ?: DrainageDetailFragment.newInstance(StoreDrainageBean.TEMPLATE_RED_CODE) }

    // Tag under which FragmentPagerAdapter keeps the page fragment, so a restored page is reused.
    private fun pagerTag(position: Int): String = "android:switcher:${bindingView.viewPager.id}:$position"

    override fun initView() {
        setTitleText("我的引流帮手")
        // The divider under the title bar is hidden.
        findViewById<View>(R.id.navi_line).visibility = View.GONE

        // The right title-bar button is restyled into a text link to DrainageOffListActivity, with
        // 15dp horizontal and 5dp vertical padding.
        findViewById<TextView>(R.id.btn_right).apply {
            text = "暂停记录"
            textSize = 14f
            setTextColor(Color.parseColor("#989BA3"))
            val padV = ScreenUtils.dpToPx(this@DrainageCenterActivity,5f);
            val padH = ScreenUtils.dpToPx(this@DrainageCenterActivity,15f);
            setPadding(padH,padV,padH,padV);
            RxViews.bindClick(this@apply,this@DrainageCenterActivity){
                DrainageOffListActivity.start(this@DrainageCenterActivity)
            }

        }
        setupTabs()

    }

    private fun setupTabs() {
        // The two lists are parallel: title i labels fragment i. The indexes 1 to 3 used for the
        // opening page below depend on this order.
        val tabTitles = listOf("异业广告", "消费满赠", "智选发券", "红包营销")
        val tabFragments = listOf(bigQuanFragment, faceCouponFragment, zhixuanFragment, redCodeFragment)

        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the title list, which matches the fragment count the
                // pager adapter uses.
                return ListUtils.size(tabTitles)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titles = object : ColorTransitionPagerTitleView(context) {
                    // The selected title turns bold and a deselected one goes back to regular, on
                    // top of the colour fade the base class gives.
                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        typeface = Typeface.DEFAULT_BOLD

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        typeface = Typeface.DEFAULT

                    }
                }
                titles.text = tabTitles[index]
                titles.textSize = 13f
                titles.width = 80;
                // Every title starts bold until the navigator reports its selection state, which
                // then makes the non-selected ones regular.
                titles.typeface = Typeface.DEFAULT_BOLD
                titles.setNormalColor(Color.parseColor("#0F1E34"))
                titles.setSelectedColor(Color.parseColor("#1882FB"))
                // Tapping a title moves the pager, and the pager then drives the indicator through
                // the binding below.
                titles.setOnClickListener { bindingView.viewPager.currentItem = index }
                return titles
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.parseColor("#1882FB"))
                // With MODE_EXACTLY the line keeps the fixed 18dp width set below rather than the
                // title's width.
                linePagerIndicator.mode =
                        LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = ScreenUtils.dpToPx(context, 2.0f).toFloat()
                linePagerIndicator.lineWidth = ScreenUtils.dpToPx(context, 18.0f).toFloat()
                linePagerIndicator.roundRadius = ScreenUtils.dpToPx(context, 1.0f).toFloat()
                return linePagerIndicator
            }
        }
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        mCommonNavigator.isAdjustMode = true
        bindingView.magicIndicator.navigator = mCommonNavigator
        (mCommonNavigator.getTitleContainer()).showDividers = 0

        // A limit of 3 already covers all four pages, so no page is ever dropped. Each fragment
        // keeps its view and can take setData() at any time.
        bindingView.viewPager.offscreenPageLimit = 4

        // Only the visible page reaches RESUMED; the others stay at STARTED. The adapter tags each
        // page as "android:switcher:<pager id>:<position>", which is what pagerTag() looks up.
        bindingView.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabFragments.size

            override fun getItem(position: Int): Fragment = tabFragments[position]
        }

        // Keeps the tab strip's selection and indicator in step with the pager's scrolling.
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)

        // Each template key selects its page without animation; for example, start(ctx,
        // TEMPLATE_ZHIXUAN) opens page 2. Any other key, TEMPLATE_BIG_QUAN included, leaves page
        // 0.
        if (selectKey == StoreDrainageBean.TEMPLATE_FACE_COUPON){
            bindingView.viewPager.setCurrentItem(1,false)
        }
        if (selectKey == StoreDrainageBean.TEMPLATE_ZHIXUAN){
            bindingView.viewPager.setCurrentItem(2,false)
        }
        if (selectKey == StoreDrainageBean.TEMPLATE_RED_CODE){
            bindingView.viewPager.setCurrentItem(3,false)
        }
    }

    /**
     * Runs on the main thread. Each of the four codes refreshes all four pages at once, not just
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
            when (event.code) {
                5020,
                5021,
                5022,
                5023 -> {
                loadData()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The first data load starts here, after initView() has created the pager and fragments.
        loadData()
    }

    private fun loadData() {

        // The request runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            // The base request map is extended with two session values under the keys csmc and
            // syrflid.
            val map = BaseReq.getBaseReqMap()
            map["csmc"] = UserSession.getShi()
            map["syrflid"] = UserSession.getSyrflid()
            // An anonymous TypeToken subclass keeps the full generic type
            // CommonResp<StoreMineDrainageInfo> at runtime, which would otherwise be erased, so
            // the response can be parsed into the nested type.
            val typeToken: Type = object : TypeToken<CommonResp<StoreMineDrainageInfo>>() {}.type
            val resp = NetClient.request<CommonResp<StoreMineDrainageInfo>>("/msvr-lz/0205230807000001", map, typeToken, false, null)
            // A missing result still reaches every fragment, as nulls
            with(resp?.result) {
                // Each fragment gets the related template and the recommend list chosen by its own
                // template constant. This is the same constant it was created with in its lazy
                // property.
                bigQuanFragment.setData(
                    this?.getRelatedTemplate(StoreDrainageBean.TEMPLATE_BIG_QUAN),
                    this?.getRecommendList(StoreDrainageBean.TEMPLATE_BIG_QUAN)
                )
                faceCouponFragment.setData(
                    this?.getRelatedTemplate(StoreDrainageBean.TEMPLATE_FACE_COUPON),
                    this?.getRecommendList(StoreDrainageBean.TEMPLATE_FACE_COUPON)
                )
                zhixuanFragment.setData(
                    this?.getRelatedTemplate(StoreDrainageBean.TEMPLATE_ZHIXUAN),
                    this?.getRecommendList(StoreDrainageBean.TEMPLATE_ZHIXUAN)
                )
                redCodeFragment.setData(
                    this?.getRelatedTemplate(StoreDrainageBean.TEMPLATE_RED_CODE),
                    this?.getRecommendList(StoreDrainageBean.TEMPLATE_RED_CODE)
                )
            }
        }
    }

}
