/*
 * Shows a store preview screen: a header with avatar and background images, and an auto-playing
 * poster carousel. Launcher.start puts an EditableStoreInfo into the intent, and initView reads it
 * back under the same extra key to fill the binding and the images. setupBanner configures the
 * carousel, and the view model later fills it through the loadPosters callback. posterBanner is
 * lateinit, so setupBanner must run before that callback reaches it.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseStoreBannerBinding
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.indicator.DrawableIndicator

class StorePreviewActivity :
    BaseDataBindingCoroutineScopeActivity<LanzhiStoreViewModel, BaseStoreBannerBinding>() {

  /**
   * Assigned only in setupBanner; reading it before then throws.
   */
  private lateinit var posterBanner: BannerViewPager<ZhiDaoPosterInfo.PosterItem>

  override fun getLayoutId(): Int = R.layout.activity_store_preview

  override fun initView() {
    // A missing or differently typed extra gives null, and that null is passed on to the binding
    // and the image loads as is.
    val storeInfo = intent.getSerializableExtra("key_common_data") as? EditableStoreInfo
    bindingView.setStoreInfo(storeInfo)

    // Adjust back button top margin
    val params = bindingView.backButton.layoutParams as ViewGroup.MarginLayoutParams
    // Moves the button below the status bar, e.g. a 72px status bar plus 8dp at density 3 (24px)
    // gives a 96px top margin.
    params.topMargin = GuideScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 8f)
    bindingView.backButton.layoutParams = params

    // Initialize banner
    setupBanner()

    // Load store avatar and background images
    ImageLoader.loadImageWithResource(
      storeInfo?.txUrl,
      bindingView.avatarImage,
      R.drawable.ic_zhidao_default_avatar
    )

    ImageLoader.loadImageWithResource(
      storeInfo?.mtzUrl,
      bindingView.bgImage,
      R.drawable.bg_store_top
    )
  }

  override fun initListeners() {
    // If the callback data is null, refreshData receives a null list.
    viewModel.loadPosters(this) { data ->
      posterBanner.refreshData(data?.dataList)
    }
  }

  override fun initData() {
    RxViews.bindClick(bindingView.backButton, this) {
      finish()
    }
  }

  private fun setupBanner() {
    val adapter = PosterAdapter()
    @Suppress("UNCHECKED_CAST")
    posterBanner = bindingView.posterBanner as BannerViewPager<ZhiDaoPosterInfo.PosterItem>

    // The banner height is set equal to its width, e.g. 1080px screen minus 15dp per side at
    // density 3 (90px) gives a 990px square poster area.
    val bannerWidth = GuideScreenUtils.getScreenWidth(this) - GuideScreenUtils.dp2px(this, 15) * 2
    posterBanner.layoutParams.height = bannerWidth

    posterBanner.setRoundCorner(ScreenUtils.dpToPx(this, 10f))
    // Applies the changed height and corner radius to the layout.
    posterBanner.requestLayout()

    // Pages change every 5000 ms with a 600 ms scroll animation; create() comes last so all
    // options and the adapter are set before the banner is built.
    posterBanner
      .setScrollDuration(600)
      .setIndicatorSlideMode(2)
      .setInterval(5000)
      .setLifecycleRegistry(lifecycle)
      .setAutoPlay(true)
      .setIndicatorVisibility(View.VISIBLE)
      .setIndicatorView(
        DrawableIndicator(this)
          .setIndicatorDrawable(
            R.drawable.store_preview_poster_indicator,
            R.drawable.store_preview_poster_indicator_select
          )
          .setIndicatorGap(ScreenUtils.dpToPx(this, 4f))
      )
      .setAdapter(adapter)
      .create()
  }

  /**
   * The color argument is ignored: the status bar font is always set light, and any failure is
   * only printed.
   */
  override fun setStatusBarColor(color: Int) {
    try {
      immersionBar = ImmersionBar.with(this)
      immersionBar.fitsSystemWindows(true)
        .statusBarDarkFont(false, 0.2f)
        .init()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  inner class PosterAdapter : BaseBannerAdapter<ZhiDaoPosterInfo.PosterItem>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_store_preview_poster

    override fun bindData(
      holder: BaseViewHolder<ZhiDaoPosterInfo.PosterItem>,
      data: ZhiDaoPosterInfo.PosterItem,
      position: Int,
      pageSize: Int
    ) {
      // Each page shows the bt caption and the tpurl image, resolved through getImageUrl, with a
      // default placeholder.
      holder.setText(R.id.posterText, data.bt)

      ImageLoader.loadImageWithResource(
        ImageLoader.getImageUrl(data.tpurl),
        holder.findViewById<ImageView>(R.id.posterImage),
        R.drawable.icon_store_preview_default
      )
    }
  }

  companion object Launcher {
    /**
     * Uses the same extra key that initView reads; a null storeInfo is allowed.
     */
    fun start(context: Context, storeInfo: EditableStoreInfo?) {
      val intent = Intent(context, StorePreviewActivity::class.java).apply {
        putExtra("key_common_data", storeInfo)
      }
      context.startActivity(intent)
    }
  }
}
