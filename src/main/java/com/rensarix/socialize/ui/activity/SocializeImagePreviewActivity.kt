/*
 * Shows a swipeable list of images whose paths and starting index arrive as intent extras written
 * by start(). setupPager wraps each path in an ImageItemView and hands the views to an
 * ItemPagerAdapter. It also keeps an "n/total" counter and an animated indicator in step with the
 * pager. With an empty list, no adapter is set and the indicator is hidden.
 */
package com.rensarix.socialize.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaravel.libs.common.adapter.ItemPagerAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.databinding.AnimIndicatorBaseBinding
import com.rensarix.socialize.ui.view.ImageItemView

class SocializeImagePreviewActivity :
    BaseDataBindingCoroutineScopeActivity<SocializeViewModel, AnimIndicatorBaseBinding>() {

    /**
     * Read on first access. A missing extra gives an empty list, which setupPager treats as
     * nothing to show.
     */
    private val imageList by lazy {
        intent?.getStringArrayListExtra(KEY_IMAGE_LIST) ?: arrayListOf()
    }

    /**
     * Falls back to 0, the first image, when the extra is absent.
     */
    private val defaultPosition by lazy {
        intent?.getIntExtra(KEY_DEFAULT_POSITION, 0) ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_socialize_image_preview
    }

    override fun initView() {
        setupPager()
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backButton, this) {
            onBackClick()
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun setupPager() {
        if (imageList.isNotEmpty()) {
            val items: MutableList<ImageItemView> = ArrayList()
            imageList.forEach {
                items.add(ImageItemView(this, it))
            }
            val pagerAdapter = ItemPagerAdapter(items)
            // Keeps up to six pages on each side of the current one alive, so nearby images are
            // not rebuilt while swiping.
            bindingView.viewPager.offscreenPageLimit = 6
            bindingView.viewPager.adapter = pagerAdapter
            bindingView.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Converts the 0-based position into a 1-based counter. For example, position 2 of
                // 5 images shows 3/5.
                override fun onPageSelected(position: Int) {
                    bindingView.imageIndexView.text = "${position + 1}/${imageList.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            bindingView.animIndicator.visibility = View.VISIBLE
            bindingView.animIndicator.setupViewPager(bindingView.viewPager)
            // The counter starts on the first page. If defaultPosition moves the pager below, the
            // listener added above rewrites the counter.
            bindingView.imageIndexView.text = "1/${imageList.size}"
            // Out-of-range positions are ignored. With 3 images, a position of 5 leaves the pager
            // on the first image.
            if(defaultPosition >= 0 && defaultPosition < items.size){
                bindingView.viewPager.currentItem = defaultPosition
            }
        } else {
            bindingView.animIndicator.visibility = View.GONE
        }
    }

    companion object {

        val KEY_IMAGE_LIST = "key_img_list"
        val KEY_DEFAULT_POSITION = "key_def_pos"

        //开启活动
        fun start(context: Context, imageList: ArrayList<String>, defaultPosition: Int = 0) {
            val intent = Intent(context, SocializeImagePreviewActivity::class.java)
            intent.putStringArrayListExtra(KEY_IMAGE_LIST, imageList)
            intent.putExtra(KEY_DEFAULT_POSITION, defaultPosition)
            context.startActivity(intent)
        }
    }

}
