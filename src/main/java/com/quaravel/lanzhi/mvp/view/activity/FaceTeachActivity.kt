/*
 * Shows a step-by-step tutorial for sending coupons, with three entry tabs that each swap in their
 * own list of step texts and images. A radio group picks the entry and reloads both the step-title
 * indicator and the ViewPager of step pages. ViewPagerHelper ties the indicator to the pager. A
 * java.util.Timer moves the pager forward every three seconds. The pager's scroll state starts and
 * stops that timer, and the shared currentPosition field carries the next page to show between
 * them.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MagicTabBaseBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import java.util.Timer
import java.util.TimerTask
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 发券操作教程页
 * <pre>
 * desc   : 按入口分步展示发券操作说明，并定时自动轮播
 * </pre>
 */
class FaceTeachActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MagicTabBaseBinding>() {

    // 标题步骤数据
    private val normalStep1 by lazy {
        // Titles for the indicator tabs; it has three entries to match the three pages of
        // todayStep and formStep.
        listOf(
            "步骤1",
            "步骤2",
            "步骤3"
        )
    }

    /**
     * Four titles, matching the four pages of customerStep, so the indicator tab count equals the
     * pager page count.
     */
    private val normalStep2 by lazy {
        listOf(
            "步骤1",
            "步骤2",
            "步骤3",
            "步骤4"
        )
    }

    // 今日到店客户数据
    private val todayStep by lazy {
        listOf(
            "1、打开APP，在【今日】模块查看今日到店客户，针对想要给他发券的顾客，点击【去发券】按钮",
            "2、弹窗展示当前可发的优惠券，选择想要发的券，点击【立即发券】按钮",
            "3、点击【发券】按钮，发券成功"
        )
    }

    /**
     * Images for each step, in the same order as todayStep; StepAdapter reads an icon by page
     * index, so this list must be at least as long as its text list.
     */
    private val todayStepImage by lazy {
        listOf(
            R.drawable.ic_face_teach_today_1,
            R.drawable.ic_face_teach_today_2,
            R.drawable.ic_face_teach_today_3
        )
    }
    // 顾客列表到店客户数据
    private val customerStep by lazy {
        listOf(
            "1、【云帆掌柜】今日顾客模块，进入顾客列表，点击进入客户详情页",
            "2、点击客户详情页底部【去发券】按钮",
            "3、弹窗展示当前可发的优惠券，选择想要发的券，点击【立即发券】按钮",
            "4、点击【发券】按钮，发券成功"
        )
    }
    private val customerStepImage by lazy {
        listOf(
            R.drawable.ic_face_teach_custom_1,
            R.drawable.ic_face_teach_custom_2,
            R.drawable.ic_face_teach_custom_3,
            R.drawable.ic_face_teach_custom_4
        )
    }
    // 账单到店客户数据
    private val formStep by lazy {
        listOf(
            "1、打开APP，在【账单】-【经营分析页】，针对想要给他发券的顾客，点击【去发券】按钮",
            "2、弹窗展示当前可发的优惠券，选择想要发的券，点击【立即发券】按钮",
            "3、点击【发券】按钮，发券成功"
        )
    }

    private val formStepImage by lazy {
        listOf(
            R.drawable.ic_face_teach_bill_1,
            R.drawable.ic_face_teach_bill_2,
            R.drawable.ic_face_teach_bill_3
        )
    }
    // 步骤指示器适配器
    private val mAdapter by lazy { TitleNavigatorAdapter() }
    // 适配器
    private val mPagerAdapter by lazy { StepAdapter() }
    // 定时器
    private var timer: Timer? = null
    /**
     * A Timer cannot be rescheduled once cancelled, so startTimer builds a new Timer and task each
     * time.
     */
    private var timerTask: TimerTask? = null
    /**
     * The one-based index of the next page the timer will show, reduced modulo the page count when
     * used; 1 means the first tick moves from page 0 to page 1.
     */
    private var currentPosition = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_lanzhi_face_teach
    }

    override fun initView() {
        // 设置标题栏
        val layoutParams = bindingView.imageLeft.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the back button down by the status bar height so it sits below the immersive
        // status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        bindingView.imageLeft.layoutParams = layoutParams
        setupIndicator()
        // 步骤
        bindingView.viewPager.adapter = mPagerAdapter
        // setTitles only swaps the list, so notifyDataSetChanged is needed to rebuild the tabs.
        mAdapter.setTitles(normalStep1).notifyDataSetChanged()
        mPagerAdapter.setTitles(todayStep)
            .setIcons(todayStepImage)
            .notifyDataSetChanged()
        startTimer()
    }

    override fun initData() {
        RxViews.bindClick(bindingView.imageLeft, 1000, this, object : ClickListener {
            override fun handleClick() {
                finish()
            }
        })
        // Switching entry replaces both title lists together, returns to page 0 and resets
        // currentPosition to 1, so the next tick shows page 1 of the new list.
        bindingView.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.todayCheck -> {
                    mAdapter.setTitles(normalStep1).notifyDataSetChanged()
                    mPagerAdapter.setTitles(todayStep)
                        .setIcons(todayStepImage)
                        .notifyDataSetChanged()
                }
                R.id.customCheck -> {
                    mAdapter.setTitles(normalStep2).notifyDataSetChanged()
                    mPagerAdapter.setTitles(customerStep)
                        .setIcons(customerStepImage)
                        .notifyDataSetChanged()
                }
                R.id.billCheck -> {
                    mAdapter.setTitles(normalStep1).notifyDataSetChanged()
                    mPagerAdapter.setTitles(formStep)
                        .setIcons(formStepImage)
                        .notifyDataSetChanged()
                }
            }
            bindingView.viewPager.setCurrentItem(0, true)
            currentPosition = 1
            // Restarts the countdown so a switch always gets a full three seconds before the first
            // auto-advance.
            startTimer()
        }
        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            // A drag or settle stops the timer so auto-advance does not fight the user. On idle,
            // the next target becomes current+1 and the timer restarts. Example: idle on page 2 of
            // 3 gives currentPosition 3, and 3 % 3 = 0 wraps to page 0.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentPosition = bindingView.viewPager.currentItem + 1
                    startTimer()
                } else {
                    stopTimer()
                }
            }
        })
    }

    private fun setupIndicator() {
        val mNavigator = CommonNavigator(this)
        // The adapter is set before the navigator is attached to the indicator, so the tabs are
        // built from it.
        mNavigator.adapter = mAdapter
        bindingView.magicIndicator.navigator = mNavigator
        val titleContainer = mNavigator.getTitleContainer()
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // Forwards pager scroll and selection events to the indicator, which drives onSelected and
        // onDeselected on the title views.
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    private fun startTimer() {
        // Cancels any earlier timer first, so only one schedule runs at a time.
        stopTimer()
        timer = Timer()
        timerTask = object : TimerTask() {
            // Runs on the timer's background thread; only the page change is posted to the UI
            // thread.
            override fun run() {
                bindingView.viewPager.adapter?.let {
                    val count = it.count
                    // An empty adapter is skipped, which also avoids a modulo by zero.
                    if (count > 0) {
                        runOnUiThread {
                            // This does not advance currentPosition itself; the scroll reaching
                            // idle updates it and restarts the timer, which keeps the cycle going.
                            bindingView.viewPager.setCurrentItem(currentPosition % count, true)
                        }
                    }
                }
            }
        }
        // First run after 3000 ms, then every 3000 ms until cancelled.
        timer?.schedule(timerTask, 3000, 3000)
    }

    private fun stopTimer() {
        timer?.cancel()
        timerTask?.cancel()
    }

    override fun onDestroy() {
        // Stops the timer before teardown so no task posts page changes to a destroyed activity.
        stopTimer()
        super.onDestroy()
    }

    /**
     * 设置沉浸式状态栏
     */
    override fun setStatusBarColor(color: Int) {
        try {
            // The color argument is not used; the bar is set up with light status bar text, and
            // any exception is printed and swallowed.
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 标题适配器
     */
    private inner class TitleNavigatorAdapter : CommonNavigatorAdapter() {
        var mTitles = emptyList<String>()
        override fun getCount(): Int {
            return mTitles.size
        }

        /**
         * Builds a fresh title view for each tab. Selection is shown by swapping the TextView's
         * background and selected state, since getIndicator supplies no indicator.
         */
        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val itemView = TextView(context)
            itemView.text = mTitles[i]
            itemView.gravity = Gravity.CENTER
            itemView.setTextColor(resources.getColorStateList(R.color.color_face_coupon_teach))
            itemView.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 5F))
            val commonTitleView: CommonPagerTitleView = object : CommonPagerTitleView(context) {
                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    itemView.isSelected = true
                    itemView.setBackgroundResource(R.drawable.bg_face_teach_step_checked)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    super.onDeselected(index, totalCount)
                    itemView.isSelected = false
                    itemView.setBackgroundResource(R.drawable.bg_face_teach_step_normal)
                }
            }
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.marginEnd = ScreenUtils.dpToPx(context, 15F)
            commonTitleView.setContentView(itemView, layoutParams)
            // Tapping a tab jumps the pager to that step. The scroll reaching idle then resets
            // currentPosition and the timer.
            RxViews.bindClick(commonTitleView, 1000, context as? LifecycleOwner, object : ClickListener {
                override fun handleClick() {
                    bindingView.viewPager.setCurrentItem(i, true)
                }
            })
            return commonTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        /**
         * Returns the adapter for chaining; the caller must still call notifyDataSetChanged.
         */
        fun setTitles(title: List<String>): TitleNavigatorAdapter {
            mTitles = title
            return this
        }
    }

    /**
     * 步骤适配器
     */
    private inner class StepAdapter : PagerAdapter() {
        var mTitles = emptyList<String>()
        var mIcons = emptyList<Int>()

        override fun getCount(): Int {
            return mTitles.size
        }

        /**
         * Each page is a LinearLayout holding a single TextView, with the step text above and the
         * step image drawn below it. That layout is returned as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentLayout = LinearLayout(container.context)
            val tvStep = TextView(container.context)
            tvStep.text = mTitles[position]
            // Reads the icon at the same index as the text, so mIcons must be at least as long as
            // mTitles.
            tvStep.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, mIcons[position])
            tvStep.textSize = 14f
            tvStep.setTextColor(Color.parseColor("#0F1E34"))
            val padding = ScreenUtils.dpToPx(container.context, 15f)
            tvStep.setPadding(padding, padding, padding, padding)
            tvStep.compoundDrawablePadding = padding
            contentLayout.addView(tvStep, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            container.addView(contentLayout)
            return contentLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the layout that instantiateItem returned, which is also the key object.
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page,
            // so a tab switch shows the new texts even at the same index.
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The key object is the page view itself, so an identity check is enough.
            return view === `object`
        }

        fun setTitles(title: List<String>): StepAdapter {
            mTitles = title
            return this
        }

        /**
         * Replaces only the image list; the page count still comes from mTitles.
         */
        fun setIcons(icons: List<Int>): StepAdapter {
            mIcons = icons
            return this
        }
    }
}
