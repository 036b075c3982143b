/*
 * Shows a QR image loaded from the URL in the launch intent, with a merchant code label the user
 * can copy, and offers save and refresh actions. start packs the URL, the common-data flag and the
 * "shh" value into extras, which the lazy properties and initListeners read back. initListeners
 * loads the same URL into two image views and reports load failures to analytics, while
 * onViewReady wires the save, refresh and copy clicks. Refresh asks AliOfflinePresenter for sign
 * info, and when zfbAuth.zfbrzzt is "1" it posts an EventMessage, opens the next screen and
 * finishes.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.present.AliOfflinePresenter
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class AliAuthActivity : BaseActivity<AliOfflinePresenter> (){

    /**
     * Read once, on first access, from the offUrl extra; a missing extra falls back to an empty
     * string instead of null.
     */
    val onDone by lazy { intent.getStringExtra(offUrlKey) ?: "" }
    /**
     * Chooses the screen that refresh opens on success: AcquirerResultActivity when true,
     * AliSuccessActivity otherwise. Defaults to false when the extra is absent.
     */
    val isCommonData by lazy { intent.getBooleanExtra("key_common_data", false) }
    private var pendingText = ""

    companion object {
        /**
         * The same key is used by start to write the extra and by onDone to read it, so the two
         * stay in step.
         */
        val offUrlKey = "offUrl"

        /**
         * The shh value is shown on numberText until a refresh replaces it with the code from the
         * response.
         */
        fun start(context: Context, offUrl: String, isCommonData: Boolean, shh: String) {
            context.startActivity(Intent(context, AliAuthActivity::class.java).apply {
                putExtra(offUrlKey, offUrl)
                putExtra("key_common_data", isCommonData)
                putExtra("shh", shh)
            })
        }
    }

    override fun initArguments() {
        super.initArguments()
        // The refresh click calls presenter?.fetchOfflineSignInfo, so if this assignment were
        // missing the safe call would silently do nothing.
        presenter = AliOfflinePresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_mine_ali_auth

    override fun initViews() {
        setToolbarTitle("支付宝实名认证")
        CommonUtils.setBright(this)
    }

    override fun initListeners() {
        super.initListeners()
        Glide.with(this)
            .load(onDone)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sends an "error_imageloader" event whose payload is a JSON string holding
                    // the URL and the exception text.
                    HyxAnalytics.onEvent(
                        "error_imageloader",
                        JSONObject().apply {
                            // A failing put is swallowed, so the event still goes out with
                            // whatever keys were added before it.
                            try {
                                put("url", onDone)
                                put("desc", e.toString())
                            } catch (e: JSONException) {
                            }
                        }.toString()
                    )
                    // Returning false leaves failure handling to Glide, which goes on to handle
                    // the target as it normally would.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the drawable on the view itself.
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.iv_qrCode))
        // The same URL goes into a second view through ImageLoader with a gray placeholder; this
        // load has no failure reporting.
        ImageLoader.loadImageWithGrayPlaceholder(onDone, findViewById<ImageView>(R.id.iv_qrCode_))
        val numberText = findViewById<TextView>(R.id.numberText)
        numberText.text = "商户号：" + intent.getStringExtra("shh")
    }

    override fun onViewReady() {
        // Storage permission is requested on each click before anything is saved.
        findViewById<AppCompatButton>(R.id.btn_save).bindClick(this) {
            requestStoragePermissions(object: PermissionCallback {
                override fun onPermissionBack(isAllGranted: Boolean, hasForeverDenied: Boolean) {
                    if(isAllGranted)
                        // The whole layout_qrcode container is rendered to an image, not just the
                        // QR view. The current-millis suffix gives each save its own file name.
                        ImageUtils.saveViewToAlbum(
                            this@AliAuthActivity,
                            findViewById<LinearLayout>(R.id.layout_qrcode),
                            StorageDirs.IMAGE_DIR + "ZHIFUBAO-OFFLINE-SIGN-${System.currentTimeMillis()}.jpg")
                    else if(hasForeverDenied) {
                        // When the user has permanently denied the permission, the dialog text
                        // comes from ResourceVersionManager under this key, falling back to the
                        // local string resource when that text is empty.
                        val permissionDesc = ResourceVersionManager.getErrorDesc("AAD006")
                        SettingsLauncher.showSettingDialog(this@AliAuthActivity, if (TextUtils.isEmpty(permissionDesc)) {
                            getString(R.string.permission_request_storage)
                        } else {
                            permissionDesc
                        })
                    }
                }
            })
        }
        findViewById<TextView>(R.id.tv_refresh).bindClick(this) {
            // A null sign info result does nothing.
            presenter?.fetchOfflineSignInfo(this) {signInfo ->
                signInfo?.let {
                    // On a match, the event is posted before navigation, then this screen
                    // finishes.
                    if (it.zfbAuth.zfbrzzt == "1") {
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        if (isCommonData)
                            AcquirerResultActivity.startActivity(this, null)
                        else
                            AliSuccessActivity.start(this)
                        finish()
                    }
                    // This runs whether or not the status matched, so the label shows the latest
                    // alipayMerchantCode from the response.
                    findViewById<TextView>(R.id.numberText).text = "商户号：${it.zfbAuth.alipayMerchantCode}"
                }
            }
        }
        val copyText = findViewById<TextView>(R.id.copyText)
        copyText.bindClick(this) {
            val cm = getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            // The code is read back from the label with its prefix stripped, so it copies
            // whichever value is shown at the moment, whether it came from the extra or from a
            // refresh.
            val mClipData = ClipData.newPlainText(
                "", findViewById<TextView>(R.id.numberText).text.toString().replace("商户号：", "")
            )
            cm.setPrimaryClip(mClipData)
            ToastUtils.showToast("已复制到剪贴板")
        }
    }



}
