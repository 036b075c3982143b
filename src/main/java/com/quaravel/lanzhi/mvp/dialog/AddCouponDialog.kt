/*
 * Shows a bottom-anchored dialog where the user enters how many coupons to add to a
 * StoreDrainageBean's coupon, then submits that count to the server. The caller must call setData
 * before showing. onResume then fills the remaining-count text and the coupon preview from the
 * bean, binds the buttons and focuses the input. When the bean is both isZhiXuan() and isAWard(),
 * the input starts empty, a cap is fetched into limit and the request carries an extra field;
 * otherwise confirm only needs non-empty input. Success posts an EventBus message and plays a
 * short success animation.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DialogStoreAddCouponBinding
import com.quaravel.lanzhi.mvp.data.bean.CouponEditJljBean
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.helper.limitInteger
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AddCouponDialog : BottomSheetDialogFragment() {
    private lateinit var bindingView: DialogStoreAddCouponBinding
    private var drainageBean: StoreDrainageBean? = null
    /**
     * Optional gate from setData: it receives the dialog's pending action as a lambda, so the
     * confirm or ignore action happens only if the callback invokes that lambda.
     */
    private var callback: ((() -> Unit) -> Unit)? = null
    /**
     * Cap on the entered count, used only in the isZhiXuan() and isAWard() case; it stays 0 until
     * updateKfpqjeLimit gets a result, so until then any positive entry disables confirm.
     */
    private var limit = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean and callback set by setData are not kept when the framework recreates the sheet,
        // so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the app style is returned instead of the bottom-sheet dialog, so
        // position and size come from the window attributes set in onResume.
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingView = DialogStoreAddCouponBinding.inflate(inflater)
        return bindingView.root
    }

    override fun onResume() {
        super.onResume()
        // Width, height and gravity are set on every resume, so the content spans the screen width
        // and sits at the bottom.
        dialog?.window?.let {
            val dp = it.attributes
            dp.width = WindowManager.LayoutParams.MATCH_PARENT
            dp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dp.gravity = Gravity.BOTTOM
            it.attributes = dp
        }
        bindListeners()

        if (drainageBean != null) {
            val d = drainageBean!!
            // An empty syqsl falls back to sykyq, and the bean itself is changed, so later reads
            // see the copied value.
            if (d.syqsl.isNullOrEmpty()) {
                d.syqsl = d.sykyq
            }
            bindingView.countText.text = SpannableStringBuilder().apply {
                if (d.syqsl.toIntOrZero() > 0) {
                    append("剩余${d.syqsl ?: ""}张，")
                    // The red span covers the whole first sentence: two characters before the
                    // number plus two after. For example, syqsl "12" gives "剩余12张，", six
                    // characters, so the span is 0 to 6; the appended "继续补充" stays uncolored.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#F5524F")),
                        0,
                        4 + (d.syqsl?.length ?: 0),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    append("已经全部发完啦～")
                    // "已经全部发完啦～" is exactly eight characters, so the whole sold-out sentence is
                    // red.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#F5524F")),
                        0, 8,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append("继续补充")
            }
            bindingView.couponView.setCoupon(d.createCoupon())
        }
        // Focus and keyboard are requested 200 ms later; focusEditor checks isAdded because the
        // sheet may already be gone when this fires.
        bindingView.countEditor.postDelayed({ focusEditor() }, 200)
        // In the isZhiXuan() and isAWard() case the input is cleared, the cap is fetched, and the
        // button refreshes when the cap arrives; otherwise the button is refreshed at once from
        // the current text.
        if (drainageBean?.isZhiXuan() == true && drainageBean?.isAWard() == true) {
            bindingView.countEditor.setText("")
            updateKfpqjeLimit()
        } else {
            updateConfirmButton()
        }
    }

    /**
     * 输入框获取焦点
     */
    private fun focusEditor() {
        if (!isAdded) {
            return
        }

        bindingView.countEditor.requestFocus()
        bindingView.countEditor.setSelection(bindingView.countEditor.text.length)
        CommonUtils.toggleKeyboard(requireContext(), bindingView.countEditor)
    }

    override fun onDestroyView() {
        // The keyboard opened by focusEditor is hidden before the view is torn down.
        CommonUtils.hideSoftKeyboard(requireActivity())
        super.onDestroyView()
    }

    private fun bindListeners() {
        // Closing resets the input to "" in the capped case and to "100" otherwise, the same
        // values addCoupon writes after success. Each bindClick here gets a 1000 ms argument.
        RxViews.bindClick(bindingView.closeImage, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (drainageBean?.isZhiXuan() == true && drainageBean?.isAWard() == true) {
                    bindingView.countEditor.setText("")
                    dismiss()
                } else {
                    bindingView.countEditor.setText("100")
                    dismiss()
                }
            }
        })
        // The block passed to limitInteger re-runs updateConfirmButton, keeping the enabled state
        // in step with the text.
        bindingView.countEditor.limitInteger("99999") {
            updateConfirmButton()
        }
        RxViews.bindClick(bindingView.confirmBtn, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Empty, non-numeric or zero input reads as 0 and is ignored. The callback gates
                // the request only when the bean is not isZhiXuan(); otherwise addCoupon runs
                // directly.
                if (bindingView.countEditor.text.toString().toIntOrZero() > 0) {
                    if (null != callback && drainageBean?.isZhiXuan() != true) {
                        callback?.invoke {
                            addCoupon()
                        }
                    } else {
                        addCoupon()
                    }
                }
            }
        })
        RxViews.bindClick(bindingView.tvIgnore, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Ignore posts the refresh event only through the callback; with no callback it
                // just dismisses.
                if (null != callback) {
                    callback?.invoke {
                        EventBus.getDefault().post(EventMessage(5020, drainageBean?.qzdyId))
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        })
    }

    private fun updateConfirmButton() {
        var isEnable = true
        var str = bindingView.countEditor.text?.toString().orEmpty()
        if (drainageBean?.isZhiXuan() == true && drainageBean?.isAWard() == true) {
            bindingView.tvMaxCount.visibility = View.VISIBLE
            bindingView.tvMaxCount.text = "最多可补充${limit}张券"
            // Empty text reads as 0, which is not above limit, so in this case the button stays
            // enabled on empty input; the confirm handler still drops it.
            if (str.toIntOrZero() > limit) {
                isEnable = false
            }
        } else {
            bindingView.tvMaxCount.visibility = View.INVISIBLE
            if (TextUtils.isEmpty(str)) {
                isEnable = false
            }
        }
        bindingView.confirmBtn.isEnabled = isEnable
    }

    /**
     * 增加优惠券券数量
     */
    private fun addCoupon() {
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            // The raw editor text is sent as the count; only the isZhiXuan() and isAWard() case
            // adds zybs = "A".
            map["qsl"] = bindingView.countEditor.text.toString()
            map["qzdyid"] = drainageBean?.qzdyId.orEmpty()
            map["qydm"] = drainageBean?.qydm.orEmpty()
            map["qme"] = drainageBean?.qme.orEmpty()
            if (drainageBean?.isZhiXuan() == true && drainageBean?.isAWard() == true) {
                map["zybs"] = "A"
            }
            val resp: CommonResp<NullInfo>? = NetClient.request<CommonResp<NullInfo>>(
                "/msvr-lz/0210230519000001",
                map,
                object : TypeToken<CommonResp<NullInfo>>() {}.type,
                false,
                null
            )
            // A null or unsuccessful response does nothing, leaving the dialog open with its
            // input.
            if (resp?.isSuccess() == true) {
                if (drainageBean?.isZhiXuan() == true && drainageBean?.isAWard() == true) {
                    bindingView.countEditor.setText("")
                } else {
                    bindingView.countEditor.setText("100")
                }
                EventBus.getDefault().post(EventMessage(5020, drainageBean?.qzdyId))
                dismiss()
                // The animation is built after dismiss on the host activity and shown in a
                // SmartDialog that does not close on an outside touch. Both are closed after 3000
                // ms, followed by a toast.
                val animationView = LottieAnimationView(activity).apply {
                    imageAssetsFolder = "optionSuccessImages"
                    setAnimation("optionSuccess.json")
                    repeatCount = 100
                }

                val successDialog = SmartDialog.with(activity)
                    .setCustomView(animationView)
                    .setCancelableOnTouchOutside(false)
                successDialog.show()
                animationView.playAnimation()
                animationView.postDelayed({
                    animationView.clearAnimation()
                    successDialog.dismiss()
                    ToastUtils.showToast("配置成功")
                }, 3000)
            }
        }
    }

    /**
     * 查询本期可补充的券数量上限
     */
    private fun updateKfpqjeLimit() {
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            map["qydm"] = drainageBean?.qydm.orEmpty()
            map["qme"] = drainageBean?.qme.orEmpty()
            map["bqbs"] = "Y"
            val resp: CommonResp<CouponEditJljBean>? = NetClient.request<CommonResp<CouponEditJljBean>>(
                "/msvr-lz/0210230925000002",
                map,
                object : TypeToken<CommonResp<CouponEditJljBean>>() {}.type,
                false,
                null
            )
            resp?.result?.let {
                // A missing or non-numeric kfpsl gives a limit of 0.
                limit = it.kfpsl?.toIntOrZero() ?: 0
                // The button is refreshed only while the fragment is still added, since the
                // response can arrive after dismissal.
                if (isAdded) {
                    updateConfirmButton()
                }
            }
        }
    }

    /**
     * 赋值
     */
    fun setData(bean: StoreDrainageBean, callback: ((() -> Unit) -> Unit)? = null) {
        // Only stores the values; onResume reads them, so this must be called before the dialog is
        // shown.
        drainageBean = bean
        this@AddCouponDialog.callback = callback
    }
}
