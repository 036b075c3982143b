/*
 * Lists the member cards that pass isSupport, read once from the detail view model shared at
 * activity scope. Rows use one of two layouts: pay-discount cards show validity, a deadline date
 * and the discount, while other cards show ljcz and kyye. The list is built in initData from the
 * LiveData's current value without observing it, so later changes to chargeDetailLiveData do not
 * reach this screen.
 */
package com.quaravel.lanzhi.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailCardBean
import com.quaravel.lanzhi.mvp.viewmodel.MemberChargeDetailViewModel
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.base.BaseFragment
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_store_member_charged_card.*

/**
 * 本店会员卡列表界面
 */
class MemberChargedCardListFragment : BaseFragment<BasePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_store_member_charged_card
    }

    private val cardAdapter by lazy { CardAdapter() }
    // Scoped to the activity, so this fragment reads the same instance as its host screen,
    // including any data already loaded into it.
    private val chargeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MemberChargeDetailViewModel::class.java)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        recyclerView.adapter = cardAdapter
    }

    override fun initData() {
        val showList = mutableListOf<MemberChargeDetailCardBean>()
        // A null value or a null dataList leaves showList empty, so the adapter falls back to the
        // empty view set below.
        chargeViewModel.chargeDetailLiveData.value?.dataList?.forEach {
            if (it.isSupport()) {
                showList.add(it)
            }
        }
        cardAdapter.setNewInstance(showList)

        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_store_member_card_charge, null)
        emptyView.findViewById<TextView>(R.id.emptyText).text = "暂无本店会员卡"
        cardAdapter.setEmptyView(emptyView)

        // The footer is added whatever the number of cards.
        val footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, null)
        cardAdapter.addFooterView(footerView)
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    override fun isStatusBarColorEnabled(): Boolean {
        return false
    }

    // Because view holders are recycled, each branch in bindCard sets every view it shares with
    // the other branch rather than relying on layout defaults.
    class CardAdapter : BaseQuickAdapter<MemberChargeDetailCardBean, CustomViewHolder>(R.layout.item_member_charge_card) {
        override fun convert(helper: CustomViewHolder, item: MemberChargeDetailCardBean) {
            bindCard(helper, item)
        }

        private fun bindCard(helper: CustomViewHolder, item: MemberChargeDetailCardBean) {
            // Without kbm, nameText shows kmc and discountText is removed. Otherwise kbm becomes
            // the title and kmc moves into discountText.
            if (item.kbm.isNullOrEmpty()) {
                helper.setText(R.id.nameText, item.kmc)
                helper.setGone(R.id.discountText, true)
            } else {
                helper.setText(R.id.nameText, item.kbm)
                helper.setText(R.id.discountText, item.kmc)
                helper.setGone(R.id.discountText, false)
            }
            // zjsysj is parsed with the pattern yyyy/MM/dd HH:mm:ss. A time from today goes
            // through a separate output format, while older times are shortened to yyyy/MM/dd
            // HH:mm, dropping the seconds.
            if (DateUtils2.isTodayString(item.zjsysj, "yyyy/MM/dd HH:mm:ss")) {
                helper.setText(
                    R.id.timeText,
                    "${DateUtils2.convertDateString(item.zjsysj, "yyyy/MM/dd HH:mm:ss", "")}"
                )
            } else {
                helper.setText(
                    R.id.timeText,
                    "${
                        DateUtils2.convertDateString(
                            item.zjsysj,
                            "yyyy/MM/dd HH:mm:ss",
                            "yyyy/MM/dd HH:mm"
                        )
                    }"
                )
            }
            // Pay-discount cards show llFfCard and hide llCzCard. isValid then chooses the invalid
            // badge, the background and the name icon together.
            if (item.isPayDiscount()) {
                helper.setVisible(R.id.llFfCard, true)
                helper.setVisible(R.id.llCzCard, false)
                if (item.isValid()) {
                    helper.setVisible(R.id.ivFFInvalid, false)
                    helper.setBackgroundResource(
                        R.id.ivBg,
                        R.drawable.bg_store_member_charged_detail_card
                    )
                    helper.setCompoundDrawableRes(
                        R.id.nameText,
                        R.mipmap.ic_store_member_card_publish
                    )
                } else {
                    helper.setVisible(R.id.ivFFInvalid, true)
                    helper.setBackgroundResource(
                        R.id.ivBg,
                        R.drawable.bg_store_member_charged_detail_card_invalid
                    )
                    helper.setCompoundDrawableRes(
                        R.id.nameText,
                        R.drawable.ic_store_member_card_publish_invalid
                    )
                }
                // Only the date part of kyxq is kept for the deadline.
                helper.setText(
                    R.id.tvDeadline, "${
                        DateUtils2.convertDateString(
                            item.kyxq,
                            "yyyy/MM/dd HH:mm:ss",
                            "yyyy/MM/dd"
                        )
                    }"
                )
                // zk is multiplied by 10 for display, so a zk of 0.85 becomes 8.5 before
                // StringUtils formats it.
                helper.setText(R.id.tvDiscount, StringUtils.multiply(item.zk, "10"))
            } else {
                // Other cards hide the pay-discount block and the invalid badge and restore the
                // valid background and icon, which a recycled holder may still carry from an
                // invalid card.
                helper.setVisible(R.id.llFfCard, false)
                helper.setVisible(R.id.ivFFInvalid, false)
                helper.setVisible(R.id.llCzCard, true)
                helper.setBackgroundResource(
                    R.id.ivBg,
                    R.drawable.bg_store_member_charged_detail_card
                )
                helper.setCompoundDrawableRes(
                    R.id.nameText,
                    R.mipmap.ic_store_member_card_publish
                )
                // In this layout tvDeadline holds ljcz, passed through formatTwoDecimals, rather
                // than a date.
                helper.setText(
                    R.id.tvDeadline,
                    "${StringUtils.formatTwoDecimals(item.ljcz)}"
                )
                helper.setText(R.id.leftText, "${item.kyye}")
            }
        }
    }

}
