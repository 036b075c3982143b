/*
 * Shows the detail panel for one store drainage record in a FrameLayout, built from a data-binding
 * layout. setData stores the bean and redraws the header, coupon area and two timers: a
 * loading-dots animation and a notice carousel. reload and the 7/30-day toggles call
 * loadDataForRange, which builds one slot per day ending yesterday and merges the server's daily
 * figures into the shared resultList. The three tabs choose which figure in resultList the bar or
 * line chart plots. The action buttons open dialogs or activities, or run continueDrainage.
 * setLifecycleOwner must run before reload or continueDrainage, because both launch in the
 * fragment's lifecycleScope and do nothing while fragment is null.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreDrainageBindingBase
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageStopDialog
import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageSetActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageUsedActivity
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreDrainageNotifyBean
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ScreenUtils

/**
 * The constructor casts the context to FragmentActivity, so the view must be created with a
 * FragmentActivity context or construction throws ClassCastException.
 */
class DrainageDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView during init, so it is ready before any public method can be called.
     */
    private lateinit var binding: StoreDrainageBindingBase
    /**
     * Set only by setLifecycleOwner; while it is null, loadDataForRange and continueDrainage
     * launch nothing.
     */
    private var fragment: Fragment? = null
    /**
     * The record last passed to setData. binding.storeDrainage holds the same object, and both are
     * read when building requests and handling clicks.
     */
    private var bean: StoreDrainageBean? = null

    // 加载中点点点动画
    private var loadingTimer: Timer? = null
    private var loadingTask: TimerTask? = null
    /**
     * Grows by one each tick and is never reset, so the visible prefix length is taken modulo 7 in
     * the timer task.
     */
    private var loadingIndex = 0

    // 轮播
    private var noticeTimer: Timer? = null
    private var noticeTask: TimerTask? = null
    /**
     * Kept across restarts of the carousel. After each increment it is wrapped to 0 once it
     * reaches the list size, so a shorter new list cannot index past its end.
     */
    private var noticeIndex = 0

    /** 0曝光 1使用 2营业额 */
    private var tabType = 0
    /**
     * Set again in initView from the same context, and used for runOnUiThread, fragment managers
     * and starting activities.
     */
    private var activity: FragmentActivity = context as FragmentActivity
    private var couponDialog: AddCouponDialog? = null
    private var drainageDialog: DrainageStopDialog? = null

    /**
     * Created on first use of the guide text and then reused for every later show.
     */
    private val guideDialog: StoreDrainageGuideDialog by lazy {
        StoreDrainageGuideDialog()
    }

    // 继续拉客成功后的刷新回调
    var mRefreshCallback: (() -> Unit)? = null

    // 是否为30天
    private var day30Selected = false

    /**
     * Replaced by the bean's qlqjlList on every updateView; an empty list hides the carousel.
     */
    private var notifyList: MutableList<StoreDrainageNotifyBean> = ArrayList()
    /**
     * One entry per day in the chosen range, oldest first. Every chart, axis formatter and
     * selection listener indexes into this list by x position.
     */
    private val resultList: MutableList<StoreDrainageResultBean> = ArrayList()

    /**
     * initView inflates the binding and wires the charts and listeners before any public method
     * can touch binding.
     */
    init {
        initView(context)
    }

    /**
     * 停止所有定时器
     */
    fun stopTimers() {
        // Cancels both Timer threads; the owner should call this when the view goes away, because
        // the timers keep posting to the activity until cancelled.
        stopNoticeRotation()
        stopLoadingAnimation()
    }

    /**
     * Only updates the toggle state and the typefaces, bold for the chosen range. It does not
     * reload; the click handlers call loadDataForRange right after it.
     */
    fun set30(day30: Boolean) {
        this.day30Selected = day30
        binding.touchDay7Text.apply { isSelected = !day30 }.typeface =
            if (day30) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        binding.touchDay30Text.apply { isSelected = day30 }.typeface =
            if (day30) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Inflates the layout attached to this view, then configures the switcher, the default
     * selections, the charts and the listeners in that order.
     */
    private fun initView(context: Context) {
        this.activity = context as FragmentActivity
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_common_drainage_detail,
            this,
            true
        )
        // The factory is how the switcher builds the TextViews it alternates between, so every
        // carousel line gets the same colour, size and vertical centring.
        binding.textSwitcher.setFactory {
            TextView(context).apply {
                setTextColor(Color.parseColor("#46505F"))
                textSize = 13f
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        // Starts on the exposure tab and the 7-day range, matching the initial tabType of 0 and
        // day30Selected of false.
        binding.touchLayout.isSelected = true
        binding.touchDay7Text.isSelected = true
        // An empty no-data text keeps the charts blank until loadDataForRange supplies data.
        binding.barChart.setNoDataText("")
        binding.lineChart.setNoDataText("")

        setupCharts()
        bindClickListeners()
    }

    /**
     * Keeps the fragment for its lifecycleScope and makes it the binding's lifecycle owner. Must
     * be called before reload or any action that reaches continueDrainage.
     */
    fun setLifecycleOwner(fragment: Fragment) {
        this.fragment = fragment
        binding.lifecycleOwner = fragment
    }

    /**
     * 设置引流详细数据，并更新整个UI
     * @param bean 引流单据信息
     */
    fun setData(bean: StoreDrainageBean, guide: Boolean = false) {
        // The binding and the bean field get the same object, then updateView redraws everything
        // derived from it. The guide parameter is not read.
        binding.storeDrainage = bean
        this.bean = bean
        updateView(bean)
    }

    /**刷新*/
    fun reload() {
        // Reloads with whichever range set30 or the toggles last chose.
        loadDataForRange(day30Selected)
    }

    /**
     * Binds the action buttons, the tab headers, the range toggles, the chart selection and touch
     * handlers, and the two coupon links.
     */
    private fun bindClickListeners() {
        context.apply {
            // 引流介绍
            RxViews.bindClick(binding.guideText, 1000L, (context as? LifecycleOwner), object : ClickListener {
                override fun handleClick() {
                    // The guide dialog opens only for types that isSupportType accepts; any other
                    // type shows a toast.
                    if (bean?.isSupportType() == true) {
                        guideDialog.setTemplate(bean?.yklgn ?: "")
                        guideDialog.show(activity!!.supportFragmentManager, null)
                    } else {
                        ToastUtils.showToast("不支持的数据类型，请升级App")
                    }
                }
            })

            // 使用记录
            RxViews.bindClick(binding.usedLayout, 1000L, (context as? LifecycleOwner), object : ClickListener {
                override fun handleClick() {
                    bean?.let { DrainageUsedActivity.start(activity, it) }
                }
            })

            // 停止或继续拉客
            RxViews.bindClick(binding.stopLayout, 1000L, (context as? LifecycleOwner), object : ClickListener {
                override fun handleClick() {
                    // Nothing can happen before setData has supplied a bean.
                    if (bean == null) return
                    // A record that is in use opens the stop dialog. Otherwise the branches below
                    // check zt, then yltlmbbs, then qbzbs to decide how to continue.
                    if (bean?.isStateUsing() == true) {
                        if (drainageDialog == null) drainageDialog = DrainageStopDialog()
                        drainageDialog!!.setDrainageBean(bean!!)
                        drainageDialog!!.show(activity!!.supportFragmentManager, null)
                    } else {
                        // When zt is "R", a dialog offers to open DrainageUsedActivity instead of
                        // continuing.
                        if (bean?.zt == "R") {
                            // 已回收
                            SmartDialog.with(activity)
                                .setMessage("当前券已被回收，请重新选择其他券")
                                .setPositive(
                                    "去选择",
                                    SmartDialog.OnClickListener {
                                        bean?.let { drainageBean ->
                                            DrainageUsedActivity.start(activity, drainageBean)
                                        }
                                    }
                                )
                                .setNegative("取消", SmartDialog.OnClickListener { })
                                .show()
                        } else {
                            // When yltlmbbs is "1", a custom confirm dialog must be accepted
                            // before continueDrainage runs; cancel only dismisses it.
                            if (bean?.yltlmbbs == "1") {
                                // 正在使用其他引流工具，替换
                                val view = LayoutInflater.from(activity)
                                    .inflate(R.layout.dialog_store_drainage_reuse, null)
                                val smartDialog = SmartDialog.with(activity).setCustomView(view)
                                view.findViewById<TextView>(R.id.titleText).text = "确认要继续拉客吗？"
                                view.findViewById<TextView>(R.id.tipText).text =
                                    "您正在使用其他引流工具，继续拉客后，将为您替换使用当前引流工具哦～"
                                view.findViewById<TextView>(R.id.cancelText).setOnClickListener {
                                    smartDialog.dismiss()
                                }
                                view.findViewById<TextView>(R.id.confirmText).setOnClickListener {
                                    smartDialog.dismiss()
                                    continueDrainage()
                                }
                                smartDialog.show()
                            } else {
                                // When qbzbs is "1", the coupon dialog gets continueDrainage as
                                // its callback, so the request runs only from that dialog.
                                // Otherwise it runs at once.
                                if (bean?.qbzbs == "1") {
                                    // 券包
                                    if (couponDialog == null) couponDialog = AddCouponDialog()
                                    couponDialog?.setData(
                                        bean!!,
                                        { continueDrainage() }
                                    )
                                    couponDialog?.show(activity!!.supportFragmentManager, null)
                                } else {
                                    continueDrainage()
                                }
                            }
                        }
                    }
                }
            })

            // 修改券
            RxViews.bindClick(binding.modifyLayout, 1000L, (context as? LifecycleOwner), object : ClickListener {
                override fun handleClick() {
                    bean?.let {
                        DrainageSetActivity.start(
                            getContext(),
                            it,
                            it.isStateUsing()
                        )
                    }
                }
            })
        }
        // Tab headers use plain click listeners. Each handler returns early when its tab is
        // already active, so a repeat tap does not redraw or re-animate.
        binding.touchLayout.setOnClickListener { onExposureTabClick(it) }
        binding.useLayout.setOnClickListener { onUsedTabClick(it) }
        binding.billLayout.setOnClickListener { onRevenueTabClick(it) }
        // A toggle reloads only when it is not already selected, so tapping the active range does
        // nothing.
        RxViews.bindClick(binding.touchDay7Text, 1000L, (activity as? LifecycleOwner), object : ClickListener {
            override fun handleClick() {
                if (!binding.touchDay7Text.isSelected) {
                    set30(false)
                    loadDataForRange(false)
                }
            }
        })
        RxViews.bindClick(binding.touchDay30Text, 1000L, (activity as? LifecycleOwner), object : ClickListener {
            override fun handleClick() {
                if (!binding.touchDay30Text.isSelected) {
                    set30(true)
                    loadDataForRange(true)
                }
            }
        })
        // The selected entry's x value is its index into resultList. A null entry falls back to
        // index 0, and the size check skips any index outside the list.
        binding.barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Example: in the 7-day range a tap on the fourth bar gives x 3.0, index 3, so the
                // date and figure of that day are shown with the unit for the current tab.
                if (resultList.size > (e?.x?.toInt() ?: 0)) {
                    binding.dateText.text = resultList[e?.x?.toInt() ?: 0].rq
                    when (tabType) {
                        1 -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].dkrs + "人"
                        2 -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].dlyye + "元"
                        else -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].cdrs + "人"
                    }
                }
            }

            // With nothing selected, the labels fall back to the first, oldest day.
            override fun onNothingSelected() {
                if (resultList.isNotEmpty()) {
                    binding.dateText.text = resultList.first().rq
                    when (tabType) {
                        1 -> binding.numberText.text = resultList.first().dkrs + "人"
                        2 -> binding.numberText.text = resultList.first().dlyye + "元"
                        else -> binding.numberText.text = resultList.first().cdrs + "人"
                    }
                }
            }
        })
        // Same handling as the bar chart, because the revenue tab plots into the line chart with
        // the same x indexing.
        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (resultList.size > (e?.x?.toInt() ?: 0)) {
                    binding.dateText.text = resultList[e?.x?.toInt() ?: 0].rq
                    when (tabType) {
                        1 -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].dkrs + "人"
                        2 -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].dlyye + "元"
                        else -> binding.numberText.text =
                            resultList[e?.x?.toInt() ?: 0].cdrs + "人"
                    }
                }
            }

            override fun onNothingSelected() {
                if (resultList.isNotEmpty()) {
                    binding.dateText.text = resultList.first().rq
                    when (tabType) {
                        1 -> binding.numberText.text = resultList.first().dkrs + "人"
                        2 -> binding.numberText.text = resultList.first().dlyye + "元"
                        else -> binding.numberText.text = resultList.first().cdrs + "人"
                    }
                }
            }
        })
        // Both charts share handleChartTouch so that vertical drags can still scroll the parent.
        binding.barChart.setOnTouchListener { _, event -> onBarChartTouch(event) }
        binding.lineChart.setOnTouchListener { _, event -> onLineChartTouch(event) }
        // Reads binding.storeDrainage with !!, so a tap before setData throws.
        RxViews.bindClick(binding.couponLessText, 1000L, (activity as? LifecycleOwner), object : ClickListener {
            override fun handleClick() {
                if (couponDialog == null) {
                    couponDialog = AddCouponDialog()
                }
                // The single-argument setData is used here, with no continue callback.
                couponDialog?.setData(binding.storeDrainage!!)
                couponDialog?.show(activity!!.supportFragmentManager, null)
            }
        })
        RxViews.bindClick(binding.addCouponText, 1000L, (activity as? LifecycleOwner), object : ClickListener {
            override fun handleClick() {
                bean?.let {
                    DrainageSetActivity.start(
                        activity!!,
                        it,
                        it.isStateUsing()
                    )
                }
            }
        })
    }

    /**
     * Passes the bar chart so that the delayed reset clears its highlight.
     */
    private fun onBarChartTouch(event: MotionEvent): Boolean {
        return handleChartTouch(event, binding.barChart)
    }

    private fun onLineChartTouch(event: MotionEvent): Boolean {
        return handleChartTouch(event, binding.lineChart)
    }

    /**
     * Switches to the exposure tab: selects its header, gives its count text a 17 dp bottom margin
     * against 15 dp for the others, and redraws with cdrs.
     */
    private fun onExposureTabClick(view: View) {
        if (tabType != 0) {
            tabType = 0
            binding.touchLayout.isSelected = true
            binding.useLayout.isSelected = false
            binding.billLayout.isSelected = false
            // Each margin is set by reading the layout params, changing them and assigning them
            // back, so the view lays out again.
            binding.configCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 17f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.useCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.couponCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            // The exposure and usage tabs use the same blue-to-violet gradient marker; the revenue
            // tab uses a solid orange.
            binding.tipView.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(activity, 4f).toFloat())
                .setGradientColor(Color.parseColor("#3EA2FF"), Color.parseColor("#817FFF"))
                .setGradientAngle(270)
                .build()
            binding.tipText.text = "曝光人数(人)"
            binding.labelText.text = "曝光："
            // Tab switches show the last, most recent day, while the touch reset and
            // onNothingSelected show the first.
            if (resultList.isNotEmpty()) {
                binding.dateText.text = resultList.last().rq
                binding.numberText.text = resultList.last().cdrs + "人"
            }
            updateChart()
        }
    }

    /**
     * Same steps as the exposure tab, but plotting dkrs with the unit 人 and giving the larger
     * margin to useCountText.
     */
    private fun onUsedTabClick(view: View) {
        if (tabType != 1) {
            tabType = 1
            binding.touchLayout.isSelected = false
            binding.useLayout.isSelected = true
            binding.billLayout.isSelected = false
            binding.configCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.useCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 17f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.couponCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.tipView.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(context, 4f).toFloat())
                .setGradientColor(Color.parseColor("#3EA2FF"), Color.parseColor("#817FFF"))
                .setGradientAngle(270)
                .build()
            binding.tipText.text = "用券人数(人)"
            binding.labelText.text = "用券："
            if (resultList.isNotEmpty()) {
                binding.dateText.text = resultList.last().rq
                binding.numberText.text = resultList.last().dkrs + "人"
            }
            updateChart()
        }
    }

    /**
     * Switches to revenue, which plots dlyye as a line chart with the unit 元 and gives the larger
     * margin to couponCountText.
     */
    private fun onRevenueTabClick(view: View) {
        if (tabType != 2) {
            tabType = 2
            binding.touchLayout.isSelected = false
            binding.useLayout.isSelected = false
            binding.billLayout.isSelected = true
            binding.configCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.useCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15f).toInt()
                v.layoutParams = marginLayoutParams
            }
            binding.couponCountText.let { v ->
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 17f).toInt()
                v.layoutParams = marginLayoutParams
            }
            // A solid fill replaces the gradient, to match the orange line colour set in
            // updateChart.
            binding.tipView.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(context, 4f).toFloat())
                .setSolidColor(Color.parseColor("#FFA914"))
                .build()
            binding.tipText.text = "营业额提升(元)"
            binding.labelText.text = "营业额提升："
            if (resultList.isNotEmpty()) {
                binding.dateText.text = resultList.last().rq
                binding.numberText.text = resultList.last().dlyye + "元"
            }
            updateChart()
        }
    }

    /**
     * Returns false, so the chart still handles every event itself; this code only decides whether
     * the scrolling parent may intercept.
     */
    private fun handleChartTouch(event: MotionEvent, chart: Chart<*>): Boolean {
        // Masking the action removes the pointer-index bits, so multi-touch variants of these
        // actions match the same branches.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // On press the parent is blocked from intercepting, and the start Y is kept in
                // comeDownY for the move test.
                binding.statisticsBgLayout.requestDisallowInterceptTouchEvent(true)
                comeDownY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.statisticsBgLayout.requestDisallowInterceptTouchEvent(false)
                // 500 ms after release, refreshChartSelection resets the labels and clears the
                // highlight, so a selection only shows while the finger is down.
                binding.statisticsBgLayout.postDelayed({
                    refreshChartSelection(chart)
                }, 500)
            }

            // The parent stays blocked while the vertical drift is under 60 px. Example: a press
            // at y 100 that moves to 170 gives 70, so the parent may take over and scroll.
            MotionEvent.ACTION_MOVE -> {
                binding.statisticsBgLayout.requestDisallowInterceptTouchEvent(
                    abs(event.y - comeDownY) < 60
                )
            }
        }
        return false
    }

    /**
     * Resets the labels to the first day for the current tab and removes the chart's highlight.
     */
    private fun refreshChartSelection(chart: Chart<*>) {
        if (resultList.isNotEmpty()) {
            binding.dateText.text = resultList.first().rq
            when (tabType) {
                1 -> binding.numberText.text = resultList.first().dkrs + "人"
                2 -> binding.numberText.text = resultList.first().dlyye + "元"
                else -> binding.numberText.text = resultList.first().cdrs + "人"
            }
        }
        // A null array clears every highlight on the chart.
        chart.highlightValues(null)
    }

    /**
     * Builds the day slots for the range, asks the server for the matching figures, merges them by
     * date, then refreshes the labels and the chart.
     */
    private fun loadDataForRange(day30: Boolean) {
        this.day30Selected = day30
        // Runs in the fragment's lifecycleScope, so it does nothing without a fragment.
        fragment?.lifecycleScope?.launch {
            // Starts at yesterday. Example for 7 days: yesterday is added first, the loop adds the
            // 6 days before it, and reverse puts the oldest first so that last() is yesterday.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            resultList.clear()
            resultList.add(StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time)))
            // The range 1 until 30 adds 29 more days, giving 30 slots in the 30-day range.
            for (i in 1 until if (day30) 30 else 7) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                resultList.add(StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time)))
            }
            // After reversing, index 0 is the oldest day, which is the x order both charts and the
            // axis formatters rely on.
            resultList.reverse()
            val map = BaseReq.getBaseReqMap()
            map["ylmbdm"] = bean?.ylmbdm ?: ""
            // cxlx is "2" for the 30-day range and "1" for 7 days; ylmbdm comes from the current
            // bean, or an empty string.
            map["cxlx"] = if (day30) "2" else "1"
            val response = NetClient.request<CommonListResp<StoreDrainageResultBean>>(
                "/msvr-lz/0205230515000003",
                map,
                object : TypeToken<CommonListResp<StoreDrainageResultBean>>() {}.type,
                false,
                null
            ) as? CommonListResp<StoreDrainageResultBean>
            // associateBy keeps the last server entry for each rq. If the request fails or the
            // cast fails, the slots keep only their dates and the charts plot zeros.
            response?.result?.dataList?.associateBy { it.rq }?.let { dataMap ->
                for (item in resultList) {
                    // A slot matches when its date with "/" removed contains the server key. A
                    // null key becomes "" and matches every slot. If several keys match one slot,
                    // the last one in the map wins.
                    for ((key, value) in dataMap) {
                        // Server dates are matched against the slot date with "/" removed.
                        if (item.rq?.replace("/", "")?.contains(key ?: "") == true) {
                            item.cdrs = value.cdrs
                            item.dkrs = value.dkrs
                            item.dlyye = value.dlyye
                        }
                    }
                }
            }
            // last() is safe because at least yesterday's slot was always added above.
            binding.dateText.text = resultList.last().rq
            when (tabType) {
                1 -> binding.numberText.text = resultList.last().dkrs + "人"
                2 -> binding.numberText.text = resultList.last().dlyye + "元"
                else -> binding.numberText.text = resultList.last().cdrs + "人"
            }
            updateChart()
        }
    }

    /**
     * Y position of the last ACTION_DOWN, compared on each ACTION_MOVE.
     */
    private var comeDownY = 0f

    /**
     * Redraws everything that depends on the bean. Its parts run in order: header, modify entry,
     * low-stock tip, coupon area, timers, then the coupon view.
     */
    private fun updateView(bean: StoreDrainageBean) {
        // 1、刷新顶部布局
        if (bean.yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
            binding.guideText.text = "异业引流介绍"
            binding.stopLayout.visibility = VISIBLE
            binding.stopLine.visibility = VISIBLE
        } else if (bean.yklgn == StoreDrainageBean.TEMPLATE_FACE_COUPON) {
            binding.guideText.text = "交易引流介绍"
            binding.stopLayout.visibility = VISIBLE
            binding.stopLine.visibility = VISIBLE
        } else if (bean.yklgn == StoreDrainageBean.TEMPLATE_ZHIXUAN) {
            binding.guideText.text = "智选引流介绍"
            binding.stopLayout.visibility = GONE
            binding.stopLine.visibility = GONE
        } else if (bean.yklgn == StoreDrainageBean.TEMPLATE_RED_CODE) {
            binding.guideText.text = "红包码引流介绍"
            binding.stopLayout.visibility = VISIBLE
            binding.stopLine.visibility = VISIBLE
        }
        // 2、刷新修改券布局
        if (bean.isStateUsing() || bean.isZhiXuan()) {
            // The modify entry shows for a record that is in use or a zhixuan record.
            binding.modifyLayout.visibility = VISIBLE
            binding.modifyLine.visibility = VISIBLE
        } else {
            binding.modifyLayout.visibility = GONE
            binding.modifyLine.visibility = GONE
        }
        // 4、当前券包内已发完
        if (!bean.isStateRecovery() && (bean.showLess() || bean.hasNoCouponDetail())) {
            // Having no coupon detail takes precedence over showLess when choosing the wording.
            // Recovered records never show the tip.
            val value = if (bean.hasNoCouponDetail()) "已经发完" else "余量不足"
            val spanString = SpannableString("当前券${value}啦,请尽快补充~")
            val color = Color.parseColor("#1882FB")
            // The fixed prefix before the value is 3 characters long, so the span from 3 to 3 plus
            // the value length colours only the inserted value; both values are 4 characters,
            // which gives indices 3 to 7.
            spanString.setSpan(ForegroundColorSpan(color), 3, value.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.couponOutTipsText.text = spanString
            binding.couponOutTipsLayout.visibility = VISIBLE
        } else {
            binding.couponOutTipsLayout.visibility = GONE
        }
        // 5、优惠券布局
        if (bean.isZhiXuan() && bean.isStateRecovery()) {
            // Only a zhixuan record in the recovery state swaps the coupon layout for its empty
            // layout.
            binding.couponEmptyLayout.visibility = VISIBLE
            binding.couponLayout.visibility = GONE
        } else {
            binding.couponEmptyLayout.visibility = GONE
            binding.couponLayout.visibility = VISIBLE
        }
        // 6、全量轮播数据
        this.notifyList = bean.qlqjlList ?: mutableListOf()
        // Any running dots animation is stopped first, so at most one loading timer is ever live.
        stopLoadingAnimation()
        // In-use records animate the dots, in blue for the big-coupon template and red otherwise.
        // Zhixuan and stopped records show fixed text.
        if (bean.isStateUsing()) {
            if (bean.yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
                binding.touchCountText.setTextColor(Color.parseColor("#378BFE"))
            } else {
                binding.touchCountText.setTextColor(Color.parseColor("#F5524F"))
            }
            // Starts a new loading timer.
            this.startLoadingAnimation()
        } else if (bean.isZhiXuan()) {
            binding.touchCountText.setTextColor(Color.parseColor("#F5524F"))
            binding.touchCountText.text = ("没券啦~")
        } else {
            binding.touchCountText.setTextColor(Color.parseColor("#0F1E34"))
            binding.touchCountText.text = ("已停止拉客！")
        }
        // 7、券包和单券
        binding.couponView.visibility =
            if (binding.storeDrainage?.isSupportQlx() == true) VISIBLE else GONE
        // When the binding holds no bean or createCoupon returns null, a fixed custom-type coupon
        // stands in so that setCoupon always gets a value.
        val coupon = binding.storeDrainage?.createCoupon()
            ?: CommonCouponBean("0", CommonCouponBean.TYPE_CUSTOM, "", "", "", false, true)
        binding.couponView.setCoupon(coupon)
        // Stopping before starting ensures only one carousel timer runs after repeated setData
        // calls.
        stopNoticeRotation()
        startNoticeRotation()
    }

    /**
     * Gives both charts the same look: no description, legend, scaling or right axis, x labels at
     * the bottom, and a dashed grid on the left axis starting at 0.
     */
    private fun setupCharts() {
        binding.barChart.description.setEnabled(false)
        binding.barChart.setScaleEnabled(false)
        binding.barChart.legend.setEnabled(false)
        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Axis values are turned into indexes with a 0.2 tolerance. Example: 2.9 becomes 3.1,
        // index 3; the minimum of -0.1 becomes 0.1, index 0. The slot date is then reformatted
        // from yyyy/MM/dd to MM/dd.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                if (resultList.size > (value + 0.2f).toInt()) {
                    val rq = resultList[(value + 0.2f).toInt()].rq
                    return DateUtils2.format(rq ?: "", "yyyy/MM/dd", "MM/dd")
                }
                return ""
            }
        }
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // A minimum of -0.1 together with the maximum of size minus 0.9 set in updateChart leaves
        // 0.1 of padding on each side of the first and last entries.
        xAxis.setAxisMinimum(-0.1f)
        xAxis.setGranularity(1f)
        xAxis.setTextSize(11f)
        xAxis.setYOffset(-0.5f)
        xAxis.setTextColor(Color.parseColor("#989BA3"))
        // Forcing 7 labels spreads them evenly; in the 30-day range their positions are
        // fractional, and the 0.2 tolerance in the formatter maps them onto nearby slots.
        xAxis.setLabelCount(7, true)
        val leftAxis = binding.barChart.axisLeft
        leftAxis.setAxisMinimum(0f)
        leftAxis.enableGridDashedLine(2f, 5f, 0f)
        leftAxis.setGridColor(Color.parseColor("#EFEFEF"))
        leftAxis.setDrawAxisLine(false)
        leftAxis.setGranularity(1f)
        leftAxis.setTextSize(11f)
        leftAxis.setYOffset(-0.5f)
        // Five forced labels on a left axis that runs from 0 to the maximum computed in
        // updateChart.
        leftAxis.setLabelCount(5, true)
        leftAxis.setTextColor(Color.parseColor("#989BA3"))
        // The bar chart shows whole numbers only, because its figures are head counts.
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toInt().toString()
        }
        binding.barChart.axisRight.setEnabled(false)

        binding.lineChart.description.setEnabled(false)
        binding.lineChart.setScaleEnabled(false)
        binding.lineChart.legend.setEnabled(false)
        val xAxis1 = binding.lineChart.xAxis
        xAxis1.position = XAxis.XAxisPosition.BOTTOM
        xAxis1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                if (resultList.size > (value + 0.2f).toInt()) {
                    val rq = resultList[(value + 0.2f).toInt()].rq
                    return DateUtils2.format(rq ?: "", "yyyy/MM/dd", "MM/dd")
                }
                return ""
            }
        }
        xAxis1.setDrawGridLines(false)
        xAxis1.setDrawAxisLine(false)
        xAxis1.setAxisMinimum(-0.1f)
        xAxis1.setGranularity(1f)
        xAxis1.setTextSize(11f)
        xAxis1.setTextColor(Color.parseColor("#989BA3"))
        xAxis1.setLabelCount(7, true)
        val leftAxis1 = binding.lineChart.axisLeft
        leftAxis1.setAxisMinimum(0f)
        leftAxis1.enableGridDashedLine(2f, 5f, 0f)
        leftAxis1.setGridColor(Color.parseColor("#EFEFEF"))
        leftAxis1.setDrawAxisLine(false)
        leftAxis1.setGranularity(1f)
        leftAxis1.setTextSize(11f)
        leftAxis1.setLabelCount(5, true)
        leftAxis1.setTextColor(Color.parseColor("#989BA3"))
        binding.lineChart.axisRight.setEnabled(false)
    }

    /**
     * Revenue goes to the line chart and the other two tabs to the bar chart. Each path builds one
     * entry per resultList index, sets the axis ceiling, shows one chart, hides the other and
     * animates it.
     */
    private fun updateChart() {
        if (tabType == 2) {
            val list: MutableList<Entry> = ArrayList()
            var maxValue = 0f
            resultList.forEachIndexed { index, bean ->
                val value = bean.dlyye.toFloatOrZero()
                // toFloatOrZero gives the converted value of the string, or 0 as the name says, so
                // the index and value pairs always cover every slot.
                list.add(Entry(index.toFloat(), value))
                if (value > maxValue) maxValue = value
            }
            val set = LineDataSet(list, "")
            set.axisDependency = YAxis.AxisDependency.LEFT
            set.setDrawCircles(false)
            set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set.setColor(Color.parseColor("#FFA914"))
            set.setHighLightColor(Color.parseColor("#1882FB"))
            set.enableDashedHighlightLine(2f, 5f, 0f)
            set.setLineWidth(2f)
            // Example: 7 slots give a maximum of 6.1.
            binding.lineChart.xAxis.setAxisMaximum((resultList.size - .9f))
            val leftAxis = binding.lineChart.axisLeft
            // maxValue starts at 0 and only grows, so the remainder test always adds one step of
            // 20. Example: a maximum of 37 gives (1 + 1.85) × 20 = 57, and a maximum of 0 gives
            // 20.
            leftAxis.setAxisMaximum(((if (maxValue % 20 >= 0) 1 else 0) + maxValue / 20) * 20f)
            binding.lineChart.setVisibility(VISIBLE)
            binding.barChart.setVisibility(GONE)
            binding.lineChart.animateXY(500, 1000)
            val lineData = LineData(set)
            lineData.setDrawValues(false)
            binding.lineChart.data = lineData
            binding.lineChart.invalidate()
        } else {
            val list: MutableList<BarEntry> = ArrayList()
            var maxValue = 0f
            resultList.forEachIndexed { index, bean ->
                val value = (if (tabType == 1) bean.dkrs else bean.cdrs).toFloatOrZero()
                // The exposure tab plots cdrs and the usage tab plots dkrs.
                list.add(BarEntry(index.toFloat(), value))
                if (value > maxValue) maxValue = value
            }
            val set = BarDataSet(list, "")
            set.axisDependency = YAxis.AxisDependency.LEFT
            set.setHighLightColor(Color.parseColor("#817FFF"))
            set.setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
            binding.barChart.xAxis.setAxisMaximum((resultList.size - .9f))
            val leftAxis = binding.barChart.axisLeft
            // Same ceiling rule with a step of 4. Example: a maximum of 10 gives (1 + 2.5) × 4 =
            // 14, and a maximum of 0 gives 4.
            leftAxis.setAxisMaximum(((if (maxValue % 4 >= 0) 1 else 0) + maxValue / 4) * 4f)
            binding.barChart.setVisibility(VISIBLE)
            binding.lineChart.setVisibility(GONE)
            binding.barChart.animateXY(500, 1000)
            val barData = BarData(set)
            barData.setDrawValues(false)
            // A bar width of 0.3 x-units leaves clear gaps between the daily bars.
            barData.setBarWidth(0.3F)
            binding.barChart.data = barData
            binding.barChart.invalidate()
        }
    }

    /**
     * Ticks every 300 ms from time 0 on a Timer background thread. Each tick posts its text update
     * to the UI thread, because views can only be changed there.
     */
    private fun startLoadingAnimation() {
        loadingTimer = Timer()
        loadingTask = object : TimerTask() {
            override fun run() {
                activity.runOnUiThread {
                    loadingIndex += 1
                    // The text is 6 characters long, so index modulo 7 runs from 0 to 6 and the
                    // text grows from empty to the full string, then starts over.
                    binding.touchCountText.text =
                        "正在拉客中…".substring(0, loadingIndex % 7)
                }
            }
        }
        // A delay of 0 shows the first frame at once.
        loadingTimer?.schedule(loadingTask!!, 0, 300)
    }

    /**
     * Cancelling the timer stops later ticks; both references are cleared so that a later start
     * creates new objects.
     */
    private fun stopLoadingAnimation() {
        loadingTimer?.cancel()
        loadingTimer = null
        loadingTask?.cancel()
        loadingTask = null
    }

    /**
     * The first notice is shown at once. A timer is only needed when there are two or more
     * notices, so a single notice stays still.
     */
    private fun startNoticeRotation() {
        if (notifyList.isNotEmpty()) {
            binding.switcherLayout.visibility = View.VISIBLE
            binding.textSwitcher.setText(notifyList[0].bt)
            if (notifyList.size > 1) {
                noticeTimer = Timer()
                noticeTask = object : TimerTask() {
                    override fun run() {
                        activity.runOnUiThread {
                            noticeIndex += 1
                            // The index wraps to 0 after the last notice. Example: with 3 notices,
                            // the index runs 1, 2, 0, 1 and so on every 3 s.
                            if (noticeIndex >= notifyList.size) {
                                noticeIndex = 0
                            }
                            binding.textSwitcher.setText(notifyList[noticeIndex].bt)
                        }
                    }
                }
                // The first switch comes 3 s after start, so the notice shown at once stays up for
                // a full period.
                noticeTimer?.schedule(noticeTask!!, 3000, 3000)
            }
        } else {
            binding.switcherLayout.visibility = View.GONE
        }
    }

    /**
     * Clears both references so that the next startNoticeRotation creates a new timer.
     */
    private fun stopNoticeRotation() {
        noticeTimer?.cancel()
        noticeTimer = null
        noticeTask?.cancel()
        noticeTask = null
    }

    /**
     * 继续拉客
     */
    private fun continueDrainage(callback: (() -> Unit)? = null) {
        // The loading dialog opens before the launch and closes after the response is handled.
        LoadingDialog.show(context)
        // Request fields come from both bean and binding.storeDrainage, which setData fills with
        // the same object.
        fragment?.lifecycleScope?.launch {
            val map = BaseReq.getBaseReqMap()
            map["yhid"] = UserSession.getUserId() ?: ""
            map["ylmbdm"] = bean?.ylmbdm ?: ""
            map["qzdyId"] = bean?.qzdyId ?: ""
            map["yklgn"] = bean?.yklgn ?: ""
            map["qydm"] = bean?.qydm ?: ""
            map["qmc"] = binding.storeDrainage?.qbt ?: ""
            map["qme"] = binding.storeDrainage?.qme ?: ""
            map["yqzdje"] = binding.storeDrainage?.yqzdje ?: ""
            map["qlx"] = binding.storeDrainage?.qlx ?: ""
            map["yxq"] = binding.storeDrainage?.sxsjcs ?: ""
            map["sl"] = binding.storeDrainage?.syqsl ?: ""
            map["ffrq"] = binding.storeDrainage?.fqyhsf ?: ""
            // The qmxqtcs value goes into fqtj for a face-to record or into dffw for a big-coupon
            // record; other types send neither.
            if (bean?.isFaceTo() == true) {
                map["fqtj"] = binding.storeDrainage?.qmxqtcs ?: ""
            } else if (bean?.isBigQuan() == true) {
                map["dffw"] = binding.storeDrainage?.qmxqtcs ?: ""
            }
            val response = NetClient.request<CommonResp<Any>>(
                "/msvr-lz/0205230515000004",
                map,
                object : TypeToken<CommonResp<Any>>() {}.type,
                false,
                null
            ) as? CommonResp<*>
            // Nothing happens on failure or on a response that is not a CommonResp, apart from
            // closing the loading dialog.
            if (response?.isSuccess() == true) {
                // The calls in this class pass no callback, so success runs mRefreshCallback and
                // shows the toast.
                callback?.invoke() ?: run {
                    mRefreshCallback?.invoke()
                    ToastUtils.showToast("开启成功，正在为您拉客中")
                }
                // On success, an EventMessage with code 5022 and no payload is posted on the
                // default EventBus.
                EventBus.getDefault().post(EventMessage<Any>(5022, null))
            }
            // Runs whether or not the request succeeded.
            LoadingDialog.close()
        }
    }

}
