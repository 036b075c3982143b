/*
 * Shows one mall order by id and lets the user act on it according to its status: pay, cancel,
 * confirm receipt, reopen the goods page, change the receiver, copy the id or reach support.
 * initData loads the order into the binding's bean. Every later action mutates that same bean and
 * assigns it back so the layout is rebound. Status changes post an EventBus message and open
 * MallSuccessActivity. A Timer re-runs checkTime on the bean every 30 seconds until onDestroy
 * stops it.
 */
package com.rensarix.business_mall.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.PhoneUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.business_mall.databinding.ActivityMallOrderDetailBase
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class MallOrderDetailActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityMallOrderDetailBase>() {
    /**
     * Lazily created on first use and reused afterwards; each show replaces its data and callback.
     */
    private var acceptConfirmDialog: AcceptConfirmDialog? = null
    private var payDialog: MallPayDialog? = null
    /**
     * Created once by startRefreshTimer and cancelled and cleared only in stopRefreshTimer.
     */
    private var timer: Timer? = null
    private var refreshTask: TimerTask? = null

    companion object Launcher {
        /**
         * Opens the screen for one order; initData reads the id back under the same "ddid" key.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, MallOrderDetailActivity::class.java).apply {
                putExtra("ddid", id)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mall_order_detail
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.titleLayout.layoutParams = bindingView.titleLayout.layoutParams.apply {
            // The title bar height is the status bar height plus 45dp, so its content sits below
            // the status bar.
            height = (StatusBarUtils.getStatusBarHeight(this@MallOrderDetailActivity) + ScreenUtils.dpToPx(this@MallOrderDetailActivity, 45f))
        }
    }

    override fun initData() {
        launch {
            try {
                // A missing extra becomes an empty id, not null.
                val ddid = intent.getStringExtra("ddid").orEmpty()
                // When the query returns null, checkTime is skipped and the bean is set to null.
                val orderDetail = MallNetwork.queryOrderDetail(ddid)?.apply {
                    checkTime()
                }
                bindingView.bean = orderDetail
                // The header image always comes from the first goods item of the order.
                val imgUrl = bindingView.bean?.orderGoodsList?.get(0)?.goodsImagUrl
                ImageLoader.loadImageWithResource(imgUrl,bindingView.goodsImg, R.drawable.common_shape_gray_round4)
                // The 100 ms delay lets the address row be laid out first, because updateMaxWidth
                // reads measured widths.
                bindingView.addressLayout.postDelayed({ updateMaxWidth(this@MallOrderDetailActivity) },100)
                // 启动定时器，每30秒重新校验一次订单时间
                startRefreshTimer()
            } catch (ex: Exception) {
                ex.handleException()
            }
        }
    }

    /**
     * Caps the receiver name at whatever the row leaves over. Example: a 1000px row with a 250px
     * mobile, 100px label and 120px modify text, minus 60dp at density 3 (180px), gives a maxWidth
     * of 350px.
     */
    private fun updateMaxWidth(context: MallOrderDetailActivity) {
        context.bindingView.receiveNameText.maxWidth = context.bindingView.addressLayout.width -
                context.bindingView.receiveMobileText.width -
                context.bindingView.labelText.width -
                context.bindingView.modifyText.width - ScreenUtils.dpToPx(context, 60f)
    }

    /**
     * Reloading lets a new "ddid" show in this same instance. startRefreshTimer then swaps in a
     * single fresh task.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initListeners() {
        RxViews.bindClick(bindingView.backImg, 1000L, this, object : ClickListener {
            override fun handleClick() {
                finish()
            }
        })
        RxViews.bindClick(bindingView.contactImg, 1000L, this, object : ClickListener {
            override fun handleClick() {
                val text = SpannableString("若派送状态长时间未更新，请联系客服400-555-0199查询详情哦～")
                // Offsets 17 to 29 cover exactly the 12-character phone number that follows the
                // 17-character lead-in. Only that number is clickable, and LinkMovementMethod
                // makes the tap reach the span.
                text.setSpan(PhoneLinkSpan(this@MallOrderDetailActivity), 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                SmartDialog.with(this@MallOrderDetailActivity)
                    .setMessage(text)
                    .setShowNegaText(false)
                    .setMessageMovementMethod(LinkMovementMethod.getInstance())
                    .setPositive(R.string.common_i_known, OkDismissListener).show()
            }
        })
        RxViews.bindClick(bindingView.modifyText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // Request code 200 is the one onActivityResult checks to apply the edited name and
                // phone.
                MallAcceptModifyActivity.start(this@MallOrderDetailActivity, bindingView.bean, 200)
            }
        })
        RxViews.bindClick(bindingView.copyImage, 1000L, this, object : ClickListener {
            override fun handleClick() {
                val bean = bindingView.bean
                copyToClipboard(bean?.id)
            }
        })
        RxViews.bindClick(bindingView.cancelText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                SmartDialog.with(getActivity())
                    .setMessage("确认取消本次交易？")
                    .setNegative("暂不取消", KeepCancelListener)
                    .setPositive("确认取消") { dialog ->
                        dialog.dismiss()
                        launch {
                            try {
                                // Operation code "01" is sent for a cancel; confirming receipt
                                // below sends "02".
                                val result = MallNetwork.operateOrder(bindingView.bean?.id.orEmpty(), "01")
                                if (result.isSuccess()) {
                                    bindingView.bean = bindingView.bean?.apply { setCanceled() }
                                    // Event 7100 is posted after every successful cancel, pay or
                                    // receipt confirmation.
                                    EventBus.getDefault().post(EventMessage(7100, null))
                                    // The second argument picks the success page: "1" after
                                    // paying, "2" after cancelling, "3" after confirming receipt.
                                    MallSuccessActivity.start(
                                        this@MallOrderDetailActivity,
                                        "2",
                                        bindingView.bean?.id.orEmpty()
                                    )
                                }
                            } catch (ex: Exception) {
                                ex.handleException()
                            }
                        }
                    }
                    .show()
            }
        })
        RxViews.bindClick(bindingView.posTextView, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // The button's action depends on orderStatus, checked in order: "01" pays, "04"
                // opens the goods page, "02" or "03" confirms receipt, and any other status opens
                // the support screen.
                val bean = bindingView.bean ?: return
                if (bean.orderStatus == "01") {
                    showPayDialog(bean.orderSum.orEmpty(),bean.createTime.orEmpty(), bean.isVipZx()) {
                        LoadingDialog.show(getActivity())
                        launch {
                            try {
                                val result = MallNetwork.payOrder(bean.id.orEmpty())
                                if (result.isSuccess()) {
                                    // setPayed mutates the bean in place. Assigning it back passes
                                    // it through the binding setter so the layout shows the new
                                    // status.
                                    bindingView.bean = bindingView.bean?.apply { setPayed() }
                                    EventBus.getDefault().post(EventMessage(7100, null))
                                    MallSuccessActivity.start(this@MallOrderDetailActivity, "1", bean.id.orEmpty())
                                }
                            } catch (ex: Exception) {
                                ex.handleException()
                            }
                            // Placed after the try/catch, so the loading dialog closes whether the
                            // request succeeds, returns failure or throws.
                            LoadingDialog.close()
                        }
                    }
                    return
                }
                if (bean.orderStatus == "04") {
                    RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                        .withString("url", LjcUrlHelper.getGoodsUrl(bindingView.bean?.orderGoodsList?.get(0)?.goodsId))
                        .navigation()
                    return
                }
                if (bean.orderStatus == "02" || bean.orderStatus == "03") {
                    showAcceptConfirmDialog(
                        bindingView.bean?.orderGoodsList?.get(0)?.goodsImagUrl.orEmpty(),
                        bindingView.bean?.orderGoodsList?.size ?: 0
                    ) {
                        LoadingDialog.show(getActivity())
                        launch {
                            try {
                                val result = MallNetwork.operateOrder(bean.id.orEmpty(), "02")
                                if (result.isSuccess()) {
                                    bindingView.bean = bindingView.bean?.apply { setFinished() }
                                    EventBus.getDefault().post(EventMessage(7100, null))
                                    MallSuccessActivity.start(this@MallOrderDetailActivity, "3", bean.id.orEmpty())
                                }
                            } catch (e: Exception) {
                                e.handleException()
                            }
                            LoadingDialog.close()
                        }
                    }
                    return
                }
                RouterUtils.navigate("/mine/CallXiaoErActivity")
            }
        })
    }

    // 启动刷新定时器
    private fun startRefreshTimer() {
        // 1. 初始化定时器（仅在未初始化时创建）
        if (timer == null) {
            // The same Timer thread is reused across repeated calls.
            timer = Timer()
        }

        // 2. 取消之前的任务（避免重复执行）
        refreshTask?.cancel()
        // Cancelling the old task first ensures that calling this again from onNewIntent leaves
        // only one 30-second task running.
        refreshTask = null

        // 3. 创建定时任务
        refreshTask = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's own thread and works on whatever bean is current at
                // that moment.
                val orderDetail = bindingView.bean
                orderDetail?.checkTime()
                bindingView.bean = orderDetail
            }
        }

        // 4. 执行定时任务：延迟30秒后开始，每30秒执行一次
        timer?.schedule(refreshTask, 30 * 1000L, 30 * 1000L)
    }

    // 停止刷新定时器
    private fun stopRefreshTimer() {
        refreshTask?.cancel()
        refreshTask = null
        // A cancelled Timer cannot schedule again, so it is dropped and startRefreshTimer would
        // build a new one.
        timer?.cancel()
        timer = null
    }

    private fun showAcceptConfirmDialog(imgUrl: String, goodsCount: Int, onConfirm: () -> Unit) {
        // The dialog instance is kept, but setData runs on every call so the latest image, count
        // and callback are used.
        acceptConfirmDialog = acceptConfirmDialog ?: AcceptConfirmDialog()
        acceptConfirmDialog?.setData(imgUrl, goodsCount, onConfirm)
        acceptConfirmDialog?.show(supportFragmentManager, null)
    }

    private fun showPayDialog(amount: String, createTime: String, isVipZx: Boolean, onConfirm: () -> Unit) {
        // Same reuse pattern as the accept dialog; amount and creation time are passed as strings
        // with empty defaults.
        payDialog = payDialog ?: MallPayDialog()
        payDialog?.setData(amount, createTime, isVipZx, onConfirm)
        payDialog?.show(supportFragmentManager, null)
    }

    private fun copyToClipboard(text: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // A null id is still placed on the clipboard as plain text.
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        // The toast appears even if the clipboard service could not be obtained.
        ToastUtils.showToast("已复制到剪贴板")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the modify screen with data updates the receiver name and
        // phone; the bean is assigned back to refresh the view.
        if (resultCode == RESULT_OK && requestCode == 200 && data != null) {
            val bean = bindingView.bean
            bean?.orderRecvAddr?.receiveName = data.getStringExtra("name")
            bean?.orderRecvAddr?.receiveMobile = data.getStringExtra("phone")
            bindingView.bean = bean
        }
    }

    /**
     * The color argument is ignored; the status bar always gets light text.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            // Any failure setting up ImmersionBar is printed and swallowed, so the screen still
            // opens.
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the activity only so the dial call has a context.
     */
    class PhoneLinkSpan(private val activity: MallOrderDetailActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            PhoneUtils.dialPhone(activity, "400-555-0199")
        }

        override fun updateDrawState(ds: TextPaint) {
            // The number is drawn blue with no underline instead of the default link style.
            ds.color = Color.parseColor("#1882FB")
            ds.isUnderlineText = false
        }
    }

    object OkDismissListener : SmartDialog.OnClickListener {
        override fun onClick(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    /**
     * Used for the "keep order" choice; dismissing leaves the order untouched.
     */
    object KeepCancelListener : SmartDialog.OnClickListener {
        override fun onClick(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // 销毁时停止定时器
        stopRefreshTimer()
        // The timer stops before super.onDestroy, so no further refresh runs against this
        // activity's binding.
        super.onDestroy()
    }
}
