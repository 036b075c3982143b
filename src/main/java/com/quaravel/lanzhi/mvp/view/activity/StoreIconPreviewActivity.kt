package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.LogoEditBindingBase
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.NetClipUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.MediaPicker
import org.greenrobot.eventbus.EventBus

class StoreIconPreviewActivity : BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, LogoEditBindingBase>() {

    override val layoutId: Int
        get() = R.layout.activity_store_icon_preview

    /**
     * A black status bar matches the image preview background.
     */
    override fun getStatusBarColor(): Int {
        return R.color.black
    }

    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        // A missing or empty url shows the default store icon instead of loading.
        intent.getStringExtra("url")?.takeIf { url -> url.isNotEmpty() }?.let {
            ImageLoader.loadImageOriginal(this, it, bindingView.previewImage)
        } ?: run {
            bindingView.previewImage.setImageResource(R.mipmap.ic_default_icon_store)
        }
    }

    override fun initView() {
    }

    override fun initData() {
        RxViews.bindClick(bindingView.imgBack, this) {
            finish()
        }
        RxViews.bindClick(bindingView.editLogoText, this) {
            // Request code 1000 must match the check in onActivityResult.
            MediaPicker.setMediaType(1)
                .setClipList(NetClipUtils.getClipOptions("0"))
                .setMaxCount(1)
                .start(this, 1000)
        }
    }

    /**
     * Only the first picked item is used. An empty result, no selection or an empty path is
     * ignored without feedback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            MediaPicker.getResult(data)?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.let { entity ->
                entity.path?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // The preview, the events and finish() all wait for the upload callback. Until
                    // the callback runs, the screen keeps the old image.
                    viewModel.uploadImageFile(this, it) {
                        ImageLoader.loadFileImage(
                            entity.path, bindingView.previewImage,
                            R.mipmap.ic_default_icon_store, R.mipmap.ic_default_icon_store
                        )
                        // Two events are posted: 2015 with no payload, then 2016 with the local
                        // file path. Both are sent before the screen finishes.
                        EventBus.getDefault().post(EventMessage(2015, null))
                        EventBus.getDefault().post(EventMessage(2016, entity.path))
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, StoreIconPreviewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
