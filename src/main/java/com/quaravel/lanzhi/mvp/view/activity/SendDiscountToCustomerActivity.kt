/*
 * Lets the user switch automatic coupon sending on or off and shows the current equity and
 * big-circle settings. Turning the switch on, or tapping phoneText, queries used coupons. The
 * usedCoupons observer then either prompts the user when the list is empty or opens the coupon
 * dialog. Turning it off calls pauseStoreMemberRight, which reloads on success and flips the
 * switch back on failure. initListeners is reused as the reload entry point after any change.
 * storeEquity drives the card colours and text size, and bigQuanAuto drives a second text size;
 * EventBus messages re-query bigQuanAuto.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SettingsBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.BigQuanAutoInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo
import com.quaravel.lanzhi.mvp.dialog.UsedCouponDialog
import com.quaravel.lanzhi.mvp.viewmodel.SendDiscountToCustomerViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.noober.background.drawable.DrawableCreator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SendDiscountToCustomerActivity :
    BaseDataBindingCoroutineScopeActivity<SendDiscountToCustomerViewModel, SettingsBaseBinding>() {

    companion object

    /**
     * Created once and shown again on each non-empty coupon query. Its callbacks either reload the
     * screen or put the switch back to the stored state.
     */
    val couponDialog by lazy {
        UsedCouponDialog().apply {
            setOnCouponClickListener(object : UsedCouponDialog.OnCouponClickListener {
                override fun onCouponChanged() {
                    // 重新加载数据
                    this@SendDiscountToCustomerActivity.initListeners()
                }

                override fun onClosed() {
                    // 开关根据状态重置
                    val storeValue = this@apply.viewModel.storeEquity.value
                    if (storeValue != null) {
                        bindingView.switchButton.setCheckedNoEvent(storeValue.showCoupon())
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_discount_to_customer
    }

    override fun initView() {
        setTitleText("自动发券")
        bindingView.lifecycleOwner = this
        bindingView.profile = viewModel
    }

    override fun initListeners() {
        viewModel.getStoreMemberRight()
        //查询大圈宝配置
        viewModel.queryBigQuanAutoInfo()
    }

    /**
     * The loading dialog opened by the switch or the phoneText tap is closed as soon as the coupon
     * result arrives.
     */
    override fun initObservers() {
        viewModel.usedCoupons.observe(this) { e ->
            LoadingDialog.close()
            // A null result or an empty dataList both take the prompt path. Either button puts the
            // switch back to showCoupon(), since the user had turned it on but nothing can be
            // sent.
            if (e?.dataList.isNullOrEmpty()) {
                SmartDialog.with(this)
                    .setMessage("当前暂无可发券金额，去兑换权益吧")
                    .setMessageTextColor(Color.parseColor("#989BA3"))
                    .setMessageTextSize(15)
                    .setPositive(R.string.to_exchange) { dialog ->
                        val storeValue = viewModel.storeEquity.value
                        // 重置开关到旧的状态
                        if (storeValue != null) {
                            bindingView.switchButton.setCheckedImmediatelyNoEvent(storeValue.showCoupon())
                        }
                        dialog.dismiss()
                    }
                    .setNegative { dialog ->
                        val storeValue = viewModel.storeEquity.value
                        // 取消则重置开关到旧的状态
                        if (storeValue != null) {
                            bindingView.switchButton.setCheckedImmediatelyNoEvent(storeValue.showCoupon())
                        }
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // Not cancelable, so the user can only leave through the dialog's own callbacks,
                // where onClosed restores the switch.
                couponDialog.isCancelable = false
                couponDialog.show(supportFragmentManager, "")
            }
        }

        viewModel.storeEquity.observe(this) { e ->
            updateCouponStyle(e)
        }

        // 观察大圈宝配置变化，更新文字大小
        viewModel.bigQuanAuto.observe(this) { e ->
            updateBigQuanTextSize(e)
        }
    }

    /**
     * 根据优惠券状态更新样式
     */
    private fun updateCouponStyle(storeEquityInfo: StoreEquityInfo?) {
        // A store coupon gets one background palette and label icon; a null info or any other
        // coupon gets the other.
        if (storeEquityInfo != null && storeEquityInfo.isStoreCoupon()) {
            //门店
            bindingView.headerLayout.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(this, 4f).toFloat())
                .setSolidColor(Color.parseColor("#FEF1E7"))
                .build()
            bindingView.menuLayoutTwo.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(this, 4f).toFloat())
                .setSolidColor(Color.parseColor("#FC913F"))
                .build()
            bindingView.avatarImage.setImageResource(R.drawable.icon_store_coupon_label)
        } else {
            bindingView.headerLayout.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(this, 4f).toFloat())
                .setSolidColor(Color.parseColor("#FFF0F0"))
                .build()
            bindingView.menuLayoutTwo.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(this, 4f).toFloat())
                .setSolidColor(Color.parseColor("#F5524F"))
                .build()
            bindingView.avatarImage.setImageResource(R.drawable.icon_lanzhi_coupon_label)
        }
        // A qme longer than 4 characters uses 18f, otherwise 28f. So "12345" gives 18f, while
        // "1234" or null gives 28f.
        bindingView.levelText.textSize =
            if (((storeEquityInfo?.qme?.length ?: 0) > 4)) 18f else 28f
    }

    /**
     * 根据 qme 内容长度更新文字大小
     *
     * @param bigQuanAutoInfo 大圈宝配置信息
     */
    private fun updateBigQuanTextSize(bigQuanAutoInfo: BigQuanAutoInfo?) {
        // Same length rule as levelText, applied to the big-circle qme on versionText.
        bindingView.versionText.textSize =
            if (((bigQuanAutoInfo?.qme?.length ?: 0) > 4)) 18f else 28f
    }

    override fun initData() {
        bindingView.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            val storeValue = viewModel.storeEquity.value
            // Skips any request when the new state already matches the stored showCoupon(). This
            // also means resetting the switch to the stored value never starts a query or a pause.
            if (storeValue != null && isChecked == storeValue.showCoupon()) return@setOnCheckedChangeListener
            if (isChecked) {
                LoadingDialog.show(this)
                viewModel.queryUsedCouponList()
            } else {
                LoadingDialog.show(this)
                // The switch was just turned off, so a failed pause forces it back on to match the
                // state that did not change.
                viewModel.pauseStoreMemberRight {
                    LoadingDialog.close()
                    if (it) {
                        // 重新加载数据
                        this@SendDiscountToCustomerActivity.initListeners()
                    } else {
                        bindingView.switchButton.setCheckedNoEvent(true)
                    }
                }
            }
        }

        // Opens the same coupon query flow as switching on, whatever the switch state.
        RxViews.bindClick(bindingView.phoneText, this) {
            LoadingDialog.show(this)
            viewModel.queryUsedCouponList()
        }

        RxViews.bindClick(bindingView.cardLayout, this) {
            RouterUtils.navigateToLink(this@SendDiscountToCustomerActivity, "hyx://BigQuanPage")
        }
    }

    /**
     * 处理EventBus事件
     * @param event 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Both handled codes re-query bigQuanAuto; every other code is ignored.
        when (event.code) {
            5001 -> {
                viewModel.queryBigQuanAutoInfo()
            }

            8001 -> {
                viewModel.queryBigQuanAutoInfo()
            }
        }
    }
}
