/*
 * Shows store environment pictures passed in through the intent as a swipeable full-screen pager
 * with a "(current/total)" title, and lets the user save or delete the picture on screen. Every
 * part reads the one lazily built `pictures` list: the title, the pager adapter, the save handler
 * and the delete handler. Saving asks for storage permission and then downloads the current
 * picture's URL through Glide. Deleting calls the view model first and edits the list only if that
 * call succeeds. After an edit it refreshes the adapter and either closes the screen or fixes the
 * page and title.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.PreviewPagerBindingBase
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo
import com.quaravel.lanzhi.mvp.viewmodel.StoreEnvViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.activity.HyxBigImageActivity
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class StoreEnvPreviewActivity : BaseDataBindingCoroutineScopeActivity<StoreEnvViewModel, PreviewPagerBindingBase>() {
    /**
     * Built from the parcelable array extra, or an empty list if the extra is missing. Items stay
     * typed as Parcelable and are cast to StoreEnvPicInfo where they are used, so any other type
     * passed in fails at that cast.
     */
    private val pictures by lazy {
        intent.getParcelableArrayExtra("key_common_data")?.toMutableList() ?: arrayListOf()
    }
    private val startPosition by lazy {
        intent.getIntExtra("position", 0)
    }
    private val adapter by lazy { PreviewPagerAdapter() }


    companion object {
        /**
         * The two extra keys here must match the ones read by the lazy `pictures` and
         * `startPosition` fields.
         */
        fun start(context: Context, list: Array<StoreEnvPicInfo>, index: Int) {
            val intent = Intent(context, StoreEnvPreviewActivity::class.java)
            intent.putExtra("key_common_data", list)
            intent.putExtra("position", index)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_store_env_preview

    override fun initView() {

        // Places the back button below the status bar: the status bar height plus 8dp of top
        // margin.
        bindingView.backImage.layoutParams = (bindingView.backImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarUtils.getStatusBarHeight(this@StoreEnvPreviewActivity) + ScreenUtils.dpToPx(this@StoreEnvPreviewActivity, 8f)
        }
        // The title is 1-based, so a startPosition of 2 in a list of 5 shows "(3/5)".
        bindingView.titleText.text = "(${startPosition + 1}/${pictures.size})"
        bindingView.viewPager.adapter = adapter
        // This is set after the adapter is attached, so the starting page exists when it is
        // selected.
        bindingView.viewPager.currentItem = startPosition
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImage, this) {
            finish()
        }
        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                bindingView.titleText.text = "(${position + 1}/${pictures.size})"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        RxViews.bindClick(bindingView.saveText, this) {
            requestStoragePermission { granted, deniedForever ->
                if (granted) {
                    LoadingDialog.show(this@StoreEnvPreviewActivity)
                    // Reads the page that is showing when permission is granted, not when the
                    // button was pressed.
                    val info = pictures[bindingView.viewPager.currentItem] as StoreEnvPicInfo
                    Glide.with(this@StoreEnvPreviewActivity)
                        .downloadOnly()
                        .load(info.tpurl)
                        .listener(StoreEnvPicSaveListener(info, this@StoreEnvPreviewActivity))
                        .submit()
                } else if (deniedForever) {
                    // Used only when permission is denied for good. A missing or empty text falls
                    // back to the local storage-permission string.
                    val des = ResourceVersionManager.getErrorDesc("AAD006") ?: ""
                    SettingsLauncher.showSettingDialog(this@StoreEnvPreviewActivity, if (TextUtils.isEmpty(des))
                        getString(R.string.permission_request_storage) else des)
                }
            }
        }
        RxViews.bindClick(bindingView.delText, this) {
            SmartDialog.with(this@StoreEnvPreviewActivity)
                .setTitle("确认要删除这张照片吗？")
                .setPositive(R.string.confirm) {
                    it.dismiss()
                    LoadingDialog.show(this@StoreEnvPreviewActivity)
                    // A null tpid is sent as an empty string.
                    viewModel.delPic((pictures[bindingView.viewPager.currentItem] as StoreEnvPicInfo).tpid ?: "") { ret ->
                        LoadingDialog.close()
                        if (ret) {
                            // Captured before the removal. Deleting the page at index 1 of 5
                            // leaves 4 pictures, and the title becomes "(2/4)" for the picture
                            // that moved into that slot.
                            var index = bindingView.viewPager.currentItem
                            pictures.removeAt(bindingView.viewPager.currentItem)
                            if (pictures.size <= 0) {
                                finish()
                            } else {
                                adapter.notifyDataSetChanged()
                                // The last page was deleted, for example index 4 of 5 with 4
                                // pictures left. Moving to the new last page, index 3, lets
                                // onPageSelected update the title.
                                if (index >= pictures.size) {
                                    bindingView.viewPager.currentItem = pictures.size - 1
                                }else {
                                    bindingView.titleText.text = "(${++index}/${pictures.size})"
                                }
                            }
                            // Posted only after a successful delete, including when the screen is
                            // finishing because the list is now empty.
                            EventBus.getDefault().post(EventMessage(2016, null))
                        }
                    }
                }.show()
        }
    }

    override fun setStatusBarColor(color: Int) {
        try {
            // Failures in setting up the immersive status bar are printed and otherwise ignored.
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class PreviewPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pictures.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page's key object is its ImageView, as returned by instantiateItem.
            return view === any
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            container.addView(view)
            val info = pictures[position] as StoreEnvPicInfo
            ImageLoader.loadImageWithResource(info.tpurl, view, 0)
            // `position` is fixed when the page is built. Pages are rebuilt after a data change,
            // so the click opens the big-image screen with this picture's URL alone.
            view.setOnClickListener {
                HyxBigImageActivity.start(container.context, arrayListOf((pictures[position] as StoreEnvPicInfo).tpurl!!))
            }
            return view
        }

        // Forces every page to be rebuilt after the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the ImageView that instantiateItem added for this page.
            container.removeView(any as View)
        }

    }
}
