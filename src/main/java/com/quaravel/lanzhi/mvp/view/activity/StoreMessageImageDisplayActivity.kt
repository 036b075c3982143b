package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.StoreMessagePosterInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.glide.ImageLoader

/**
 * Previews a poster image. Poster info wins over the local path, and the local path wins over
 * showing nothing.
 */
class StoreMessageImageDisplayActivity : BaseActivity<BasePresenter>() {
    companion object {
        private const val KEY_DATA = "key_data"
        private const val KEY_LOCAL_PATH = "key_local_path"

        fun getDataKey(): String {
            return KEY_DATA
        }

        fun getLocalPathKey(): String {
            return KEY_LOCAL_PATH
        }
    }

    private val posterInfo: StoreMessagePosterInfo? by lazy {
        // as? turns a missing or differently typed extra into null instead of throwing.
        intent?.getSerializableExtra(getDataKey()) as? StoreMessagePosterInfo
    }

    // 本地图片路径
    private val localPath: String? by lazy {
        intent?.getStringExtra(getLocalPathKey())
    }

    override fun getLayoutId() = R.layout.activity_store_message_display_image

    override fun isStatusBarImmersive() = true

    override fun bindData() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        // The screen is immersive (see isStatusBarImmersive), so this spacer's height is set in
        // code.
        params.height = GuideScreenUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.viewStatusBar).layoutParams = params

        setToolbarTitle("预览")

        // 优先使用海报信息中的图片
        if (posterInfo != null && posterInfo!!.isValid()) {
            ImageLoader.loadImageOriginal(
                this,
                posterInfo!!.tpurl,
                findViewById<AppCompatImageView>(R.id.ivMessageImage)
            )
        }
        // 其次使用本地图片
        else if (!localPath.isNullOrEmpty()) {
            ImageLoader.loadImageOriginal(
                this,
                localPath!!,
                findViewById<AppCompatImageView>(R.id.ivMessageImage)
            )
        }
        // 都没有则清除背景
        else {
            // With no source, only the background is cleared, and the image content is left
            // untouched.
            findViewById<AppCompatImageView>(R.id.ivMessageImage).setBackgroundResource(0)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
    }

}
