/*
 * Shows a bottom sheet where the user picks one of two recall modes for a StoreDrainageBean and
 * submits the choice to the server. The caller hands the bean over through setBean before showing
 * the sheet. onResume then docks the window at the bottom, binds the clicks and fills in the
 * counts. Picking an option enables the confirm button, and the all option asks for a second
 * confirmation first. A successful request posts EventMessage 5021 and shows a toast, and the
 * sheet closes whatever the result.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DialogStoreDrainageRegainBinding
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.SmartDialog
import java.util.Calendar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Selection state lives only in the isSelected flags of allText and leftText and in whether
 * confirmBtn is enabled, and regain reads it from there.
 */
class DrainageRegainDialog : BottomSheetDialogFragment() {

    private lateinit var bindingView: DialogStoreDrainageRegainBinding
    /**
     * Null until setBean is called. The counts text and every request field fall back to defaults
     * when it is missing.
     */
    private var bean: StoreDrainageBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean set by setBean is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This builds a plain Dialog rather than the bottom sheet dialog, so the bottom placement
        // comes from the gravity set in onResume.
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindingView = DialogStoreDrainageRegainBinding.inflate(inflater)
        return bindingView.root
    }

    override fun onResume() {
        super.onResume()
        // The window attributes are set here rather than at creation, so the full width, wrap
        // height and bottom gravity apply once the window exists.
        dialog?.window.let {
            val params = it?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.BOTTOM
            if (params != null) {
                it?.attributes = params
            }
        }
        // This runs on every resume, so the listeners are bound again each time the sheet comes
        // back to the front.
        bindClickListeners()
        val cdrs = bean?.cdrs.toIntOrZero()
        val dkrs = bean?.dkrs.toIntOrZero()
        // For example, if cdrs and dkrs convert to 10 and 3 and sykyq is null, the text reports 7
        // in customers' hands and 0 not yet issued.
        val sykyq = bean?.sykyq ?: "0"
        bindingView.countText.text =
            "当前有${cdrs - dkrs}张在顾客手中待使用，有${sykyq}张还未发出"
    }

    private fun bindClickListeners() {
        RxViews.bindClick(bindingView.closeImage, 1000, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    bindingView.allText.isSelected = false
                    bindingView.leftText.isSelected = false
                    // Clearing both options and disabling confirm means a reused instance starts
                    // with nothing chosen.
                    bindingView.confirmBtn.isEnabled = false
                    dismiss()
                }
            })

        RxViews.bindClick(bindingView.allLayout, 1000, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    // Tapping the option that is already selected does nothing. Tapping the other
                    // one swaps the selection.
                    if (!bindingView.allText.isSelected) {
                        bindingView.allText.isSelected = true
                        bindingView.leftText.isSelected = false
                        bindingView.confirmBtn.isEnabled = true
                    }
                }
            })

        RxViews.bindClick(bindingView.leftLayout, 1000, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    if (!bindingView.leftText.isSelected) {
                        bindingView.allText.isSelected = false
                        bindingView.leftText.isSelected = true
                        bindingView.confirmBtn.isEnabled = true
                    }
                }
            })

        RxViews.bindClick(bindingView.confirmBtn, 1000, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    if (bindingView.allText.isSelected) {
                        val calendar = Calendar.getInstance()
                        // The prompt rounds to the next full hour. At 14:35 it shows 15:00. At
                        // 23:10 the calendar rolls over to the next day and it shows 0:00.
                        calendar.add(Calendar.HOUR_OF_DAY, 1)
                        SmartDialog.with(activity)
                            .setMessage("回收后用户将无法使用优惠\n预计处理时间${calendar[Calendar.HOUR_OF_DAY]}:00,确认回收吗?")
                            .setPositive("确认",
                                SmartDialog.OnClickListener { dialog ->
                                    dialog.dismiss()
                                    regain()
                                })
                            .show()
                    } else {
                        // Confirm is only enabled after an option is picked, so this branch runs
                        // when leftText is selected and it sends at once, without the prompt.
                        regain()
                    }
                }
            })
    }

    private fun regain() {
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            map["yhid"] = UserSession.getUserId() ?: ""
            map["qzdyid"] = bean?.qzdyId ?: ""
            map["ylmbdm"] = bean?.ylmbdm ?: ""
            map["yklgn"] = bean?.yklgn ?: ""
            // The mode comes from the on-screen selection when the request is built, not from a
            // stored field.
            map["hsms"] = if (bindingView.allText.isSelected) "A" else "B"
            val isOrder = bean?.isZhiXuan() ?: false
            // The lbbs and lbList fields are added only when the bean is both isZhiXuan and
            // isPack. Otherwise the request leaves them out.
            if (isOrder) {
                val isPack = bean?.isPack() ?: false
                if (isPack){
                    map["lbbs"] = bean?.lbbs ?: ""
                    map["lbList"] = bean?.getPackListJson() ?: ""
                }
            }
            val resp = NetClient.request<CommonResp<NullInfo>>(
                "/msvr-lz/0205230515000013",
                map,
                object : TypeToken<CommonResp<NullInfo>>() {}.type,
                false,
                null
            )
            // A null response or an unsuccessful one skips the reset, the event and the toast, but
            // still reaches the dismiss below.
            if (resp?.isSuccess() == true) {
                bindingView.allText.isSelected = false
                bindingView.leftText.isSelected = false
                bindingView.confirmBtn.isEnabled = false
                EventBus.getDefault().post(EventMessage(5021, null))
                dismiss()
                ToastUtils.showToast("回收成功")
            }
            dismiss()
        }
    }

    /**
     * Call this before the sheet is shown. Its value is not saved, which is why a recreated sheet
     * closes itself in onCreate.
     */
    fun setBean(bean: StoreDrainageBean) {
        this.bean = bean
    }
}
