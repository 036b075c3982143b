/*
 * Shows three merchant-type options (small stall, individual, enterprise) and reports the user's
 * pick. A pick is reported by posting an EventMessage with code 66667 and the type's value on the
 * default EventBus, after which the screen finishes. The "type" extra preselects the matching
 * option, and "needStall" can hide the stall option. Choosing a stall is allowed only when the
 * employee can apply for one. For L3 pay-code users, choosing an enterprise is allowed only when
 * quickBranchInfo.qylxktbs is "1". A refused pick keeps the screen open, selects the refused
 * option and shows its tip.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.ActivationInfoViewModel
import com.rensarix.lanzhi.submit.databinding.ChooseMerchantTypeBinding
import org.greenrobot.eventbus.EventBus

class ChooseMerchantTypeActivity : BaseDataBindingCoroutineScopeActivity<ActivationInfoViewModel, ChooseMerchantTypeBinding>() {
    
    companion object {
        /**
         * Caller entry point: type may be null and is read back through typeStr, while needStall
         * decides whether the stall option is shown.
         */
        fun start(context: Context, type: String?, needStall: Boolean) {
            val intent = Intent(context, ChooseMerchantTypeActivity::class.java).apply {
                putExtra("type", type)
                putExtra("needStall", needStall)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the getQuickBranchInfo callback fills it. The enterprise click fetches it
     * again if it is still null.
     */
    var quickBranchInfo: QuickBranchInfo? = null

    private val typeStr by lazy {
        // A missing extra becomes an empty string rather than null, so the when in initView can
        // compare it directly.
        intent.getStringExtra("type") ?: ""
    }

    private val needStall by lazy {
        // Defaults to true, so the stall option stays visible when the activity is started without
        // this extra.
        intent.getBooleanExtra("needStall", true)
    }

    /**
     * Loaded lazily for the current user id, so the store is read only on the first stall click.
     */
    private val employeeInfo by lazy {
        UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId())
    }

    override fun getLayoutId(): Int = R.layout.activity_submit_choose_merchant_type

    override fun initView() {
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        bindingView.smallStall.isVisible = needStall
        when (typeStr) {
            TypeBean.SMALL_STALL.value -> {
                bindingView.smallStall.isSelected = true
            }
            TypeBean.INDIVIDUAL.value -> {
                bindingView.individual.isSelected = true
            }
            TypeBean.ENTERPRISE.value -> {
                bindingView.enterprise.isSelected = true
            }
        }
        // Prefetches branch info for L3 users so a later enterprise click can usually decide
        // without waiting.
        if (UserSession.getPayCodeStateInfo().isL3) {
            viewModel.getQuickBranchInfo {
                quickBranchInfo = it
            }
        }
    }
    
    override fun initData() {
        RxViews.bindClick(bindingView.smallStall, this) {
            // When refused, only the stall option ends up selected, the stall tip is shown and the
            // enterprise tip is hidden; the activity stays open.
            if (employeeInfo.canApplyStall()) {
                EventBus.getDefault().post(EventMessage(66667, TypeBean.SMALL_STALL.value))
                finish()
            } else {
                bindingView.smallStall.isSelected = true
                bindingView.stallTip.isVisible = true
                bindingView.enterpriseTip.isVisible = false
                bindingView.individual.isSelected = false
                bindingView.enterprise.isSelected = false
            }
        }

        RxViews.bindClick(bindingView.individual, this) {
            EventBus.getDefault().post(EventMessage(66667, TypeBean.INDIVIDUAL.value))
            finish()
        }

        RxViews.bindClick(bindingView.enterprise, this) {
            // Users who are not L3 skip the branch check and get the enterprise type straight
            // away.
            if (UserSession.getPayCodeStateInfo().isL3) {
                if (quickBranchInfo != null) {
                    if (quickBranchInfo?.qylxktbs == "1") {
                        EventBus.getDefault().post(EventMessage(66667, TypeBean.ENTERPRISE.value))
                        finish()
                    } else {
                        bindingView.enterpriseTip.isVisible = true
                        bindingView.stallTip.isVisible = false
                        bindingView.smallStall.isSelected = false
                        bindingView.individual.isSelected = false
                        bindingView.enterprise.isSelected = true
                    }
                } else {
                    // The prefetch has not returned yet, so the data is fetched now and the same
                    // accept-or-tip decision runs inside the callback.
                    viewModel.getQuickBranchInfo {
                        quickBranchInfo = it
                        if (quickBranchInfo?.qylxktbs == "1") {
                            EventBus.getDefault().post(EventMessage(66667, TypeBean.ENTERPRISE.value))
                            finish()
                        } else {
                            bindingView.enterpriseTip.isVisible = true
                            bindingView.stallTip.isVisible = false
                            bindingView.smallStall.isSelected = false
                            bindingView.individual.isSelected = false
                            bindingView.enterprise.isSelected = true
                        }
                    }
                }
            } else {
                EventBus.getDefault().post(EventMessage(66667, TypeBean.ENTERPRISE.value))
                finish()
            }
        }
    }
}
