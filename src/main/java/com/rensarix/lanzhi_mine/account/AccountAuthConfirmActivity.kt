/*
 * Shows a new authorized account's details and submits the change of authorization once the user
 * has uploaded two authorization photos. start() passes an AccountVerifyInfo and an AccountInfo as
 * extras. Tapping the verify layout opens the photo-upload screen, and onActivityResult stores the
 * returned photo IDs and enables the submit button only for status 102. Submitting either goes
 * through the axq registration path, with an optional store picker first, or calls
 * checkVerifyCode. Receiving event code 3009, which the success path also posts, finishes the
 * activity.
 */
package com.rensarix.lanzhi_mine.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.mine.AccountInfo
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.api.CommonNetwork
import com.quaravel.libs.common.bean.CommonResp
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.helper.FileIdMapCache
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.AccountVerifyBinding
import com.rensarix.lanzhi_mine.util.SubmitPhotoRouter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 授权后账户信息
 */
class AccountAuthConfirmActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, AccountVerifyBinding>() {
    /**
     * Used when launching the upload screen; onActivityResult only handles results that carry this
     * same code.
     */
    private val requestCode = 2001
    /**
     * Filled from index 0 of the upload result and sent as settleAuthLetterPhotoId. It stays empty
     * until a result arrives.
     */
    private var settleAuthLetterPhotoId: String = ""
    /**
     * Filled from index 1 of the upload result. If a later result has only one ID, this keeps its
     * earlier value.
     */
    private var settleAuthLetterJoinPhotoId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_account_auth_info
    }

    private val accountInfoLazy by lazy {
        // The safe cast yields null when the extra is missing or is not an AccountInfo. In that
        // case the submit path falls through to checkVerifyCode.
        intent.getSerializableExtra("account") as? AccountInfo
    }

    private fun getAccountInfo(): AccountInfo? {
        return accountInfoLazy
    }

    override fun initView() {
        setTitleText("新授权账户信息")
    }

    override fun initData() {
        // Reads the extra that start() writes under the same key. The submit handler later reads
        // this bound object again.
        bindingView.setAccountVerifyInfo(intent.getSerializableExtra("key_common_data") as? AccountVerifyInfo)
    }

    override fun initListeners() {
        RxViews.bindClick(bindingView.verifyLayout, 1000L, this, object : ClickListener {
            override fun handleClick() {
                val list = arrayListOf<SubmitPhotoBean>()
                // The order of these two entries fixes the order of the returned ID list, which
                // onActivityResult maps to the letter photo and then the join photo.
                list.add(SubmitPhotoBean(R.drawable.merchant_upload_default_sqjss, R.string.merchant_upload_default_sqjss_tip, "10"))
                list.add(SubmitPhotoBean(R.drawable.merchant_upload_default_authorizer_hy, R.string.merchant_upload_default_authorizer_hy_tip, "34"))
                // The status text is set by onActivityResult after an upload. When it is
                // non-empty, the stored IDs are passed so earlier photos are shown again.
                if (!TextUtils.isEmpty(bindingView.verifyText.text)) {
                    // 带上已有的图片 ID 以便回显
                    SubmitPhotoRouter.startSubmitPhotoUploadWithCache(
                        this@AccountAuthConfirmActivity,
                        resources.getString(R.string.lanzhi_mine_account_info),
                        list, arrayListOf(settleAuthLetterPhotoId, settleAuthLetterJoinPhotoId), false, requestCode
                    )
                } else {
                    // No upload status yet, so the upload screen opens without cached IDs.
                    SubmitPhotoRouter.startSubmitPhotoUpload(
                        this@AccountAuthConfirmActivity,
                        resources.getString(R.string.lanzhi_mine_account_info), list, requestCode
                    )
                }
            }
        })
        RxViews.bindClick(bindingView.verifyButton, 1000L, this, object : ClickListener {
            override fun handleClick() {
                val info = ChangeBankCardReqInfo()
                // Inverts the flag: settleAccountFlag "0" gives "1", and any other value,
                // including null, gives "0".
                info.authAccountType = if (bindingView.getAccountVerifyInfo()?.settleAccountFlag == "0") "1" else "0"
                info.settleAuthLetterPhotoId = settleAuthLetterPhotoId
                info.settleAuthLetterJoinPhotoId = settleAuthLetterJoinPhotoId
                info.authMerchantId = bindingView.getAccountVerifyInfo()?.authMerchantId
                info.authCashierId = bindingView.getAccountVerifyInfo()?.authCashierId
                // The same "E" type is sent to requestAxqRegister in submitAxqRegister.
                info.authType = "E"

                if (getAccountInfo()?.axq == "1") {
                    // Only when the store's ddbs is "1" is the store list fetched before
                    // registering.
                    if ("1" == UserSession.getStoreInfo().ddbs) {
                        lifecycleScope.launch {
                            try {
                                val storeList = CommonNetwork.getStoreList()
                                // For example, three stores open the picker and carry the request
                                // along with them. A null list or a single store registers
                                // directly.
                                if (storeList != null && storeList.size > 1) {
                                    AccountAxqStoreListActivity.start(this@AccountAuthConfirmActivity, storeList, info)
                                } else {
                                    submitAxqRegister(info)
                                }
                            } catch (e: Exception) {
                                // A failure while fetching stores is handled here, so the
                                // coroutine does not crash the screen.
                                e.handleException()
                            }
                        }
                    } else {
                        submitAxqRegister(info)
                    }
                } else {
                    FinanceRepository.checkVerifyCode(info)
                        .compose(RxSchedulers.ioToMainFlowableDefault(this@AccountAuthConfirmActivity))
                        .`as`(CommonUtils.bindLifecycle<CommonResp<ChangeBankCardResultInfo>>(this@AccountAuthConfirmActivity))
                        .subscribe(object : ResponseConsumer<ChangeBankCardResultInfo>() {
                            override fun onSuccess(result: ChangeBankCardResultInfo?) {
                                // Only bgjg "2" posts 3009 and opens the waiting screen. Every
                                // successful response still clears the file-ID cache and finishes.
                                if (result?.bgjg == "2") {
                                    EventBus.getDefault().post(EventMessage<Any?>(3009, null))
                                    WaitApprovalActivity.start(this@AccountAuthConfirmActivity, "1")
                                }
                                FileIdMapCache.clear()
                                finish()
                            }
                        }, ErrorConsumer())
                }
            }
        })
    }

    /**
     * Builds the registration from the auth merchant and cashier IDs only. The photo IDs travel
     * inside info, which is handed to the verify screen.
     */
    private fun submitAxqRegister(info: ChangeBankCardReqInfo) {
        val submitInfo = SubmitInfo()
        submitInfo.otherInfo.authMerchantId = bindingView.getAccountVerifyInfo()?.authMerchantId
        submitInfo.otherInfo.authCashierId = bindingView.getAccountVerifyInfo()?.authCashierId
        CommonNetwork
            .requestAxqRegister("E", submitInfo)
            .compose(RxSchedulers.ioToMainObservableDefault(this@AccountAuthConfirmActivity))
            .`as`(CommonUtils.bindLifecycle<CommonResp<AxqRegisterBean>>(this@AccountAuthConfirmActivity))
            .subscribe(object : ResponseConsumer<AxqRegisterBean>() {
                override fun onSuccess(t: AxqRegisterBean?) {
                    // A null bean or a null axquid becomes an empty string before it is passed to
                    // AccountAxqVerifyActivity.
                    val axquid = t?.axquid ?: ""
                    AccountAxqVerifyActivity.start(this@AccountAuthConfirmActivity, axquid, null, null, info, true, 100)
                }
            }, ErrorConsumer())
    }

    override fun onActivityResult(reqCode: Int, resCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resCode, intent)
        // Ignores cancelled results, results for other request codes, and results without data.
        if (resCode == Activity.RESULT_OK && reqCode == requestCode && intent != null) {
            // A value that is missing or is not a List becomes null through the safe cast, which
            // leaves both IDs unchanged.
            val idInfoList = intent.getSerializableExtra("key_submit_iamge_id_info") as? List<String>
            if (!idInfoList.isNullOrEmpty()) {
                settleAuthLetterPhotoId = idInfoList[0]
                if (idInfoList.size > 1) {
                    settleAuthLetterJoinPhotoId = idInfoList[1]
                }
            }
            // A missing status defaults to 100. Statuses 100 and 101 differ only in text color and
            // both keep submit disabled. 102 marks the text selected and enables submit. Other
            // values change nothing.
            when (intent.getIntExtra("key_submit_iamge_upload_status", 100)) {
                100 -> {
                    bindingView.verifyText.setTextColor(Color.parseColor("#D0D2D8"))
                    bindingView.verifyText.isSelected = false
                    bindingView.verifyText.text = resources.getString(R.string.lanzhi_mine_wait_complete)
                    bindingView.verifyButton.isEnabled = false
                }
                101 -> {
                    bindingView.verifyText.setTextColor(Color.parseColor("#EA4336"))
                    bindingView.verifyText.isSelected = false
                    bindingView.verifyText.text = resources.getString(R.string.lanzhi_mine_wait_complete)
                    bindingView.verifyButton.isEnabled = false
                }
                102 -> {
                    bindingView.verifyText.setTextColor(Color.parseColor("#1882FB"))
                    bindingView.verifyText.isSelected = true
                    bindingView.verifyText.text = resources.getString(R.string.lanzhi_mine_go_to_see)
                    bindingView.verifyButton.isEnabled = true
                }
                else -> {
                    //nothing
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Matches the code posted after a successful change, so this screen closes once the result
        // is reached.
        if (event.code == 3009) finish()
    }

    companion object Launcher {
        /**
         * The extra keys written here must match those read in initData and accountInfoLazy.
         */
        fun start(context: Context, info: AccountVerifyInfo, account: AccountInfo) {
            val intent = Intent(context, AccountAuthConfirmActivity::class.java).apply {
                putExtra("key_common_data", info)
                putExtra("account", account)
            }
            context.startActivity(intent)
        }
    }
}
