/*
 * Shows the face-coupon screen: its view model loads analysis and auto-coupon data, and an
 * observer on couponResult switches between an empty state and a single-coupon or coupon-pack
 * card. Scrolling the page cross-fades the title bar, back icons and status-bar font, using the
 * immersionBar assigned in setStatusBarColor. Taps open the result, center, auto-edit, tutorial,
 * customer-list, home and bill-chart screens. The auto switch asks for confirmation before sending
 * a request that clears couponResult on success. EventBus messages re-query the auto data, and the
 * time between onResume and onStop is logged on each stop.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.FaceCouponBinding
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponViewModel
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListActivity
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceCouponActivity : BaseDataBindingCoroutineScopeActivity<FaceCouponViewModel, FaceCouponBinding>() {

    /**
     * Wall-clock millis of the latest onResume; onStop subtracts it to log how long the screen
     * stayed visible.
     */
    private var resumeTime: Long = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_lanzhi_face_coupon
    }

    override fun initView() {
        ImmersionBar.setTitleBarMarginTop(this, bindingView.titleBar)
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        // Loads the center panel during view setup; onMessage refreshes it again for event code
        // 5001.
        bindingView.centerLayout.refresh()
    }

    override fun initData() {
        // Scroll distance in pixels over which the fade runs; past it the title bar is fully
        // opaque.
        val dpScreenHeight = ScreenUtils.dpToPx(this, 110f)
        // Fade the title bar from transparent to white while scrolling the first 110dp
        bindingView.scrollView.setOnScrollChangeListener { view: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > dpScreenHeight) {
                // Past the threshold the fade is pinned to its end state, so the fraction is never
                // computed above 1.
                bindingView.blackBack.alpha = 1f
                bindingView.whiteBack.alpha = 0f
                bindingView.topBackground.alpha = 0f
                bindingView.titleText.setTextColor(Color.parseColor(""))
                bindingView.titleLayout.setBackgroundColor(Color.parseColor(""))
                immersionBar.statusBarDarkFont(true, 0.2f).init()
            } else {
                // Fraction 0..1 of the threshold scrolled; e.g. scrolling half of it gives 0.5,
                // which sets the white back icon and top background to alpha 0.5.
                val percent = scrollY.toFloat() / dpScreenHeight
                bindingView.blackBack.alpha = percent
                bindingView.whiteBack.alpha = 1 - percent
                bindingView.topBackground.alpha = 1 - percent
                // Title text moves from rgb(255,255,255) at fraction 0 toward rgb(15,30,52) at 1;
                // at 0.5 it is rgb(135,142,153) after toInt truncation.
                bindingView.titleText.setTextColor(Color.rgb((15 + 240 * (1 - percent)).toInt(), (30 + 225 * (1 - percent)).toInt(), (52 + 203 * (1 - percent)).toInt()))
                // White background alpha grows with the fraction, e.g. 0.5 gives 127.
                bindingView.titleLayout.setBackgroundColor(Color.argb((255 * percent).toInt(), 255, 255, 255))
                // Light status-bar font while the header is still partly transparent; the opaque
                // branch switches to dark font.
                immersionBar.statusBarDarkFont(false, 0.2f).init()
            }
        }
        RxViews.bindClick(bindingView.whiteBack, 1000L, this, object: ClickListener {
            override fun handleClick() {
                finish()
            }
        })
        RxViews.bindClick(bindingView.resultLayout, 1000L, this, object: ClickListener {
            override fun handleClick() {
                // Passes the current analysis value, which is null if queryAnalysis has not
                // delivered yet.
                FaceCouponResultActivity.start(this@FaceCouponActivity, viewModel.analysisResult.value)
            }
        })
        RxViews.bindClick(bindingView.centerLayout, 1000L, this, object: ClickListener {
            override fun handleClick() {
                // Hides the center panel's guide before opening the center screen.
                bindingView.centerLayout.dismissGuide()
                startActivity(Intent(this@FaceCouponActivity, FaceCouponCenterActivity::class.java))
            }
        })
        // Runs on every user toggle, in either direction, and always asks for confirmation;
        // programmatic changes in this class go through setCheckedNoEvent instead.
        bindingView.autoSwitch.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            SmartDialog.with(this)
                .setTitle("确认停止自动发券吗？")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setPositive(R.string.confirm) { dialog ->
                    dialog.dismiss()
                    // The request runs in the activity's lifecycle scope, so it is cancelled when
                    // the activity is destroyed.
                    lifecycleScope.launch {
                        val reqMap = BaseReq.getBaseReqMap()
                        // Sends the current coupon's qzdyid, or an empty string when couponResult
                        // or its id is null.
                        reqMap[""] = viewModel.couponResult.value?.qzdyid ?: ""
                        LoadingDialog.show(this@FaceCouponActivity)
                        val type = object : TypeToken<CommonResp<NullInfo?>?>() {}.type
                        val result = NetClient.request<CommonResp<NullInfo?>?>("", reqMap, type, false, null)
                        // Only state "0" counts as success; setting couponResult to null makes the
                        // observer switch to the empty layout.
                        if (result?.state == "0") {
                            viewModel.couponResult.value = null
                        }
                        // The loading dialog is closed whether or not the state was "0".
                        LoadingDialog.close()
                    }
                }
                .setNegative{ dialog ->
                    dialog.dismiss()
                    // Cancelling turns the switch back on without triggering this listener again.
                    bindingView.autoSwitch.setCheckedNoEvent(true)
                }
                .setCancelable(false)
                .show()
        }
        RxViews.bindClick(bindingView.autoLayout, 1000L, this, object: ClickListener {
            override fun handleClick() {
                // The auto-edit screen receives the current coupon, which is null when none is set
                // up.
                FaceCouponAutoEditActivity.start(this@FaceCouponActivity, viewModel.couponResult.value)
            }
        })
        RxViews.bindClick(bindingView.guideText, 1000L, this, object: ClickListener {
            override fun handleClick() {
                startActivity(Intent(this@FaceCouponActivity, FaceTeachActivity::class.java))
            }
        })
        RxViews.bindClick(bindingView.toHome, 1000L, this, GoHomeClickListener())
        RxViews.bindClick(bindingView.toCustom, 1000L, this, object : ClickListener {
            override fun handleClick() {
                TodayCustomListActivity.start(this@FaceCouponActivity, "")
            }
        })
        RxViews.bindClick(bindingView.toBill, 1000L, this, BillChartClickListener())
    }

    override fun initListeners() {
        // Starts both loads; results come back through view-model LiveData such as couponResult,
        // observed in initObservers.
        viewModel.queryAnalysis()
        viewModel.queryAuto()
    }

    override fun initObservers() {
        viewModel.couponResult.observe(this) {
            it: FaceCouponBean? ->
            if (it == null || it.qzdyid.isNullOrEmpty()) {
                bindingView.autoSwitch.visibility = View.GONE
                bindingView.autoEmptyLayout.visibility = View.VISIBLE
                bindingView.couponView.visibility = View.GONE
                bindingView.couponPackView.visibility = View.GONE
                bindingView.autoInfoLayout.visibility = View.GONE
                bindingView.autoConditionText.visibility = View.GONE
                bindingView.couponCountText.visibility = View.GONE
            } else {
                bindingView.autoEmptyLayout.visibility = View.GONE
                bindingView.autoSwitch.visibility = View.VISIBLE
                bindingView.autoInfoLayout.visibility = View.VISIBLE
                bindingView.autoConditionText.visibility = View.VISIBLE
                bindingView.couponCountText.visibility = View.VISIBLE
                // Sets the switch silently so the confirmation dialog from initData is not shown
                // when data loads.
                bindingView.autoSwitch.setCheckedNoEvent(true)
                // E.g. zfje "50" gives "50元后自动返券"; a null or empty zfje leaves the text blank.
                bindingView.autoConditionText.text = if (it.zfje.isNullOrEmpty()) "" else "${it.zfje}元后自动返券"
                val couponBean = it.createCoupon(false)
                // Exactly one of the single-coupon and pack views is visible, chosen by isPack.
                if (it.isPack()) {
                    bindingView.couponView.visibility = View.GONE
                    bindingView.couponPackView.visibility = View.VISIBLE
                    bindingView.couponPackView.setCoupon(couponBean)
                } else {
                    bindingView.couponView.visibility = View.VISIBLE
                    bindingView.couponPackView.visibility = View.GONE
                    bindingView.couponView.setCoupon(couponBean)
                }
                // A valid coupon shows its count with the pack or sheet unit, e.g. num 3 as a pack
                // gives "3个"; an invalid one shows a fixed prompt instead.
                bindingView.couponCountText.text = if (couponBean.valid) "${it.num}${if (it.isPack()) '个' else '张'}" else "券已发完，请及时补充"
            }
        }
    }

    /**
     * Ignores statusBarColor and assigns the inherited immersionBar that the scroll listener later
     * reconfigures; any failure is printed and swallowed.
     */
    override fun setStatusBarColor(statusBarColor: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MAIN delivery lets code 5001 refresh the center view directly; 5001 also re-queries auto
     * data, 5010 only re-queries, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            5001 -> {
                bindingView.centerLayout.refresh()
                viewModel.queryAuto()
            }
            5010 -> viewModel.queryAuto()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Logs elapsed milliseconds since the last onResume as a string, e.g. resume at 10000 and
        // stop at 12500 logs "2500".
        AnalysisLogger.logAndRecord("014", "0001", "${System.currentTimeMillis() - resumeTime}")
    }

}
