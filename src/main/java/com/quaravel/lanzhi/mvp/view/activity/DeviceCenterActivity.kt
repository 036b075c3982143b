/*
 * Hosts a two-page screen, a tab strip over a ViewPager holding a device-info fragment and a
 * traffic fragment, with a title-bar button whose action depends on the selected page. initView
 * sets up the button, builds the tabs and pager, then opens page 1 when the "index" extra is 1.
 * The pager adapter writes the fragment instances it actually attaches back into the fragments
 * list, so the positional casts in initData, onResume and selectFlowTab reach live fragments. From
 * the second onResume on, both fragments are asked to reload. Scan results come back through
 * onActivityResult and are handed to ScanCodeRouter.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.PaySuccessBinding
import com.quaravel.lanzhi.mvp.view.fragment.DeviceInfoFragment
import com.quaravel.lanzhi.mvp.view.fragment.TrafficFragment
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Description :设备中心
 */
class DeviceCenterActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, PaySuccessBinding>() {

    /**
     * Set to true 200 ms after a scan result has been passed to ScanCodeRouter in
     * onActivityResult.
     */
    private var hasScanResult = false
    /**
     * Current pager position, written by onPageSelected; it starts at 0 to match the first page
     * and decides what the right button does.
     */
    private var index = 0
    var addBtn: TextView? = null
        private set
    /**
     * Backing map for findCachedView, keyed by view id.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val scanRequestCode = 200

    /**
     * Positions are fixed: 0 is the device-info page and 1 is the traffic page, and other methods
     * cast by these positions. instantiateItem may replace entries with the instances the
     * FragmentManager attached.
     */
    private val fragments by lazy {
        mutableListOf<BaseFragment<BaseViewModel2, out ViewDataBinding>>(DeviceInfoFragment(), TrafficFragment())
    }

    /**
     * A missing extra falls back to "0", the first tab.
     */
    private val indexArg by lazy {
        intent.getStringExtra("index") ?: "0"
    }

    override fun getLayoutId(): Int = R.layout.activity_store_device_center

    /**
     * Makes onResume skip the reload on the first resume, so it only runs when the user returns to
     * this screen.
     */
    private var isFirst = true

    override fun initView() {
        setTitleText("设备中心")
        addBtn = findViewById(R.id.btn_right2)
        addBtn?.visibility = View.VISIBLE
        addBtn?.text = "添加"
        addBtn?.setTextColor(Color.parseColor("#46505F"))
        addBtn?.let { btn ->
            RxViews.bindClick(btn, 1000L, this, object : ClickListener {
                override fun handleClick() {
                    // Page 0 starts a scan; any other page opens the recharge record screen.
                    if (index == 0) {
                        // onActivityResult recognises the scan result by this request code.
                        ScanCodeRouter.startScan(this@DeviceCenterActivity, scanRequestCode)
                    } else {
                        RechargeRecordActivity.start(this@DeviceCenterActivity)
                    }
                }
            })
        }

        findViewById<View>(R.id.navi_line).visibility = View.GONE
        initTabLayout()

        // Only the value 1 moves the pager, and false skips the scroll animation. Any exception is
        // swallowed, so the screen stays on page 0.
        try {
            // This local shadows the field index. The page listener added in initTabLayout updates
            // the field and the button text when the page changes.
            val index = indexArg.toIntOrZero()
            if (index == 1) {
                bindingView.viewPager.setCurrentItem(1, false)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun initData() {
        // Hides the overlay shown by showDeviceCode and restarts the traffic fragment's listener;
        // a failed cast is swallowed.
        RxViews.bindClick(bindingView.closeText, this) {
            bindingView.paySuccessLayout.visibility = View.GONE
            try {
                val trafficFragment = fragments[1] as TrafficFragment
                trafficFragment.initListener()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun initTabLayout() {
        val tabList = listOf("设备管理", "流量管理")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = ListUtils.size(tabList)

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = object : ColorTransitionPagerTitleView(context) {
                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        typeface = Typeface.DEFAULT_BOLD
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        typeface = Typeface.DEFAULT
                    }
                }
                simplePagerTitleView.text = tabList[index]
                simplePagerTitleView.textSize = 16f
                // Width is in raw pixels, unlike the indicator sizes below, which go through
                // dpToPx.
                simplePagerTitleView.width = 80
                simplePagerTitleView.normalColor = Color.parseColor("#989BA3")
                simplePagerTitleView.selectedColor = Color.parseColor("#1882FB")
                // The tap only moves the pager. ViewPagerHelper.bind keeps the indicator in step
                // with it.
                simplePagerTitleView.setOnClickListener { bindingView.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#1882FB"))
                // MODE_EXACTLY draws the line at the fixed lineWidth (30 dp) rather than matching
                // the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dpToPx(context, 2.5f).toFloat()
                indicator.lineWidth = ScreenUtils.dpToPx(context, 30f).toFloat()
                indicator.roundRadius = ScreenUtils.dpToPx(context, 1.5f).toFloat()
                return indicator
            }
        }

        commonNavigator.isAdjustMode = true
        bindingView.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // With this behaviour only the visible page's fragment reaches the resumed state, and the
        // other one is held at started.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            // After the activity is recreated, the FragmentManager can restore existing fragments
            // without calling getItem. Storing the returned instance keeps fragments[position]
            // pointing at the attached fragment and not at a fresh, unattached one.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position)
                @Suppress("UNCHECKED_CAST")
                fragments[position] = fragment as BaseFragment<BaseViewModel2, out ViewDataBinding>
                return fragment
            }
        }
        // With only two pages, both stay created once they have been shown.
        bindingView.viewPager.offscreenPageLimit = 2
        bindingView.viewPager.adapter = adapter
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps index and the button label in step with the page, so handleClick picks the
            // matching action.
            override fun onPageSelected(position: Int) {
                index = position
                if (index == 0) {
                    addBtn?.text = "添加"
                } else {
                    addBtn?.text = "充值记录"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads device info and restarts the traffic listener on every return to this screen;
        // cast failures are ignored.
        if (!isFirst) {
            try {
                val deviceInfoFragment = fragments[0] as DeviceInfoFragment
                deviceInfoFragment.initData()
                val trafficFragment = fragments[1] as TrafficFragment
                trafficFragment.initListener()
            } catch (ignored: Exception) {
            }
        }
        isFirst = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the scan request code is handled. Missing data gives an
        // empty code, which is still passed on.
        if (resultCode == Activity.RESULT_OK && requestCode == scanRequestCode) {
            val code = data?.getStringExtra("code") ?: ""
            ScanCodeRouter.openScanResult(this, code)
            // The flag is set 200 ms later through the pager's message queue, not at once.
            bindingView.viewPager.postDelayed({
                hasScanResult = true
            }, 200)
        }
    }

    /**
     * Shows the overlay with the given text, using empty text for null; closeText in initData
     * hides it again.
     */
    fun showDeviceCode(str: String?) {
        Log.e("main", "----333")
        bindingView.paySuccessLayout.visibility = View.VISIBLE
        bindingView.msgText.text = str ?: ""
    }

    /**
     * Switches to the traffic page with a smooth scroll; onPageSelected then sets index to 1 and
     * relabels the button.
     */
    fun selectFlowTab() {
        try {
            bindingView.viewPager.currentItem = 1
        } catch (ignored: Exception) {
        }
    }

    fun findCachedView(id: Int): View? {
        // When findViewById returns null, the non-local return leaves getOrPut before anything is
        // stored. So a missing id returns null and is looked up again on the next call, while a
        // found view is cached and returned on every later call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
