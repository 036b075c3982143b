/*
 * Shows the non-entry amounts for one date passed in the intent: a total with a collapsible
 * breakdown, plus two tabs, coupons and member cards, that share one RecyclerView. Both adapters
 * are bound to the view model's lists at start, and switching tab only swaps the RecyclerView's
 * adapter. The total and both lists load on start, while a pull-down reloads only the visible tab.
 * One hasMoreLiveData observer finishes load-more, redraws the visible adapter and installs each
 * tab's empty view once.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.SettlementTotalBinding
import com.rensarix.lanzhi.bill.bean.BillVipCardBean
import com.rensarix.lanzhi.bill.bean.SettlementCouponBean
import com.rensarix.lanzhi.bill.viewmodel.SettlementCouponViewModel
import com.rensarix.lib_widget.CommonEmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 非入账金额详情
 */
class SettlementCouponActivity : BaseDataBindingCoroutineScopeActivity<SettlementCouponViewModel, SettlementTotalBinding>() {

    /**
     * Coupon rows show yhmc as the name and dksj cut to hour and minute, so a time of 14:05:09
     * shows as 14:05. dkje is formatted behind a yuan sign.
     */
    private val couponAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<SettlementCouponBean>(R.layout.item_bill_settlement_coupon)
            .setItemBinder { holder, item ->
                holder.setText(R.id.nameText, item.yhmc)
                holder.setText(R.id.timeText,
                    DateUtils2.convertDateString(item.dksj,
                        "yyyy/MM/dd HH:mm:ss",
                        "HH:mm"))
                holder.setText(R.id.amountText, "￥"+AmountFormatter.formatDoubleString(item.dkje))
            }
            .build()
    }

    /**
     * Member-card rows reuse the coupon row layout, but they also fill and reveal discountText,
     * which the coupon binder never touches.
     */
    private val vipCardAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<BillVipCardBean>(R.layout.item_bill_settlement_coupon)
            .setItemBinder { holder, item ->
                holder.setText(R.id.nameText, item.getName())
                holder.setText(R.id.timeText,
                    DateUtils2.convertDateString(item.ddsj,
                        "yyyy/MM/dd HH:mm:ss",
                        "HH:mm"))
                holder.setText(R.id.amountText, item.getAmount())
                holder.setText(R.id.discountText, "优惠 ${item.getDeduct()}")
                holder.setGone(R.id.discountText, false)
            }
            .build()
    }

    /**
     * This is true while the coupon tab is shown. It picks the list a pull-down reloads and the
     * adapter notified after a load.
     */
    private var couponTabSelected = true

    override fun getLayoutId(): Int {
        return R.layout.activity_settlement_coupon
    }

    override fun initView() {
        setTitleText("非入账金额详情")
        // The layout binds to the view model, so it needs a lifecycle owner for LiveData in its
        // bindings to update the views.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        bindingView.recyclerView.adapter = couponAdapter
        // Both tabs get their lists now, so a tab switch only changes the RecyclerView's adapter.
        couponAdapter.setNewInstance(viewModel.coupons)
        vipCardAdapter.setNewInstance(viewModel.vipCards)
    }

    override fun initListeners() {
        // A missing extra becomes an empty string, and the date is stored on the view model before
        // the three loads start.
        val date = intent.getStringExtra("date") ?: ""
        viewModel.date = date
        bindingView.headText.text = date
        viewModel.loadTotalInfo()
        viewModel.loadCoupons()
        viewModel.loadVipCards()
    }

    override fun initData() {
        bindingView.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        bindingView.totalTitle.setOnClickListener { onToggleDetail(it) }
        bindingView.merchantText.setOnClickListener { onCouponTabClick(it) }
        bindingView.vipText.setOnClickListener { onVipCardTabClick(it) }
    }

    /**
     * Only the visible tab's list is reloaded; the total is left as it is.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (couponTabSelected) {
            viewModel.loadCoupons()
        } else {
            viewModel.loadVipCards()
        }
    }

    private fun onToggleDetail(view: View) {
        // The breakdown expands or collapses, with the arrow icon swapped, only when total info
        // has loaded and showArrow is true.
        if (viewModel.totalInfo.value?.showArrow() == true) {
            if (bindingView.totalDetail.visibility == View.VISIBLE) {
                bindingView.totalDetail.visibility = View.GONE
                bindingView.arrowImage.setImageResource(R.drawable.common_icon_yellow_arrow_down)
            } else {
                bindingView.totalDetail.visibility = View.VISIBLE
                bindingView.arrowImage.setImageResource(R.drawable.common_icon_yellow_arrow_up)
            }
        }
    }

    private fun onCouponTabClick(view: View) {
        // A tap on the already selected tab does nothing. Otherwise the tapped tab turns bold
        // blue, the other regular grey, and its adapter is shown.
        if (!couponTabSelected) {
            couponTabSelected = true
            bindingView.merchantText.typeface = Typeface.DEFAULT_BOLD
            bindingView.merchantText.setTextColor(Color.parseColor("#0379ff"))
            bindingView.vipText.typeface = Typeface.DEFAULT
            bindingView.vipText.setTextColor(Color.parseColor("#4e5866"))
            bindingView.recyclerView.adapter = couponAdapter
        }
    }

    private fun onVipCardTabClick(view: View) {
        if (couponTabSelected) {
            couponTabSelected = false
            bindingView.merchantText.typeface = Typeface.DEFAULT
            bindingView.merchantText.setTextColor(Color.parseColor("#4e5866"))
            bindingView.vipText.typeface = Typeface.DEFAULT_BOLD
            bindingView.vipText.setTextColor(Color.parseColor("#0379ff"))
            bindingView.recyclerView.adapter = vipCardAdapter
        }
    }

    override fun initObservers() {
        viewModel.hasMoreLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

    /**
     * Both lists report through the same hasMore flag, so its value sets load-more for whichever
     * tab is visible. Only that tab's adapter is redrawn.
     */
    private fun onLoadStateChanged(hasMore: Boolean) {
        bindingView.smartRefreshLayout.finishLoadMore()
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        if (couponTabSelected) {
            couponAdapter.notifyDataSetChanged()
        } else {
            vipCardAdapter.notifyDataSetChanged()
        }
        //无数据空视图
        if (!couponAdapter.hasEmptyView()) {
            val emptyView = CommonEmptyView(this)
                .setTipsTxt("暂无记录")
                .setTipsImg(R.mipmap.common_empty)
                .setMarginTop(ScreenUtils.dpToPx(this, 80f))
            couponAdapter.setEmptyView(emptyView)
        }
        if (!vipCardAdapter.hasEmptyView()) {
            // An fxhykbs of exactly "0" gives the no-membership text and image; any other value,
            // null included, gives the generic one. The choice is made once.
            if ("0" == UserSession.getStoreInfo().fxhykbs) {
                val emptyView = CommonEmptyView(this)
                    .setTipsTxt("您还没有开通会员")
                    .setTipsImg(R.drawable.common_vip_empty)
                    .setMarginTop(ScreenUtils.dpToPx(this, 80f))
                vipCardAdapter.setEmptyView(emptyView)
            } else {
                val emptyView = CommonEmptyView(this)
                    .setTipsTxt("暂无记录")
                    .setTipsImg(R.mipmap.common_empty)
                    .setMarginTop(ScreenUtils.dpToPx(this, 80f))
                vipCardAdapter.setEmptyView(emptyView)
            }
        }
    }

    /**
     * Puts the date under the "date" key that initListeners reads.
     */
    companion object Launcher {
        fun launch(context: Context, date: String) {
            val intent = Intent(context, SettlementCouponActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }
}
