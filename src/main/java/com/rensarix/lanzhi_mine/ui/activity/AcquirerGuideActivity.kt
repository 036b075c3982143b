/*
 * Shows the service-upgrade guide for an AcquirerStatusBean passed in the intent, and routes the
 * confirm button to one of several follow-up flows chosen from the bean's fields. The
 * single-agreement and multi-agreement flows both start screens with request code 200.
 * onActivityResult then stores the returned agreement photo id in the shared submitInfo, marks it
 * signed, and submits it with FinanceModel in a coroutine. If that submit succeeds, the result
 * screen opens and this activity finishes. The title-bar right button opens a revert dialog, and
 * EventBus messages can close the screen.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.binding.AcquirerStatusBindingBase
import com.rensarix.lanzhi_mine.dialog.AcquireRevertDialog
import com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class AcquirerGuideActivity : BaseDataBindingCoroutineScopeActivity<AcquirerViewModel, AcquirerStatusBindingBase>() {

    /**
     * Built once from session values on first access, then changed by onActivityResult. The same
     * instance is handed to the web page and multi-agreement routes.
     */
    private val submitInfo by lazy {
        SubmitInfo().apply {
            baseInfo.shopId = UserSession.getDpid() // 门店ID
            baseInfo.userId = UserSession.getUserId() // 用户ID
            baseInfo.walletId = UserSession.getPjid() // 钱包ID
            baseInfo.merchantType = UserSession.getStoreSjlx()// 商户类型
            otherInfo.acqOrgCode = UserSession.getSdjgbm()// 上游机构号
        }
    }

    /**
     * This is null when the extra is missing or of another type. In that case no branch of the
     * confirm click matches, so tapping does nothing.
     */
    private val statusBean by lazy { intent.getSerializableExtra("key_common_data") as? AcquirerStatusBean }

    /**
     * Created on first use in showDialog and reused afterwards.
     */
    private var dialog: AcquireRevertDialog? = null //回退dialog

    override fun getLayoutId() = R.layout.activity_mine_acquirer_guide

    override fun initView() {
        setTitleText("服务升级")

        findViewById<TextView>(R.id.btn_right).apply {
            text = "撤销升级"
            setTextColor(Color.parseColor("#989BA3"))
            RxViews.bindClick(this, 1000L, this@AcquirerGuideActivity, object : ClickListener {
                override fun handleClick() {
                    showDialog()
                }
            })
        }
    }

    override fun initListeners() {
        bindingView.setAcquirerStatus(statusBean)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.confirmButton, this@AcquirerGuideActivity) {
            // Branches are tested in order and the first match wins. For example, a bean with bgfs
            // "1" that is also isAxq goes to AcquirerSubmitActivity.
            when {
                statusBean?.bgfs == "2" -> {
                    ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                        .withString("key_pay_code_submit_type", "1")
                        .withBoolean("acquirer", true)
                        .navigation()
                }

                statusBean?.bgfs == "1" -> {

                    RouterUtils.buildPostcard("/submit/AcquirerSubmitActivity")
                        .withSerializable("key_common_data", statusBean)
                        .navigation()
                }

                statusBean?.isAxq() == true -> { // 安心签
                    LoadingDialog.show(this)
                    // The loading dialog closes before either outcome is shown. On success the
                    // axquid and the agreement list are forwarded to AxqVerifyActivity.
                    viewModel.registerAcquirer(this) { bean ->
                        LoadingDialog.close()
                        if (bean?.isSuccess == true) {
                            val bundle = Bundle().apply {
                                putString("axquid", bean.axquid.orEmpty())
                                putBoolean("acquirer", true)
                                putSerializable(
                                    "protocol",
                                    statusBean?.xyList as Serializable
                                )
                            }
                            RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                        } else {
                            SmartDialog.with(this)
                                .setTitle("审批失败")
                                .setMessage("失败原因：" + (bean?.sbyy ?: ""))
                                .setPositive(R.string.common_i_known) { it.dismiss() }
                                .setShowNegaText(false)
                                .show()
                        }
                    }
                }

                // More than one agreement goes to the multi-agreement screen. A single agreement
                // opens its web page directly.
                statusBean?.isSign() == true && statusBean?.xyList != null -> {
                    if ((statusBean?.xyList?.size ?: 0) > 1) {
                        val bundle = Bundle().apply {
                            putSerializable("key_common_data", submitInfo)
                        }
                        // Uses the same request code 200 as openWebPage, so results from both
                        // routes are handled by onActivityResult.
                        RouterUtils.navigateForResult(
                            this@AcquirerGuideActivity,
                            "/submit/AgreementMultiActivity",
                            200,
                            bundle
                        )
                    } else {
                        var dzxyyglj = statusBean?.xyList?.get(0)?.dzxyyglj.orEmpty()
                        // Appends "?" or "&" depending on whether a query already exists. For
                        // example, "a/x.html" becomes "a/x.html?fileDomain=D", and "a/x.html?k=1"
                        // becomes "a/x.html?k=1&fileDomain=D".
                        dzxyyglj = "${dzxyyglj}${
                            if (dzxyyglj.contains("?")) {
                                "&"
                            } else {
                                "?"
                            }
                        }"
                        dzxyyglj += "fileDomain=${StorageDirs.FILE_DOMAIN}"
                        // isSign is set to true in onActivityResult, after which the check-
                        // variant of the page is opened instead.
                        if (!submitInfo.isSign) {
                            openWebPage(dzxyyglj)
                        } else {
                            // The text after the last "/" gets the prefix "check-". For example,
                            // "a/x.html?fileDomain=D" becomes
                            // "a/check-x.html?fileDomain=D&path=P&fileDomain=D", where P is the
                            // stored photo id.
                            val result =
                                dzxyyglj.substring(dzxyyglj.lastIndexOf("/") + 1)
                            openWebPage(
                                "${dzxyyglj.replace(result, "check-$result")}" +
                                        "&path=${submitInfo.otherInfo.acquiringAgreementPhotoId}&" +
                                        "fileDomain=${StorageDirs.FILE_DOMAIN}"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showDialog() {
        if (dialog == null) {
            dialog = AcquireRevertDialog(this)
        }
        dialog?.show()
    }

    private fun openWebPage(s: String) {
        // Started for result with request code 200 and carries submitInfo, so the signed result
        // comes back through onActivityResult.
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
            .withString("url", s)
            .withString("zclx", "D")
            .withBoolean("key_intent_data", true)
            .withSerializable("key_common_data", submitInfo)
            .navigation(this@AcquirerGuideActivity, 200)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request 200 that carries data continues.
        if (resultCode != RESULT_OK || requestCode != 200 || data == null)
            return

        // getStringExtra returns null when the key is absent, so the photo id may be null.
        submitInfo.otherInfo.acquiringAgreementPhotoId =
            data.getStringExtra("key_sign_agreement_info")
        submitInfo.isSign = true

        //更新商户信息
        launch {
            try {
                val resp = FinanceModel.submitInfo(submitInfo)
                if (resp.isSuccess()) {
                    // The result screen is given a fresh AcquirerStatusBean built from "0" instead
                    // of the incoming bean.
                    RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                        .withSerializable(
                            "key_common_data",
                            AcquirerStatusBean("0")
                        )
                        .navigation()

                    finish()
                }
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Either of the two codes closes the screen, and
     * all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<String>) {
        when (event.code) {
            6666 -> finish()
            66668 -> finish()
        }
    }

    companion object Launcher {
        /**
         * Stores the bean under the same key that statusBean reads.
         */
        fun start(context: Context, bean: AcquirerStatusBean) {
            Intent(context, AcquirerGuideActivity::class.java)
                .apply {
                    putExtra("key_common_data", bean)
                }
                .run {
                    context.startActivity(this)
                }
        }
    }

}
