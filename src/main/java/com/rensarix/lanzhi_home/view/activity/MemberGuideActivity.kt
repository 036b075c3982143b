/*
 * Shows a paged list of member detail records with a promotion-driven button above it. The view
 * model's `members` list is handed to the adapter once. After that, each `loadMembers` call, on
 * first load or on SmartRefreshLayout load-more, ends with `hasMoreLiveData` firing, and the
 * observer redraws the whole list. The promotion entry is parsed once in `initData`. Its fields
 * set the button label and decide whether a click opens a link or the fixed member route.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.ResPromotionItem
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.HomeMemberDetailBean
import com.rensarix.lanzhi_home.databinding.LottieRefreshBinding2
import com.rensarix.lanzhi_home.viewmodel.HomeMemberViewModel

class MemberGuideActivity :
    BaseDataBindingCoroutineScopeActivity<HomeMemberViewModel, LottieRefreshBinding2>() {
    private val detailAdapter by lazy { DetailAdapter() }
    override fun getLayoutId() = R.layout.activity_member_guide

    override fun initView() {
        bindingView.lottieView.updateLayoutParams<ViewGroup.LayoutParams> {
            // Keeps the image at a 750:1048 width-to-height ratio, multiplying before dividing so
            // integer division truncates only once; a 1080 px wide screen gives 1080 * 1048 / 750
            // = 1509 px.
            this.height = ScreenUtils.getScreenWidth() * 1048 / 750
        }
        // Push the back button below the status bar
        bindingView.backImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top margin is the status bar height plus a further 10 dp gap.
            this.topMargin = (GuideScreenUtils.getStatusBarHeight(this@MemberGuideActivity) + ScreenUtils.dpToPx(this@MemberGuideActivity, 10f))
        }
        bindingView.recyclerView.adapter = detailAdapter
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImage, this) { finish() }
        // Each load-more gesture asks the view model for the next batch; the spinner is stopped in
        // the `hasMoreLiveData` observer, not here.
        bindingView.smartRefreshLayout.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            viewModel.loadMembers(this)
        })
        val promotion =
            ResourceVersionManager.getPromotion("YX04")
        // Any exception from parsing `zynr` becomes null. The label then keeps its layout text,
        // and a click falls back to the member route.
        val promotionItem = try {
            GsonUtils.fromJson(
                promotion?.zynr,
                ResPromotionItem::class.java
            )
        } catch (e: Exception) {
            null
        }
        promotionItem?.let {
            bindingView.checkDetail.text =
                if (it.jhwa.isNullOrEmpty()) "查看活动详情" else it.jhwa
        }
        RxViews.bindClick(bindingView.checkDetail, this) {
            val skipUrl = promotionItem?.lj
            // A missing promotion, missing item or empty `lj` all open the fixed route; only a
            // non-empty `lj` is opened as a link.
            if (skipUrl.isNullOrEmpty()) {
                RouterUtils.navigate("/zhidao/StoreMineMemberActivity")
            } else {
                RouterUtils.navigateToLink(this, skipUrl)
            }
        }
    }

    override fun initListeners() {
        viewModel.loadMembers(this)
        // The adapter gets the view model's list object. The observer only calls
        // `notifyDataSetChanged`, so new rows appear only if `loadMembers` fills this same list.
        detailAdapter.setNewData(viewModel.members)
    }

    override fun initObservers() {
        // Runs after each load. Once `hasNext` is false, load-more is switched off for good and a
        // footer marks the end of the list.
        viewModel.hasMoreLiveData.observe(this) { hasNext ->
            bindingView.smartRefreshLayout.finishLoadMore()
            bindingView.smartRefreshLayout.setEnableLoadMore(hasNext)
            detailAdapter.notifyDataSetChanged()
            if (!hasNext) {
                val footer = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
                detailAdapter.setFooterView(footer)
            }
        }
    }

    /**
     * Dark status bar icons and system-window fitting are applied whatever color is passed in. A
     * failure is only printed, so the screen still opens.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class DetailAdapter :
        BaseQuickAdapter<HomeMemberDetailBean, BaseViewHolder>(R.layout.item_home_member_card_detail) {

        override fun convert(holder: BaseViewHolder, item: HomeMemberDetailBean) {
            bindItem(holder, item)
        }

        private fun bindItem(holder: BaseViewHolder, item: HomeMemberDetailBean) {
            // Only "A" and "F" get their own prefix; any other `lx`, null included, gets the
            // third.
            val prefix = when (item.lx) {
                "A" -> "储值-"
                "F" -> "卡费-"
                else -> "消费-"
            }
            holder.setText(R.id.nameText, prefix + item.kmc)
            holder.setText(
                R.id.timeText,
                DateUtils2.convertDateString(item.sj, "yyyy/MM/dd HH:mm:ss", "HH:mm:ss")
            )
            holder.setText(
                R.id.amountText,
                (if (item.lx == "A") "+" else "-") + "¥${
                    AmountFormatter.formatDoubleString(
                        item.jyje
                    )
                }"
            )
            // The order amount row is visible only for type "P"; its text is set either way.
            holder.setGone(R.id.billAmountText, item.lx != "P")
            holder.setText(R.id.billAmountText, "订单金额:${item.ddje}元")
        }
    }
}
