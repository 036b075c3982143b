/*
 * Shows a QR image from the URL in the launch intent and, when one was passed, a merchant code the
 * user can copy. It also offers save and refresh actions. start packs the URL, the merchant code
 * and the common-data flag into extras, which the lazy properties read back. initViews shows or
 * hides the code row, initListeners loads the image into two views, and onViewReady wires save and
 * refresh. Refresh asks AliOfflinePresenter for sign info and, when zfbAuth.zfbrzzt is "1", posts
 * an EventMessage, opens the next screen and finishes.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.present.AliOfflinePresenter
import org.greenrobot.eventbus.EventBus

class AliOfflineActivity : BaseActivity<AliOfflinePresenter>() {

    val onDone by lazy { intent.getStringExtra(offUrlKey) ?: "" }
    /**
     * start accepts a null merchantCode; getStringExtra then returns null, and the value becomes
     * an empty string, which hides the code row in initViews.
     */
    val merchantCode by lazy { intent.getStringExtra(merchantCodeKey) ?: "" }
    /**
     * Picks AcquirerResultActivity when true and AliSuccessActivity otherwise after a matching
     * refresh; defaults to false.
     */
    val isCommonData by lazy { intent.getBooleanExtra("key_common_data", false) }

    companion object {
        val offUrlKey = "offUrl"
        val merchantCodeKey = "merchantCode"

        fun start(context: Context, offUrl: String, merchantCode: String?, isCommonData: Boolean) {
            context.startActivity(Intent(context, AliOfflineActivity::class.java).apply {
                putExtra(offUrlKey, offUrl)
                putExtra(merchantCodeKey, merchantCode)
                putExtra("key_common_data", isCommonData)
            })
        }
    }

    override fun initArguments() {
        super.initArguments()
        presenter = AliOfflinePresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_mine_ali_offline

    override fun initViews() {
        setToolbarTitle("支付宝实名线下认证")
        // The copy click is wired in both branches. It copies the merchantCode property rather
        // than the TextView text.
        if (merchantCode.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.layout_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_code).text = merchantCode
        }else {
            findViewById<LinearLayout>(R.id.layout_code).visibility = View.GONE
            findViewById<TextView>(R.id.tv_code).text = ""
        }
        findViewById<TextView>(R.id.tv_copy).bindClick(this@AliOfflineActivity) {
            copyToClipboard(merchantCode)
        }
    }

    /**
     * 复制到剪贴板
     */
    private fun copyToClipboard(text: String) {
        // The safe cast skips setting the clip when the service isn't a ClipboardManager, but the
        // toast still shows.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? android.content.ClipboardManager
        val clip = android.content.ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        ToastUtils.showToast("已复制到剪贴板")
    }

    override fun initListeners() {
        super.initListeners()
        // Both views load the same URL with a gray shape as placeholder and error image.
        // dontAnimate makes the result appear without a transition.
        Glide.with(findViewById<ImageView>(R.id.iv_qrCode).context)
            .load(onDone)
            .dontAnimate()
            .placeholder(R.drawable.common_shape_gray_round4)
            .error(R.drawable.common_shape_gray_round4)
            .into(findViewById<ImageView>(R.id.iv_qrCode))
        Glide.with(findViewById<ImageView>(R.id.iv_qrCode_).context)
            .load(onDone)
            .dontAnimate()
            .placeholder(R.drawable.common_shape_gray_round4)
            .error(R.drawable.common_shape_gray_round4)
            .into(findViewById<ImageView>(R.id.iv_qrCode_))
    }

    override fun onViewReady() {
        findViewById<AppCompatButton>(R.id.btn_save).bindClick(this) {
            requestStoragePermissions(object: PermissionCallback {
                override fun onPermissionBack(isAllGranted: Boolean, hasForeverDenied: Boolean) {
                    if(isAllGranted)
                        // Only the iv_qrCode view is rendered to the album. The current-millis
                        // suffix keeps each saved file name distinct.
                        ImageUtils.saveViewToAlbum(
                            this@AliOfflineActivity,
                            findViewById<ImageView>(R.id.iv_qrCode),
                            StorageDirs.IMAGE_DIR + "ZHIFUBAO-OFFLINE-SIGN-${System.currentTimeMillis()}.jpg")
                    else if(hasForeverDenied) {
                        // On permanent denial, the dialog text comes from ResourceVersionManager
                        // under this key, or from the local string resource when that text is
                        // empty.
                        val permissionDesc = ResourceVersionManager.getErrorDesc("AAD006")
                        SettingsLauncher.showSettingDialog(this@AliOfflineActivity, if (TextUtils.isEmpty(permissionDesc)) {
                            getString(R.string.permission_request_storage)
                        } else {
                            permissionDesc
                        })
                    }
                }
            })
        }
        findViewById<TextView>(R.id.tv_refresh).bindClick(this) {
            // The code label is not updated here, because merchantCode is fixed by the launch
            // intent. A null result does nothing.
            presenter?.fetchOfflineSignInfo(this) {signInfo ->
                signInfo?.let {
                    if (it.zfbAuth.zfbrzzt == "1") {
                        // The event is posted before navigating and finishing, so whoever receives
                        // it is notified before this screen closes.
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        if (isCommonData)
                            AcquirerResultActivity.startActivity(this, null)
                        else
                            AliSuccessActivity.start(this)
                        finish()
                    }
                }
            }
        }
    }



}
