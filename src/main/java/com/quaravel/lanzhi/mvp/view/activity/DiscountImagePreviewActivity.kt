/*
 * Previews an image whose URL arrives in the "url" extra and lets the user replace it through the
 * media picker. A picked file is uploaded with UploadRepository, and on success the activity
 * returns the upload's id and image URL to its caller, then closes. The picker and its result
 * handler share request code 1000.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ImagePreviewLayoutBinding
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.MediaPicker
import java.io.File

class DiscountImagePreviewActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ImagePreviewLayoutBinding>() {
    companion object {
        /**
         * The caller gets the result back in its own onActivityResult under the same requestCode,
         * with the "tpid" and "tpurl" extras.
         */
        fun start(activity: Activity, url: String, requestCode: Int) {
            val intent = Intent(activity, DiscountImagePreviewActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_discount_image_preview

    override fun initData() {
        RxViews.bindClick(bindingView.imgBack, this, this::finishActivity)
        RxViews.bindClick(bindingView.editLogo, this, this::openImagePicker)

    }

    private fun finishActivity() {
        finish()
    }

    private fun openImagePicker() {
        // Limits the pick to a single square item of media type 1.
        MediaPicker
            .setMediaType(1)
            .setAspectRatio(1f)
            .setMaxCount(1)
            .start(this, 1000)
    }

    override fun getStatusBarColor(): Int = R.color.black

    /**
     * Any exception from ImmersionBar setup is printed and swallowed, so status bar styling cannot
     * stop the screen from opening.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        val url = intent.getStringExtra("url")
        // A null or empty URL leaves the preview blank and keeps the button's default label.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageOriginal(this, url, bindingView.previewImage)
            bindingView.editLogo.text = "更换图片"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a null or empty list or an empty first path uploads
        // nothing and leaves the screen open.
        if (requestCode == 1000) {
            val medias = MediaPicker.getResult(data)
            if (!medias.isNullOrEmpty() && !medias[0].path.isNullOrEmpty()) {
                // Only the first picked item is uploaded.
                UploadRepository.upload(File(medias[0].path))
                    .compose(RxSchedulers.applySchedulers(this))
                    .`as`(CommonUtils.bindLifecycle(this))
                    .subscribe(object : ResponseConsumer<FileUploadInfo>() {
                        override fun onSuccess(info: FileUploadInfo?) {
                            info?.let {
                                // tpid is the upload's fjid, and tpurl is the full URL that
                                // ImageLoader builds from filePath.
                                setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra("tpid", it.fjid)
                                    putExtra("tpurl", ImageLoader.getImageUrl(it.filePath))
                                })
                            }
                            // The screen finishes even when info is null, so the caller keeps the
                            // default cancelled result. Upload errors go to ErrorConsumer instead
                            // and keep the screen open.
                            finish()
                        }
                    }, ErrorConsumer())
            }
        }
    }
}
