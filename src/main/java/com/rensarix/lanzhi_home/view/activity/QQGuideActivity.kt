/*
 * Plays one of two guide animations above a paged list of awards, and links to a promotion detail
 * page. The isBiBi extra picks the animation and its image folder. initListeners requests the
 * first page and gives viewModel.awards to the adapter once. After that, load-more requests and
 * the hasMoreLiveData observer only tell the adapter to redraw, so new rows appear only if they
 * land in that same list. The detail link's label and target come from the promotion resource
 * "YX01"; a fixed label and route are used when it is missing or cannot be parsed.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.rensarix.lanzhi_home.bean.HomeQQAwardBean
import com.rensarix.lanzhi_home.databinding.CheckDetailBindingBase
import com.rensarix.lanzhi_home.viewmodel.HomeQQAwardViewModel

class QQGuideActivity : BaseDataBindingCoroutineScopeActivity<HomeQQAwardViewModel, CheckDetailBindingBase>() {

    /**
     * False when the extra is absent, which selects the day animation.
     */
    private val isBiBi by lazy {
        intent.getBooleanExtra("isBiBi", false)
    }
    private val awardAdapter by lazy {
        AwardAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qq_guide
    }

    override fun initView() {
        // keep the animation at its 750:969 design ratio
        bindingView.lottieView.apply {
            layoutParams = layoutParams.apply {
                // Integer math keeps the 750:969 ratio; a 1080 px wide screen gives 1080 * 969 /
                // 750 = 1395 px.
                height = ScreenUtils.getScreenWidth() * 969 / 750
            }
        }

        bindingView.backImage.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Places the back button 10 dp below the status bar.
                topMargin = GuideScreenUtils.getStatusBarHeight(this@QQGuideActivity) + ScreenUtils.dpToPx(this@QQGuideActivity, 10F)
            }
        }

        if (isBiBi) {
            // Each animation is paired with its own image folder, so the two calls must change
            // together.
            bindingView.lottieView.setAnimation("each.json")
            bindingView.lottieView.setImageAssetsFolder("each_image")
        } else {
            bindingView.lottieView.setAnimation("day.json")
            bindingView.lottieView.setImageAssetsFolder("day_image")
        }

        bindingView.recyclerView.adapter = awardAdapter
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImage, this) {
            finish()
        }

        // Each pull-up asks for the next page; the observer below ends the loading state.
        bindingView.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadAwards(this)
        }

        val promotion = ResourceVersionManager.getPromotion("YX01")
        // A missing resource or bad JSON gives null here instead of an exception, which keeps the
        // default label and route.
        val resPromotionItem = try {
            GsonUtils.fromJson(promotion?.zynr, ResPromotionItem::class.java)
        } catch (e: Exception) {
            null
        }

        resPromotionItem?.let {
            // If there is no parsed item, the layout's own text is left unchanged.
            bindingView.checkDetail.text = if (it.jhwa.isNullOrEmpty()) {
                "查看活动详情"
            } else {
                it.jhwa
            }
        }

        RxViews.bindClick(bindingView.checkDetail, this) {
            // A null item counts as empty here, so it also takes the default route.
            if (resPromotionItem?.lj.isNullOrEmpty()) {
                RouterUtils.navigateToQqDetail(this, "?source=D&f=S")
            } else {
                RouterUtils.navigateToLink(this, resPromotionItem?.lj)
            }
        }
    }

    override fun initObservers() {
        viewModel.hasMoreLiveData.observe(this) {
            // Ends the load-more spinner and turns pull-up off once false reports no further
            // pages.
            bindingView.smartRefreshLayout.finishLoadMore()
            bindingView.smartRefreshLayout.setEnableLoadMore(it)

            awardAdapter.notifyDataSetChanged()
            // On the last page, the footer marks the end of the list.
            if (!it) {
                val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
                awardAdapter.setFooterView(emptyView)
            }
        }
    }

    override fun initListeners() {
        viewModel.loadAwards(this)

        // The adapter is handed the view model's list, not a copy made here, so later pages depend
        // on loadAwards filling this same list.
        awardAdapter.setNewData(viewModel.awards)
    }

    /**
     * color is not used, because the bar styling here is fixed. Any exception is printed rather
     * than thrown, so a styling failure cannot close the screen.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            // The color argument is ignored: the bar always uses light font and fits system
            // windows. Exceptions are only printed.
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class AwardAdapter : BaseQuickAdapter<HomeQQAwardBean, BaseViewHolder>(R.layout.item_home_qq_award) {

        override fun convert(helper: BaseViewHolder, item: HomeQQAwardBean) {
            helper.run {
                setText(R.id.nameText, item.jlbt)
                // Keeps only hours and minutes, parsing jlrq as yyyy/MM/dd HH:mm:ss.
                setText(R.id.timeText, DateUtils2.convertDateString(item.jlrq, "yyyy/MM/dd HH:mm:ss", "HH:mm"))
                setText(R.id.amountText, "¥" + AmountFormatter.formatDoubleString(item.jlje))
            }
        }

    }

}
