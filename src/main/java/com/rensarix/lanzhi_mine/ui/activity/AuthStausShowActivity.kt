/*
 * Shows the WeChat and Alipay real-name authentication status as two clickable rows and, when
 * launched with the common-data flag, offers an upgrade button that is enabled only once both
 * channels are approved. A SignInfo arrives through the intent and is rendered in initListeners.
 * onResume then fetches a fresh SignInfo from MineRepository and renders it again through
 * updateAuthStatus. The signInfo field is the shared state read by both the display code and the
 * row click handlers, so clicks always act on the latest stored value. Row clicks either show a
 * blocking dialog or open a follow-up screen chosen by the status code.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo
import com.rensarix.lanzhi_mine.present.WeiXinSignPresenter
import com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.metadata.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class AuthStausShowActivity : BaseActivity<WeiXinSignPresenter>() {
    /**
     * Read lazily from the intent on first use, and false when the extra is absent. It decides
     * whether the tips and upgrade button are shown, and it is forwarded to every follow-up screen
     * launched from the rows.
     */
    private val commonData by lazy { intent.getBooleanExtra("key_common_data", false) }

    /**
     * Read lazily and used only as the argument to AcquirerViewModel.confirmChange when the
     * upgrade button is clicked.
     */
    private val stallUpgrade by lazy { intent.getBooleanExtra("stallUpgrade", false) }
    /**
     * Set from the intent in initListeners and replaced in onResume only by a non-null response.
     * The click handlers read it at click time rather than capturing it, so they follow refreshes.
     */
    var signInfo : SignInfo? = null

    companion object Launcher {
        /**
         * The three values go into the extras read by the lazy fields and initListeners under the
         * same keys. initListeners reads "info" back with getSerializableExtra and a non-null
         * cast, so callers need to pass a non-null info.
         */
        fun start(context: Context, info:SignInfo?, isCommonData: Boolean, isStallUpgrade: Boolean) {
            val intent = Intent(context, AuthStausShowActivity::class.java)
            intent.putExtra("info", info)
            intent.putExtra("key_common_data", isCommonData)
            intent.putExtra("stallUpgrade", isStallUpgrade)
            context.startActivity(intent)
        }
    }

    private var titleLayout: RelativeLayout? = null
    private var titleName: TextView? = null
    private var wechatAuthStatus: TextView? = null
    private var aliAuthStatus: TextView? = null
    private var backButton: ImageView? = null
    private var aliStatusIcon: ImageView? = null
    private var wechatStatusIcon: ImageView? = null

    private var wechatAuthLayout: ConstraintLayout? = null
    private var aliAuthLayout: ConstraintLayout? = null

    private var upgradeButton: TextView? = null

    private var tipsText: TextView? = null

    private var wechatTips: TextView? = null
    private var aliTips: TextView? = null

    private var wechatEnterIcon: ImageView? = null
    private var aliEnterIcon: ImageView? = null

    private var viewModel: AcquirerViewModel? = null

    private var contentLayout: RelativeLayout? = null
    private var translateLayout: LinearLayout? = null

    /**
     * Passed as the error handler of the onResume fetch and delegates to the base class. On
     * failure updateAuthStatus is not called, so the rows keep whatever was shown before.
     */
    class ErrorConsumer : com.quaravel.libs.common.support.ErrorConsumer() {
        override fun handleError(t: Throwable?) {
            super.handleError(t)
        }
    }

    override fun isStatusBarImmersive(): Boolean {
        return true
    }

    override fun hasStatusBarColor(): Boolean {
        return true
    }

     override fun getLayoutId(): Int {
         return R.layout.activity_auth_status_show
     }

     override fun initViews() {
        // The ViewModel is scoped to this activity and is used only by the upgrade click handler.
        viewModel = ViewModelProvider(this).get(AcquirerViewModel::class.java)
        contentLayout = findViewById<View>(R.id.layout_content) as RelativeLayout
        translateLayout = findViewById<View>(R.id.translateLayout) as LinearLayout
        titleLayout = findViewById<View>(R.id.title_layout) as RelativeLayout
        titleLayout?.apply {
            // Because the status bar is immersive, the title layout is pushed down by the status
            // bar height so it is not drawn underneath it.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this@AuthStausShowActivity)
            this.layoutParams = layoutParams
        }
        titleName = findViewById<View>(R.id.title_name) as TextView
        titleName?.text = if (commonData) "" else ""

        wechatAuthStatus = findViewById<View>(R.id.tv_wechat_auth_status) as TextView
        aliAuthStatus = findViewById<View>(R.id.tv_ali_auth_status) as TextView

        backButton = findViewById<View>(R.id.imgBack) as ImageView

        aliStatusIcon = findViewById<View>(R.id.iv_ali_status) as ImageView
        wechatStatusIcon = findViewById<View>(R.id.iv_wechat_status) as ImageView

        wechatAuthLayout = findViewById<View>(R.id.layout_wechat_auth) as ConstraintLayout
        aliAuthLayout = findViewById<View>(R.id.layout_ali_auth) as ConstraintLayout

        upgradeButton = findViewById<View>(R.id.tv_upgrade) as TextView
        tipsText = findViewById<View>(R.id.tv_tips) as TextView
        // The tips text and the upgrade button exist only in common-data mode. In the other mode,
        // the enabling logic at the end of updateAuthStatus has no visible effect.
        tipsText?.visibility = if(commonData) View.VISIBLE else View.GONE
        upgradeButton?.visibility = if(commonData) View.VISIBLE else View.GONE

        wechatTips = findViewById<View>(R.id.tv_wechat_tips) as TextView
        aliTips = findViewById<View>(R.id.tv_ali_tips) as TextView

        wechatEnterIcon = findViewById<View>(R.id.iv_wechat_enter) as ImageView
        aliEnterIcon = findViewById<View>(R.id.iv_ali_enter) as ImageView

        RxViews.bindClick(backButton!!, this) { finish() }
        RxViews.bindClick(upgradeButton!!, this) {
            // The loading dialog is closed in the callback whatever the result. A false result
            // leaves the screen as it was, so the user can try again.
            LoadingDialog.show(this)
            viewModel?.confirmChange(stallUpgrade) {
                LoadingDialog.close()
                if (it) {
                    // On success the content is swapped for the transition layout. The delayed
                    // task runs on the main thread after 3000 ms, posts the EventBus message, and
                    // only then finishes the activity.
                    contentLayout?.visibility = View.GONE
                    translateLayout?.visibility = View.VISIBLE
                    upgradeButton?.postDelayed({
                        EventBus.getDefault().post(EventMessage(3012, null))
                        finish()
                    }, 3000)
                }
            }
        }
    }

    /**
     * Translates each channel's status code into the visibility of four views: status text, status
     * icon, tip text and enter arrow. A null signInfo, auth object or code leaves that row as it
     * is. For example, wxrzzt "1" and zfbrzzt "2" give a WeChat success icon with no tip and an
     * invisible arrow, plus an Alipay wait icon with the in-progress tip. The upgrade button is
     * then disabled, because both codes are not "1".
     */
    fun updateAuthStatus(signInfo: SignInfo?) {
        signInfo?.wxAuth?.wxrzzt?.let {
            when (it) {
                //未认证
                "0" -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.GONE

                    wechatTips?.visibility = View.VISIBLE
                    wechatTips?.text = "请开始实名认证"

                    wechatEnterIcon?.visibility = View.VISIBLE
                }
                //成功
                "1" -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.VISIBLE
                    wechatStatusIcon?.setImageResource(R.mipmap.ic_auth_status_success)
                    
                    wechatTips?.visibility = View.GONE
                    wechatTips?.text = ""

                    // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does
                    // not shift for approved channels.
                    wechatEnterIcon?.visibility = View.INVISIBLE
                }
                //认证中
                "2" -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.VISIBLE
                    wechatStatusIcon?.setImageResource(R.mipmap.ic_auth_status_wait)

                    wechatTips?.visibility = View.VISIBLE
                    wechatTips?.text = "实名认证中，请耐心等待"

                    wechatEnterIcon?.visibility = View.VISIBLE
                }
                //待信息确认
                "3", "4", "5" -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.VISIBLE
                    wechatStatusIcon?.setImageResource(R.mipmap.ic_auth_status_wait)

                    wechatTips?.visibility = View.VISIBLE
                    wechatTips?.text = "请进行信息确认"

                    wechatEnterIcon?.visibility = View.VISIBLE
                }
                //失败
                "9" -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.VISIBLE
                    wechatStatusIcon?.setImageResource(R.mipmap.ic_auth_status_fail)

                    wechatTips?.visibility = View.VISIBLE
                    wechatTips?.text = "请点击查看详情"

                    wechatEnterIcon?.visibility = View.VISIBLE
                }
                else -> {
                    wechatAuthStatus?.text = ""
                    wechatAuthStatus?.visibility = View.VISIBLE

                    wechatStatusIcon?.visibility = View.GONE

                    wechatTips?.visibility = View.VISIBLE
                    wechatTips?.text = "请开始实名认证"

                    wechatEnterIcon?.visibility = View.VISIBLE
                }
            }
        }
        // The Alipay row follows the same code mapping as the WeChat row, using the zfbAuth
        // fields.
        signInfo?.zfbAuth?.zfbrzzt?.let {
            when (it) {
                //未认证
                "0" -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.GONE

                    aliTips?.visibility = View.VISIBLE
                    aliTips?.text = "请开始实名认证"

                    aliEnterIcon?.visibility = View.VISIBLE
                }
                //成功
                "1" -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.VISIBLE
                    aliStatusIcon?.setImageResource(R.mipmap.ic_auth_status_success)

                    aliTips?.visibility = View.GONE
                    aliTips?.text = ""

                    aliEnterIcon?.visibility = View.INVISIBLE
                }
                //认证中
                "2" -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.VISIBLE
                    aliStatusIcon?.setImageResource(R.mipmap.ic_auth_status_wait)

                    aliTips?.visibility = View.VISIBLE
                    aliTips?.text = "实名认证中，请耐心等待"

                    aliEnterIcon?.visibility = View.VISIBLE
                }
                //待信息确认
                "3", "4", "5" -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.VISIBLE
                    aliStatusIcon?.setImageResource(R.mipmap.ic_auth_status_wait)

                    aliTips?.visibility = View.VISIBLE
                    aliTips?.text = "请进行信息确认"

                    aliEnterIcon?.visibility = View.VISIBLE
                }
                //失败
                "9" -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.VISIBLE
                    aliStatusIcon?.setImageResource(R.mipmap.ic_auth_status_fail)

                    aliTips?.visibility = View.VISIBLE
                    aliTips?.text = "请点击查看详情"

                    aliEnterIcon?.visibility = View.VISIBLE
                }
                else -> {
                    aliAuthStatus?.text = ""
                    aliAuthStatus?.visibility = View.VISIBLE

                    aliStatusIcon?.visibility = View.GONE

                    aliTips?.visibility = View.GONE
                    aliTips?.text = "请开始实名认证"

                    aliEnterIcon?.visibility = View.VISIBLE
                }
            }
        }
        // Both codes must equal "1" exactly. A missing signInfo or auth object compares as null,
        // so the button stays disabled.
        upgradeButton?.isEnabled = signInfo?.zfbAuth?.zfbrzzt == "1" && signInfo?.wxAuth?.wxrzzt == "1"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a sign, audit, activation or fail screen
        // refreshes both rows. The subscription is tied to this activity through
        // CommonUtils.bindLifecycle.
        MineRepository.fetchSignInfo("")
            .`as`(CommonUtils.bindLifecycle(this))
            .subscribe(object : ResponseConsumer<SignInfo>() {
                override fun onSuccess(info: SignInfo?) {
                    // A null response keeps the previous signInfo for the click handlers.
                    // updateAuthStatus(null) still runs: it leaves the rows untouched but disables
                    // the upgrade button.
                    if (info != null) {
                        signInfo = info
                    }
                    updateAuthStatus(info)
                }
            }, ErrorConsumer())
    }

    override fun setImmersiveStatusBar() {
        // Any exception from ImmersionBar setup is printed and swallowed, so the activity keeps
        // running with the default status bar.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        // The intent value is rendered right away, so the rows show content before the onResume
        // fetch returns.
        signInfo = intent.getSerializableExtra("info") as SignInfo
        updateAuthStatus(signInfo)
        RxViews.bindClick(wechatAuthLayout!!, this) {
            // Checked before routing. When the channel is not approved and tcbs is "1", tcwa is
            // shown as the title of a one-button dialog and no screen opens. For example, wxrzzt
            // "2" with tcbs "1" shows the dialog instead of the audit screen.
            if (signInfo?.wxAuth?.wxrzzt != "1" && signInfo?.wxAuth?.tcbs == "1") {
                val dialog = SmartDialog.with(this@AuthStausShowActivity)
                dialog.setTitle(signInfo?.wxAuth?.tcwa).setShowNegaText(false).setPositive(R.string.common_i_known).show()
                return@bindClick
            }
            // Approved ("1") does nothing. A null or unknown code matches no branch, so the click
            // is ignored. Fields that might be null fall back through ?: before they are passed
            // on.
            when(signInfo?.wxAuth?.wxrzzt) {
                //未认证
                "0" -> WeiXinSignActivity.launch(this, signInfo?.wxAuth, commonData)
                //成功
                "1" -> {}
                //认证中
                "2" -> WeiXinAuditActivity.start(this, signInfo?.wxAuth?.wxoffUrl, signInfo?.wxAuth?.wechatMerchantCode?: "", commonData)
                //待信息确认
                "3", "4", "5" -> WeiXinActivationActivity.start(this, signInfo, commonData)
                //失败
                "9" -> WeiXinFailActivity.start(this, signInfo?.wxAuth?.wxbhyy?: "", commonData)
            }
        }
        RxViews.bindClick(aliAuthLayout!!, this) {
            // The same blocking-dialog check as the WeChat row, using the zfbAuth copy of tcbs and
            // tcwa.
            if (signInfo?.zfbAuth?.zfbrzzt != "1" && signInfo?.zfbAuth?.tcbs == "1") {
                val dialog = SmartDialog.with(this@AuthStausShowActivity)
                dialog.setTitle(signInfo?.zfbAuth?.tcwa).setShowNegaText(false).setPositive(R.string.common_i_known).show()
                return@bindClick
            }
            // The Alipay routing mirrors the WeChat one. The "0" branch passes only commonData,
            // and the other branches pass zfbAuth fields with ?: fallbacks.
            when(signInfo?.zfbAuth?.zfbrzzt) {
                //未认证
                "0" -> AliSignActivity.start(this, commonData)
                //成功
                "1" -> {}
                //认证中
                "2" -> AliAuditActivity.start(this, signInfo?.zfbAuth?.zfboffUrl?:"", signInfo?.zfbAuth?.alipayMerchantCode?: "", commonData)
                //待信息确认
                "3", "4", "5" -> AliAuthActivity.start(this, signInfo?.zfbAuth?.zfberwtp?: "", commonData, signInfo?.zfbAuth?.alipayMerchantCode?: "")
                //失败
                "9" -> AliFailActivity.start(this, signInfo?.zfbAuth?.zfbbhyy?: "", commonData)
            }
        }
    }

    /**
     * Intentionally empty. All setup happens in initViews, initListeners and onResume.
     */
    override fun onViewReady() {
    }
}
