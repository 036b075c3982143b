/*
 * Shows the store-information authorization state passed in through the "status" extra and keeps
 * it in sync with the server. initData casts the extra into authStatus, and bindAuthInfo renders
 * it into the switch, the authorized section and a QR code. Every later change replaces authStatus
 * and calls bindAuthInfo again. Turning the switch on, or tapping modify, opens
 * AuthInfoChangeDialog, whose callback reports success or cancel; turning the switch off calls the
 * close API directly in a coroutine. After a successful change an EventBus message with code 3013
 * is posted and the status is queried again.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.QrCodeUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.bean.AuthStatusBean
import com.rensarix.lanzhi_mine.binding.QrCodeBaseBinding
import com.rensarix.lanzhi_mine.dialog.AuthInfoChangeDialog
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.noober.background.drawable.DrawableCreator
import android.text.TextUtils
import java.util.UUID
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 店铺信息授权页面
 */
class AuthInfoActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, QrCodeBaseBinding>() {

    /**
     * Created on first use and reused for later opens; its callback and legalChecked are
     * reassigned before each show.
     */
    private var authDialog: AuthInfoChangeDialog? = null

    /**
     * Assigned in initData before any binding, since reading a lateinit before assignment throws;
     * it is replaced only when a status query returns non-null.
     */
    private lateinit var authStatus: AuthStatusBean

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_auth_info
    }

    override fun initView() {
        setTitleText("店铺信息授权")
        // Rounded 12dp background whose fill color depends on CommonUtils.isCmcc().
        bindingView.reCodeLayout.background = DrawableCreator.Builder()
            .setCornersRadius(ScreenUtils.dpToPx(this, 12f).toFloat())
            .setSolidColor(Color.parseColor(if (CommonUtils.isCmcc()) "#0F93DC" else "#006EFF"))
            .build()
    }

    override fun initData() {
        // A missing or differently typed extra makes the cast throw, so the activity relies on
        // being started the way Launcher.start does.
        val auth = intent.getSerializableExtra("status")
        authStatus = auth as AuthStatusBean
        bindAuthInfo()
    }

    override fun initListeners() {
        // Click throttling is only bound to the lifecycle when the context provides one
        val context: Context = this
        val lifecycleOwner = context as? LifecycleOwner
        // Each click handler is throttled to one second; modify opens the dialog with flag false,
        // so cancelling it leaves the switch as it is.
        RxViews.bindClick(bindingView.modifyText, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                showBottomSheet(false)
            }
        })
        RxViews.bindClick(bindingView.saveText, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                this@AuthInfoActivity.requestStoragePermission { granted: Boolean, denied: Boolean ->
                    if (granted) {
                        // A random UUID in the name keeps repeated saves from overwriting each
                        // other's JPEG.
                        val fileName = "AuthQRCode-" + UUID.randomUUID() + ".jpg"
                        ImageUtils.saveViewToAlbum(getActivity(), bindingView.qrCodeLayout, StorageDirs.IMAGE_DIR + fileName)
                    } else if (denied) {
                        // When permission is refused, the settings dialog uses the AAD006
                        // description from ResourceVersionManager, or the local storage string if
                        // that is empty.
                        val permissionDesc = ResourceVersionManager.getErrorDesc("AAD006")
                        SettingsLauncher.showSettingDialog(this@AuthInfoActivity,
                            if (TextUtils.isEmpty(permissionDesc)) getString(R.string.permission_request_storage) else permissionDesc)
                    }
                }
            }
        })
        RxViews.bindClick(bindingView.authList, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                startActivity(Intent(this@AuthInfoActivity, AuthStoreListActivity::class.java))
            }
        })
        // Checking the switch only opens the dialog, which confirms or reverts the state through
        // its callback; unchecking calls the close API without a dialog.
        bindingView.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showBottomSheet(true)
            } else {
                LoadingDialog.show(this)
                launch {
                    // Records whether closeAuthStore succeeded, so a failure in the later status
                    // query does not rebind the old authorized state onto the switch.
                    var closed = false
                    try {
                        FinanceModel.closeAuthStore()
                        closed = true
                        EventBus.getDefault().post(EventMessage<Any>(3013, null))
                        FinanceModel.queryAuthStatus()?.let {
                            authStatus = it
                            bindAuthInfo()
                        }

                    } catch (e: Exception) {
                        handleException(e)
                        if (!closed) {
                            bindAuthInfo()
                        }
                    }
                    // Reached after both the success path and the caught failure, so the loading
                    // dialog is dismissed either way.
                    LoadingDialog.close()
                }
            }
        }
    }

    private fun bindAuthInfo() {
        // The NoEvent setter keeps this programmatic update from firing the switch listener and
        // triggering another close or dialog.
        bindingView.switchButton.setCheckedImmediatelyNoEvent(authStatus.authed())
        bindingView.authedLayout.visibility = if (authStatus.authed()) View.VISIBLE else View.GONE
        // The QR image follows legalAuthed, independently of authedLayout, which follows authed.
        bindingView.qrCodeImage.visibility = if (authStatus.legalAuthed()) View.VISIBLE else View.GONE
        // usrPjyhztId and bgrq are appended as query parameters, so a changed bgrq after a status
        // update produces a different code.
        val buildUrl = "${if (CommonUtils.isCmcc()) "https://cdn.download.example/pjsvr-app-web/assets/html/cmcc/downLoadPage.html" else "https://cdn.app.example/pjsvr-app-web/app.html"}?buscene=10&yuid=${authStatus.usrPjyhztId}&updateDate=${authStatus.bgrq}"
        val size = ScreenUtils.dpToPx(this, 200f)
        // One bitmap, 200dp square converted to pixels, is shared by the displayed image and the
        // background image.
        val createQrCode = QrCodeUtils.createQrCode(buildUrl, size, size)
        bindingView.qrCodeShowImage.setImageBitmap(createQrCode)
        bindingView.qrCodeBackground.setImageBitmap(createQrCode)
    }

    /**
     * 弹出关闭/开启授权弹框
     */
    private fun showBottomSheet(flag: Boolean) {
        if (null == authDialog) {
            authDialog = AuthInfoChangeDialog()
        }
        // Reassigned on every call so it captures the current flag. True means the change went
        // through: event 3013 is posted and the status refreshed. False means cancelled, and if
        // the switch opened the dialog, it is unchecked without firing its listener.
        authDialog?.callback = { data ->
            if (data) {
                EventBus.getDefault().post(EventMessage<Any>(3013, null))
                launch {
                    try {
                        FinanceModel.queryAuthStatus()?.let {
                            authStatus = it
                            bindAuthInfo()
                        }
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            } else {
                if (flag) {
                    bindingView.switchButton.setCheckedNoEvent(false)
                }
            }
        }
        // Passes the current legal authorization state to the dialog before it is shown.
        authDialog?.legalChecked = authStatus.legalAuthed()
        authDialog?.show(supportFragmentManager, null)
    }

    companion object Launcher {
        /**
         * Stores the bean under the "status" key that initData reads back.
         */
        fun start(context: Context, bean: AuthStatusBean) {
            val intent = Intent(context, AuthInfoActivity::class.java)
            intent.putExtra("status", bean)
            context.startActivity(intent)
        }
    }
}
