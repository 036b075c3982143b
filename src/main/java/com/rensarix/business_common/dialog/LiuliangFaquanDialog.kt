/*
 * A bottom sheet that lists the coupons a merchant can send to one visiting customer, shows a
 * summary of that customer, and starts sending the chosen coupon. The caller sets the store and
 * drainage beans through bindData before showing it. Each onResume sizes the window, wires the
 * four horizontal lists and the LiveData observers, then fires both queries. rightValidLiveData
 * fills the lists and faquanInfoLiveData fills the visitor text. A tapped coupon goes through
 * checkFaquanInfo, then a confirm dialog, then SendCouponLoadingDialog, and the sheet closes.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.RightValidInfo
import com.rensarix.business_common.bean.RightValidItem
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.viewmodel.LiuliangFaquanViewModel
import com.rensarix.lib_widget.dialog.SmartDialog

class LiuliangFaquanDialog : BottomSheetDialogFragment() {

    /**
     * Set only by bindData or by restored state. Its gkuid and gkpjid key both queries and the
     * send check, where a null bean becomes empty strings. isNew, isVip and isHTK pick the texts,
     * checked in that order.
     */
    private var storeBean: LanzhiStoreLiuliangBean? = null
    /**
     * Only decides whether openDrainageCenter navigates at all; the bean itself is never passed
     * on.
     */
    private var drainageBean: StoreDrainageBean? = null

    /**
     * Unlike the three builder-made adapters, this one gets its item click listener in
     * bindAdapters.
     */
    private val couponAdapter by lazy { CouponAdapter() }
    /**
     * Binds lbList items. The limit line shows the yhqsl count after a fixed prefix.
     */
    private val packAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_item)
            .setItemBinder { holder, item ->
                holder.getView<TextView>(R.id.amountText).apply {
                    val amountFormat = AmountFormatter.formatDoubleString(item.qme)
                    text = amountFormat
                    // A formatted amount of six or more characters drops to 16f; five or fewer
                    // keep 20f.
                    textSize = if (amountFormat.length > 5) 16f else 20f
                }
                holder.setText(R.id.limitText, "商家券x${item.yhqsl}")
                // The badge view is hidden when getQuanYhsf returns null or empty, but its text is
                // still set.
                item.getQuanYhsf().apply {
                    holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(this))
                    holder.setText(R.id.tvYhbs, this)
                }
            }.setItemClick {
                sendCoupon(it)
            }.build()
    }
    /**
     * Shows qme as it arrives, without AmountFormatter, and qbt as the limit text.
     */
    private val discountAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_discount_item)
            .setItemBinder { holder, item ->
                holder.getView<TextView>(R.id.amountText).text = item.qme
                holder.setText(R.id.limitText, item.qbt)
                item.getQuanYhsf().apply {
                    holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(this))
                    holder.setText(R.id.tvYhbs, this)
                }
            }.setItemClick {
                sendCoupon(it)
            }.build()
    }
    /**
     * Uses the same layout and amount sizing as packAdapter, but with a fixed label instead of a
     * count.
     */
    private val bonusAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_item)
            .setItemBinder { holder, item ->
                holder.getView<TextView>(R.id.amountText).apply {
                    val amountFormat = AmountFormatter.formatDoubleString(item.qme)
                    text = amountFormat
                    textSize = if (amountFormat.length > 5) 16f else 20f
                }
                holder.setText(R.id.limitText, "通用券")
                item.getQuanYhsf().apply {
                    holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(this))
                    holder.setText(R.id.tvYhbs, this)
                }
            }.setItemClick {
                sendCoupon(it)
            }.build()
    }
    /**
     * Assigned in onResume. Item clicks only call sendCoupon after that, because the lists get
     * their adapters in the same pass.
     */
    private lateinit var viewModel: LiuliangFaquanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What bindData set comes back from the saved state when the framework recreates the sheet.
        savedInstanceState?.let {
            // A missing key yields null through the nullable cast, so a sheet recreated without
            // saved beans behaves as if bindData got nulls.
            storeBean = it.getSerializable("storeBean") as LanzhiStoreLiuliangBean?
            drainageBean = it.getSerializable("drainageBean") as StoreDrainageBean?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putSerializable("storeBean", storeBean)
        outState.putSerializable("drainageBean", drainageBean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a plain Dialog rather than the bottom-sheet one, so placement and height come
        // only from the window attributes set in onResume.
        val result = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        result.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are dropped and the window
        // attributes decide the size.
        return inflater.inflate(R.layout.dialog_liuliang_coupon_confirm, null)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // The sheet is the screen height minus 180dp. For example, a 2000px screen at density
            // 3 gives 2000 - 540 = 1460px.
            it.height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(context, 180f).toInt()
            it.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = it
        }

        // This runs on every resume. The provider returns the same view model for this fragment,
        // but both queries are sent again each time.
        viewModel = ViewModelProvider(this)[LiuliangFaquanViewModel::class.java]
        bindAdapters()
        viewModel.queryQuanList(storeBean?.gkuid ?: "")
        viewModel.queryFaquanInfo(storeBean)
        requireView().apply {
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(this@LiuliangFaquanDialog.context, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.packRecyclerView).layoutManager =
                LinearLayoutManager(this@LiuliangFaquanDialog.context, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.discountRecyclerView).layoutManager =
                LinearLayoutManager(this@LiuliangFaquanDialog.context, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.bonusRecyclerView).layoutManager =
                LinearLayoutManager(this@LiuliangFaquanDialog.context, LinearLayoutManager.HORIZONTAL, false)
            // When more than one flag is true, isNew wins, then isVip. Any other store type gets
            // the generic text.
            findViewById<TextView>(R.id.emptyText).text = when {
                storeBean?.isNew() == true -> "您暂无新客可用的优惠券哦"
                storeBean?.isVip() == true -> "您暂无会员可用的优惠券哦"
                storeBean?.isHTK() == true -> "您暂无回头客可用的优惠券哦"
                else -> "暂无可用优惠券"
            }
        }
    }

    /**
     * Needs the inflated view, since requireView throws before onCreateView has returned one.
     */
    private fun bindAdapters() {
        val view = requireView()
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = couponAdapter
        view.findViewById<RecyclerView>(R.id.packRecyclerView).adapter = packAdapter
        view.findViewById<RecyclerView>(R.id.discountRecyclerView).adapter = discountAdapter
        view.findViewById<RecyclerView>(R.id.bonusRecyclerView).adapter = bonusAdapter

        RxViews.bindClick(view.findViewById<ImageView>(R.id.closeImage), activity) {
            dismiss()
        }

        couponAdapter.setOnItemClickListener { _, _, position ->
            val item = couponAdapter.getItem(position)
            sendCoupon(item)
        }

        val createText = view.findViewById<TextView>(R.id.createText)
        RxViews.bindClick(createText, 1000L, activity) {
            // The sheet is dismissed even when drainageBean is null and nothing opens.
            openDrainageCenter()
            dismiss()
        }
        val centerText = view.findViewById<TextView>(R.id.centerText)
        RxViews.bindClick(centerText, 1000L, activity) {
            RouterUtils.navigate("/zhidao/FaceCouponCenterActivity")
            dismiss()
        }

        // bindAdapters runs on every resume. Clearing this fragment's observers first keeps each
        // resume from adding one more, which would repeat every update.
        viewModel.rightValidLiveData.removeObservers(this)
        viewModel.faquanInfoLiveData.removeObservers(this)
        viewModel.rightValidLiveData.observe(this) { item ->
            updateCouponLists(item)
        }
        viewModel.faquanInfoLiveData.observe(this) { info ->
            updateVisitorInfo(info)
        }
    }

    private fun openDrainageCenter() {
        // Navigates only when a drainage bean was bound. The only extra sent is the
        // TEMPLATE_ZHIXUAN value under key_select.
        drainageBean?.let {
            RouterUtils.buildPostcard("/zhidao/DrainageCenterActivity")
                .withSerializable("key_select", StoreDrainageBean.TEMPLATE_ZHIXUAN)
                .navigation()
        }
    }

    private fun sendCoupon(item: RightValidItem) {
        // The confirm dialog is built only inside this callback. The callback's info may be null,
        // and every field read below tolerates that.
        viewModel.checkFaquanInfo(storeBean?.gkuid ?: "", storeBean?.gkpjid ?: "", item.qydm ?: "", item.getCommonQzdyid()) {
            val builder = SmartDialog.with(activity)
                .setTitle("确认要给他发优惠券吗")
                .setPositive(R.string.lanzhi_liuliang_faquan) { dialog ->
                    dispatchCoupon(item, dialog)
                }
                .setNegative {
                    it.dismiss()
                }
            var message = ""
            // A zjsj on today's date adds a line with its HH:mm part and the jlje amount. For
            // example, a zjsj ending in 09:30:00 reads as 09:30.
            if (!it?.zjsj.isNullOrEmpty()) {
                val today = DateUtils2.isToday(DateUtils2.parseDate(it?.zjsj).time)
                if (today) {
                    message = "·今日${DateUtils2.convertDateString(it?.zjsj, "yyyy/MM/dd HH:mm:ss", "HH:mm")}，你已成功发送了一张${it?.jlje}元券"
                }
            }
            // A jljdhbs of "1" adds the deduction notice. A newline is added first only when a
            // line already exists.
            if (it?.jljdhbs == "1") {
                if (message.isNotEmpty()) {
                    message += "\n"
                }
                message += "·本次发券的金额将自动从奖励金账户中扣除"
            }
            // With neither line present, the dialog shows just the title and buttons.
            if (message.isNotEmpty()) {
                builder.setMessage(message)
                builder.setMessageGravity(Gravity.START)
            }
            builder.show()
        }
    }

    private fun dispatchCoupon(item: RightValidItem, dialog: Dialog) {
        // Shown through the activity's fragment manager, so it is not a child of this sheet and
        // stays up after the two dismiss calls below.
        SendCouponLoadingDialog.newInstance(storeBean, item)
            .show(requireActivity().supportFragmentManager, "loading")
        dialog.dismiss()
        dismiss()
    }

    private fun updateCouponLists(item: RightValidInfo?) {
        couponAdapter.setNewInstance(item?.dzqList)
        packAdapter.setNewInstance(item?.lbList)
        discountAdapter.setNewInstance(item?.zkqList)
        bonusAdapter.setNewInstance(item?.jljList)

        // True only when all four lists are null or empty. Then the data area is hidden and the
        // empty text and the create button are shown.
        val empty = item?.dzqList.isNullOrEmpty() &&
                item?.lbList.isNullOrEmpty() &&
                item?.jljList.isNullOrEmpty() &&
                item?.zkqList.isNullOrEmpty()

        requireView().run {
            findViewById<NestedScrollView>(R.id.dataLayout).isVisible = !empty
            findViewById<TextView>(R.id.emptyText).isVisible = empty
            findViewById<TextView>(R.id.createText).isVisible = empty
            // Each label and list pair is shown only when its own list has items, so an empty
            // section leaves no heading behind.
            findViewById<TextView>(R.id.couponLabel).isVisible = !item?.dzqList.isNullOrEmpty()
            findViewById<RecyclerView>(R.id.recyclerView).isVisible = !item?.dzqList.isNullOrEmpty()
            findViewById<TextView>(R.id.packLabel).isVisible = !item?.lbList.isNullOrEmpty()
            findViewById<RecyclerView>(R.id.packRecyclerView).isVisible = !item?.lbList.isNullOrEmpty()
            findViewById<TextView>(R.id.discountLabel).isVisible = !item?.zkqList.isNullOrEmpty()
            findViewById<RecyclerView>(R.id.discountRecyclerView).isVisible = !item?.zkqList.isNullOrEmpty()
            findViewById<TextView>(R.id.bonusLabel).isVisible = !item?.jljList.isNullOrEmpty()
            findViewById<RecyclerView>(R.id.bonusRecyclerView).isVisible = !item?.jljList.isNullOrEmpty()
        }
    }

    private fun updateVisitorInfo(info: UserFaquanInfo?) {
        // Branch order matches the empty-text choice in onResume. Stores that are neither new nor
        // VIP fall to the last branch.
        when {
            storeBean?.isNew() == true -> {
                var scsj = DateUtils2.formatRelativeDateTime(info?.scddrq)
                val builder = SpannableStringBuilder()
                builder.append("他是")
                // If the relative date comes back empty, a fixed source text takes its place. The
                // span below then colours that text instead.
                if (scsj.isNullOrEmpty()) {
                    scsj = "异业引流"
                    builder.append(scsj).append("拉来的新客户！")
                } else {
                    builder.append(scsj)
                    // The wording changes only by whether scddrq is today, tested on the raw
                    // timestamp rather than the formatted text.
                    if (DateUtils2.isToday(DateUtils2.parseTimestamp(info?.scddrq))) {
                        builder.append("首次到店消费的新客户！")
                    } else {
                        builder.append("到店消费的新客户！")
                    }
                }
                // Highlight the source text that follows the two-character prefix
                val span = ForegroundColorSpan(Color.parseColor("#ED0700"))
                // The span starts after the two characters of "他是" and covers exactly scsj. For
                // example, the four-character fallback gives range 2 to 6.
                builder.setSpan(span, 2, scsj.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.visitorLabel).text = builder
                requireView().findViewById<TextView>(R.id.visitorDesc).isVisible = false
            }
            storeBean?.isVip() == true -> {
                requireView().findViewById<TextView>(R.id.visitorLabel).text =
                    if (info?.hyksl.toIntOrZero() > 0) {
                        val amount = AmountFormatter.formatDoubleString(info?.hykye)
                        val string = "他有${info?.hyksl}张会员卡，可用余额${amount}元"
                        SpannableString(string).apply {
                            // The span covers the last amount.length + 1 characters, counted from
                            // the formatted value, so it colours the amount and 元.
                            setSpan(ForegroundColorSpan(Color.parseColor("#ED0700")), length - 1 - amount.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        // A hykbs of "1" picks the prompt to open a card; any other value picks
                        // the plain member text.
                        if (info?.hykbs == "1") "他还没有会员卡哦，为他办理吧！" else "他是你的会员哦~"
                    }
                // The text is set even when hidden. It shows only when the ddzbs count parses
                // above zero.
                requireView().findViewById<TextView>(R.id.visitorDesc).isVisible = info?.ddzbs.toIntOrZero() > 0
                requireView().findViewById<TextView>(R.id.visitorDesc).text = "近3个月累计消费${info?.ddzbs}笔"
            }
            else -> {
                val string = "近3个月累计消费${info?.ddzbs}笔"
                // The order count starts right after the eight-character prefix
                requireView().findViewById<TextView>(R.id.visitorLabel).text = SpannableString(string).apply {
                    // For example, a ddzbs of "12" colours characters 8 to 10, which is just the
                    // count.
                    setSpan(ForegroundColorSpan(Color.parseColor("#ED0700")), 8, 8 + (info?.ddzbs?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Hidden when xfnl is null or empty. When khzs is empty, the ranking clause is
                // left out.
                requireView().findViewById<TextView>(R.id.visitorDesc).isVisible = info?.xfnl.isNullOrEmpty().not()
                requireView().findViewById<TextView>(R.id.visitorDesc).text = if (info?.khzs.isNullOrEmpty()) {
                    "消费能力${info?.xfnl}"
                } else {
                    "消费能力${info?.xfnl}，在${info?.khzs}名消费者中排${info?.xfpm}位"
                }
            }
        }
    }

    /**
     * Returns this so the call can chain into show. The beans are not put into fragment arguments,
     * so they survive recreation only through onSaveInstanceState.
     */
    fun bindData(storeBean: LanzhiStoreLiuliangBean?, drainageBean: StoreDrainageBean?) = this.also {
        it.storeBean = storeBean
        it.drainageBean = drainageBean
    }

    inner class CouponAdapter :
        BaseQuickAdapter<RightValidItem, BaseViewHolder>(R.layout.lanzhi_zhidao_liuliang_coupon_item) {
        override fun convert(holder: BaseViewHolder, item: RightValidItem) {
            convertCoupon(holder, item)
        }

        private fun convertCoupon(holder: BaseViewHolder, item: RightValidItem) {
            holder.getView<TextView>(R.id.amountText).apply {
                val amountFormat = AmountFormatter.formatDoubleString(item.qme)
                text = amountFormat
                // Same rule as the builder adapters: six or more formatted characters drop to 16f.
                textSize = if (amountFormat.length > 5) 16f else 20f
            }
            // Award coupons get the platform label; every other item gets the merchant label.
            holder.setText(R.id.limitText, if (item.isAwardCoupon()) "平台券" else "商家券")
            item.getQuanYhsf().apply {
                holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(this))
                holder.setText(R.id.tvYhbs, this)
            }
        }
    }
}
