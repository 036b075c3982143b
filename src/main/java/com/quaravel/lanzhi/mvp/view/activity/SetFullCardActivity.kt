/*
 * Edits the recharge-bonus tiers of one stored-value card (a recharge amount and a gift amount per
 * tier) and the mode for crediting a recharge. initData asks the view model for the current
 * settings, and the cardSetInfo observer applies them to the two mode toggles, the recharge cap
 * and the tier list. Save checks every tier on the device, then sends the mode, card id and tiers,
 * and closes only when the callback reports success. rechargeMode and maxRechargeAmount are shared
 * by the observer and the save handler, so values loaded from the server replace the defaults used
 * in validation.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreMemberCardBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.viewmodel.SetFullCardViewModel
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView
import com.quaravel.libs.common.event.Callback2
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.lib_widget.utils.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.HashSet

class SetFullCardActivity : BaseDataBindingCoroutineScopeActivity<SetFullCardViewModel, StoreMemberCardBaseBinding>() {

    companion object {

        /**
         * The cardBean property below reads this extra back, so the cast here throws unless the
         * bean implements Serializable.
         */
        fun start(context: Context, cardBean: StoreMemberCardBean) {
            val intent = Intent(context, SetFullCardActivity::class.java)
            intent.putExtra("cardBean", cardBean as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * "0" goes with typeZdText, which initView selects, and "1" with typeSdText. Whatever the
     * loaded settings hold replaces it, and it is sent as is on save.
     */
    private var rechargeMode = "0" //充值到账方式
    /**
     * Cap used by the save check until the loaded settings supply dbczzdz.
     */
    private var maxRechargeAmount: String = "5000"//最高充值
    /**
     * The intent is read on first use, and the non-null cast fails if the extra is absent.
     */
    private val cardBean: StoreMemberCardBean by lazy {
        intent.getSerializableExtra("cardBean") as StoreMemberCardBean
    }
    /**
     * Built on the first call to showRuleDialog and reused after that.
     */
    private var msgDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_set_full_card
    }

    override fun initView() {
        setTitleText("设置卡优惠")
        bindingView.lifecycleOwner = this
        bindingView.typeZdText.isSelected = true
        bindingView.typeSdText.isSelected = false

    }

    override fun initData() {
        bindingView.setCard(cardBean)
        LoadingDialog.show(this)
        // Only the loading dialog is closed here. The data itself arrives through the cardSetInfo
        // observer.
        viewModel.getFullCardConfig(cardBean.czkId) {
            LoadingDialog.close()
        }
    }

    override fun initListeners() {
        bindingView.typeZdText.setOnClickListener {
            // Clicking the toggle that is already selected changes nothing.
            if (!bindingView.typeZdText.isSelected) {
                bindingView.typeSdText.isSelected = false
                bindingView.typeZdText.isSelected = true
                rechargeMode = "0"
            }
        }
        bindingView.typeSdText.setOnClickListener {
            if (!bindingView.typeSdText.isSelected) {
                bindingView.typeSdText.isSelected = true
                bindingView.typeZdText.isSelected = false
                rechargeMode = "1"
            }
        }
        RxViews.bindClick(bindingView.saveButton, this) {
            // add returns false for a value already present, so the sets flag repeated amounts, a
            // repeated null included. The first tier that fails any check stops the save.
            val realAmountSet = HashSet<String?>()
            val giftAmountSet = HashSet<String?>()
            val fullLayout = findViewById<FullMoneyConfigParentView>(R.id.fullLayout)
            for (config in fullLayout.configList) {
                // 检查最大的充值金额
                if (config.czje.toFloatOrZero() > maxRechargeAmount.toFloatOrZero()) {
                    showToast("充值金额不得大于" + maxRechargeAmount + "元")
                    return@bindClick
                }
                // 检查是否小于1块
                if (config.czje.toIntOrZero() < 1) {
                    showToast("充值金额不得小于1元")
                    return@bindClick
                }
                //检测是否送得太多了
                if (config.czje.toIntOrZero() * 99 < config.zsje.toIntOrZero()) {
                    showToast("送的太多啦")
                    return@bindClick
                }
                // 检查充值金额是否有相同
                if (!realAmountSet.add(config.czje)) {
                    SmartDialog.with(this).setTitle("提示").setMessage("不可设置相同的充值金额或优惠金额").setPositive(R.string.lanzhi_i_known).setShowNegaText(false).show()
                    return@bindClick
                }
                // 检查赠送金额是否有相同
                if (!giftAmountSet.add(config.zsje)) {
                    SmartDialog.with(this).setTitle("提示").setMessage("不可设置相同的充值金额或优惠金额").setPositive(R.string.lanzhi_i_known).setShowNegaText(false).show()
                    return@bindClick
                }
            }

            LoadingDialog.show(this)
            // The screen stays open when the callback reports false, so the user can retry.
            viewModel.setFullCardConfig(rechargeMode, cardBean.czkId, findViewById<FullMoneyConfigParentView>(R.id.fullLayout).configList) {
                LoadingDialog.close()
                if (it) {
                    finish()
                }
            }
        }
        // Every change to the tiers re-checks whether saving is allowed.
        bindingView.fullMoneyConfigView.setListener {
            updateSaveEnabled()
        }
        RxViews.bindClick(bindingView.logText, this) {
            showRuleDialog()
        }
    }

    private fun updateSaveEnabled() {
        var isAllConfigured = true
        // An empty list leaves the flag true, so saving stays enabled when there are no tiers.
        for (config in bindingView.fullMoneyConfigView.configList) {
            if (config.czje.isNullOrEmpty() || config.zsje.isNullOrEmpty()) {
                isAllConfigured = false
                break
            }
        }
        // 所有档位都填写了才允许保存
        bindingView.saveButton.isEnabled = isAllConfigured
    }

    override fun initObservers() {
        viewModel.cardSetInfo.observe(this) {
            // A null info object or a null field falls back to "0". Any value other than "0" or
            // "1" leaves the toggles as they are.
            rechargeMode = it?.czqrfs ?: "0"
            if (rechargeMode == "0") {
                bindingView.typeSdText.isSelected = false
                bindingView.typeZdText.isSelected = true
            } else if (rechargeMode == "1") {
                bindingView.typeSdText.isSelected = true
                bindingView.typeZdText.isSelected = false
            }
            // A null or empty value keeps the previous cap.
            if (!it?.dbczzdz.isNullOrEmpty()) {
                maxRechargeAmount = it?.dbczzdz!!
            }
            bindingView.fullMoneyConfigView.setConfigs(it?.dataList)
            // The tier limit is only changed when the server sends one.
            if (!it?.zdyhszsl.isNullOrEmpty()) {
                bindingView.fullMoneyConfigView.setMaxCount(it?.zdyhszsl.toIntOrZero())
            }
        }
    }

    fun showRuleDialog() {
        if (msgDialog == null) {
            // The dialog is as wide as the screen, and -1 is MATCH_PARENT for its height.
            msgDialog = Dialog(this, R.style.common_dialog_style)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_vipsz_msg, null)
            msgDialog?.setContentView(
                view, LinearLayout.LayoutParams(
                    DensityUtils.getScreenWidth(this), -1
                )
            )
            view.findViewById<TextView>(R.id.close).setOnClickListener { v: View? -> msgDialog?.dismiss() }
        }
        msgDialog?.show()
    }

    /**
     * Handled on the main thread. For code 9200 the page scrolls to the bottom, then hands itself
     * to the sender as the Context. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<Callback2<Context?>>) {
        when (event.code) {
            9200 -> {
                bindingView.scrollView.fullScroll(View.FOCUS_DOWN)
                event.data.callBack(this)
            }

            else -> {
            }
        }
    }
}
