/*
 * Shows a non-cancelable loading dialog while a coupon grant request runs, then acts on its
 * result. The factory packs two serializable beans into the arguments, and onCreateDialog reads
 * them back under the same keys. onCreateDialog then sizes the window, starts the frame animation
 * and passes ids from those beans to FlowSendCouponViewModel.sendCoupon. The callback opens an H5
 * page, shows a tip dialog, switches to the success layout or just dismisses; showSuccess swaps
 * the views and posts two EventBus messages.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quaravel.lib_bean.bean.FaquanResultBean
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.update2.UrlUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.RightValidItem
import com.rensarix.business_common.viewmodel.FlowSendCouponViewModel
import com.rensarix.business_common.webview.CustomWebViewActivity
import hyx.cover.ConstantsH5Path
import org.greenrobot.eventbus.EventBus

class SendCouponLoadingDialog : DialogFragment() {

    private var loadingImage: AppCompatImageView? = null
    private var successLayout: LinearLayout? = null
    private var loadingAnimation: android.graphics.drawable.AnimationDrawable? = null

    companion object Factory {
        /**
         * Either bean may be null, and onCreateDialog must read the same keys used here.
         */
        fun newInstance(
            lanzhiStoreLiuliangBean: LanzhiStoreLiuliangBean?,
            lanzhiCouponBean: RightValidItem?
        ): SendCouponLoadingDialog {
            return SendCouponLoadingDialog().apply {
                val bundle = Bundle().apply {
                    putSerializable("lanzhiStoreLiuliangBean", lanzhiStoreLiuliangBean)
                    putSerializable("lanzhiCouponBean", lanzhiCouponBean)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A missing or mismatched argument gives null, and the request is then sent with null ids
        // instead of failing.
        val bean = requireArguments().getSerializable("lanzhiStoreLiuliangBean") as? LanzhiStoreLiuliangBean
        val couponBean = requireArguments().getSerializable("lanzhiCouponBean") as? RightValidItem

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_send_coupon_loading, null, false)
        dialog.setContentView(view)
        // Back presses and outside taps are ignored, so only the close icon or a result branch
        // ends the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.apply {
            val lp = attributes
            // The width is 80% of the screen, so a 1080 px wide screen gives 864 px.
            lp.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            attributes = lp
        }

        loadingImage = view.findViewById(R.id.aiv_loading)
        // The image background is expected to be an AnimationDrawable; a null background leaves
        // the animation null and nothing starts.
        loadingAnimation = loadingImage?.background as android.graphics.drawable.AnimationDrawable?
        loadingAnimation?.start()

        successLayout = view.findViewById(R.id.ll_success)
        val closeIv = view.findViewById<AppCompatImageView>(R.id.aiv_close)

        closeIv.setOnClickListener {
            onCloseClick(it)
        }

        // 发放劵包
        val viewModel = ViewModelProvider(this).get(FlowSendCouponViewModel::class.java)
        // Only the last id falls back to an empty string; the other three may be passed as null.
        viewModel.sendCoupon(
            bean?.gkuid, bean?.gkpjid, couponBean?.qydm,
            couponBean?.getCommonQzdyid() ?: ""
        ) { faquanResultBean: FaquanResultBean? ->
            if (faquanResultBean != null) {
                // Cases are checked in order; a non-empty qyzt other than C, N or Y matches none,
                // leaving the loading view up until the user closes it.
                when {
                    faquanResultBean.qyzt.isNullOrEmpty() -> {
                        CustomWebViewActivity.start(context, UrlUtils.getUrl(ConstantsH5Path.RIGHT_INTRODUCE.code))
                        dismiss()
                    }
                    faquanResultBean.qyzt == "C" -> {
                        // 权益功能已被关闭
                        val tipDialog = LiuliangHelpDialogFragment.newInstance("您的权益功能已被关闭，平台券暂停发放，详询客服\n400-000-0000")
                        // The tip is shown through the activity's fragment manager, because this
                        // dialog is dismissed on the next line.
                        val activity = context as FragmentActivity
                        tipDialog.show(activity.supportFragmentManager, "isClosed")
                        dismiss()
                    }
                    // N and Y are treated alike as success.
                    faquanResultBean.qyzt == "N" || faquanResultBean.qyzt == "Y" -> {
                        showSuccess(bean?.gkuid)
                        val mmkv = KvStore.getDefaultStore()
                        // Stores the current time in milliseconds under a key built from gkuid.
                        mmkv.encode(KvStore.getPostedRightKey(bean?.gkuid), System.currentTimeMillis())
                    }
                }
            } else {
                // A null result closes the dialog with no message.
                dismiss()
            }
        }

        return dialog
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun showSuccess(gkuid: String?) {
        // The animation is stopped only if it is still running.
        if (loadingAnimation?.isRunning == true) {
            loadingAnimation?.stop()
        }
        loadingImage?.visibility = View.GONE
        successLayout?.visibility = View.VISIBLE

        // The first message carries gkuid and the second carries nothing.
        EventBus.getDefault().post(EventMessage(5002, gkuid))
        EventBus.getDefault().post(EventMessage(5001, null))
    }

    val cachedViews = mutableMapOf<Int, View>()

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * The cached view map is emptied whenever the dialog's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
