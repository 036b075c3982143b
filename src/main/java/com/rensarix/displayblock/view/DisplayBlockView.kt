/*
 * Shows stored DisplayBlockBean items in an auto-playing, looping banner placed over three stacked
 * background images (previous, current, next) that cross-fade while the user drags. refresh()
 * loads beans from DisplayBlockRepository in the host's lifecycle scope. It deletes invalid and
 * over-limit beans, fills missing backgrounds from templates, filters by area and hands the rest
 * to the pager before reloading the backgrounds. Scroll callbacks adjust the three background
 * alphas during a drag and call refreshBackground() once scrolling settles. Taps report to
 * DisplayBlock.listener and either consume the item ("TC") or open its link ("TZ"). The context
 * must be a LifecycleOwner, and setArea and setViewLimit only affect the next refresh().
 */
package com.rensarix.displayblock.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.rensarix.displayblock.DisplayBlock
import com.rensarix.displayblock.R
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.displayblock.data.AppConfig
import com.rensarix.displayblock.data.DisplayBlockRepository
import com.rensarix.displayblock.network.DisplayModel
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.indicator.DrawableIndicator
import kotlinx.coroutines.launch

open class DisplayBlockView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Assigned in init before the builder chain; its data list is the source for every index used
     * by the background and click logic.
     */
    private val bannerPager: BannerViewPager<DisplayBlockBean>

    /**
     * Margin in pixels used by BlockAdapter; 0 keeps the item layout's own margins and height.
     */
    private var bannerMargin = 0
    /**
     * Maximum number of banner items kept by refresh().
     */
    var viewlimit: Int = -1
    /**
     * Compared with each bean's zswz in refresh(); an empty string or "0" means no area is set.
     */
    private var area: String = ""

    /**
     * Binds each bean's zttlj image into the item layout.
     */
    inner class BlockAdapter() : BaseBannerAdapter<DisplayBlockBean>() {
        override fun bindData(
            holder: BaseViewHolder<DisplayBlockBean>,
            data: DisplayBlockBean,
            position: Int,
            viewType: Int,
        ) {
            val imageView = holder.findViewById<ImageView>(R.id.image)
            // Insets the image on all sides and shrinks its height so the item stays 120dp tall
            // overall, e.g. 240px at density 2 with a 10px margin gives a height of 220px.
            if (bannerMargin > 0) {
                imageView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = bannerMargin
                    bottomMargin = bannerMargin
                    marginStart = bannerMargin
                    marginEnd = bannerMargin
                    height = dpToPx(120f) - bannerMargin * 2
                }
            }

            Glide.with(context)
                .load(data.zttlj)
                .into(imageView)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_display_block_view
        }
    }

    init {
        // Inflates into this view, so the findViewById calls below and elsewhere search the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_display_block, this)
        bannerPager = findViewById(R.id.blockBanner)

        // Scrolls take 200ms, pages auto-advance every 5000ms and wrap around; the lifecycle cast
        // throws if the context is not a LifecycleOwner.
        bannerPager
            .setScrollDuration(200)
            .setIndicatorSlideMode(2)
            .setIndicatorView(
                DrawableIndicator(context)
                    .setIndicatorDrawable(
                        R.drawable.ic_display_block_indicator_normal,
                        R.drawable.ic_display_block_indicator_select
                    )
                    .setIndicatorGap(dpToPx(5f))
            )
            .setLifecycleRegistry((context as LifecycleOwner).lifecycle)
            .setInterval(5000)
            .setAutoPlay(true)
            .setCanLoop(true)
            .setAdapter(BlockAdapter())
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Last state seen by onPageScrollStateChanged, so the fade below runs only during
                // a user drag and not during auto-play or settling.
                private var scrollState = 0

                // Cross-fade the background images while the user drags the banner.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // Taken as a move toward the previous page; e.g. dragging back from item 2
                        // reports position 1 with an offset falling from near 1, so bgCur fades
                        // out while bgPre fades in.
                        if (
                            bannerPager.getCurrentItem() > position ||
                            (bannerPager.getCurrentItem() == 0 && bannerPager.getCurrentItem() < position)
                        ) {
                            findViewById<ImageView>(R.id.bgCur).alpha = positionOffset
                            findViewById<ImageView>(R.id.bgPre).alpha = 1 - positionOffset
                            findViewById<ImageView>(R.id.bgNext).alpha = 0f
                        } else {
                            // Moving forward, position equals the current item and the offset
                            // grows from 0 to 1, so bgNext takes over as bgCur fades.
                            findViewById<ImageView>(R.id.bgCur).alpha = 1 - positionOffset
                            findViewById<ImageView>(R.id.bgNext).alpha = positionOffset
                            findViewById<ImageView>(R.id.bgPre).alpha = 0f
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    scrollState = state
                    // When the scroll stops, backgrounds are reloaded around the new current item
                    // and the alphas are reset.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        refreshBackground()
                    }
                }

                override fun onPageSelected(position: Int) {}
            })
            .setOnPageClickListener { view, position ->
                val bean = bannerPager.data[position]
                // Every tap reports source "2" here; the "TZ" branch recomputes the value only for
                // its link.
                var enterSource = "2"
                DisplayBlock.listener?.onPayload(
                    bean.jgid ?: "",
                    bean.xxid ?: "",
                    "ZSK",
                    enterSource
                )
                // jhfs picks the tap action; any other value only sends the payload report above.
                when (bean.jhfs) {
                    "TC" -> {
                        // The bean goes to the listener, is deleted from storage and removed from
                        // the pager; removing the last one hides the pager and shows the default
                        // background.
                        DisplayBlock.listener?.onBlockReceived(bean)
                        DisplayBlockRepository.deleteBean(bean.zskId)
                        bannerPager.removeItem(position)
                        if (bannerPager.data.isEmpty()) {
                            bannerPager.visibility = View.GONE
                            findViewById<ImageView>(R.id.bgCur).setImageResource(R.drawable.bg_display_block_default)
                        } else {
                            refreshBackground()
                        }
                    }

                    "TZ" -> {
                        val url = bean.lj ?: ""
                        // Area values "1", "2" and "4" pass through; anything else, including an
                        // unset area, becomes "0".
                        enterSource = when (area) {
                            "1" -> {
                                "1"
                            }

                            "2" -> {
                                "2"
                            }

                            "4" -> {
                                "4"
                            }

                            else -> {
                                "0"
                            }
                        }
                        // E.g. "a?b=1" becomes "a?b=1&zskly=0&f=ZSK" and "a" becomes
                        // "a?zskly=0&f=ZSK".
                        val flag = if (url.contains("?")) "&" else "?"
                        DisplayBlock.listener?.resolveCode(
                            context,
                            "$url$flag" + "zskly=$enterSource" + "&f=ZSK"
                        )
                        DisplayBlock.listener?.onError(bean.zskId)
                    }
                }
            }
            .create()
    }

    /**
     * Adds the view full width and wrap-height to the titleView container; repeated calls stack
     * views instead of replacing them.
     */
    fun setTitleView(view: View) {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<FrameLayout>(R.id.titleView).addView(view, layoutParams)
    }

    fun setViewLimit(limit: Int) {
        viewlimit = limit
    }

    /**
     * The work runs on the host's lifecycleScope, so it stops if that lifecycle is destroyed.
     */
    fun refresh() {
        (context as LifecycleOwner).lifecycleScope.launch {
            // A null result becomes an empty list; the mutable copy allows removal through
            // iterators.
            val beans = DisplayBlockRepository.getBeans()?.toMutableList() ?: mutableListOf()
            val it = beans.iterator()
            Log.e("main","---111:${beans.size}")
            while (it.hasNext()) {
                val bean = it.next()
                // Invalid beans are deleted from storage, and continue skips the template lookup
                // and area filter for them.
                if (bean.isUnValid()) {
                    it.remove()
                    Log.e("main","---2222:${bean}")
                    DisplayBlockRepository.deleteBean(bean.zskId)
                    continue
                }
                // Resolve a missing background image from its template.
                if (bean.bjtlj.isNullOrEmpty()) {
                    val templateCode = bean.mbdm
                    if (!templateCode.isNullOrEmpty()) {
                        // The cached template is tried first, then DisplayModel, whose result is
                        // cached; the bean is saved with the resolved bjtlj so later refreshes
                        // skip the lookup.
                        var demoBean = DisplayBlockRepository.getDemoBean(templateCode)
                        if (demoBean == null) {
                            demoBean = DisplayModel.getSeeTemplate(templateCode)
                            if (demoBean != null) {
                                DisplayBlockRepository.saveDemoBean(demoBean)
                            }
                        }
                        if (demoBean != null) {
                            bean.bjtlj = demoBean.mblj
                            DisplayBlockRepository.saveBean(bean)
                        }
                    }
                }
                // With no area, only isInHome beans stay; otherwise only beans whose zswz equals
                // area. Beans filtered out here are dropped from the list but stay in storage.
                if (isAreaUnset()) {
                    if (!bean.isInHome()) {
                        it.remove()
                    }
                } else {
                    if (bean.zswz != area) {
                        it.remove()
                    }
                }
            }
            // Drop everything beyond the display limit.
            val iterator = beans.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                // A viewlimit of 0 or below, including the default -1, falls back to
                // AppConfig.maxCount.
                val limit = if (viewlimit > 0) viewlimit else AppConfig.maxCount
                Log.e("main","---3333:${limit}")
                // indexOf reads the list after earlier removals, so each removal shifts the next
                // bean down onto the limit; with a limit of 3 and 5 beans, both the fourth and
                // fifth are removed and deleted.
                val index = beans.indexOf(bean)
                if (index >= limit) {
                    iterator.remove()
                    Log.e("main","---4444:")
                    DisplayBlockRepository.deleteBean(bean.zskId)
                }
            }
            if (beans.isNotEmpty()) {
                var jgid = ""
                // onPayload fires once per run of consecutive beans sharing a jgid, e.g. A, A, B,
                // A gives three calls.
                beans.forEach { bean ->
                    if (jgid != bean.jgid) {
                        jgid = bean.jgid ?: ""
                        DisplayBlock.listener?.onPayload(
                            bean.jgid ?: "",
                            bean.xxid ?: "",
                            "ZSK",
                            "1"
                        )
                    }
                }
                bannerPager.visibility = View.VISIBLE
                Log.e("main","---5555:${beans.size}")
                bannerPager.refreshData(beans)
                // Posted so the backgrounds are read after the pager has applied the new data and
                // current item.
                bannerPager.post {
                    refreshBackground()
                }
            } else {
                // With nothing to show, the pager is hidden and all three backgrounds get the
                // default image.
                bannerPager.visibility = View.GONE
                findViewById<ImageView>(R.id.bgPre).setImageResource(R.drawable.bg_display_block_default)
                findViewById<ImageView>(R.id.bgNext).setImageResource(R.drawable.bg_display_block_default)
                findViewById<ImageView>(R.id.bgCur).setImageResource(R.drawable.bg_display_block_default)
            }
        }
    }

    /**
     * Used by the next refresh() and by the zskly value of "TZ" taps.
     */
    fun setArea(area: String) {
        this.area = area
    }

    /**
     * Stored in pixels; BlockAdapter applies it only when items are bound again, and the indicator
     * is lifted by the same amount.
     */
    fun setBannerMargin(dp: Float) {
        // A result of 0 or less leaves the pager unchanged.
        bannerMargin = dpToPx(dp)
        if (bannerMargin > 0) {
            bannerPager.setIndicatorMargin(0, 0, 0, bannerMargin)
        }
    }

    /**
     * Converts both dp values to pixels and sets them as the pager's horizontal margins.
     */
    fun setMarginH(start: Float, end: Float) {
        val marginStart = dpToPx(start)
        val marginEnd = dpToPx(end)
        bannerPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }
    }

    /**
     * create() is called again so the new corner radius takes effect.
     */
    fun setRoundRadius(dp: Float) {
        bannerPager.setRoundCorner(dpToPx(dp))
        bannerPager.create()
    }

    /**
     * Only hides the images; refreshBackground still loads into them.
     */
    fun hideBackground() {
        findViewById<ImageView>(R.id.bgPre).visibility = GONE
        findViewById<ImageView>(R.id.bgNext).visibility = GONE
        findViewById<ImageView>(R.id.bgCur).visibility = GONE
    }

    /**
     * Both an empty string and "0" count as no area.
     */
    private fun isAreaUnset(): Boolean {
        return area.isEmpty() || area == "0"
    }

    // Loads the current, next and previous backgrounds (wrapping around) and shows the current one.
    private fun refreshBackground() {
        try {
            // Guards the current index before reading the current bean.
            if (bannerPager.data.size > bannerPager.getCurrentItem()) {
                bannerPager.data[bannerPager.getCurrentItem()].bjtlj?.let { bjtlj ->
                    if (bjtlj.endsWith(".gif")) {
                        Glide
                            .with(this)
                            .asGif()
                            .load(bjtlj)
                            .into(findViewById<ImageView>(R.id.bgCur))
                    } else {
                        Glide
                            .with(this)
                            .load(bjtlj)
                            .into(findViewById<ImageView>(R.id.bgCur))
                    }
                }
            }
            // Shows only the current background until the next drag.
            findViewById<ImageView>(R.id.bgCur).alpha = 1.0f
            findViewById<ImageView>(R.id.bgNext).alpha = 0f
            findViewById<ImageView>(R.id.bgPre).alpha = 0f
            if (bannerPager.data.size > 1) {
                // Not on the last item: next is current + 1 and previous wraps to the last item
                // from item 0, e.g. with 4 items and current 0, next is 1 and previous is 3.
                if (bannerPager.data.size > bannerPager.getCurrentItem() + 1) {
                    bannerPager.data[bannerPager.getCurrentItem() + 1].bjtlj?.let { bjtlj ->
                        if (bjtlj.endsWith(".gif")) {
                            Glide
                                .with(this)
                                .asGif()
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgNext))
                        } else {
                            Glide
                                .with(this)
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgNext))
                        }
                    }
                    bannerPager.data[(if (bannerPager.getCurrentItem() > 0) bannerPager.getCurrentItem() else bannerPager.data.size) - 1].bjtlj?.let { bjtlj ->
                        if (bjtlj.endsWith(".gif")) {
                            Glide
                                .with(this)
                                .asGif()
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgPre))
                        } else {
                            Glide
                                .with(this)
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgPre))
                        }
                    }
                } else {
                    // On the last item, next wraps to item 0 and previous is current - 1, e.g.
                    // with 4 items and current 3, next is 0 and previous is 2.
                    bannerPager.data[0].bjtlj?.let { bjtlj ->
                        if (bjtlj.endsWith(".gif")) {
                            Glide
                                .with(this)
                                .asGif()
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgNext))
                        } else {
                            Glide
                                .with(this)
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgNext))
                        }
                    }
                    bannerPager.data[bannerPager.getCurrentItem() - 1].bjtlj?.let { bjtlj ->
                        if (bjtlj.endsWith(".gif")) {
                            Glide
                                .with(this)
                                .asGif()
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgPre))
                        } else {
                            Glide
                                .with(this)
                                .load(bjtlj)
                                .into(findViewById<ImageView>(R.id.bgPre))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while loading is printed and swallowed, so a failed background load
            // does not crash the view.
            e.printStackTrace()
        }
    }

    /**
     * toInt truncates toward zero, e.g. 5dp at density 2.75 is 13.75 and becomes 13px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
            .toInt()
    }
}
