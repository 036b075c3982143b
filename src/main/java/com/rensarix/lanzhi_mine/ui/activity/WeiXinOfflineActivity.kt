/*
 * Shows an offline WeChat authentication screen that displays a QR code and an optional merchant
 * number, both read from the launch intent. The same QR image is loaded into two image views. The
 * save button stores one of them to the album once storage permission is granted. The refresh
 * button asks the presenter for the current sign status and leaves the screen only when that
 * status is "1". The companion's start method writes the three extras that the lazy properties
 * read back, so the key names must stay the same on both sides.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.rensarix.lanzhi_mine.R
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.present.WeiXinOfflinePresenter
import kotlinx.android.synthetic.main.activity_mine_weixin_offline.*
import org.greenrobot.eventbus.EventBus

/**
 * 线下认证
 */
class WeiXinOfflineActivity : BaseActivity<WeiXinOfflinePresenter>() {
    //二维码地址
    val offUrl by lazy {
        // Read lazily on first access in initViews or initListeners; a missing extra becomes an
        // empty string rather than null.
        intent.getStringExtra(OFF_URL_KEY) ?: ""
    }

    //微信商户号
    val merchantCode by lazy {
        intent.getStringExtra(MERCHANT_CODE_KEY) ?: ""
    }

    //是否走签约公用流程
    val commonDataFlag by lazy {
        // This key is a bare literal here and in start, not a constant, so both spellings must
        // match.
        intent.getBooleanExtra("key_common_data", false)
    }

    override fun initArguments() {
        super.initArguments()
        // The presenter is assigned here so it exists before the refresh click calls
        // loadOfflineSignInfo; the call uses ?. and does nothing if it is still null.
        presenter = WeiXinOfflinePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_weixin_offline
    }

    override fun initViews() {
        setToolbarTitle(R.string.offline_auth_text)

        // An empty code, which includes a missing extra, hides layout_code and clears tv_code.
        if (merchantCode.isNotEmpty()) {
            layout_code.visibility = View.VISIBLE
            tv_code.text = merchantCode
        } else {
            layout_code.visibility = View.GONE
            tv_code.text = ""
        }

        //复制商户号
        RxViews.bindClick(tv_copy, this) {
            copyToClipboard(merchantCode)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Both views get the same URL and drawables, but only iv_qrCode is passed to
        // saveViewToAlbum when the save button is tapped.
        Glide.with(iv_qrCode.context).load(offUrl).dontAnimate()
            .placeholder(R.drawable.common_shape_gray_round4)
            .error(R.drawable.common_shape_gray_round4)
            .into(iv_qrCode)

        Glide.with(iv_qrCode_.context).load(offUrl).dontAnimate()
            .placeholder(R.drawable.common_shape_gray_round4)
            .error(R.drawable.common_shape_gray_round4)
            .into(iv_qrCode_)
    }

    override fun onViewReady() {
        //保存二维码
        RxViews.bindClick(btn_save, this) {
            requestStoragePermissions(object : PermissionCallback {
                override fun onPermissionBack(granted: Boolean, result: Boolean) {
                    if (granted) {
                        // The millisecond timestamp gives each save its own file name, ending in
                        // the timestamp followed by ".jpg".
                        val name = "WEIXIN-OFFLINE-SIGN-" + System.currentTimeMillis() + ".jpg"
                        ImageUtils.saveViewToAlbum(this@WeiXinOfflineActivity, iv_qrCode, StorageDirs.IMAGE_DIR + name)
                    } else if (result) {
                        val tips =
                            ResourceVersionManager.getErrorDesc("AAD006")
                        SettingsLauncher.showSettingDialog(
                            this@WeiXinOfflineActivity,
                            if (TextUtils.isEmpty(tips)) getString(R.string.permission_request_storage) else tips
                        )
                    }
                }
            })
        }
        //刷新认证状态
        RxViews.bindClick(tv_refresh, this) {
            presenter?.loadOfflineSignInfo(this) {
                // A null response ends the callback with no message and no change to the screen.
                it ?: return@loadOfflineSignInfo
                // Only the exact string "1" counts as success; any other value keeps the screen
                // open so the user can refresh again.
                if (it.wxAuth.wxrzzt.equals("1")) {
                    //认证成功
                    EventBus.getDefault().post(EventMessage(3004, ""))
                    if (commonDataFlag) {
                        AcquirerResultActivity.startActivity(this, null)
                    } else {
                        WeiXinSuccessActivity.launch(this)
                    }
                    // Finishing after starting the next screen removes this one from the back
                    // stack.
                    finish()
                }
            }
        }
    }

    /**
     * 复制商户号
     */
    private fun copyToClipboard(it: String) {
        // The safe cast gives null if the service is not a ClipboardManager; the clip is then not
        // set, but the toast still shows.
        val clipboardManager: ClipboardManager? =
            getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipboardData = ClipData.newPlainText("", it)
        clipboardManager?.setPrimaryClip(clipboardData)
        ToastUtils.showToast("已复制到剪贴板")
    }

    companion object {
        //offUrl键
        private const val OFF_URL_KEY = "offUrl"

        //微信商户号
        private const val MERCHANT_CODE_KEY = "merchantCode"

        fun getOffUrlKey(): String {
            return OFF_URL_KEY
        }

        fun getMerchantCodeKey(): String {
            return MERCHANT_CODE_KEY
        }

        /**
         * 启动方法
         */
        fun start(context: Context, offUrl: String?, merchantCode: String?, isCommonData: Boolean) {
            // Null offUrl or merchantCode values are stored as extras and read back as "" by the
            // lazy properties.
            val intent = Intent(context, WeiXinOfflineActivity::class.java)
            intent.putExtra(getOffUrlKey(), offUrl)
            intent.putExtra(getMerchantCodeKey(), merchantCode)
            intent.putExtra("key_common_data", isCommonData)
            context.startActivity(intent)
        }
    }
}
