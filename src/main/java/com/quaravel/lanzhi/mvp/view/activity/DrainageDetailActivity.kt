/*
 * Shows the detail screen for one store drainage campaign. It reads a StoreDrainageBean from the
 * launching intent and draws the template-specific header from it straight away. It then requests
 * fresh details, redraws with the returned bean and stores that bean as the binding's
 * storeDrainage. DrainageResultDataLoader supplies the daily rows in resultList, which the bar and
 * line charts plot, and the three tabs set selectedType to choose the charted field before calling
 * refreshChart. The stop, modify and coupon controls open dialogs or DrainageSetActivity, and
 * continueDrainage restarts the campaign and then refetches. Two java.util.Timer loops animate a
 * loading caption and rotate notices, posting back through runOnUiThread, and onDestroy cancels
 * both.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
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
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreDrainageBinding
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageStopDialog
import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreDrainageNotifyBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * The binding's storeDrainage stays null until fetchDetail finishes, and several click handlers
 * dereference it with !!, so those controls rely on the fetch having completed.
 */
class DrainageDetailActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, StoreDrainageBinding>() {
    /**
     * 拉客详情入口的起源
     */
    private val from: String by lazy { intent.getStringExtra("from") ?: "" }
    /**
     * Requires a StoreDrainageBean under the "data" extra, which Launcher.start supplies. The cast
     * is to a non-null type, so a missing extra fails on first access. fetchDetail and onEvent
     * later overwrite zt, qydm and qzdyId on this object, so later requests send the updated
     * values.
     */
    internal val bean: StoreDrainageBean by lazy { intent.getSerializableExtra("data") as StoreDrainageBean }
    private var storeId = ""
    /**
     * Daily rows shown by the charts, indexed by entry x. The listeners, the axis formatters and
     * refreshChart here only read it. The tab handlers and the touch reset check isNotEmpty before
     * calling last().
     */
    internal val resultList = ArrayList<StoreDrainageResultBean>()

    /** The binding, for DrainageResultDataLoader. */
    internal val dataBinding: StoreDrainageBinding get() = bindingView
    /**
     * Chosen tab: 0 charts cdrs as bars, 1 charts dkrs as bars, 2 charts dlyye as a line. The
     * selection listeners and the touch reset use it to pick the footer field and its unit.
     */
    internal var selectedType = 0
    /**
     * Created on first use and reused afterwards. tvCouponLess and the stop flow share this one
     * instance with different setData arguments.
     */
    private var couponDialog: AddCouponDialog? = null
    private var stopDialog: DrainageStopDialog? = null
    /**
     * A single instance, created lazily on the first guide click and shown again on later clicks.
     */
    private val callDialog: StoreDrainageGuideDialog by lazy { StoreDrainageGuideDialog() }
    private var loadingTimer: Timer? = null
    private var loadingTask: TimerTask? = null
    /**
     * Counts loading-caption ticks, and the count modulo 7 gives how many characters are visible.
     * It is never reset, so a restarted caption continues from the current phase.
     */
    private var dotCount = 0
    private var noticeList: List<StoreDrainageNotifyBean>? = null
    private var noticeTimer: Timer? = null
    private var noticeTask: TimerTask? = null
    /**
     * Position in noticeList of the text currently in the switcher. It wraps to 0 once it passes
     * the last item.
     */
    private var noticeIndex = 0
    /**
     * Set only when from is non-empty. onPause subtracts it to get the milliseconds spent on
     * screen.
     */
    private var resumeTime = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_store_drainage_detail
    }

    override fun initView() {
        // setStatusBarColor lets content draw under the status bar, so the notice strip is pushed
        // down by the status-bar height to stay visible.
        bindingView.noticeLayout.layoutParams = (bindingView.noticeLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = ImmersionBar.getStatusBarHeight(this@DrainageDetailActivity)
        }
        bindingView.lifecycleOwner = this
        // The switcher calls this factory for its child views. Each rotated notice string goes
        // into one of these centred 13sp TextViews.
        bindingView.noticeSwitcher.setFactory {
            TextView(this).apply {
                setTextColor(Color.parseColor("#46505F"))
                textSize = 13f
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        // These selections match the initial state: selectedType is 0 and initData loads the 7-day
        // data with showDefault false.
        bindingView.extraLayout1.isSelected = true
        bindingView.touchDay7.isSelected = true
        // Empty no-data text keeps the charts blank, with no placeholder message, until
        // refreshChart supplies data.
        bindingView.barChart.setNoDataText("")
        bindingView.lineChart.setNoDataText("")
        // Axes are set up before any data arrives. bindBean with the launch bean fills the header
        // at once, and fetchDetail redraws it later with the server copy.
        initCharts()
        bindBean(bean)
    }

    override fun initData() {
        storeId = intent.getStringExtra("id") ?: ""
        // Both calls launch independent coroutines on lifecycleScope, so either the detail or the
        // chart data may arrive first.
        fetchDetail()
        loadCouponData(false)
    }

    override fun initListeners() {
        bindingView.logoImage.setOnClickListener {
            finish()
        }
        val lifecycleOwner = this
        RxViews.bindClick(bindingView.guideText, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Only templates passing isSupportType open the guide dialog. Any other template
                // shows an upgrade toast.
                if (bean.isSupportType()) {
                    callDialog.setTemplate(bean.yklgn ?: "")
                    callDialog.show(supportFragmentManager, null)
                } else {
                    ToastUtils.showToast("不支持的数据类型，请升级App")
                }
            }
        })
        bindingView.arrowImage.setOnClickListener {
            onCallXiaoEr(it)
        }

        RxViews.bindClick(bindingView.usedLayout, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Nothing happens until fetchDetail has set storeDrainage.
                val drainageBean = bindingView.storeDrainage
                if (drainageBean != null) {
                    DrainageUsedActivity.start(this@DrainageDetailActivity, drainageBean)
                }
            }
        })

        RxViews.bindClick(bindingView.stopLayout, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Refreshes the message shortcut from the launch bean before acting. fetchDetail
                // applies the same rule.
                if (bean.isFaceTo() && bean.isStateUsing()) {
                    bindingView.toMsgLayout.visibility = View.VISIBLE
                } else {
                    bindingView.toMsgLayout.visibility = View.GONE
                }
                // The outcome depends on the fetched bean. If it is running, the stop dialog
                // opens. If zt is "R", a dialog offers DrainageSetActivity to pick another coupon.
                // If yltlmbbs is "1", a confirm dialog opens first. If qbzbs is "1",
                // AddCouponDialog opens with continueDrainage as its callback. Otherwise
                // continueDrainage runs straight away.
                if (bindingView.storeDrainage?.isStateUsing() == true) {//是进行中
                    if (stopDialog == null) {
                        stopDialog = DrainageStopDialog()
                    }
                    stopDialog?.setDrainageBean(bindingView.storeDrainage!!)
                    stopDialog?.show(supportFragmentManager,null)
                } else {
                    if (bindingView.storeDrainage?.zt == "R") {
                        SmartDialog.with(this@DrainageDetailActivity)
                            .setMessage("当前券已被回收，请重新选择其他券")
                            .setPositive("去选择") { dialog ->
                                dialog.dismiss()
                                DrainageSetActivity.start(this@DrainageDetailActivity, bindingView.storeDrainage!!, bean.isStateUsing())
                            }
                            .setNegative("取消") { dialog -> dialog.dismiss() }
                            .show()
                    } else {
                        if (bindingView.storeDrainage?.yltlmbbs == "1") {
                            // The confirm button dismisses the dialog before continueDrainage
                            // opens its loading dialog. Cancel only dismisses.
                            val view = LayoutInflater.from(this@DrainageDetailActivity).inflate(R.layout.dialog_store_drainage_reuse, null) as View
                            val smartDialog = SmartDialog.with(this@DrainageDetailActivity).setCustomView(view)
                            view.findViewById<TextView>(R.id.titleText).text = "确认要继续拉客吗？"
                            view.findViewById<TextView>(R.id.tipText).text = "您正在使用其他引流工具，继续拉客后，将为您替换使用当前引流工具哦～"
                            view.findViewById<TextView>(R.id.cancelText).setOnClickListener { smartDialog.dismiss() }
                            view.findViewById<TextView>(R.id.confirmText).setOnClickListener {
                                smartDialog.dismiss()
                                continueDrainage()
                            }
                            smartDialog.show()
                        } else {
                            if(bindingView.storeDrainage?.qbzbs == "1") {
                                if (couponDialog == null) {
                                    couponDialog = AddCouponDialog()
                                }
                                // continueDrainage is called here without a callback, so on
                                // success it refetches and toasts.
                                couponDialog?.setData(bindingView.storeDrainage!!) {
                                    continueDrainage()
                                }
                                couponDialog?.show(supportFragmentManager, null)
                            } else {
                                continueDrainage()
                            }
                        }
                    }
                }
            }
        })

        RxViews.bindClick(bindingView.modifyLayout, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Passes the fetched bean plus whether the launch bean is in the using state. This
                // throws if pressed before the fetch has set storeDrainage.
                DrainageSetActivity.start(this@DrainageDetailActivity,bindingView.storeDrainage!!,bean.isStateUsing())
            }
        })

        RxViews.bindClick(bindingView.toMsgLayout, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                SendStoreMessageActivity.startActivity(this@DrainageDetailActivity, SendStoreMessageActivity.TYPE_MEMBER, bean.isFaceTo())
            }
        })
        bindingView.extraLayout1.setOnClickListener {
            onSalesTabClick(it)
        }
        bindingView.footerLayout1.setOnClickListener {
            onUsedTabClick(it)
        }
        bindingView.headerLayout.setOnClickListener {
            onAddTabClick(it)
        }
        // Tapping the tab that is already selected does nothing. Otherwise the two tabs swap
        // selected state and bold type, and the data reloads: false for 7 days here, true for the
        // 30-day tab below.
        RxViews.bindClick(bindingView.touchDay7, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!bindingView.touchDay7.isSelected) {
                    bindingView.touchDay7.isSelected = true
                    bindingView.touchDay7.typeface = Typeface.DEFAULT_BOLD
                    bindingView.touchDay30.isSelected = false
                    bindingView.touchDay30.typeface = Typeface.DEFAULT
                    loadCouponData(false)
                }
            }
        })
        RxViews.bindClick(bindingView.touchDay30, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!bindingView.touchDay30.isSelected) {
                    bindingView.touchDay7.isSelected = false
                    bindingView.touchDay7.typeface = Typeface.DEFAULT
                    bindingView.touchDay30.isSelected = true
                    bindingView.touchDay30.typeface = Typeface.DEFAULT_BOLD
                    loadCouponData(true)
                }
            }
        })
        bindingView.barChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // refreshChart uses each row's list index as the entry x, so x converts straight
                // back to a resultList index. A null entry falls back to row 0.
                bindingView.titleText.text = resultList[e?.x?.toInt() ?: 0].rq
                bindingView.footerText.text = when (selectedType) {
                    1 -> resultList[e?.x?.toInt() ?: 0].dkrs + "人"
                    2 -> resultList[e?.x?.toInt() ?: 0].dlyye + "元"
                    else -> resultList[e?.x?.toInt() ?: 0].cdrs + "人"
                }
            }

            override fun onNothingSelected() {
                // When the selection is cleared, the header returns to the newest row, the last
                // element of resultList.
                bindingView.titleText.text = resultList.last().rq
                bindingView.footerText.text = when (selectedType) {
                    1 -> resultList.last().dkrs + "人"
                    2 -> resultList.last().dlyye + "元"
                    else -> resultList.last().cdrs + "人"
                }
            }
        })
        bindingView.lineChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                bindingView.titleText.text = resultList[e?.x?.toInt() ?: 0].rq
                bindingView.footerText.text = when (selectedType) {
                    1 -> resultList[e?.x?.toInt() ?: 0].dkrs + "人"
                    2 -> resultList[e?.x?.toInt() ?: 0].dlyye + "元"
                    else -> resultList[e?.x?.toInt() ?: 0].cdrs + "人"
                }
            }

            override fun onNothingSelected() {
                bindingView.titleText.text = resultList.last().rq
                bindingView.footerText.text = when (selectedType) {
                    1 -> resultList.last().dkrs + "人"
                    2 -> resultList.last().dlyye + "元"
                    else -> resultList.last().cdrs + "人"
                }
            }
        })
        // Shared by both chart listeners. Only one chart is visible at a time, so they never track
        // a gesture together.
        var comeDownY = 0f
        bindingView.barChart.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // On touch-down the scroll view is stopped from intercepting, so the chart
                    // receives the drag for highlighting.
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                    comeDownY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // The scroll view may take over once the finger has moved 60px or more
                    // vertically from the down point. For example, starting at y 200, a move to y
                    // 250 keeps the chart in control and a move to y 265 lets the page scroll.
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(
                        abs(event.y - comeDownY) < 60f
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                    // After 500 ms the header snaps back to the newest row and the highlight
                    // clears, so a highlight shows only while the finger is down.
                    bindingView.scrollView.postDelayed({
                        if (resultList.isNotEmpty()) {
                            bindingView.titleText.text = resultList.last().rq
                            bindingView.footerText.text = when (selectedType) {
                                1 -> resultList.last().dkrs + "人"
                                2 -> resultList.last().dlyye + "元"
                                else -> resultList.last().cdrs + "人"
                            }
                        }
                        bindingView.barChart.highlightValues(null)
                    }, 500)
                }
            }
            // Returning false lets the chart still handle the event itself, including highlighting
            // and selection callbacks.
            return@setOnTouchListener false
        }
        // Mirrors the bar chart's handling, including the 60px threshold and the 500 ms reset, but
        // clears the line chart's highlight.
        bindingView.lineChart.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                    comeDownY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(
                        abs(event.y - comeDownY) < 60f
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                    bindingView.scrollView.postDelayed({
                        if (resultList.isNotEmpty()) {
                            bindingView.titleText.text = resultList.last().rq
                            bindingView.footerText.text = when (selectedType) {
                                1 -> resultList.last().dkrs + "人"
                                2 -> resultList.last().dlyye + "元"
                                else -> resultList.last().cdrs + "人"
                            }
                        }
                        bindingView.lineChart.highlightValues(null)
                    }, 500)
                }
            }
            return@setOnTouchListener false
        }
        RxViews.bindClick(bindingView.tvCouponLess, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (couponDialog == null) {
                    couponDialog = AddCouponDialog()
                }
                // Opens the coupon dialog without a callback, unlike the stop flow, so no campaign
                // restart follows from here.
                couponDialog?.setData(bindingView.storeDrainage!!)
                couponDialog?.show(supportFragmentManager, null)
            }
        })

        RxViews.bindClick(bindingView.tvAddCoupon, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                DrainageSetActivity.start(this@DrainageDetailActivity,bindingView.storeDrainage!!,bean.isStateUsing())
            }
        })
    }

    /**
     * Maps the fetched template to a search keyword for the help screen. The TEMPLATE_ZHIXUAN
     * template, unknown values and a null bean all send an empty keyword.
     */
    private fun onCallXiaoEr(view: View) {
        val bundle = Bundle()
        bundle.putString(
            "keyWord",
            when (bindingView.storeDrainage?.yklgn) {
                StoreDrainageBean.TEMPLATE_BIG_QUAN -> "异业引流"
                StoreDrainageBean.TEMPLATE_FACE_COUPON -> "交易引流"
                StoreDrainageBean.TEMPLATE_ZHIXUAN -> ""
                StoreDrainageBean.TEMPLATE_RED_CODE -> "红包码引流"
                else -> ""
            }
        )
        RouterUtils.navigate(
            "/mine/CallXiaoErActivity",
            bundle
        )
    }

    /**
     * Switches to tab 0. The selected tab's text gets a 17dp bottom margin and the others get
     * 15dp. The divider gets a blue gradient and the labels change. The footer shows the newest
     * cdrs value, and then the chart is rebuilt.
     */
    private fun onSalesTabClick(it: View) {
        // Guards against re-selecting the current tab, which would replay the chart animation for
        // nothing.
        if (selectedType != 0) {
            selectedType = 0
            bindingView.extraLayout1.isSelected = true
            bindingView.footerLayout1.isSelected = false
            bindingView.headerLayout.isSelected = false
            bindingView.extraText2.layoutParams =
                (bindingView.extraText2.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 17f)
                }
            bindingView.extraText3.layoutParams =
                (bindingView.extraText3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.storeNameText.layoutParams =
                (bindingView.storeNameText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.noticeDivider.background =
                DrawableCreator.Builder().setCornersRadius(
                    ScreenUtils.dpToPx(
                        this@DrainageDetailActivity,
                        4f
                    ).toFloat()
                ).setGradientColor(
                    Color.parseColor("#3EA2FF"),
                    Color.parseColor("#817FFF")
                ).setGradientAngle(270).build()
            bindingView.noticeText.text = "曝光人数(人)"
            bindingView.moreText.text = "曝光："
            if(resultList.isNotEmpty())
                bindingView.footerText.text = resultList.last().cdrs + "人"
            refreshChart()
        }
    }

    /**
     * Switches to tab 1 in the same way as onSalesTabClick: 17dp margin on extraText3, the same
     * gradient, and the newest dkrs value in the footer.
     */
    private fun onUsedTabClick(it: View) {
        if (selectedType != 1) {
            selectedType = 1
            bindingView.extraLayout1.isSelected = false
            bindingView.footerLayout1.isSelected = true
            bindingView.headerLayout.isSelected = false
            bindingView.extraText2.layoutParams =
                (bindingView.extraText2.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.extraText3.layoutParams =
                (bindingView.extraText3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 17f)
                }
            bindingView.storeNameText.layoutParams =
                (bindingView.storeNameText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.noticeDivider.background =
                DrawableCreator.Builder().setCornersRadius(
                    ScreenUtils.dpToPx(
                        this@DrainageDetailActivity,
                        4f
                    ).toFloat()
                ).setGradientColor(
                    Color.parseColor("#3EA2FF"),
                    Color.parseColor("#817FFF")
                ).setGradientAngle(270).build()
            bindingView.noticeText.text = "用券人数(人)"
            bindingView.moreText.text = "用券："
            if(resultList.isNotEmpty())
            bindingView.footerText.text = resultList.last().dkrs + "人"
            refreshChart()
        }
    }

    /**
     * Switches to tab 2. storeNameText gets the 17dp margin, the divider turns solid orange to
     * match the line colour in refreshChart, and the footer shows dlyye in 元.
     */
    private fun onAddTabClick(it: View) {
        if (selectedType != 2) {
            selectedType = 2
            bindingView.extraLayout1.isSelected = false
            bindingView.footerLayout1.isSelected = false
            bindingView.headerLayout.isSelected = true
            bindingView.extraText2.layoutParams =
                (bindingView.extraText2.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.extraText3.layoutParams =
                (bindingView.extraText3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 15f)
                }
            bindingView.storeNameText.layoutParams =
                (bindingView.storeNameText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = ScreenUtils.dpToPx(this@DrainageDetailActivity, 17f)
                }
            bindingView.noticeDivider.background =
                DrawableCreator.Builder().setCornersRadius(
                    ScreenUtils.dpToPx(
                        this@DrainageDetailActivity,
                        4f
                    ).toFloat()
                ).setSolidColor(
                    Color.parseColor("#FFA914")
                ).build()
            bindingView.noticeText.text = "营业额提升(元)"
            bindingView.moreText.text = "营业额提升："
            if(resultList.isNotEmpty())
            bindingView.footerText.text = resultList.last().dlyye + "元"
            refreshChart()
        }
    }

    /**
     * Each 300 ms tick reveals one more character of the caption, then it wraps back to empty.
     * Callers must stop the previous timer first, because a second call replaces the references
     * without cancelling the old timer.
     */
    private fun startLoadingText() {
        loadingTimer = Timer()
        loadingTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    dotCount++
                    bindingView.extraText1.text = "正在拉客中…".substring(0, dotCount % 7)
                }
            }
        }
        // Runs on the Timer's own thread. runOnUiThread above moves the counter and the text
        // update onto the main thread.
        loadingTimer?.schedule(loadingTask, 0, 300)
    }

    /**
     * Cancelling both the Timer and the task, then nulling them, makes repeat calls harmless and
     * lets startLoadingText begin cleanly.
     */
    private fun stopLoadingText() {
        loadingTimer?.cancel()
        loadingTimer = null
        loadingTask?.cancel()
        loadingTask = null
    }

    /**
     * Both charts get the same look: fixed scale, no legend or description, and integer-step axes.
     * The x range runs from -0.1 to size − 0.9, which refreshChart sets, so the outer bars are not
     * clipped.
     */
    private fun initCharts() {
        bindingView.barChart.description.isEnabled = false
        bindingView.barChart.setScaleEnabled(false)
        bindingView.barChart.legend.isEnabled = false
        bindingView.barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Label positions are spread evenly, so they fall slightly off integers.
                    // Adding 0.2 before truncating snaps them to rows. With 7 rows, the labels sit
                    // at -0.1, 0.933, 1.967, 3.0 … 6.1, and these become 0, 1, 2, 3 … 6. Without
                    // the offset, 0.933 would repeat row 0.
                    return if (resultList.size > value + 0.2f) {
                        DateUtils2.convertDateString(
                            resultList[(value + 0.2f).toInt()].rq ?: "",
                            "yyyy/MM/dd",
                            "MM/dd"
                        )
                    } else {
                        ""
                    }
                }
            }
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // Pairs with the maximum of size − 0.9, which gives a 0.1 margin on each side of the
            // first and last entries.
            setAxisMinimum(-0.1f)
            setGranularity(1f)
            setTextSize(11f)
            setYOffset(-0.5f)
            setTextColor(Color.parseColor("#989BA3"))
            // Forcing 7 labels spread from end to end gives one label per day for a 7-row range.
            // Longer ranges share these 7 positions.
            setLabelCount(7, true)
        }
        bindingView.barChart.axisLeft.apply {
            setAxisMinimum(0f)
            enableGridDashedLine(2f, 5f, 0f)
            setGridColor(Color.parseColor("#EFEFEF"))
            setDrawAxisLine(false)
            setGranularity(1f)
            setTextSize(11f)
            setYOffset(-0.5f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
            // Only the bar chart truncates its left-axis labels to integers. The line chart keeps
            // the library's default formatting for its money values.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }
        }
        bindingView.barChart.axisRight.apply {
            isEnabled = false
        }
        bindingView.lineChart.description.isEnabled = false
        bindingView.lineChart.setScaleEnabled(false)
        bindingView.lineChart.legend.isEnabled = false
        bindingView.lineChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (resultList.size > value + 0.2f) {
                        DateUtils2.convertDateString(
                            resultList[(value + 0.2f).toInt()].rq ?: "",
                            "yyyy/MM/dd",
                            "MM/dd"
                        )
                    } else {
                        ""
                    }
                }
            }
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setAxisMinimum(-0.1f)
            setGranularity(1f)
            setTextSize(11f)
            setTextColor(Color.parseColor("#989BA3"))
            setLabelCount(7, true)
        }
        bindingView.lineChart.axisLeft.apply {
            setAxisMinimum(0f)
            enableGridDashedLine(2f, 5f, 0f)
            setGridColor(Color.parseColor("#EFEFEF"))
            setDrawAxisLine(false)
            setGranularity(1f)
            setTextSize(11f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
        }
        bindingView.lineChart.axisRight.apply {
            isEnabled = false
        }
    }


    /**
     * 刷新图表
     */
    internal fun refreshChart() {
        // Tab 2 draws a Bezier line from dlyye. The other tabs draw bars from dkrs on tab 1 or
        // cdrs on tab 0. Each branch hides the other chart, so only one is ever visible, and each
        // tracks the largest value for the y-axis ceiling.
        if (selectedType == 2) {
            val entries = ArrayList<Entry>()
            var next = 0f
            resultList.forEachIndexed { index, data ->
                val value = data.dlyye.toFloatOrZero()
                entries.add(Entry(index.toFloat(), value))
                if (value > next) {
                    next = value
                }
            }
            val depSet = LineDataSet(
                entries,
                ""
            ).apply {
                axisDependency = YAxis.AxisDependency.LEFT
                setDrawCircles(false)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                setColor(Color.parseColor("#FFA914"))
                setHighLightColor(Color.parseColor("#1882FB"))
                enableDashedHighlightLine(2f, 5f, 0f)
                setLineWidth(2f)
            }
            // With 7 rows the x range ends at 6.1. With an empty list it ends at -0.9.
            bindingView.lineChart.xAxis.setAxisMaximum(resultList.size - 0.9f)
            // 纵轴上限：在最大值基础上留出一格
            bindingView.lineChart.axisLeft.setAxisMaximum(((if (next % 20f >= 0f) 1 else 0) + (next / 20f).toInt()) * 20f)
            bindingView.barChart.visibility = View.GONE
            bindingView.lineChart.visibility = View.VISIBLE
            bindingView.lineChart.animateXY(500, 1000)
            bindingView.lineChart.data = LineData(depSet).apply {
                setDrawValues(false)
            }
            bindingView.lineChart.invalidate()
        } else {
            val entries = ArrayList<BarEntry>()
            var next = 0f
            resultList.forEachIndexed { index, data ->
                val value = (if (selectedType == 1) data.dkrs else data.cdrs).toFloatOrZero()
                entries.add(BarEntry(index.toFloat(), value))
                if (value > next) {
                    next = value
                }
            }
            val depSet = BarDataSet(
                entries,
                ""
            ).apply {
                axisDependency = YAxis.AxisDependency.LEFT
                setHighLightColor(Color.parseColor("#817FFF"))
                setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
            }
            bindingView.barChart.xAxis.setAxisMaximum(resultList.size - 0.9f)
            // 纵轴上限：在最大值基础上留出一格
            bindingView.barChart.axisLeft.setAxisMaximum(((if (next % 4f >= 0f) 1 else 0) + (next / 4f).toInt()) * 4f)
            bindingView.barChart.visibility = View.VISIBLE
            bindingView.lineChart.visibility = View.GONE
            bindingView.barChart.animateXY(500, 1000)
            bindingView.barChart.data = BarData(depSet).apply {
                setDrawValues(false)
                // Bar width is measured in x units, so each bar takes 0.3 of its one-unit slot.
                setBarWidth(0.3f)
            }
            bindingView.barChart.invalidate()
        }
    }

    /**
     * Shows the notice strip only when notices exist. The first title appears at once, and
     * rotation runs only when there are at least two. The first swap comes after 3 s and later
     * swaps follow every 3 s. Callers must stop any running rotation first, as fetchDetail does.
     */
    private fun startNoticeTimer() {
        if (!noticeList.isNullOrEmpty()) {
            bindingView.tabLayout.visibility = View.VISIBLE
            bindingView.noticeSwitcher.setText(noticeList!![0].bt)
            if (noticeList!!.size > 1) {
                noticeTimer = Timer()
                noticeTask = object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            noticeIndex++
                            if (noticeIndex >= noticeList!!.size) {
                                noticeIndex = 0
                            }
                            bindingView.noticeSwitcher.setText(noticeList!![noticeIndex].bt)
                        }
                    }
                }
                noticeTimer?.schedule(noticeTask, 3000, 3000)
            }
        } else {
            bindingView.tabLayout.visibility = View.GONE
        }
    }

    /**
     * The same null-tolerant cancel as stopLoadingText, so this can be called when no rotation is
     * running.
     */
    private fun stopNoticeTimer() {
        noticeTimer?.cancel()
        noticeTimer = null
        noticeTask?.cancel()
        noticeTask = null
    }

    /**
     * Both timers are cancelled before super.onDestroy, so no pending task posts view updates
     * after this point.
     */
    override fun onDestroy() {
        stopNoticeTimer()
        stopLoadingText()
        super.onDestroy()
    }

    /**
     * Configures ImmersionBar so content draws beneath the status bar with dark icons and text.
     * initView offsets noticeLayout for this. Setup failures are printed and otherwise ignored.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests details keyed by four fields of the launch bean, then copies state both ways. The
     * launch bean gains zt and qydm, and the response bean gains yklgn and qzdyId. It resets the
     * status caption, redraws the header from the response, binds it, and restarts notice
     * rotation. EventBus events and a successful continueDrainage call this again.
     */
    private fun fetchDetail() {
        lifecycleScope.launch {
            val baseReq = BaseReq.getBaseReqMap().apply {
                put("ylmbdm", bean.ylmbdm ?: "")
                put("yklgn", bean.yklgn ?: "")
                put("qzdyId", bean.qzdyId ?: "")
                put("lbbs", bean.lbbs ?: "")
            }
            // The TypeToken keeps the generic CommonResp<StoreDrainageBean> type, which a plain
            // class literal would erase.
            val type = object : TypeToken<CommonResp<StoreDrainageBean>>() {}.type
            val resp =
                NetClient.request<CommonResp<StoreDrainageBean>>(
                    "/msvr-lz/0205230515000002",
                    baseReq,
                    type,
                    false,
                    null
                )?.result?.also {
                    bean.zt = it.zt
                    noticeList = it.qlqjlList
                    // The response bean takes the template and the request id from the launch
                    // bean, so bindBean and later requests see the same values.
                    it.yklgn = bean.yklgn ?: ""
                    it.qzdyId = bean.qzdyId ?: ""
                    // An empty qydm in the response keeps the old value. A non-empty one replaces
                    // it, and a null one sets the launch bean's qydm to null.
                    bean.qydm = it.qydm?.ifEmpty { bean.qydm }
                    // Stopped before the branch so a running campaign restarts with exactly one
                    // timer. The other branches replace the animated text with a fixed message.
                    stopLoadingText()
                    if (it.isStateUsing()) {
                        // 拉客中：大券模板文字为 #378BFE，其余为 #F5524F
                        if (it.yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
                            bindingView.extraText1.setTextColor(Color.parseColor("#378BFE"))
                        } else {
                            bindingView.extraText1.setTextColor(Color.parseColor("#F5524F"))
                        }
                        startLoadingText()
                    } else if (bean.isZhiXuan()) {//智选熄灯
                        bindingView.extraText1.setTextColor(Color.parseColor("#F5524F"))
                        bindingView.extraText1.text = "没券啦~"
                    } else {
                        bindingView.extraText1.setTextColor(Color.parseColor("#0F1E34"))
                        bindingView.extraText1.text = "已停止拉客！"
                    }
                    bindBean(it)
                }
            // resp is null when the request or its result is null. The binding is then cleared,
            // and later !! reads of storeDrainage will fail.
            bindingView.storeDrainage = resp
            bindingView.couponView.visibility =
                if (bindingView.storeDrainage?.isSupportQlx() == true) View.VISIBLE else View.GONE
            // Without a fetched bean or coupon, a placeholder coupon of amount "0" is shown,
            // though couponView stays hidden in that case because isSupportQlx is not true.
            bindingView.couponView.setCoupon(bindingView.storeDrainage?.createCoupon()
                ?: CommonCouponBean("0", CommonCouponBean.TYPE_CUSTOM, "", "", "", false, true))
            if (bean.isFaceTo() && bean.isStateUsing()) {
                bindingView.toMsgLayout.visibility = View.VISIBLE
            } else {
                bindingView.toMsgLayout.visibility = View.GONE
            }
            // Stopping before starting keeps one rotation timer alive across repeated refetches.
            stopNoticeTimer()
            startNoticeTimer()
        }
    }

    /**
     * Sets up controls that depend on the template and the state. fetchDetail calls it with the
     * response bean, and initView calls it with the launch bean. Only the four known templates
     * change the guide text, so other templates keep the current text and visibility.
     */
    private fun bindBean(bean: StoreDrainageBean) {
        when (bean.yklgn) {
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> {
                bindingView.guideText.text = "异业引流介绍"
                bindingView.stopLayout.visibility = View.VISIBLE
                bindingView.bottomDivider.visibility = View.VISIBLE
            }

            StoreDrainageBean.TEMPLATE_FACE_COUPON -> {
                bindingView.guideText.text = "交易引流介绍"
                bindingView.stopLayout.visibility = View.VISIBLE
                bindingView.bottomDivider.visibility = View.VISIBLE
            }

            StoreDrainageBean.TEMPLATE_ZHIXUAN -> {
                bindingView.guideText.text = "智选引流介绍"
                bindingView.stopLayout.visibility = View.GONE
                bindingView.bottomDivider.visibility = View.GONE
            }

            StoreDrainageBean.TEMPLATE_RED_CODE -> {
                bindingView.guideText.text = "红包码引流介绍"
                bindingView.stopLayout.visibility = View.VISIBLE
                bindingView.bottomDivider.visibility = View.VISIBLE
            }
        }
        // Modify is offered while running, and always for the TEMPLATE_ZHIXUAN template.
        if (bean.isStateUsing() || bean.isZhiXuan()) {
            bindingView.modifyLayout.visibility = View.VISIBLE
            bindingView.topDivider.visibility = View.VISIBLE
        } else {
            bindingView.modifyLayout.visibility = View.GONE
            bindingView.topDivider.visibility = View.GONE
        }
        // The low-stock banner is skipped in the recovery state. hasNoCouponDetail takes priority
        // over showLess when picking the wording.
        if (!bean.isStateRecovery() && (bean.showLess() || bean.hasNoCouponDetail())) {
            val tip = if (bean.hasNoCouponDetail()) {
                "已经发完"
            } else {
                "余量不足"
            }
            val spannableString = SpannableString("当前券${tip}啦,请尽快补充~").apply {
                // The highlight starts after the 3-character prefix "当前券" and covers only the tip.
                // For example, "已经发完" spans indices 3 to 7.
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#1882FB")),
                    3,
                    3 + tip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            bindingView.statText3.text = spannableString
            bindingView.awardLayout.visibility = View.VISIBLE
        } else {
            bindingView.awardLayout.visibility = View.GONE
        }
        // Only the TEMPLATE_ZHIXUAN template in the recovery state shows the charts. Every other
        // case shows tjLayout instead.
        if (bean.isZhiXuan() && bean.isStateRecovery()) {
            bindingView.chartLayout.visibility = View.VISIBLE
            bindingView.tjLayout.visibility = View.GONE
        } else {
            bindingView.chartLayout.visibility = View.GONE
            bindingView.tjLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 获取各个数量数据
     */
    private fun loadCouponData(showDefault: Boolean) {
        // Runs the loader's invoke operator inside lifecycleScope, so the work is cancelled with
        // the activity. showDefault is true only from the 30-day tab.
        lifecycleScope.launch {
            DrainageResultDataLoader(showDefault,this@DrainageDetailActivity)()
        }
    }


    /**
     * Restarts the campaign using ids from the launch bean and coupon fields from the fetched
     * bean. Without a callback, success triggers a refetch and a toast. With one, only the
     * callback runs. Either way, success posts event 5022. The loading dialog closes whether or
     * not the request succeeded.
     */
    fun continueDrainage(callback: (() -> Unit)? = null) {
        LoadingDialog.show(this@DrainageDetailActivity)
        lifecycleScope.launch {
            val type = object : TypeToken<CommonResp<Void>>() {}.type
            val baseReq = BaseReq.getBaseReqMap().apply {
                put("yhid", UserSession.getUserId()?:"")
                put("ylmbdm", bean.ylmbdm ?: "")
                put("qzdyId", bean.qzdyId ?: "")
                put("yklgn", bean.yklgn ?: "")
                put("qydm", bean.qydm ?: "")
                put("qmc", bindingView.storeDrainage?.qbt ?: "")
                put("qme", bindingView.storeDrainage?.qme ?: "")
                put("yqzdje", bindingView.storeDrainage?.yqzdje ?: "")
                put("qlx", bindingView.storeDrainage?.qlx ?: "")
                put("yxq", bindingView.storeDrainage?.sxsjcs ?: "")
                put("sl", bindingView.storeDrainage?.syqsl ?: "")
                put("ffrq", bindingView.storeDrainage?.fqyhsf ?: "")
                // Only one extra key is sent, and which one depends on the template: fqtj for
                // isFaceTo, dffw for isBigQuan, and neither otherwise. Both carry qmxqtcs.
                if(bean.isFaceTo()){
                    put("fqtj", bindingView.storeDrainage?.qmxqtcs ?: "")
                } else if(bean.isBigQuan()){
                    put("dffw", bindingView.storeDrainage?.qmxqtcs ?: "")
                }
            }
            val resp =
                NetClient.request<CommonResp<Void>>(
                    "/msvr-lz/0205230515000004",
                    baseReq,
                    type,
                    false,
                    null
                )
            if (resp?.isSuccess() == true) {
                // invoke() returns Unit, which is non-null, so the run block executes only when no
                // callback was passed.
                callback?.invoke() ?: kotlin.run {
                    fetchDetail()
                    ToastUtils.showToast("开启成功，正在为您拉客中")
                }
                EventBus.getDefault().post(EventMessage<Any?>(5022, null))
            }
            // Closed after the request returns, success or not, so a failed call still dismisses
            // the spinner.
            LoadingDialog.close()
        }
    }

    /**
     * Handled on the main thread. Event 5020 may carry a String that replaces qzdyId, and it
     * refetches. Event 5021 only refetches. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            5020 -> {
                (event.data as? String)?.also {
                    // Replaced before fetchDetail, so the refetch requests with the new id.
                    bean.qzdyId = it
                }
                fetchDetail()
            }
            5021 -> {
                fetchDetail()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Timing and logging run only when the screen was opened with a non-empty from.
        if (from.isNotEmpty()) {
            resumeTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        if (from.isNotEmpty()) {
            // Milliseconds since the matching onResume. The TEMPLATE_BIG_QUAN template logs under
            // code "010" and every other template under "014", both with t and f in the payload.
            val t = System.currentTimeMillis() - resumeTime
            //退出页面时打点
            if(bean.yklgn.equals(StoreDrainageBean.TEMPLATE_BIG_QUAN, ignoreCase = false)){
                AnalysisLogger.logAndRecord("010", "0001", "t=${t};f=${from}")
            } else {
                AnalysisLogger.logAndRecord("014", "0001", "t=${t};f=${from}")
            }
        }
    }


    companion object Launcher {
        /**
         * The bean must be Serializable because the activity reads it with getSerializableExtra.
         * from defaults to empty, which turns off the on-screen timing log. No "id" extra is set
         * here.
         */
        fun start(context: Context, bean: StoreDrainageBean, from: String = ""){
            val intent = Intent(context, DrainageDetailActivity::class.java)
            intent.putExtra("data", bean)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
