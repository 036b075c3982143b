/*
 * Lets the user withdraw a bonus balance to the bank card that start puts into the launch intent.
 * On every resume, loadData fetches bonusInfo and fillBonusInfo copies it into availableBalance
 * and minWithdrawAmount and sets the hint, tip lines and button. A TextWatcher trims each edit of
 * the amount field and recomputes the tips from that shared state. The watcher and fillBonusInfo
 * both decide the button through canWithdraw, so the three fields must be loaded before any
 * verdict is meaningful. Pressing the button runs local limit checks, then calls withdrawBounty
 * and either finishes, opens a check dialog or shows a toast.
 */
package com.rensarix.lanzhi_bonus.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.api.BonusNetwork
import com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo
import com.rensarix.lanzhi_bonus.databinding.BonusCashBankBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BonusCashActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, BonusCashBankBinding>() {

    /**
     * Stays null until the first queryBonus succeeds. Every reader uses safe calls, so before then
     * the ktxqx check fails and the watcher shows layoutQxErr.
     */
    private var bonusInfo: BonusInfo? = null
    private var withdrawUpgradeDialog: SmartDialog? = null
    private var errorDialog: SmartDialog? = null

    /**
     * Kept as the raw string from the response so fillAvailableBalance can put it into the field
     * unchanged. It is empty until fillBonusInfo runs.
     */
    private var availableBalance: String = ""
    /**
     * Used until a response carries a positive zdtxje. A later response with zero or missing
     * zdtxje keeps the last value rather than going back to 10.0.
     */
    private var minWithdrawAmount: Double = 10.0

    /**
     * The cast throws if the extra is missing or of another type, so the page must be opened
     * through start. It is first read in initView when it is handed to the binding.
     */
    private val bankInfo: BonusCashBankInfo by lazy {
        intent.getSerializableExtra("bankInfo") as BonusCashBankInfo
    }

    companion object {
        fun start(context: Context, bank: BonusCashBankInfo) {
            context.startActivity(
                Intent(context, BonusCashActivity::class.java).apply {
                    // The key must match the one read by the lazy bankInfo.
                    putExtra("bankInfo", bank)
                }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bonus_cash

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initView() {
        setTitleText("提现到银行卡")
        bindingView.lifecycleOwner = this
        bindingView.bankInfo = bankInfo

        // Shows the header's right icon and makes it open the rules help page.
        findViewById<ImageView>(R.id.img_right).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.bonus_icon_cash_tip)
            RxViews.bindClick(this, this@BonusCashActivity) { openRuleHelp() }
        }
    }

    private fun openRuleHelp() {
        RouterUtils.navigate("/mine/CallXiaoErActivity", Bundle().apply {
            putString("keyWord", "奖励\u2fa6提现规则")
        })
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initData() {
        // Every setText inside this watcher fires onTextChanged again with the rewritten text.
        // That is why each rewrite returns at once and leaves the tip logic to the nested call.
        bindingView.numberText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the input to at most two decimals and eight integer digits
                val text = s.toString()
                // Drops a leading zero that is followed by a digit, so "05" becomes "5", while
                // "0." is kept so a fraction can follow.
                if (text.startsWith("0") && s.toString().trim().length > 1) {
                    val newText = text.substring(1, 2)
                    if (newText != ".") {
                        bindingView.numberText.setText(newText)
                        bindingView.numberText.setSelection(1)
                        return
                    }
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (text.startsWith(".")) {
                    bindingView.numberText.setText("0.")
                    bindingView.numberText.setSelection(2)
                    return
                }
                if (text.contains(".")) {
                    // Counts the digits after the dot and cuts to two. For "1.234", indexOf gives
                    // 1, 5 - 1 - 1 = 3 > 2, so subSequence(0, 4) leaves "1.23".
                    if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                        val truncated = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1)
                        bindingView.numberText.setText(truncated)
                        bindingView.numberText.setSelection(truncated.length)
                        return
                    } else if (s.length > 9 && s.toString().indexOf(".") > 8) {
                        val truncated = s.toString().subSequence(0, 8)
                        bindingView.numberText.setText(truncated)
                        bindingView.numberText.setSelection(truncated.length)
                        return
                    }
                } else if ((s?.length ?: 0) > 8) {
                    val truncated = s!!.subSequence(0, 8)
                    bindingView.numberText.setText(truncated)
                    bindingView.numberText.setSelection(truncated.length)
                    return
                }

                // Only ktxqx "1" shows the tips. Otherwise just layoutQxErr is shown, and the
                // button is left as fillBonusInfo set it.
                if (bonusInfo?.ktxqx == "1") {
                    bindingView.layoutQxErr.visibility = View.GONE
                    bindingView.tipText.visibility = View.VISIBLE
                    bindingView.tipText2.visibility = View.VISIBLE
                    bindingView.tipText3.visibility = View.VISIBLE

                    // With enough balance, the tip has four cases in order: empty input shows the
                    // balance line, below the minimum shows the minimum, over a limit shows the
                    // overflow text, and anything else shows the balance line again.
                    if (availableBalance.toDoubleOrZero() >= minWithdrawAmount) {
                        if (s.isNullOrEmpty()) {
                            bindingView.tipText.text = "可提现余额" + AmountFormatter.formatDoubleString(availableBalance) + "元"
                            bindingView.tipText.textSize = 13f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bonus_icon_tip_star, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#989BA3"))

                            bindingView.tipText2.visibility = if (bonusInfo?.txkzms.isNullOrEmpty()) View.GONE else View.VISIBLE
                            bindingView.tipText3.visibility = if (bonusInfo?.tsxx1.isNullOrEmpty()) View.GONE else View.VISIBLE
                        } else if (text.toDoubleOrZero() < minWithdrawAmount) {
                            bindingView.tipText.text = "最小可提现金额为" + AmountFormatter.formatDoubleString(minWithdrawAmount.toString()) + "元"
                            bindingView.tipText.textSize = 14f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#FF3333"))

                            bindingView.tipText2.visibility = View.GONE
                            bindingView.tipText3.visibility = View.GONE
                        } else if (text.toDoubleOrZero() > bonusInfo?.zgtxje.toDoubleOrZero() && !bonusInfo?.zgtxje.isNullOrEmpty() || text.toDoubleOrZero() > availableBalance.toDoubleOrZero()) {
                            bindingView.tipText.text = "输入金额超过可提现金额"
                            bindingView.tipText.textSize = 14f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#FF3333"))

                            bindingView.tipText2.visibility = View.GONE
                            bindingView.tipText3.visibility = View.GONE
                        } else {
                            bindingView.tipText.text = "可提现余额" + AmountFormatter.formatDoubleString(availableBalance) + "元"
                            bindingView.tipText.textSize = 13f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bonus_icon_tip_star, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#989BA3"))

                            bindingView.tipText2.visibility = if (bonusInfo?.txkzms.isNullOrEmpty()) View.GONE else View.VISIBLE
                            bindingView.tipText3.visibility = if (bonusInfo?.tsxx1.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }

                        // Only this branch updates the button, and it uses the same test as
                        // fillBonusInfo.
                        bindingView.cashBtn.isEnabled = canWithdraw(text)
                    } else {
                        if (s.isNullOrEmpty()) {
                            bindingView.tipText.text = "可提现余额" + AmountFormatter.formatDoubleString(availableBalance) + "元"
                            bindingView.tipText.textSize = 13f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bonus_icon_tip_star, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#989BA3"))

                            bindingView.tipText2.visibility = if (bonusInfo?.txkzms.isNullOrEmpty()) View.GONE else View.VISIBLE
                            bindingView.tipText3.visibility = if (bonusInfo?.tsxx1.isNullOrEmpty()) View.GONE else View.VISIBLE
                        } else {
                            bindingView.tipText.text = "可提现金额不足" + AmountFormatter.formatDoubleString(minWithdrawAmount.toString()) + "元"
                            bindingView.tipText.textSize = 14f
                            bindingView.tipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            bindingView.tipText.setTextColor(Color.parseColor("#FF3333"))

                            bindingView.tipText2.visibility = View.GONE
                            bindingView.tipText3.visibility = View.GONE
                        }
                    }
                } else {
                    bindingView.layoutQxErr.visibility = View.VISIBLE
                    bindingView.tipText.visibility = View.GONE
                    bindingView.tipText2.visibility = View.GONE
                    bindingView.tipText3.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // All three clicks go through RxViews bound to this activity, the same helper used for the
        // header icon and dialog buttons.
        RxViews.bindClick(bindingView.bankLayout, this) { openAccountPage() }
        RxViews.bindClick(bindingView.cashAll, this) { fillAvailableBalance() }
        RxViews.bindClick(bindingView.cashBtn, this) { onWithdrawClick() }
    }

    private fun openAccountPage() {
        RouterUtils.navigate("/mine/AccountActivity")
    }

    private fun fillAvailableBalance() {
        // Fills the field only for a positive balance. The setText runs the watcher, which redoes
        // the tips and button for the new amount.
        if (availableBalance.toDoubleOrZero() > 0) {
            bindingView.numberText.setText(availableBalance)
            bindingView.numberText.setSelection(availableBalance.length)
        }
    }

    private fun onWithdrawClick() {
        // The checks run in order: the isCmcc plus shouldJump redirect to a web page comes first,
        // then the local mssyje cap, and only then the network call.
        if (CommonUtils.isCmcc() && bonusInfo?.shouldJump() == true) {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", LjcUrlHelper.buildUrl(""))
                .navigation()
            return
        }

        val amount = bindingView.numberText.text.toString()
        // The cap applies only when mssyje is present. For example, mssyje "100" with an input of
        // 150 stops here: isCmcc builds gets the upgrade dialog, and the rest get a toast.
        if (bonusInfo?.mssyje != null && amount.toDoubleOrZero() > bonusInfo?.mssyje.toDoubleOrZero()) {
            if (CommonUtils.isCmcc()) {
                showUpgradeDialog()
            } else {
                ToastUtils.showToast("当前提现金额已超出上限。")
            }
            return
        }

        // The activity is itself the coroutine scope for this launch. The loading dialog is closed
        // on both the success and the exception path. A null result leaves the page as it is.
        launch {
            try {
                LoadingDialog.show(this@BonusCashActivity)
                val result = BonusNetwork.withdrawBounty(amount)
                LoadingDialog.close()

                result?.let { response ->
                    if (response.canWithdraw()) {
                        // The event is posted before finish, so listeners hear of the withdrawal
                        // while this page closes.
                        EventBus.getDefault().post(EventMessage<Any?>(5200, null))
                        ToastUtils.showToast("提现成功")
                        finish()
                    } else if (response.txzg == "0") {
                        showConfirmDialog()
                    } else {
                        ToastUtils.showToast("您不具备提现资格")
                    }
                }
            } catch (e: Exception) {
                LoadingDialog.close()
                handleException(e)
            }
        }
    }

    private fun showConfirmDialog() {
        WithdrawCheckDialog(this@BonusCashActivity, bonusInfo).show()
    }

    /**
     * Reloads on every resume, so coming back from the account, rules or web pages refreshes
     * balance and limits.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        // This load uses lifecycleScope, unlike the withdraw call. A failure reports the exception
        // and then offers the retry dialog.
        lifecycleScope.launch {
            try {
                bonusInfo = BonusNetwork.queryBonus()
                fillBonusInfo()
            } catch (e: Exception) {
                handleException(e)
                showErrorDialog()
            }
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun fillBonusInfo() {
        // Overwrites tipText with the balance line whatever is currently typed. The watcher's tip
        // is recomputed only on the next edit; the button state is recomputed at the end.
        availableBalance = bonusInfo?.ktxze ?: ""

        // Only a positive zdtxje replaces the minimum. The hint below then shows whichever value
        // is current.
        if (bonusInfo?.zdtxje.toDoubleOrZero() > 0) {
            minWithdrawAmount = bonusInfo?.zdtxje.toDoubleOrZero()
        }

        // The hint names a maximum only when zgtxje is set. For example, a minimum of 10 with
        // zgtxje "500" shows both figures.
        if (bonusInfo?.zgtxje.isNullOrEmpty()) {
            bindingView.numberText.hint = "最低提现" + AmountFormatter.formatDoubleString(minWithdrawAmount.toString()) + "元"
        } else {
            bindingView.numberText.hint = "最低提现" + AmountFormatter.formatDoubleString(minWithdrawAmount.toString()) + "元,最高提现" + AmountFormatter.formatDoubleString(bonusInfo?.zgtxje.toString()) + "元"
        }

        bindingView.tipText.text = "可提现余额" + AmountFormatter.formatDoubleString(availableBalance) + "元"
        // The mode letter picks the tipText2 wording: "O" shows only mssxje, while "M" and "D"
        // also show the remaining mssyje. Any other value hides the line.
        when (bonusInfo?.txkzms) {
            "O" -> {
                bindingView.tipText2.visibility = View.VISIBLE
                bindingView.tipText2.text = "单笔提现额度" + AmountFormatter.formatDoubleString(bonusInfo?.mssxje) + "元"
            }
            "M" -> {
                bindingView.tipText2.visibility = View.VISIBLE
                bindingView.tipText2.text = "单月提现额度" + AmountFormatter.formatDoubleString(bonusInfo?.mssxje) + "元，本月剩余" + AmountFormatter.formatDoubleString(bonusInfo?.mssyje) + "元"
            }
            "D" -> {
                bindingView.tipText2.visibility = View.VISIBLE
                bindingView.tipText2.text = "单日提现额度" + AmountFormatter.formatDoubleString(bonusInfo?.mssxje) + "元，今日剩余" + AmountFormatter.formatDoubleString(bonusInfo?.mssyje) + "元"
            }
            else -> bindingView.tipText2.visibility = View.GONE
        }

        // tipText3 shows tsxx1 as is and is hidden when that is null or empty.
        bindingView.tipText3.visibility = if (bonusInfo?.tsxx1.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindingView.tipText3.text = bonusInfo?.tsxx1

        // Without ktxqx "1", the field is disabled and all tips are hidden in favour of
        // layoutQxErr, matching the watcher's else branch.
        if (bonusInfo?.ktxqx == "1") {
            bindingView.numberText.isEnabled = true
            bindingView.layoutQxErr.visibility = View.GONE
        } else {
            bindingView.numberText.isEnabled = false
            bindingView.layoutQxErr.visibility = View.VISIBLE
            bindingView.tipText.visibility = View.GONE
            bindingView.tipText2.visibility = View.GONE
            bindingView.tipText3.visibility = View.GONE
        }

        // Typed text survives a resume, so the button is judged against the freshly loaded limits.
        bindingView.cashBtn.isEnabled = canWithdraw(bindingView.numberText.text.toString())
    }

    /**
     * All four conditions must hold. With a minimum of 10, a balance of 50 and an empty zgtxje,
     * "10" and "50" pass, while "9.99" and "50.01" fail. An unset zgtxje imposes no upper limit of
     * its own.
     */
    private fun canWithdraw(amount: String): Boolean =
        amount.toDoubleOrZero() >= minWithdrawAmount &&
                amount.toDoubleOrZero() <= availableBalance.toDoubleOrZero() &&
                (amount.toDoubleOrZero() <= bonusInfo?.zgtxje.toDoubleOrZero() || bonusInfo?.zgtxje.isNullOrEmpty()) &&
                bonusInfo?.ktxqx == "1"

    @SuppressLint("InflateParams")
    private fun showUpgradeDialog() {
        // The dialog is built once and cached, so its message and button text reflect bonusInfo as
        // it was at the first show, even after later reloads.
        if (withdrawUpgradeDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bonus_withdraw_upgrade, null)
            contentView.findViewById<View>(R.id.close).run {
                RxViews.bindClick(this, this@BonusCashActivity) { dismissUpgradeDialog() }
            }
            contentView.findViewById<TextView>(R.id.msg).run {
                text = if (bonusInfo?.edsxtcts.isNullOrEmpty()) "当前提现金额已超出上限。" else bonusInfo?.edsxtcts
            }

            contentView.findViewById<HyxCommonButton>(R.id.btn).run {
                // The button reads as an acknowledgement when tsdjh5 is empty. In that case
                // openUpgradeLink only dismisses the dialog.
                setBtnTxt(if (bonusInfo?.tsdjh5.isNullOrEmpty()) "我知道了" else "去了解")
            }
            contentView.findViewById<View>(R.id.btn).run {
                RxViews.bindClick(this, this@BonusCashActivity) { openUpgradeLink() }
            }

            withdrawUpgradeDialog = SmartDialog.with(this@BonusCashActivity).setCustomView(contentView)
        }
        withdrawUpgradeDialog?.show()
    }

    private fun dismissUpgradeDialog() {
        withdrawUpgradeDialog?.dismiss()
    }

    private fun openUpgradeLink() {
        var url = bonusInfo?.tsdjh5 ?: ""
        if (url.isEmpty()) {
            withdrawUpgradeDialog?.dismiss()
            return
        }
        // Appends the source parameter with the right separator: a link without a query gets
        // "?source=JLJ", and one that already has a query gets "&source=JLJ".
        if (url.contains("?")) {
            url += "&source=JLJ"
        } else {
            url += "?source=JLJ"
        }

        RouterUtils.navigateToLink(this@BonusCashActivity, url)
        withdrawUpgradeDialog?.dismiss()
    }

    @SuppressLint("InflateParams")
    private fun showErrorDialog() {
        // Built once and reused, so repeated load failures reopen the same dialog instead of
        // stacking new ones.
        if (errorDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_err, null)
            contentView.findViewById<View>(R.id.btn).run {
                RxViews.bindClick(this, this@BonusCashActivity) { retryLoad() }
            }
            contentView.findViewById<View>(R.id.close_tv).run {
                RxViews.bindClick(this, this@BonusCashActivity) { closeErrorDialog() }
            }
            errorDialog = SmartDialog.with(this@BonusCashActivity).setCustomView(contentView)
        }
        errorDialog?.show()
    }

    private fun retryLoad() {
        // Dismisses the dialog before loadData, so a second failure can show it again.
        errorDialog?.dismiss()
        loadData()
    }

    private fun closeErrorDialog() {
        errorDialog?.dismiss()
        // Closing the error dialog also leaves the page, since nothing here works without
        // bonusInfo.
        finish()
    }
}
