/*
 * Shows a bottom-anchored sheet that asks why a store drainage setup is being stopped, then
 * submits the chosen reason. The caller must pass the StoreDrainageBean to setDrainageBean before
 * the sheet is shown, because every request field and the edit shortcut read from it. Picking a
 * radio option enables the confirm button and slides in the matching tip. Tapping the award or
 * coupon tip closes the sheet and opens DrainageSetActivity instead of submitting. Confirming
 * sends the reason from a lifecycle-bound coroutine, and on success it posts an EventBus message
 * with code 5020 before closing.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DialogStoreDrainageStopBinding
import com.quaravel.lanzhi.mvp.view.activity.DrainageSetActivity
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DrainageStopDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogStoreDrainageStopBinding
    /**
     * Null until setDrainageBean runs. While it is null, every request field falls back to an
     * empty string, and tapping a tip only dismisses the sheet.
     */
    private var drainageBean: StoreDrainageBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean set by setDrainageBean is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog replaces the BottomSheetDialog that the base class would build. Placement
        // at the bottom therefore comes from the window attributes set in onResume, not from
        // bottom-sheet behaviour.
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogStoreDrainageStopBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        //調整dialog的大小和位置
        val dialogWindow = dialog?.window
        // Full width, content height and bottom gravity. The edited attributes are assigned back
        // to the window so that it applies them.
        dialogWindow?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            dialog?.window?.attributes = this
        }


        // Listeners are bound here, after the view exists, and are bound again on every resume.
        initListener()

        // Only a yklgn of exactly "H" picks the condition wording. Any other value, including a
        // missing bean, picks the store wording.
        binding.couponTip.text = if(drainageBean?.yklgn == "H"){
            "试试修改领券条件吧～"
        }else {
            "试试修改拉客店铺吧～"
        }
    }

    private fun initListener(){
        RxViews.bindClick(binding.closeImage, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // RadioGroup.clearCheck also calls the change listener with -1, so onReasonChanged
                // runs before the dismiss.
                binding.radioGroup.clearCheck()
                dismiss()
            }
        })

        // The award and coupon tips are only visible after their reason is picked. A tap on either
        // one skips the request and opens the edit page with the current bean.
        RxViews.bindClick(binding.awardTip, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                binding.radioGroup.clearCheck()
                dismiss()

                //直接进入编辑页
                drainageBean?.let { DrainageSetActivity.start(requireContext(), it, true) }
            }
        })

        RxViews.bindClick(binding.couponTip, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                binding.radioGroup.clearCheck()
                dismiss()

                //直接进入编辑页
                drainageBean?.let { DrainageSetActivity.start(requireContext(), it, true) }
            }
        })

        // Every change passes through onReasonChanged, including the -1 that clearCheck produces.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            onReasonChanged(radioGroup,checkedId)
        }

        RxViews.bindClick(binding.confirmBtn, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // The work runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed before the request returns.
                lifecycleScope.launch {
                    val params = BaseReq.getBaseReqMap()
                    params["yhid"] = UserSession.getUserId() ?: ""
                    params["qzdyId"] = drainageBean?.qzdyId ?: ""
                    params["ylmbdm"] = drainageBean?.ylmbdm ?: ""
                    params["yklgn"] = drainageBean?.yklgn ?: ""
                    // Maps the checked button to the fixed reason text sent as tzyy. Both
                    // otherReason and no selection (-1) fall to the else text.
                    params["tzyy"] = when (binding.radioGroup.checkedRadioButtonId) {
                        R.id.awardReason -> "奖励太少，吸引不来客户"
                        R.id.couponReason -> "券发不出去，效果不好"
                        else -> "其他原因"
                    }

                    // The TypeToken keeps the generic CommonResp<NullInfo> type at runtime so
                    // Gson-style parsing can build the response despite type erasure.
                    val type = object : TypeToken<CommonResp<NullInfo>>() {}.type
                    val resp: CommonResp<NullInfo>? =
                        NetClient.request("/msvr-lz/0205230515000010", params, type, false, null)
                    // A null resp counts as failure. Both branches clear the selection and
                    // dismiss, but only success posts the 5020 event.
                    if (resp?.isSuccess() == true) {
                        binding.radioGroup.clearCheck()
                        EventBus.getDefault().post(EventMessage<Any?>(5020, null))
                        dismiss()
                    }else{
                        binding.radioGroup.clearCheck()
                        dismiss()
                    }
                }
            }
        })
    }

    /**
     * Enables confirm and shows only the tip that matches checkedId. The chosen tip animates back
     * to translationX 0 over 500 ms, while the other two are parked 400 dp to the left, so the
     * next pick slides in from the left. An unmatched id such as -1 changes only the button state.
     */
    private fun onReasonChanged(radioGroup: RadioGroup?, checkedId: Int) {
        binding.confirmBtn.isEnabled = true
        when (checkedId) {
            R.id.awardReason -> {
                binding.awardTip.visibility = View.VISIBLE
                binding.couponTip.visibility = View.GONE
                binding.otherTip.visibility = View.GONE

                ViewCompat.animate(binding.awardTip).translationX(0f).setDuration(500L).start()
                binding.couponTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
                binding.otherTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
            }
            R.id.couponReason -> {
                binding.awardTip.visibility = View.GONE
                binding.couponTip.visibility = View.VISIBLE
                binding.otherTip.visibility = View.GONE

                ViewCompat.animate(binding.couponTip).translationX(0f).setDuration(500L).start()
                binding.awardTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
                binding.otherTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
            }
            R.id.otherReason -> {
                binding.awardTip.visibility = View.GONE
                binding.couponTip.visibility = View.GONE
                binding.otherTip.visibility = View.VISIBLE

                ViewCompat.animate(binding.otherTip).translationX(0f).setDuration(500L).start()

                binding.awardTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
                binding.couponTip.translationX = -ScreenUtils.dpToPx(context, 400f).toFloat()
            }
        }
    }

    /**
     * Must be called before the sheet is shown. The bean lives only in this instance and is not
     * put into the fragment arguments.
     */
    fun setDrainageBean(bean: StoreDrainageBean) {
        this.drainageBean = bean
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
