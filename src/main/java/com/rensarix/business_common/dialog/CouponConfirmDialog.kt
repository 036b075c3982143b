/*
 * A bottom sheet that shows one customer and the coupons that can be sent to them, then sends the
 * chosen coupon after the user confirms. The caller passes the customer, drainage data and a
 * wording flag through setData before showing the sheet. onResume wires the views and asks the
 * view model for coupons and customer info. Coupon results go to bindCouponData, which picks one
 * coupon as selectedItem, removes it from the lists and fills four horizontal lists. Customer
 * results go to bindCustomerInfo. Sending always goes through sendCoupon: a server check, a
 * confirm dialog, then a loading dialog that replaces this sheet.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.RightValidInfo
import com.rensarix.business_common.bean.RightValidItem
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.databinding.CouponDialogBinding
import com.rensarix.business_common.viewmodel.LiuliangFaquanViewModel
import com.rensarix.lib_widget.dialog.SmartDialog

/**
 * 确认给顾客发送优惠券的底部弹窗
 */
class CouponConfirmDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. onResume and every binder use it, so none of them may run before
     * the view exists.
     */
    private lateinit var bindingView: CouponDialogBinding
    /**
     * Reassigned on each resume. ViewModelProvider(this) gives back the same fragment-scoped
     * instance while the fragment lives, which is why the hasObservers guards in setupViews work.
     */
    private lateinit var viewModel: LiuliangFaquanViewModel
    
    /**
     * When this is null, both queries get an empty gkuid, and the customer views fall back to
     * their default images and texts.
     */
    private var liuliangBean: LanzhiStoreLiuliangBean? = null
    private var drainageBean: StoreDrainageBean? = null
    /**
     * Chooses between the two day-based tip wordings in bindCustomerInfo: how long ago the last
     * visit was, or how long since the last purchase.
     */
    private var showLastVisit: Boolean = true
    
    /**
     * Holds an item with empty codes until bindCouponData picks one. bindCouponData resets it on
     * each result, and the send image sends it.
     */
    var selectedItem: RightValidItem = RightValidItem("", "")
        private set
    
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setData set is not kept when the framework recreates the sheet, so a recreated one
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Returns a plain Dialog with the widget_dialog_fragment style and no title bar. Full width
     * and bottom placement are set on its window in onResume.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached. The dialog window takes the root as its
        // content, and onResume sets its size.
        bindingView = DataBindingUtil.inflate(inflater, R.layout.dialog_smart_coupon_confirm, null, false)
        // All four coupon lists scroll horizontally. Their adapters are attached later, in
        // setupViews.
        bindingView.couponRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindingView.packRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindingView.discountRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindingView.rewardRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindingView.recommendText.text = "${getString(R.string.res_app_name)}推荐你给他发的券"
        
        return bindingView.root
    }

    override fun onResume() {
        super.onResume()
        // Sets full width, content height and bottom gravity, then assigns the attributes back to
        // the window so the change takes effect. This is redone on each resume.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.let { window ->
            params?.let { window.attributes = it }
        }

        // Runs on every resume. The view model is fetched again, observers are registered once,
        // and both queries are reissued.
        viewModel = ViewModelProvider(this).get(LiuliangFaquanViewModel::class.java)
        setupViews()
        // A null bean queries with an empty gkuid. The result arrives through rightValidLiveData
        // and is handled by bindCouponData.
        viewModel.queryQuanList(liuliangBean?.gkuid ?: "")
        viewModel.queryFaquanInfo(liuliangBean)

        // Hides the expand link and the extra lists until results arrive. bindCouponData shows
        // moreText again if any list still has items after the pick.
        bindingView.moreText.visibility = View.GONE
        bindingView.moreLayout.visibility = View.GONE
        
        // lxHome values X, H and V each get their own empty-state text. Any other value, including
        // a null bean, gets the generic text.
        bindingView.emptyText.text = when (liuliangBean?.lxHome) {
            "X" -> "您暂无新客可用的优惠券哦"
            "H" -> "您暂无回头客可用的优惠券哦"
            "V" -> "您暂无会员可用的优惠券哦"
            else -> "暂无可用优惠券"
        }
    }

    /**
     * Attaches the lazy adapters, binds the clicks and registers the LiveData observers. onResume
     * calls it after the view model is in place.
     */
    private fun setupViews() {
        bindingView.couponRecycler.adapter = couponAdapter
        bindingView.packRecycler.adapter = merchantCouponAdapter
        bindingView.discountRecycler.adapter = discountAdapter
        bindingView.rewardRecycler.adapter = generalCouponAdapter

        // Expanding is one-way: moreText hides itself and shows moreLayout. Only the next onResume
        // hides both again.
        bindingView.moreText.setOnClickListener {
            bindingView.moreText.visibility = View.GONE
            bindingView.moreLayout.visibility = View.VISIBLE
        }

        // Both close images dismiss the sheet. Two exist because the layout has two copies of the
        // customer header.
        RxViews.bindClick(bindingView.closeImage, 1000, activity) { dismiss() }
        RxViews.bindClick(bindingView.closeImage1, 1000, activity) { dismiss() }
        RxViews.bindClick(bindingView.centerText, 1000, activity) {
            RouterUtils.navigate("/zhidao/FaceCouponCenterActivity")
            dismiss()
        }
        // Dismisses even when openDrainageCenter does nothing because drainageBean is null.
        RxViews.bindClick(bindingView.createText, 1000, activity) {
            openDrainageCenter()
            dismiss()
        }
        // Sends the coupon that bindCouponData picked. A tap on a list item instead sends that
        // item directly through the adapters' click handlers.
        RxViews.bindClick(bindingView.sendImage, 1000, activity) {
            sendCoupon(selectedItem)
        }

        // Without these guards, each resume would add another observer, and every update would
        // bind twice. The observers use the fragment itself as lifecycle owner.
        if (!viewModel.rightValidLiveData.hasObservers()) {
            viewModel.rightValidLiveData.observe(this) { bindCouponData(it) }
        }
        if (!viewModel.faquanInfoLiveData.hasObservers()) {
            viewModel.faquanInfoLiveData.observe(this) { bindCustomerInfo(it) }
        }
    }

    /**
     * Checks the send through checkFaquanInfo, passing an empty string for any missing id. The
     * callback builds the confirm dialog. Its positive button opens the loading dialog and closes
     * both the confirm dialog and this sheet, and its negative button closes only the confirm
     * dialog.
     */
    private fun sendCoupon(item: RightValidItem) {
        viewModel.checkFaquanInfo(
            liuliangBean?.gkuid ?: "",
            liuliangBean?.gkpjid ?: "",
            item.qydm ?: "",
            item.getCommonQzdyid() ?: ""
        ) { info ->
            SmartDialog.with(activity)
                .setTitle("确认要给他发优惠券吗")
                .setPositive(R.string.lanzhi_liuliang_faquan) {
                    // Shown on the activity's fragment manager, so it stays visible after this
                    // sheet is dismissed on the next lines.
                    SendCouponLoadingDialog.newInstance(liuliangBean, item).show(requireActivity().supportFragmentManager, "loading")
                    it.dismiss()
                    dismiss()
                }
                .setNegative { it.dismiss() }
                .apply {
                    // Builds up to two bullet lines, joined by a newline. If neither condition
                    // holds, no message is set and the confirm dialog shows only its title.
                    var message = ""
                    // The today line needs zjsj to be non-empty and to parse to today's date. A
                    // value in yyyy/MM/dd HH:mm:ss form is shown by its HH:mm part, next to the
                    // amount in jlje.
                    if (!info?.zjsj.isNullOrEmpty() && DateUtils2.isToday(DateUtils2.parseDate(info?.zjsj ?: "").time)) {
                        message += "·今日${DateUtils2.convertDateString(info?.zjsj ?: "", "yyyy/MM/dd HH:mm:ss", "HH:mm")}，你已成功发送了一张${info?.jlje}元券"
                    }
                    
                    if (info?.jljdhbs == "1") {
                        if (message.isNotEmpty()) message += "\n"
                        message += "·本次发券的金额将自动从奖励金账户中扣除"
                    }

                    if (message.isNotEmpty()) {
                        setMessage(message)
                        // Start gravity keeps the multi-line bullet text aligned on the left.
                        setMessageGravity(Gravity.START)
                    }
                }
                .show()
        }
    }

    /**
     * Lists dzqList. Each item is labelled by isAwardCoupon, as a platform coupon or a store
     * coupon.
     */
    private val couponAdapter: KotlinAdapter<RightValidItem> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_item)
            .setItemBinder { holder, item ->
                val amountView = holder.getView<TextView>(R.id.amountText)
                val amount = AmountFormatter.formatDoubleString(item.qme)
                amountView.text = amount
                // Long amounts get a smaller font. A formatted string of six characters is drawn
                // at 16f, while "20" stays at 20f.
                amountView.textSize = if (amount.length > 5) 16f else 20f
                holder.setText(R.id.limitText, if (item.isAwardCoupon()) "平台券" else "商家券")
                val quanYhsf = item.getQuanYhsf()
                // TextUtils.isEmpty treats null as empty, so the tag is hidden when getQuanYhsf
                // returns null or an empty string.
                holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(quanYhsf))
                holder.setText(R.id.tvYhbs, quanYhsf)
            }
            .setItemClick { sendCoupon(it) }
            .build()
    }

    /**
     * Lists lbList with the same item layout. The label shows the item count from yhqsl.
     */
    private val merchantCouponAdapter: KotlinAdapter<RightValidItem> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_item)
            .setItemBinder { holder, item ->
                val amountView = holder.getView<TextView>(R.id.amountText)
                val amount = AmountFormatter.formatDoubleString(item.qme)
                amountView.text = amount
                amountView.textSize = if (amount.length > 5) 16f else 20f
                holder.setText(R.id.limitText, "商家券x${item.yhqsl}")
                val quanYhsf = item.getQuanYhsf()
                holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(quanYhsf))
                holder.setText(R.id.tvYhbs, quanYhsf)
            }
            .setItemClick { sendCoupon(it) }
            .build()
    }

    /**
     * Lists zkqList in its own layout. It shows qme as it arrives, with no amount formatting, and
     * qbt as the label.
     */
    private val discountAdapter: KotlinAdapter<RightValidItem> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_discount_item)
            .setItemBinder { holder, item ->
                holder.getView<TextView>(R.id.amountText).text = item.qme
                holder.setText(R.id.limitText, item.qbt)
                val quanYhsf = item.getQuanYhsf()
                holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(quanYhsf))
                holder.setText(R.id.tvYhbs, quanYhsf)
            }
            .setItemClick { sendCoupon(it) }
            .build()
    }

    /**
     * Lists jljList with a fixed general-coupon label.
     */
    private val generalCouponAdapter: KotlinAdapter<RightValidItem> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<RightValidItem>(R.layout.lanzhi_zhidao_liuliang_coupon_item)
            .setItemBinder { holder, item ->
                val amountView = holder.getView<TextView>(R.id.amountText)
                val amount = AmountFormatter.formatDoubleString(item.qme)
                amountView.text = amount
                amountView.textSize = if (amount.length > 5) 16f else 20f
                holder.setText(R.id.limitText, "通用券")
                val quanYhsf = item.getQuanYhsf()
                holder.setVisible(R.id.tvYhbs, !TextUtils.isEmpty(quanYhsf))
                holder.setText(R.id.tvYhbs, quanYhsf)
            }
            .setItemClick { sendCoupon(it) }
            .build()
    }

    /**
     * Picks the coupon shown in the large view, removes it from the lists, then fills the four
     * lists and sets which sections and links are visible.
     */
    private fun bindCouponData(info: RightValidInfo?) {
        // The empty state is shown when info is null or all four lists are null or empty. The send
        // image is hidden then as well.
        if (info?.dzqList.isNullOrEmpty() && info?.lbList.isNullOrEmpty() && info?.jljList.isNullOrEmpty() && info?.zkqList.isNullOrEmpty()) {
            bindingView.couponLayout.visibility = View.GONE
            bindingView.emptyLayout.visibility = View.VISIBLE
            bindingView.sendImage.visibility = View.GONE
        } else {
            bindingView.couponLayout.visibility = View.VISIBLE
            bindingView.emptyLayout.visibility = View.GONE
            bindingView.sendImage.visibility = View.VISIBLE

            // Reset on each result, so a pick from an earlier result does not carry over.
            selectedItem = RightValidItem("", "")

            // Order of choice: if there are no dzq and no lb items, the discount list is used if
            // it has items, otherwise the reward list. If dzq or lb has items, the pick is the
            // largest among them.
            if (info?.dzqList.isNullOrEmpty() && info?.lbList.isNullOrEmpty()) {
                if (!info?.zkqList.isNullOrEmpty()) {
                    // 折扣券取金额最小的一张
                    info?.zkqList?.forEach {
                        // While selectedItem still has an empty qme, the first discount is taken.
                        // After that, a smaller value replaces it. For values 8.5, 7 and 9, the
                        // pick is 7.
                        if (selectedItem.qme.isNullOrEmpty() || it.qme.toFloatOrZero() < selectedItem.qme.toFloatOrZero()) {
                            selectedItem = it
                        }
                    }
                    bindingView.couponView.visibility = View.VISIBLE
                    bindingView.packCouponView.visibility = View.GONE
                    bindingView.couponView.setCoupon(selectedItem.createCoupon())
                } else {
                    info?.jljList?.forEach {
                        // Only a strictly greater amount replaces the pick, so ties keep the
                        // earlier item. For values 5, 10 and 10, the first 10 is chosen.
                        if (it.qme.toFloatOrZero() > selectedItem.qme.toFloatOrZero()) {
                            selectedItem = it
                        }
                    }
                    // Removes only the picked reward coupon. This list is not passed through
                    // removeSelectedFrom below.
                    info?.jljList?.removeAll { jljItem -> jljItem === selectedItem }
                    bindingView.couponView.visibility = View.VISIBLE
                    bindingView.packCouponView.visibility = View.GONE
                    bindingView.couponView.setCoupon(selectedItem.createCoupon())
                }
            } else {
                // 金额相同时优先选商家券
                info?.dzqList?.forEach {
                    // Largest amount wins. On an equal amount, a store coupon replaces the current
                    // pick: a platform 10 followed by a store 10 ends on the store coupon.
                    if (it.qme.toFloatOrZero() > selectedItem.qme.toFloatOrZero()) {
                        selectedItem = it
                    }
                    if (it.qme.toFloatOrZero() == selectedItem.qme.toFloatOrZero() && it.isStoreCoupon()) {
                        selectedItem = it
                    }
                }
                // A pack replaces the dzq pick only when its amount is strictly greater. On a tie,
                // the dzq item is kept.
                info?.lbList?.forEach {
                    if (it.qme.toFloatOrZero() > selectedItem.qme.toFloatOrZero()) {
                        selectedItem = it
                    }
                }
                // isPack decides which of the two large coupon views shows the pick. The other
                // view is hidden.
                if (selectedItem.isPack()) {
                    bindingView.couponView.visibility = View.GONE
                    bindingView.packCouponView.visibility = View.VISIBLE
                    bindingView.packCouponView.setCoupon(selectedItem.createCoupon())
                } else {
                    bindingView.couponView.visibility = View.VISIBLE
                    bindingView.packCouponView.visibility = View.GONE
                    bindingView.couponView.setCoupon(selectedItem.createCoupon())
                }
            }

            // Removes every item whose common id matches the pick, so the pick does not appear
            // again in the lists below. It also removes other items that share that id.
            removeSelectedFrom(info?.dzqList)
            removeSelectedFrom(info?.lbList)
            removeSelectedFrom(info?.zkqList)

            // Each adapter gets its list after the removals above.
            couponAdapter.setNewInstance(info?.dzqList)
            merchantCouponAdapter.setNewInstance(info?.lbList)
            discountAdapter.setNewInstance(info?.zkqList)
            generalCouponAdapter.setNewInstance(info?.jljList)

            // Each title and list pair is hidden when its list is null or empty after the removal.
            bindingView.couponTitle.visibility = if (info?.dzqList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.couponRecycler.visibility = if (info?.dzqList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.packTitle.visibility = if (info?.lbList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.packRecycler.visibility = if (info?.lbList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.discountTitle.visibility = if (info?.zkqList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.discountRecycler.visibility = if (info?.zkqList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.rewardTitle.visibility = if (info?.jljList.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindingView.rewardRecycler.visibility = if (info?.jljList.isNullOrEmpty()) View.GONE else View.VISIBLE

            // For example, if dzqList had 3 items and its pick was removed, 2 remain, so moreText
            // shows.
            val totalListSize = (info?.dzqList?.size ?: 0) + (info?.lbList?.size ?: 0) + (info?.zkqList?.size ?: 0) + (info?.jljList?.size ?: 0)
            bindingView.moreText.visibility = if (totalListSize <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds the avatar, label and tip text from liuliangBean, and writes each to both copies of
     * the header views.
     */
    private fun bindCustomerInfo(info: UserFaquanInfo?) {
        // lx values O, H and V each have their own default avatar. X and any other value use the
        // new-customer image.
        val defaultImgRes = when (liuliangBean?.lx) {
            "O" -> R.mipmap.icon_liuliang_customer_old
            "H" -> R.mipmap.icon_liuliang_customer_back
            "V" -> R.mipmap.icon_liuliang_customer_vip
            else -> R.mipmap.icon_liuliang_customer_new
        }
        
        ImageLoader.loadImageWithResource(liuliangBean?.tx, bindingView.avatarImage, defaultImgRes)
        ImageLoader.loadImageWithResource(liuliangBean?.tx, bindingView.avatarImage1, defaultImgRes)

        val labelRes = when (liuliangBean?.lx) {
            "O" -> R.mipmap.ic_liuliang_label_old
            "H" -> R.mipmap.ic_liuliang_label_back
            "V" -> R.mipmap.ic_liuliang_label_vip
            "X" -> R.mipmap.ic_liuliang_label_new
            else -> 0
        }
        // An unknown lx gives resource 0, which leaves the label views with no image.
        bindingView.labelImage.setImageResource(labelRes)
        bindingView.labelImage1.setImageResource(labelRes)

        val messageBuilder = SpannableStringBuilder()
        val zxfqbs = liuliangBean?.zxfqbs
        
        // zxfqbs values 1, 2 and 4 get fixed sentences. Any other value, including null, falls
        // through to the day-based wording.
        if (zxfqbs == "1") {
            messageBuilder.append("他是优质顾客，最近一次消费金额超过了50%的人哦")
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span colours the characters at indices 2
            // and 3.
            messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 2, 4, 33)
        } else if (zxfqbs == "2") {
            messageBuilder.append("他是首次到店消费的新顾客哦，快给他发一张券，留住他吧~")
            messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 2, 4, 33)
        } else if (zxfqbs == "4") {
            messageBuilder.append("他是你记住的顾客哦，给他发张券吸引他下次光临吧")
            messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 3, 5, 33)
        } else {
            // Days come from ts. Up to 7 days shows the number, more than 30 days shows the
            // one-month wording, and 8 to 30 days shows the one-week wording. A ts of 12 therefore
            // gives the week wording.
            val days = liuliangBean?.ts.toIntOrZero()
            if (showLastVisit) {
                messageBuilder.append("他上次到店是在")
                var daysStr = ""
                if (days <= 7) {
                    daysStr = " $days 天前"
                } else if (days > 30) {
                    daysStr = "一个月之前"
                } else {
                    daysStr = "一周之前"
                }
                messageBuilder.append(daysStr)
                messageBuilder.append("，今天再次光临，给他发张券吧")
                // The prefix is 7 characters, so the second span covers exactly daysStr. For " 3
                // 天前", which is 5 characters, it covers indices 7 to 12.
                messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 1, 3, 33)
                messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 7, 7 + daysStr.length, 33)
            } else {
                var daysStr = ""
                if (days <= 7) {
                    daysStr = " $days 天"
                } else if (days > 30) {
                    daysStr = "超过一个月"
                } else {
                    daysStr = "超过一周"
                }
                messageBuilder.append("他已经")
                messageBuilder.append(daysStr)
                messageBuilder.append("没到店来消费了，快给他发张券，星禾帮您提醒他")
                // The prefix is 3 characters, so one span runs from index 1 to the end of daysStr.
                // For "超过一周" it covers indices 1 to 7.
                messageBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F5524F")), 1, 3 + daysStr.length, 33)
            }
        }
        
        // The same builder is set on both tip views, so they show the same text and colours.
        bindingView.tipText.text = messageBuilder
        bindingView.tipText1.text = messageBuilder
    }

    /**
     * Must be called before the sheet is shown. It returns this for chaining. isLastArrived
     * defaults to the last-visit wording.
     */
    fun setData(bean: LanzhiStoreLiuliangBean?, storeDrainageBean: StoreDrainageBean?, isLastArrived: Boolean = true): CouponConfirmDialog {
        this.liuliangBean = bean
        this.drainageBean = storeDrainageBean
        this.showLastVisit = isLastArrived
        return this
    }

    /**
     * Matches on getCommonQzdyid rather than identity, so every entry with the picked id is
     * removed.
     */
    private fun removeSelectedFrom(list: MutableList<RightValidItem>?) {
        list?.removeAll { it.getCommonQzdyid() == selectedItem.getCommonQzdyid() }
    }

    /**
     * Navigates only when drainageBean is non-null. It passes the TEMPLATE_ZHIXUAN constant, not
     * the bean itself.
     */
    private fun openDrainageCenter() {
        if (drainageBean != null) {
            RouterUtils.buildPostcard("/zhidao/DrainageCenterActivity")
                .withSerializable("key_select", StoreDrainageBean.TEMPLATE_ZHIXUAN)
                .navigation()
        }
    }

    /**
     * Clears viewCache so its View references do not outlive the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
