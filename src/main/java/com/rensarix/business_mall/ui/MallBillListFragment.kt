/*
 * Shows the user's mall orders in a list and lets each row's buttons pay, confirm receipt, cancel,
 * buy again or ask for help, depending on the order status string. initData fetches the bills from
 * MallNetwork into BillAdapter, which binds each row and, for status "01", works out the minutes
 * left before the order lapses. A Timer then rebinds those rows every 30 seconds so the countdown
 * moves. Row actions go through a confirmation dialog, call MallNetwork, update the bean in place,
 * refresh that one row and open MallSuccessActivity. The list is loaded again when the bill tab is
 * chosen or an EventMessage with code 7100 arrives, and the timer runs until onDestroy.
 */
package com.rensarix.business_mall.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.business_mall.bean.MallBillBean
import com.rensarix.business_mall.databinding.MallRecyclerBase
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class MallBillListFragment : BaseFragment<BaseViewModel2, MallRecyclerBase>() {
    /**
     * The same adapter instance is kept across reloads, so setNewInstance swaps its data without
     * reattaching it to the RecyclerView.
     */
    private val billAdapter by lazy { BillAdapter() }
    /**
     * Both fields stay null until the first successful load; startTimer checks both so repeated
     * reloads never start a second timer, and stopTimer nulls them again.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Each dialog is built on first use and then reused, getting fresh data through setData before
     * every show.
     */
    private var acceptConfirmDialog: AcceptConfirmDialog? = null
    private var payDialog: MallPayDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_mall_bill

    override fun initView() {
        setToolbarTitle("我的订单")
        view?.findViewById<View>(R.id.navi_line)?.isVisible = false
        bindingView.recyclerView.adapter = billAdapter
        // The spacing is converted to pixels once, outside getItemOffsets, and reused for every
        // row.
        val spacing = ScreenUtils.dpToPx(context, 15f)
        bindingView.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only the first row gets a top inset and every other row gets just a bottom one,
                // so the gap between two cards is one spacing rather than two, while the list
                // still starts with a margin.
                if (position == 0) {
                    outRect.set(spacing, spacing, spacing, spacing)
                } else {
                    outRect.set(spacing, 0, spacing, spacing)
                }
            }
        })
    }

    override fun initListener() {
        view?.findViewById<ImageView>(R.id.img_back)?.let {
            // Clicks on the back arrow are throttled to one per 1000 ms before the hosting
            // activity is finished.
            RxViews.bindClick(it, 1000L, activity, object : ClickListener {
                override fun handleClick() {
                    activity?.finish()
                }
            })
        }
        // A tap on the row body opens the order detail; a null id is passed on as an empty string.
        billAdapter.setOnItemClickListener { _, _, position ->
            MallOrderDetailActivity.start(
                requireContext(), billAdapter.getItem(position).id ?: ""
            )
        }
        // Only posText and cancelText reach this listener, as registered in BillAdapter's init,
        // and the posText action follows bean.orderStatus, matching the label convert gave that
        // button.
        billAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = billAdapter.getItem(position)
            when (view.id) {
                R.id.posText -> {
                    when (bean.orderStatus) {
                        "01" -> {
                            // Status 01: the pay dialog gets the order total, creation time and
                            // VIP flag, and the lambda runs only when the user confirms payment in
                            // it.
                            showPayDialog(
                                bean.orderSum ?: "", bean.createTime ?: "",
                                bean.isVipZx(), {
                                LoadingDialog.show(activity)
                                launch {
                                    try {
                                        val id = bean.id ?: ""
                                        val result = MallNetwork.payOrder(id)
                                        if (result.isSuccess()) {
                                            // The bean is updated locally and only this row is
                                            // rebound instead of reloading the list; position is
                                            // the one captured when the button was clicked.
                                            bean.setPayed()
                                            billAdapter.notifyItemChanged(position)
                                            MallSuccessActivity.start(
                                                requireContext(),
                                                "1",
                                                id
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.handleException()
                                    }
                                    // Placed after the try/catch so the loading dialog closes
                                    // whether the call succeeds, reports failure or throws.
                                    LoadingDialog.close()
                                }
                            })
                        }

                        "02", "03" -> {
                            // Status 02 or 03: the confirm dialog shows the first goods image and
                            // the number of goods lines in the order.
                            showAcceptConfirmDialog(
                                bean.orderGoodsList?.get(0)?.goodsImagUrl ?: "",
                                bean.orderGoodsList?.size ?: 0
                            ) {
                                LoadingDialog.show(activity)
                                launch {
                                    try {
                                        val id = bean.id ?: ""
                                        // Receipt is confirmed with operateOrder and "02", while
                                        // the cancel button below uses "01"; on success
                                        // MallSuccessActivity opens with "3".
                                        val result = MallNetwork.operateOrder(id, "02")
                                        if (result.isSuccess()) {
                                            bean.setFinished()
                                            billAdapter.notifyItemChanged(position)
                                            MallSuccessActivity.start(
                                                requireContext(),
                                                "3",
                                                id
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.handleException()
                                    }
                                    LoadingDialog.close()
                                }
                            }
                        }

                        "04" -> {
                            // Status 04 offers buying again, opening a web view at the goods URL
                            // built from the first goods line's id.
                            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                                .withString(
                                    "url", LjcUrlHelper.getGoodsUrl(bean.orderGoodsList?.get(0)?.goodsId)
                                )
                                .navigation()
                        }

                        else -> {
                            // Any other status, including rows the adapter labels as finished,
                            // goes to this route.
                            RouterUtils.navigate("/mine/CallXiaoErActivity")
                        }
                    }
                }

                R.id.cancelText -> {
                    // Cancelling asks first, and nothing is sent if the user picks the negative
                    // button.
                    SmartDialog.with(activity)
                        .setMessage("确认取消本次交易？")
                        .setNegative("暂不取消") { it.dismiss() }
                        .setPositive("确认取消") {
                            launch {
                                try {
                                    val id = bean.id ?: ""
                                    val result = MallNetwork.operateOrder(id, "01")
                                    if (result.isSuccess()) {
                                        bean.setCanceled()
                                        billAdapter.notifyItemChanged(position)
                                        MallSuccessActivity.start(
                                            requireContext(),
                                            "2",
                                            id
                                        )
                                    }
                                    // The dialog is dismissed only when the call returns without
                                    // throwing; if it throws, handleException runs and the dialog
                                    // stays open.
                                    it.dismiss()
                                } catch (e: Exception) {
                                    e.handleException()
                                }
                            }
                        }.show()
                }
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            try {
                // setNewInstance replaces the whole list, so a reload drops rows the server no
                // longer returns.
                billAdapter.setNewInstance(
                    MallNetwork.getMallBills()
                )
                // The empty view is attached once, and later reloads keep the one already set.
                if (!billAdapter.hasEmptyView()) {
                    billAdapter.setEmptyView(R.layout.empty_mall_bill_list)
                }
                // The timer starts only after a successful load; if getMallBills throws,
                // handleException runs and this call starts no timer.
                startTimer()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * The bill tab was chosen in the mall's bottom bar: the list is loaded again, so orders placed
     * or changed meanwhile show.
     */
    fun onBillTabSelected() {
        initData()
    }

    private fun startTimer() {
        // Once the timer exists this guard turns every later call from initData into a no-op.
        if (timer == null && timerTask == null) {
            timer = Timer()
            timerTask = (object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so it only scans the data
                    // and posts notifyItemChanged to the UI thread, where rebinding reruns convert
                    // and recomputes the countdown. Only status 01 rows are refreshed, since no
                    // other status shows a time.
                    billAdapter.data.forEachIndexed { index, bean ->
                        if (bean.orderStatus == "01") {
                            // activity is null once the fragment is detached, and then a tick
                            // posts nothing.
                            activity?.runOnUiThread {
                                billAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            })
            // The first tick comes after 30 seconds, then one every 30 seconds.
            timer?.schedule(timerTask!!, 30 * 1000L, 30 * 1000L)
        }
    }

    private fun stopTimer() {
        // Cancelling both and clearing the fields lets a later startTimer create a fresh pair.
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    private fun showAcceptConfirmDialog(url: String, num: Int, block: () -> Unit) {
        // Because setData runs before every show, a reused dialog carries the current order's
        // block, not the previous one.
        if (acceptConfirmDialog == null) acceptConfirmDialog = AcceptConfirmDialog()
        acceptConfirmDialog?.setData(url, num, block)
        acceptConfirmDialog?.show(childFragmentManager, null)
    }

    private fun showPayDialog(
        amount: String,
        createTime: String,
        isVipZx: Boolean,
        block: () -> Unit
    ) {
        if (payDialog == null) payDialog = MallPayDialog()
        payDialog?.setData(amount, createTime, isVipZx, block)
        payDialog?.show(childFragmentManager, null)
    }

    override fun onDestroy() {
        // Stopping the timer before super.onDestroy ends the ticks together with the fragment.
        stopTimer()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; only code 7100 triggers a reload and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            7100 -> initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds one row per MallBillBean from item_mall_bill_list, and as an inner class it can reach
     * the fragment.
     */
    inner class BillAdapter :
        BaseQuickAdapter<MallBillBean, BaseViewHolder>(R.layout.item_mall_bill_list) {
        init {
            addChildClickViewIds(R.id.posText, R.id.cancelText)
        }

        override fun convert(holder: BaseViewHolder, item: MallBillBean) {
            holder.setText(
                R.id.timeText,
                "下单时间：" + DateUtils2.convertDateString(
                    item.createTime,
                    "yyyy/MM/dd HH:mm:ss",
                    "yyyy.MM.dd HH:mm"
                )
            )
            // Only the first goods line of an order is shown in its row; when the list is null the
            // image and goods texts are not set by this bind.
            item.orderGoodsList?.get(0)?.let { goods ->
                ImageLoader.loadImageWithResource(
                    goods.goodsImagUrl,
                    holder.getView<ImageView>(R.id.imageView),
                    R.drawable.common_shape_gray_round4
                )
                holder.setText(R.id.nameText, goods.goodsName)
                holder.setText(R.id.amountText, AmountFormatter.formatDoubleString(goods.goodsPriceSingle))
                holder.setText(R.id.normText, goods.goodsStandard)
                holder.setText(R.id.countText, "x" + goods.orderNum)
            }
            // The total shows orderPreferentialSum as given, while the unit price above goes
            // through AmountFormatter.
            holder.setText(R.id.totalText, item.orderPreferentialSum)
            when (item.orderStatus) {
                "01" -> {
                    // 已下单
                    var minutesLeft =
                        (DateUtils2.parseToMillis(item.createTime, "yyyy/MM/dd HH:mm:ss") +
                                24 * 60 * 60 * 1000 - System.currentTimeMillis()) / 1000 / 60
                    // VIP orders replace the 24 hour window with 15 minutes. For example, created
                    // at 10:00 and bound at 10:07, a VIP order gets 15 − 7 = 8 minutes, while any
                    // other gets 1440 − 7 = 1433, shown as 23小时53分钟.
                    if (item.isVipZx()) {
                        minutesLeft =
                            (DateUtils2.parseToMillis(item.createTime, "yyyy/MM/dd HH:mm:ss") +
                                    15 * 60 * 1000 - System.currentTimeMillis()) / 1000 / 60
                    }
                    // Integer division truncates, so with 59 seconds left minutesLeft is 0 and the
                    // order is already handled as lapsed.
                    if (minutesLeft > 0) {
                        holder.setGone(R.id.waitLayout, false)
                        holder.setGone(R.id.cancelText, false)
                        holder.setGone(R.id.stateText, true)
                        holder.setText(R.id.posText, "继续交易")
                        // For example, minutesLeft = 125 gives "2小时5分钟", and minutesLeft = 45 gives
                        // "45分钟".
                        val hours = minutesLeft / 60
                        val minutes = minutesLeft % 60
                        holder.setText(
                            R.id.waitTime,
                            if (hours > 0) "$hours" + "小时" + "$minutes" + "分钟" else "$minutes" + "分钟"
                        )
                    } else {
                        // A lapsed order is marked cancelled on the bean itself during binding,
                        // and the row switches to the cancelled look with a buy-again button.
                        item.setCanceled()
                        holder.setGone(R.id.waitLayout, true)
                        holder.setGone(R.id.cancelText, true)
                        holder.setGone(R.id.stateText, false)
                        holder.setText(R.id.stateText, "已取消")
                        holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                        holder.setText(R.id.posText, "再次购买")
                    }
                }

                "02", "03" -> {
                    // 配送中
                    holder.setGone(R.id.waitLayout, true)
                    holder.setGone(R.id.cancelText, true)
                    holder.setGone(R.id.stateText, false)
                    // The delivery states hide the countdown and cancel button and turn posText
                    // into confirm receipt.
                    holder.setText(R.id.stateText, "配送中")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#F8554B"))
                    holder.setText(R.id.posText, "确认收货")
                }

                "04" -> {
                    // 已取消
                    holder.setGone(R.id.waitLayout, true)
                    holder.setGone(R.id.cancelText, true)
                    holder.setGone(R.id.stateText, false)
                    holder.setText(R.id.stateText, "已取消")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    holder.setText(R.id.posText, "再次购买")
                }

                else -> {
                    // 已完成
                    holder.setGone(R.id.waitLayout, true)
                    holder.setGone(R.id.cancelText, true)
                    holder.setGone(R.id.stateText, false)
                    // Every status not matched above is shown as finished.
                    holder.setText(R.id.stateText, "已完成")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    holder.setText(R.id.posText, "呼叫小二")
                }
            }
        }

    }
}
