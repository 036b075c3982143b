/*
 * Shows the outcome of an operator (ID card) or permit information update and lets the user act on
 * it. The status bean arrives as an intent extra via Launcher.start, initListeners stores and
 * renders it through updateTipView, and the confirm button's handler branches on the same bgzt
 * value. Status "1" finishes, "2" reopens the matching re-entry screen, and any other value
 * queries the status again and re-renders, or opens UpdateIdCardPartFailActivity when the new
 * status is "4". isPermit selects the title, query and re-entry route throughout.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.UpdateStatusBean
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UpdateResultActivity : BaseActivity<BasePresenter>() {

    /**
     * Null until initListeners reads the extra; a null or unrecognised bgzt is treated as pending
     * by both when blocks.
     */
    private var statusBean: UpdateStatusBean? = null

    /**
     * Read lazily from the intent on first use; a missing extra gives false, the operator ID-card
     * flow.
     */
    private val isPermit by lazy {
        intent.getBooleanExtra("isPermit", false)
    }

    override fun getLayoutId() = R.layout.activity_mine_update_result

    override fun initViews() {
        setToolbarTitle(if (isPermit) "证照信息更新" else "经营者信息更新")
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.icon_common_dialog_close)
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.confirm), this) {
            // Uses the last rendered status, so the button's action matches the label
            // updateTipView gave it.
            when (statusBean?.bgzt) {
                "1" -> {
                    // 信息更新成功
                    finish()
                }
                "2" -> {
                    // 信息更新失败
                    if (isPermit) {
                        RouterUtils.navigate("/submit/UpdateZzActivity")
                    } else {
                        RouterUtils.navigate("/submit/UpdateIdCardActivity")
                    }
                    // Finishing after navigating keeps this result screen off the back stack
                    // beneath the re-entry form.
                    finish()
                }
                else -> {
                    // 审核中：重新查询更新状态
                    lifecycleScope.launch {
                        LoadingDialog.show(this@UpdateResultActivity)
                        try {
                            statusBean = if (isPermit) {
                                FinanceModel.queryPermitUpdateStatus()
                            } else {
                                FinanceModel.queryIdCardUpdateStatus()
                            }
                            // Status "4" leaves this screen for the partial-failure page; the !!
                            // only runs after this comparison matched a non-null value.
                            if (statusBean?.bgzt == "4") {
                                UpdateIdCardPartFailActivity.start(this@UpdateResultActivity, statusBean!!)
                                finish()
                            } else {
                                updateTipView()
                            }
                        } catch (t: Exception) {
                            t.handleException()
                        }
                        // Placed after the try/catch, so the dialog closes whether the query
                        // succeeded or threw a caught exception.
                        LoadingDialog.close()
                    }
                }
            }
        }
    }

    override fun initListeners() {
        // as? yields null for a missing or differently typed extra, which renders the pending
        // state.
        statusBean = intent.getSerializableExtra("key_common_data") as? UpdateStatusBean
        updateTipView()
    }

    private fun updateTipView() {
        when (statusBean?.bgzt) {
            "1" -> {
                findViewById<TextView>(R.id.tipText).text = "证件信息更新成功"
                findViewById<TextView>(R.id.tipText).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_update_success, 0, 0)
                findViewById<HyxCommonButton>(R.id.confirm).text = "完成"
                // Event 3011 is posted whenever the success state is rendered, including a refresh
                // that turns up "1".
                EventBus.getDefault().post(EventMessage<Unit>(3011, null))
            }
            "2" -> {
                findViewById<TextView>(R.id.tipText).text = "失败：${statusBean?.bgztms}"
                findViewById<TextView>(R.id.tipText).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_update_fail, 0, 0)
                findViewById<HyxCommonButton>(R.id.confirm).text = "重新录入"
            }
            else -> {
                findViewById<TextView>(R.id.tipText).text = "信息更新审核中，请耐心等待..."
                findViewById<TextView>(R.id.tipText).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mine_update_verify, 0, 0)
                findViewById<HyxCommonButton>(R.id.confirm).text = "刷新结果"
            }
        }
    }

    companion object Launcher {
        fun start(context: Context, isPermit: Boolean, bean: UpdateStatusBean?) {
            context.startActivity(Intent(context, UpdateResultActivity::class.java).apply {
                putExtra("isPermit", isPermit)
                // bean may be null, in which case the screen opens showing the pending state.
                putExtra("key_common_data", bean)
            })
        }
    }
}
