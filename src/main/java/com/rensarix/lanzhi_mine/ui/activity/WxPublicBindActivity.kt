/*
 * Shows a QR code for binding a WeChat public account. The view model's queryWeiXinPublic result
 * is encoded into a square bitmap and placed in qrCodeImage. The save button writes codeLayout to
 * the album once storage permission is granted. initView wires data binding to the view model. The
 * bitmap is kept in a field so onDestroy can recycle it.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.rensarix.lanzhi_mine.R
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.QrCodeUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.binding.QrCodeBinding
import com.rensarix.lanzhi_mine.viewmodel.WxPublicBindViewModel
import java.util.UUID

/**
 * 微信公众号绑定
 */
class WxPublicBindActivity : BaseDataBindingCoroutineScopeActivity<WxPublicBindViewModel, QrCodeBinding>() {
    //二维码图片
    private var qrBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_weixin_public_bind
    }

    override fun initView() {
        setTitleText("公众号绑定")
        // Setting the lifecycle owner lets LiveData-backed expressions in the bound layout refresh
        // while this activity is active.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        CommonUtils.setBright(this)
    }

    override fun initData() {
        //保存二维码
        RxViews.bindClick(bindingView.saveButton, this) {
            requestStoragePermission {granted, result ->
                if (granted) {
                    // The button is hidden just before codeLayout is passed to saveViewToAlbum and
                    // shown again right after that call returns.
                    bindingView.saveButton.visibility = View.INVISIBLE
                    // A random UUID gives each saved file a distinct name.
                    val name = "WXPublic-" + UUID.randomUUID() + ".jpg"
                    ImageUtils.saveViewToAlbum(
                        getActivity(), bindingView.codeLayout, StorageDirs.IMAGE_DIR + name
                    )
                    bindingView.saveButton.visibility = View.VISIBLE
                } else if (result) {
                    val tips =
                        ResourceVersionManager.getErrorDesc("AAD006")
                    SettingsLauncher.showSettingDialog(
                        this,
                        if (TextUtils.isEmpty(tips)) getString(R.string.permission_request_storage) else tips
                    )
                }
            }
        }
    }

    override fun initListeners() {
        viewModel.queryWeiXinPublic {
            // A null or empty string leaves the image view as it was.
            if (it.isNullOrEmpty()) {
                return@queryWeiXinPublic
            }
            // 130 dp is converted to pixels; at density 3.0 that gives 390, so the code is
            // 390×390.
            val size = ScreenUtils.dpToPx(this@WxPublicBindActivity, 130F)
            qrBitmap = QrCodeUtils.createQrCode(it, size, size)
            bindingView.qrCodeImage.setImageBitmap(qrBitmap)
        }
    }

    override fun onDestroy() {
        // Recycling frees the pixel memory, and nulling the field drops the reference before the
        // base class tears down.
        qrBitmap?.recycle()
        qrBitmap = null
        super.onDestroy()
    }
}
