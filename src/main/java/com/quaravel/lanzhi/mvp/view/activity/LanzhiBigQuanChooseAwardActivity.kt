/*
 * Lets the user pick one of two award choices, encoded as "100" and "010", and saves that pick
 * through the view model. Intent extras supply the saved award, an open mode and a tffw value.
 * initListeners starts a coupon query, and the couponResult observer set up in initData draws the
 * coupon card. Each pick goes through applyChoice, which uses open to decide whether to reopen,
 * open or modify. On success it posts an EventBus message and finishes. The coupon dialog swaps
 * the chosen coupon with a network call, then queries again and applies "010".
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponSelectBinding
import com.quaravel.lanzhi.mvp.dialog.FaceCouponChooseDialog
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanChooseViewModel
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LanzhiBigQuanChooseAwardActivity : BaseDataBindingCoroutineScopeActivity<LanzhiBigQuanChooseViewModel, CouponSelectBinding>() {

    /**
     * A missing extra becomes an empty string, so an empty award never equals "100" or "010".
     */
    private val award: String by lazy { intent.getStringExtra("award") ?: "" }
    /**
     * applyChoice takes one branch for "1", another for "0", and a third for any other value,
     * including an empty one.
     */
    private val open: String by lazy { intent.getStringExtra("open") ?: "" }
    private val tffw: String by lazy { intent.getStringExtra("tffw") ?: "" }

    /**
     * Created on first use and kept for the life of the activity; each showChooseDialog call
     * configures it again with the current coupon id.
     */
    private var dialog: FaceCouponChooseDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_lanzhi_big_quan_choose_award

    override fun initView() {
        setTitleText("选择拉新客的奖励方式")
        bindingView.lifecycleOwner = this
        bindingView.couponInfo = viewModel

        // updateSelection ignores codes other than the two it knows, so an empty award leaves both
        // options unselected.
        updateSelection(award)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.chooseBonus, this) { onSelectAllClicked() }
        RxViews.bindClick(bindingView.chooseCouponLayout, this) { onSelectCouponClicked() }
        // Unlike the two option bindings above, these two bindings pass 1000L to bindClick.
        RxViews.bindClick(bindingView.changeText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                onChangeClicked()
            }
        })
        RxViews.bindClick(bindingView.configText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // Passes two empty strings and the current coupon value, which is still null if
                // the first query has not returned.
                FaceCouponEditActivity.Launcher.start(
                    this@LanzhiBigQuanChooseAwardActivity,
                    "",
                    "",
                    viewModel.couponResult.value
                )
            }
        })

        viewModel.couponResult.observe(this) { onCouponChanged(it) }
    }

    private fun onSelectAllClicked() {
        applyChoice("100")
    }

    private fun onSelectCouponClicked() {
        // Ignores the tap until a coupon result exists. For example, num "3" applies "010" at
        // once, while num "0" opens the dialog to pick a coupon first.
        val value = viewModel.couponResult.value ?: return
        if (value.num.toIntOrZero() > 0) {
            applyChoice("010")
        } else {
            showChooseDialog()
        }
    }

    private fun onChangeClicked() {
        showChooseDialog()
    }

    private fun onCouponChanged(couponBean: FaceCouponBean?) {
        // The card shows only for a non-null bean with a non-empty qzdyid; otherwise the whole
        // coupon layout is hidden.
        if (couponBean != null && !couponBean.qzdyid.isNullOrEmpty()) {
            bindingView.couponLayout.visibility = View.VISIBLE
            renderCoupon(couponBean)
        } else {
            bindingView.couponLayout.visibility = View.GONE
        }
    }

    override fun initListeners() {
        viewModel.queryCoupon()
    }

    private fun renderCoupon(bean: FaceCouponBean) {
        // isPack decides which of the two coupon views is visible, and the other is hidden. Both
        // the remaining-count text and the config button label depend on whether num is above
        // zero.
        val couponBean = bean.createCoupon(false)
        if (bean.isPack()) {
            bindingView.commonCouponView.visibility = View.GONE
            bindingView.packCouponView.visibility = View.VISIBLE
            bindingView.packCouponView.setCoupon(couponBean)
            if (bean.num.toIntOrZero() > 0) {
                bindingView.leftText.text = "券礼包发完将自动停止拉新客，还剩${bean.num}个"
                bindingView.configText.text = "修改配置"
            } else {
                bindingView.leftText.text = "券礼包已发完，请重新配置"
                bindingView.configText.text = "去配置"
            }
        } else {
            bindingView.commonCouponView.visibility = View.VISIBLE
            bindingView.packCouponView.visibility = View.GONE
            bindingView.commonCouponView.setCoupon(couponBean)
            if (bean.num.toIntOrZero() > 0) {
                bindingView.leftText.text = "券发完将自动停止拉新客，还剩${bean.num}张"
                bindingView.configText.text = "修改配置"
            } else {
                bindingView.leftText.text = "券已发完，请重新配置"
                bindingView.configText.text = "去配置"
            }
        }
    }

    private fun showChooseDialog() {
        if (dialog == null) {
            dialog = FaceCouponChooseDialog(true)
        }
        // The coupon id is empty when no result exists yet. The callback receives the coupon the
        // user picked as it.
        dialog?.configure(viewModel.couponResult.value?.qzdyid ?: "") {
            // lifecycleScope ties the request to the activity's lifecycle.
            lifecycleScope.launch {
                LoadingDialog.show(this@LanzhiBigQuanChooseAwardActivity)
                val request = BaseReq.getBaseReqMap().apply {
                    // The current coupon id goes under yqzdyid and the newly picked one under
                    // qzdyid.
                    this["yqzdyid"] = viewModel.couponResult.value?.qzdyid ?: ""
                    this["qzdyid"] = it.qzdyid ?: ""
                }

                val response = NetClient.request<CommonResp<NullInfo>>(
                    "/msvr-lz/0210221117000007",
                    request,
                    object : TypeToken<CommonResp<NullInfo>>() {}.type,
                    false,
                    null
                )
                // Only state "0" counts as success. For any other state or a null response,
                // nothing is refreshed and the loading dialog just closes.
                if (response?.state == "0") {
                    // 刷新优惠券信息
                    viewModel.queryCoupon()
                    // Re-querying refreshes the card, and applyChoice then saves the coupon option
                    // and shows its own loading dialog.
                    applyChoice("010")
                }
                LoadingDialog.close()
            }
        }
        dialog?.show(supportFragmentManager, null)
    }

    // "100": bonus option, "010": coupon option
    private fun updateSelection(choice: String) {
        when (choice) {
            "100" -> {
                bindingView.chooseBonus.isSelected = true
                bindingView.chooseCouponLayout.isSelected = false
                bindingView.bonusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_store_big_quan_checked, 0)
                bindingView.couponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            "010" -> {
                bindingView.chooseBonus.isSelected = false
                bindingView.chooseCouponLayout.isSelected = true
                bindingView.bonusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                bindingView.couponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_store_big_quan_checked, 0)
            }
        }
    }

    /**
     * The result callback closes the loading dialog in every branch; only a true result posts an
     * event, shows a toast and finishes.
     */
    private fun applyChoice(choice: String) {
        // "1" calls reOpenBigQuan, "0" calls openBigQuan, and any other open value modifies the
        // saved award instead.
        when (open) {
            "1" -> {
                LoadingDialog.show(this@LanzhiBigQuanChooseAwardActivity)
                viewModel.reOpenBigQuan(tffw, choice) {
                    LoadingDialog.close()
                    if (it) {
                        // Posted before finish so that subscribers see code 8001; the "0" branch
                        // posts the same code.
                        EventBus.getDefault().post(EventMessage<Any?>(8001, null))
                        ToastUtils.showToast("开启成功")
                        finish()
                    }
                }
            }
            "0" -> {
                LoadingDialog.show(this@LanzhiBigQuanChooseAwardActivity)
                viewModel.openBigQuan(tffw, choice) {
                    LoadingDialog.close()
                    if (it) {
                        EventBus.getDefault().post(EventMessage<Any?>(8001, null))
                        // Only the first-time open path navigates to this link before finishing.
                        RouterUtils.navigateToLink(this@LanzhiBigQuanChooseAwardActivity, "hyx://BigQuanPage")
                        ToastUtils.showToast("开启成功")
                        finish()
                    }
                }
            }
            else -> {
                // Picking the award that is already saved returns without a request, and the
                // screen stays open.
                if (choice == award) {
                    return
                }
                LoadingDialog.show(this@LanzhiBigQuanChooseAwardActivity)
                viewModel.modifyBigQuanAward(choice) {
                    LoadingDialog.close()
                    if (it) {
                        // The modify path posts 8002 instead of the 8001 used by the two open
                        // paths.
                        EventBus.getDefault().post(EventMessage<Any?>(8002, null))
                        ToastUtils.showToast("选择成功")
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Only code 5001 is handled, and it re-queries the coupon so the
     * observer redraws the card; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            5001 -> {
                viewModel.queryCoupon()
            }
        }
    }

    companion object {

    }
}
