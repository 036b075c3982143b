/*
 * Collects a merchant's supplementary information and submits it. initViewModel fills the view
 * model's submitInfoLiveData draft from the AcquirerStatusBean in the intent, and shows or hides
 * sections by its bgkzcs flags. Each field handler then checks the input, writes the draft,
 * republishes it and calls updateSubmitEnabled. Pickers, uploaders, OCR cameras and web pages
 * start with request codes, and onActivityResult routes each result to a handler that fills views
 * and draft. isSubmitting, set by the button that opened an ID camera, decides whether ID results
 * fill the legal-person or the opening-bank person fields. Submission runs validateForm,
 * saveAccountInfo, a confirmation and verifyMerchant before it registers or posts the draft.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.quaravel.lib_bean.bean.BankArrayInfo
import com.quaravel.lib_bean.bean.BankInfo
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.lib_bean.bean.PayCodeApplyBean
import com.quaravel.lib_bean.bean.SelectDataBean
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.IdCardUtils
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.PhoneNumberValidator
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.view2.bindTextChange
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.ocr.OcrManager
import com.quaravel.ocr.bean.OcrYyzzInfo
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.api.SubmitViewModelFactory
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SelectDateDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.dialog.SelectDataDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults
import java.io.File
import java.io.Serializable
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.quaravel.libs.common.kotlin.util.CharSequenceUtils

/**
 * The helper methods below take the activity as a parameter even though they are members. Every
 * call in initListener passes this, so the parameter and the receiver are the same object, and
 * binding and viewModel mean the same thing through either.
 */
class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    override fun getLayoutId() = R.layout.activity_submit_acquirer

    /**
     * Returned to callers that need an Activity; validateForm's merchant-type dialog and
     * chooseMerchantType both get it here.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * The toolbar title view is looked up on each call rather than cached in a field.
     */
    override fun getTitleText(): TextView {
        return findViewById(R.id.toolbar_title)
    }

    /** The binding and view model under the names the form's callbacks read them by. */
    val bindingView: SubmitFormBinding3 get() = binding
    val mViewModel: SubmitViewModel get() = viewModel

    // true 时证件识别结果写入法人证件信息，否则写入结算账户开户人信息
    var isSubmitting = false
    /**
     * Built on the first call to showAddressDialog and reused after that. addressLayout,
     * addressEditor, bankCardInput and titleView are assigned in the same block, so they are
     * non-null whenever dialog is, and showAddressDialog relies on that with its !! reads.
     */
    private var dialog: SmartDialog? = null
    private var addressLayout: LinearLayout? = null
    private var addressEditor: EditText? = null
    /**
     * Holds the numberEditor view of the address dialog. Its text becomes location.streetNumber
     * when the dialog is confirmed, and its watcher strips spaces and rebuilds the address
     * preview.
     */
    private var bankCardInput: EditText? = null
    private var titleView: TextView? = null
    private var textView: TextView? = null
    private var currentTextView: TextView? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Replaced by viewModel.location in initViewModel. The address dialog edits street,
     * streetNumber and needModifyDetail on this object and then hands it back through
     * viewModel.setLocation; refreshAddressDisplay reads it for the visible address rows.
     */
    var location = LocationBean()
    private var stateFlag = false
    private var isSwitchOn = false
    private var containerLayout: LinearLayout? = null
    /**
     * Passed as the channel argument of every uploadAgreementFile call; nothing in this class
     * reassigns it.
     */
    private var uploadChannel = "02"
    /**
     * Passed as the source path argument of every uploadAgreementFile call; nothing in this class
     * reassigns it.
     */
    private var sourcePath = ""

    /**
     * One attempt counter is shared by the licence scan, the bank card scan and the picture OCR
     * results. Both gates compare it with MAX_OCR_COUNT, failures increment it, and result intents
     * overwrite it with their error count (default 1). Starting at 1 against a limit of 6, counts
     * 1 to 5 open the camera and 6 shows the limit message.
     */
    private var businessLicenseOcrCount = 1
    /**
     * Attempt counter for front-side ID scans. scanIdCardFront and captureIdCardFront both compare
     * it with MAX_OCR_COUNT, and handleIdCardOcr overwrites it from the result intent for a front
     * result.
     */
    var frontErrorCount = 1
    /**
     * Attempt counter for back-side ID scans, shared by scanIdCardBack and captureIdCardBack and
     * overwritten by handleIdCardOcr for a back result.
     */
    var backErrorCount = 1
    /**
     * Attempt number for the account-opening licence capture. captureAccountLicense compares it
     * with MAX_OCR_COUNT and passes it to the camera.
     */
    private var extraStatus = 1
    /**
     * Remembers the last chosen lawyer certificate type value. onLawyerCertTypeSelected clears the
     * uploaded certificate photos whenever a different value is picked; picking the initial "1"
     * again keeps them.
     */
    private var addressType = "1" // 证件类型
    /**
     * Overwritten with the pictureType extra by picture results in onActivityResult and
     * handlePictureOcrResult. A missing extra leaves the empty string, not this default.
     */
    private var addressCode = DEFAULT_ADDRESS_CODE
    /**
     * Set from the filePath extra of picture results. Several methods declare a parameter with the
     * same name, which shadows this field inside them.
     */
    private var filePath = ""

    /**
     * 协议及网页跳转的请求码; it must stay distinct from every code in the companion object.
     */
    private val requestCode = 1000    // 进件状态，由上个页面传入

    /**
     * The lazy read takes place on first use, after the activity has its intent. A missing extra,
     * or one of another type, gives null through the safe cast. Every flag check of the form
     * getStatusBean()?.…show…() == true is then false, so those sections count as hidden and
     * updateSubmitEnabled treats the shop section as complete.
     */
    private val bindingDelegate = lazy {
        intent.getSerializableExtra("key_common_data") as? AcquirerStatusBean
    }
    private fun getStatusBean(): AcquirerStatusBean? {
        return bindingDelegate.value
    }

    /**
     * Every back press asks whether to keep the edits, and so does the toolbar back icon, which
     * calls this method. The dialog cannot be cancelled, so one button has to be chosen. Keeping
     * saves the draft through saveDraft and closes. Discarding launches resetAgreements on the IO
     * dispatcher in lifecycleScope and calls finish right away, without waiting for that work.
     */
    override fun onBackPressed() {
        val activity = this@AcquirerSubmitActivity
        SmartDialog.with(this@AcquirerSubmitActivity)
            .setMessage("是否保留此次编辑？")
            .setMessageTextColor(Color.parseColor("#0F1E35"))
            .setMessageTextSize(16)
            .setCancelable(false)
            .setPositive(R.string.submit_baoliu) {
                it.dismiss()
                activity.viewModel.saveDraft()
                activity.finish()
            }
            .setNegative(R.string.submit_no_baoliu) {
                it.dismiss()
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        activity.viewModel.resetAgreements()
                    }
                }
                activity.finish()
            }.show()
    }







    /**
     * 初始化viewModel
     */
    override fun initViewModel() {
        // Besides creating the view model with SubmitViewModelFactory("1"), this method fills the
        // draft from the status bean and binds the layout. It also restores selection states from
        // stored dates, registers listeners and decides which account rows are visible. The
        // inherited viewModel is replaced here, before anything in this class reads it.
        setTitle("信息补充")
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }
        viewModel = ViewModelProvider(
            this, SubmitViewModelFactory("1")
        )[SubmitViewModel::class.java]
        // This pass overwrites draft fields from bgkzcs every time the screen opens, also when a
        // saved draft was restored. compType is always copied from qylx and lawyerName from
        // bgkzcs.settleAccount. merchantType becomes "2" when qylx is "0" and "1" for any other
        // value, including null.
        val submitInfo = viewModel.submitInfoLiveData
        submitInfo.value?.run {
            otherInfo.apply {
                this.xlsbj = ""
            }
            merchantInfo.apply {
                this.compType = getStatusBean()?.bgkzcs?.qylx
            }
            certInfo.apply {
                this.lawyerName = getStatusBean()?.bgkzcs?.settleAccount
            }
            if (getStatusBean()?.bgkzcs?.showJYZ() == true) {
                certInfo.apply {
                    lawyerCertType = TypeBean.ID_CARD.value
                }
            }
            baseInfo.apply {
                this.merchantType = if (getStatusBean()?.bgkzcs?.qylx == "0") "2" else "1"
            }
            // The contact phone defaults to the logged-in user's mobile only when the shop section
            // is shown and no phone is stored yet; a stored phone is kept.
            if (getStatusBean()?.bgkzcs?.showDP() == true && TextUtils.isEmpty(merchantInfo.telephone)) {
                merchantInfo.telephone = UserSession.getMobile()
            }
            if (getStatusBean()?.bgkzcs?.showJYZ() == true) {
                licenseInfo.businessLicenseType = "01"
            }
            // Account section: the settlement type is forced to personal. A small stall always
            // settles to the legal person. An individual merchant takes skrlx only when no
            // authorised type is stored, and a stored type is replaced by legal person. Every
            // other merchant type becomes legal person. When the result is legal person, the
            // account name is copied from the lawyer name.
            if (getStatusBean()?.bgkzcs?.showZH() == true) {
                this.yxzhrz = "1"
                accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                if (TypeBean.SMALL_STALL.value == merchantInfo.compType) {
                    accountInfo.settleAccount = certInfo.lawyerName
                    accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                } else {
                    if (TypeBean.INDIVIDUAL.value == submitInfo.value?.merchantInfo?.compType) {
                        if (accountInfo.authAccountType.isNullOrEmpty()) {
                            accountInfo.authAccountType = getStatusBean()?.bgkzcs?.skrlx
                        } else {
                            accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                        }

                    } else {
                        accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                    }
                    if (accountInfo.authAccountType == TypeBean.LEGAL_PERSON.value) {
                        accountInfo.settleAccount = certInfo.lawyerName
                    }
                }
            }
        }
        // Assigning the same object again makes LiveData dispatch it, so observers and the
        // data-bound layout see the in-place edits above. Most in-place edits in this class end
        // with the same self-assignment for that reason.
        submitInfo.value = submitInfo.value
        binding.setLifecycleOwner(this)
        binding.setSubmitInfo(viewModel)
        binding.setAcquirerChangeControl(getStatusBean()?.bgkzcs)
        binding.setAcquirerStatusBean(getStatusBean())
        binding.setSystemRunInfo(UserSession.getPayCodeStateInfo().xtyxcs)
        // OCR is set up once here and released in onDestroy.
        OcrManager.getInstance(this).initOcr()
        // location is taken from the view model once. The address dialog later returns the edited
        // object through setLocation.
        location = viewModel.location
        submitInfo.value?.run {
            // A stored type and classification are checked again at start-up through
            // queryClassification. A mismatch makes amountLabel visible, and validateForm refuses
            // to pass while it is.
            if (!TextUtils.isEmpty(merchantInfo.compType) && !TextUtils.isEmpty(merchantInfo.classification)) {
                queryClassification()
            }
            // The end-date selection is restored from the stored value. The long-term constant
            // selects rowFourteen; any other non-empty value is shown in dash form and selects
            // rowEighteen. The certificate block below writes the same two rows and hintText, so
            // when both end dates are stored, the certificate one decides what is shown.
            if (!licenseInfo.licenseTimeEnd.isNullOrEmpty()) {
                if (TextUtils.equals(licenseInfo.licenseTimeEnd, "9999/12/31")) {
                    binding.rowFourteen.isSelected = true
                    binding.rowEighteen.isSelected = false
                } else {
                    binding.hintText.text =
                        EmployeeContractUtils.toDashDate(licenseInfo.licenseTimeEnd)
                    binding.rowFourteen.isSelected = false
                    binding.rowEighteen.isSelected = true
                }
            }
            if (!certInfo.lawyerCertTimeEnd.isNullOrEmpty()) {
                if (TextUtils.equals(certInfo.lawyerCertTimeEnd, "9999/12/31")) {
                    binding.rowFourteen.isSelected = true
                    binding.rowEighteen.isSelected = false
                } else {
                    binding.hintText.text =
                        EmployeeContractUtils.toDashDate(certInfo.lawyerCertTimeEnd)
                    binding.rowFourteen.isSelected = false
                    binding.rowEighteen.isSelected = true
                }
            }
            // filterSecond, the lawyer name, can be edited for a small stall. For other merchant
            // types it can be edited only when showZZ is not true. onTypeMessage applies the same
            // rule whenever the merchant type changes.
            binding.filterSecond.isEnabled = if (TypeBean.SMALL_STALL.value == merchantInfo.compType) {
                true
            } else {
                getStatusBean()?.bgkzcs?.showZZ() != true
            }
            // Agreement state: when the bean requires signing, labelFifteen shows as confirmed
            // once the draft's isSign is true. Otherwise, when the bean requires agreement, the
            // checkbox rowTwelve is restored from the stored isAgree.
            if (getStatusBean()?.isSign() == true) {
                if (isSign) {
                    binding.labelFifteen.isSelected = true
                    binding.labelFifteen.text = resources.getString(R.string.has_confirm)
                }
            } else {
                if (getStatusBean()?.isAgree() == true && isAgree) {
                    binding.rowTwelve.isSelected = true
                }
            }
        }
        initListener()
        // Runs only for the account section. A public account, a small stall, or an ffrzbs other
        // than "1" hides the authorisation rows and the extra-info toggle; the captions then
        // depend on whether the account is public, personal or neither. Otherwise the
        // legal-person/authoriser choice and the personal/company choice are restored from the
        // draft.
        if (getStatusBean()?.bgkzcs?.showZH() == true) {
            if (getStatusBean()?.bgkzcs?.isAccountPublic() == true || TypeBean.SMALL_STALL.value == submitInfo.value?.merchantInfo?.compType || "1" != getStatusBean()?.bjkzcs?.ffrzbs) {
                binding.rowTen.visibility = View.GONE
                binding.rowThree.visibility = View.GONE
                binding.blockLayout.visibility = View.GONE
                binding.captionThree.visibility = View.GONE
                if (getStatusBean()?.bgkzcs?.isAccountPublic() == true) {
                    binding.rowFour.visibility = View.GONE
                    binding.captionOne.visibility = View.GONE
                    binding.captionTwo.visibility = View.VISIBLE
                } else if (getStatusBean()?.bgkzcs?.isAccountPersonal() == true) {
                    binding.rowFour.visibility = View.GONE
                    binding.captionOne.visibility = View.VISIBLE
                    binding.captionTwo.visibility = View.GONE
                } else {
                    binding.rowFour.visibility = View.VISIBLE
                    binding.captionOne.visibility = View.GONE
                    binding.captionTwo.visibility = View.GONE
                }
            } else {
                binding.rowTen.visibility = View.VISIBLE
                binding.rowFour.visibility = View.VISIBLE
                binding.captionOne.visibility = View.GONE
                // rowThirteen marks the authoriser choice and rowSixteen the legal-person choice.
                // selectAuthorizerAccount and selectLegalPersonAccount keep the same pairing
                // later.
                if (TypeBean.AUTHORIZER.value == submitInfo.value?.accountInfo?.authAccountType) {
                    binding.rowEleven.visibility = View.GONE
                    binding.rowThree.visibility = View.VISIBLE
                    binding.rowSixteen.isSelected = false
                    binding.rowThirteen.isSelected = true
                } else {
                    binding.rowEleven.visibility = View.VISIBLE
                    binding.rowThree.visibility = View.GONE
                    binding.rowSixteen.isSelected = true
                    binding.rowThirteen.isSelected = false
                }
                // rowSeventeen marks personal settlement and rowFifteen company settlement.
                // blockLayout, with the corporate account fields, appears only for an enterprise
                // that settles to a personal account, as it does in switchToPersonalAccount.
                if (TypeBean.PERSON_ACCOUNT.value == submitInfo.value?.accountInfo?.settleAccountType) {
                    if (TypeBean.ENTERPRISE.value == submitInfo.value?.merchantInfo?.compType) {
                        binding.blockLayout.visibility = View.VISIBLE
                    } else {
                        binding.blockLayout.visibility = View.GONE
                    }
                    binding.captionThree.visibility = View.VISIBLE
                    binding.rowSeventeen.isSelected = true
                    binding.rowFifteen.isSelected = false
                } else {
                    binding.blockLayout.visibility = View.GONE
                    binding.captionThree.visibility = View.GONE
                    binding.rowSeventeen.isSelected = false
                    binding.rowFifteen.isSelected = true
                }
            }
        }
        viewModel.loadCityList()
    }




    /**
     * Registers every view listener once, called from initViewModel. Text listeners follow one
     * pattern: show or hide an error label, call updateSubmitEnabled, write the text into the
     * draft and reassign submitInfoLiveData. Click listeners open pickers, uploaders or OCR
     * cameras whose results come back through onActivityResult or through callbacks.
     */
    private fun initListener() {
        // Re-evaluate the submit button state whenever one of these fields changes
        TextStatusUtils.bindClickActions({ updateSubmitEnabled() },
            bindingView.editFifteenth, bindingView.unitText, bindingView.sectionHeader,
            bindingView.editTwentyFirst, bindingView.editTwentyThird, bindingView.editFirst,
            bindingView.editEighth, bindingView.editThirteenth, bindingView.editTwentyFifth,
            bindingView.editTwentyNinth, bindingView.editTwentySeventh, bindingView.editTwentySixth,
            bindingView.editSixth, bindingView.editThirtieth, bindingView.editFourteenth,
            bindingView.editSixteenth, bindingView.editSeventeenth, bindingView.editEighteenth,
            bindingView.editNineteenth, bindingView.editNinth, bindingView.editSeventh,
            bindingView.editTenth, bindingView.editTwentySecond, bindingView.editThird,
            bindingView.editSecond, bindingView.editFourth, bindingView.editFifth
        )
        // Merchant name: 1 to 7 characters shows the too-short message. Longer text with
        // punctuation or invalid characters shows the format message, and anything else hides the
        // label. validateForm enforces the same minimum of 8. labelThree is also the error label
        // of filterThird, filterSecond and editNinth, so the field edited last decides its text
        // and visibility.
        bindingView.editEleventh.bindTextChange(this) { value ->
            val length = value.length
            if (length in 1..7) {
                bindingView.labelThree.setText(R.string.verify_merchant_name_too_short)
                bindingView.labelThree.visibility = View.VISIBLE
            } else if (StringUtils.containsPunctuation(value.toString()) || com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(value)) {
                bindingView.labelThree.setText(R.string.verify_merchant_name)
                bindingView.labelThree.visibility = View.VISIBLE
            } else {
                bindingView.labelThree.visibility = View.GONE
            }
            updateSubmitEnabled()
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    merchantInfo.merchantName = value.toString()
                }
            }
        }
        // The phone error appears only for non-empty text that PhoneNumberValidator rejects. Empty
        // text hides it; an empty phone is left to updateSubmitEnabled when showLXDH is true.
        bindingView.editTwelfth.bindTextChange(this) { value ->
            if (value.isNotEmpty() && !PhoneNumberValidator.isValidPhoneNumber(value.toString())) {
                bindingView.labelFive.setText(R.string.check_out_phone_num_format)
                bindingView.labelFive.visibility = View.VISIBLE
            } else {
                bindingView.labelFive.visibility = View.GONE
            }
            updateSubmitEnabled()
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    merchantInfo.telephone = value.toString()
                }
            }
        }
        bindingView.editFifteenth.bindClick(this) {
            ChooseMerchantTypeActivity.start(
                this,
                this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
                true
            )
        }
        // The category screen needs a merchant type. Without one, only a toast appears and nothing
        // is opened.
        bindingView.unitText.bindClick(this) {
            if (TextUtils.isEmpty(this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType)) {
                ToastUtils.showToast("请先选择商户类型")
            } else {
                // REQUEST_CATEGORY identifies this result when it comes back.
                SubmitNavigator.openBusinessCategory(this, REQUEST_CATEGORY, this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType)
            }
        }
        bindingView.labelTwo.bindClick(this) {
            requestLocation()
        }
        bindingView.sectionTitle.bindClick(this) {
            showAddressDialog()
        }
        bindingView.editTwentyFirst.bindClick(this) {
            // Text in the field means photos were already picked, so the cached uploader is given
            // the stored lawyerExpandPhotos. Otherwise an empty upload starts. Both use request
            // code REQUEST_CARD_IMAGE and pass this field's id.
            if (!TextUtils.isEmpty(bindingView.editTwentyFirst.text)) {
                val status = SubmitPhotoDefaults.businessLicensePhotos()
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.lawyerExpandPhotos, REQUEST_CARD_IMAGE, this.toString(), bindingView.editTwentyFirst.id, false)
            } else {
                val status = SubmitPhotoDefaults.businessLicensePhotos()
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, REQUEST_CARD_IMAGE, this.toString(), bindingView.editTwentyFirst.id)
            }
        }
        bindingView.editTwentyThird.bindClick(this) {
            // Same pattern as the license photos, with lawyerBankPhotos and REQUEST_BANK_CARD_IMAGE.
            if (!TextUtils.isEmpty(bindingView.editTwentyThird.text)) {
                val status = SubmitPhotoDefaults.bankOpeningPhotos()
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.lawyerBankPhotos, REQUEST_BANK_CARD_IMAGE, this.toString(), bindingView.editTwentyThird.id, false)
            } else {
                val status = SubmitPhotoDefaults.bankOpeningPhotos()
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, REQUEST_BANK_CARD_IMAGE, this.toString(), bindingView.editTwentyThird.id)
            }
        }
        bindingView.editFirst.bindClick(this) {
            val compType = this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType
            // Same pattern again, with storePhotos and request code REQUEST_STORE_IMAGE.
            if (!TextUtils.isEmpty(bindingView.editFirst.text)) {
                val status = SubmitPhotoDefaults.merchantPhotos(compType)
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.storePhotos, REQUEST_STORE_IMAGE, this.toString(), bindingView.editFirst.id, false)
            } else {
                val status = SubmitPhotoDefaults.merchantPhotos(compType)
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, REQUEST_STORE_IMAGE, this.toString(), bindingView.editFirst.id)
            }
        }
        // filterFirst also writes certInfo.lawyerName, just as filterSecond does through
        // onLawyerNameChanged. Both fields feed the same draft value, so the one edited last wins.
        bindingView.filterFirst.bindTextChange(this) { value ->
            if (value.isNotEmpty() && (StringUtils.containsPunctuation(value.toString()) || com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(value))) {
                bindingView.labelOne.visibility = View.VISIBLE
            } else {
                bindingView.labelOne.visibility = View.GONE
            }
            updateSubmitEnabled()
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    certInfo.lawyerName = value.toString()
                }
            }
        }
        // The licence name uses the NoParens variant of the punctuation check, which validateForm
        // also applies to businessLicenseName.
        bindingView.filterThird.bindTextChange(this) { value ->
            if (value.isNotEmpty() && (StringUtils.containsPunctuationNoParens(value.toString()) || com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(value))) {
                bindingView.labelThree.visibility = View.VISIBLE
            } else {
                bindingView.labelThree.visibility = View.GONE
            }
            updateSubmitEnabled()
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    licenseInfo.businessLicenseName = value.toString()
                }
            }
        }
        // Example: 16 characters shows noticeText, while 15, 18 or an empty field hides it.
        // validateForm refuses any length other than 15 or 18. noticeText is also the error label
        // of both certificate number fields.
        bindingView.editTwentyFourth.bindTextChange(this) { value ->
            val inputText = value.toString()
            // A license code must be 15 or 18 characters long
            if (inputText.isNotEmpty() && inputText.length != 15 && inputText.length != 18) {
                bindingView.noticeText.visibility = View.VISIBLE
            } else {
                bindingView.noticeText.visibility = View.GONE
            }
            updateSubmitEnabled()
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    licenseInfo.businessLicenseCode = value.toString()
                }
            }
        }
        // The chosen certificate name is only shown in editEighth. It is not written into the
        // draft here, and updateSubmitEnabled checks only that the field has text.
        bindingView.editEighth.bindClick(this) {
            SelectDataDialog(this, this.resources.getString(R.string.choose_zj_type)) {
                bindingView.editEighth.setText(it.name)
            }.showBusinessCertificateOptions()
        }
        bindingView.editThirteenth.bindClick(this) {
            showLicenseStartDatePicker(this)
        }
        bindingView.editTwentyFifth.bindClick(this) {
            pickLicensePhotos(this)
        }
        bindingView.rowFourteen.bindClick(this) {
            setLicenseEndLongTerm(this)
        }
        bindingView.rowEighteen.bindClick(this) {
            showLicenseEndDatePicker(this)
        }
        bindingView.editTwentyNinth.bindClick(this) {
            openMainBusinessInput(this)
        }
        bindingView.editTwentySixth.bindClick(this) {
            openBusinessAddressInput(this)
        }
        bindingView.editTwentySeventh.bindTextChange(this) {
            updateRegisteredCapital(this, it)
        }
        bindingView.labelEight.bindClick(this) {
            scanBusinessLicense(this)
        }
        bindingView.labelFourteen.bindClick(this) {
            scanBankCard(this)
        }
        bindingView.filterSecond.bindTextChange(this) {
            onLawyerNameChanged(this, it)
        }
        bindingView.editTwentyEighth.bindTextChange(this) {
            onLawyerCertNoChanged(this, it)
        }
        bindingView.editSixth.bindClick(this) {
            showLawyerCertTypePicker(this)
        }
        bindingView.editThirtieth.bindClick(this) {
            showLawyerCertStartDatePicker(this)
        }
        bindingView.rowSeven.bindClick(this) {
            setLawyerCertLongTerm(this)
        }
        bindingView.rowEight.bindClick(this) {
            showLawyerCertEndDatePicker(this)
        }
        bindingView.editFourteenth.bindClick(this) {
            showLawyerCertPhotoSelector(this)
        }
        bindingView.labelTwelve.bindClick(this) {
            scanIdCardFront(this)
        }
        bindingView.labelTen.bindClick(this) {
            scanIdCardBack(this)
        }
        bindingView.rowSixteen.bindClick(this) {
            selectLegalPersonAccount(this)
        }
        bindingView.rowThirteen.bindClick(this) {
            selectAuthorizerAccount(this)
        }
        bindingView.rowSeventeen.bindClick(this) {
            switchToPersonalAccount(this)
        }
        bindingView.rowFifteen.bindClick(this) {
            switchToCompanyAccount(this)
        }
        bindingView.editNinth.bindTextChange(this) {
            onSettleAccountChanged(this, it)
        }
        bindingView.editSeventh.bindTextChange(this) {
            onSettleAccountNoChanged(this, it)
        }
        bindingView.editTenth.bindClick(this) {
            chooseOpenBank(this)
        }
        bindingView.editTwentySecond.bindClick(this) {
            pickAccountPhotos(this)
        }
        bindingView.editTwentieth.bindClick(this) {
            pickSettleAuthPhotos(this)
        }
        bindingView.editSeventeenth.bindTextChange(this) {
            onCertNoChanged(this, it)
        }
        bindingView.editEighteenth.bindClick(this) {
            pickOpenBankCertStartDate(this)
        }
        bindingView.rowBox.bindClick(this) {
            setOpenBankCertLongTerm(this)
        }
        bindingView.rowBoxTwo.bindClick(this) {
            pickOpenBankCertEndDate(this)
        }
        bindingView.editThird.bindTextChange(this) {
            onCorporateAccountChanged(this, it)
        }
        bindingView.editSecond.bindTextChange(this) {
            onCorporateAccountNoChanged(this, it)
        }
        bindingView.editFourth.bindClick(this) {
            chooseCorporateOpenBank(this)
        }
        bindingView.editFifth.bindClick(this) {
            pickCorporateOpeningLicensePhotos(this)
        }
        bindingView.editNineteenth.bindClick(this) {
            pickOpenBankCertPhotos(this)
        }
        bindingView.labelThirteen.bindClick(this) {
            captureIdCardFront(this)
        }
        bindingView.labelEleven.bindClick(this) {
            captureIdCardBack(this)
        }
        bindingView.labelNine.bindClick(this) {
            captureAccountLicense(this)
        }
        bindingView.captionThree.bindClick(this) {
            toggleExtraInfo(this)
        }
        bindingView.confirmButton.bindClick(this) {
            confirmAndSubmit(this)
        }
        // The agreement checkbox has a 1000 ms click throttle. Each tap flips rowTwelve, stores
        // the new state as isAgree and re-evaluates the submit button. The button requires the box
        // only when the status bean's isAgree() is true and its agreement list is not empty.
        bindingView.rowTwelve.bindClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                bindingView.rowTwelve.isSelected = !bindingView.rowTwelve.isSelected
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    isAgree = bindingView.rowTwelve.isSelected
                }
                updateSubmitEnabled()
            }
        })
        // Opens the agreement flow. The signed result comes back under requestCode to
        // handleSignAgreementResult, which marks the draft signed.
        bindingView.labelFifteen.bindClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                openAgreement()
            }
        })
        bindingView.labelSeven.bindClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                // Uses the dzxyyglj of the first xyList entry followed by buildPartyAParams().
                openWebPage(getStatusBean()?.xyList?.get(0)?.dzxyyglj + buildPartyAParams())
            }
        })
    }




    /**
     * The picker starts from the stored start date. The chosen date is shown as given, while the
     * draft stores EmployeeContractUtils.toSlashDate(date), so the view and the draft hold two
     * forms of the same date.
     */
    private fun showLicenseStartDatePicker(context: Context) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.start_time),
            viewModel.submitInfoLiveData.value?.licenseInfo?.licenseTimeStart,
            true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.editThirteenth.setText(date)
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(date)
                        }
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    /**
     * An empty field means no licence photos yet, so a fresh upload screen opens. Otherwise the
     * cached uploader receives getBusinessLicensePhotos(). Both return under REQUEST_LICENSE_IMAGE
     * to handleImageResult, which stores the ids and restyles editTwentyFifth.
     */
    private fun pickLicensePhotos(context: AcquirerSubmitActivity) {
        if (TextUtils.isEmpty(binding.editTwentyFifth.getText())) {
            SubmitNavigator.openPhotoUpload(
                context,
                resources.getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                REQUEST_LICENSE_IMAGE,
                this.toString(),
                binding.editTwentyFifth.id
            )
        } else {
            SubmitNavigator.openPhotoUploadCached(
                context,
                resources.getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                viewModel.getBusinessLicensePhotos(),
                REQUEST_LICENSE_IMAGE,
                this.toString(),
                binding.editTwentyFifth.id,
                false
            )
        }
    }

    /**
     * Long-term choice: rowFourteen is selected and rowEighteen cleared, the long-term end
     * constant is stored, and hintText goes back to the placeholder string. initViewModel and both
     * licence OCR fillers recognise the same constant when they restore this state.
     */
    private fun setLicenseEndLongTerm(context: AcquirerSubmitActivity) {
        binding.rowFourteen.isSelected = true
        binding.rowEighteen.isSelected = false
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.licenseInfo.licenseTimeEnd = "9999/12/31"
        }
        binding.hintText.text = resources.getString(R.string.jsrq)

        updateSubmitEnabled()
    }

    /**
     * A chosen date is shown in hintText, moves the selection to rowEighteen and is stored in
     * slash form. The !! requires submitInfoLiveData to hold a value when the row is tapped.
     */
    private fun showLicenseEndDatePicker(context: AcquirerSubmitActivity) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.end_time),
            viewModel.submitInfoLiveData.value!!.licenseInfo.licenseTimeEnd,
            false,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.hintText.text = date
                    binding.rowFourteen.isSelected = false
                    binding.rowEighteen.isSelected = true
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(date)
                        }
                    updateSubmitEnabled()
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    /**
     * Main business is edited on another screen. The key_common_data string it returns replaces
     * licenseInfo.mainBusiness in onActivityResult under REQUEST_MAIN_BUSINESS.
     */
    private fun openMainBusinessInput(context: AcquirerSubmitActivity) {
        ZyywInputActivity.start(
            context,
            viewModel.submitInfoLiveData.value?.licenseInfo?.mainBusiness,
            REQUEST_MAIN_BUSINESS
        )
    }

    /**
     * Same round trip for the licence address, which returns under REQUEST_BUSINESS_ADDRESS and
     * replaces businessLicenseAddress.
     */
    private fun openBusinessAddressInput(context: AcquirerSubmitActivity) {
        ZcdzInputActivity.start(
            context,
            viewModel.submitInfoLiveData.value?.licenseInfo?.businessLicenseAddress,
            REQUEST_BUSINESS_ADDRESS
        )
    }

    /**
     * Registered capital is stored as typed, without checks. validateForm refuses invalid
     * characters in it at submit time and shows a toast.
     */
    private fun updateRegisteredCapital(
        context: AcquirerSubmitActivity,
        charSequence: CharSequence
    ) {
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.licenseInfo.registeredCapital = charSequence.toString()
        }
    }

    /**
     * Opens the licence OCR camera, saving to the zz_business_license file, while the shared
     * counter is below MAX_OCR_COUNT. The no-argument scanBusinessLicense overload recognises the
     * image from that same file.
     */
    private fun scanBusinessLicense(context: AcquirerSubmitActivity) {
        if (businessLicenseOcrCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "zz_business_license").absolutePath, "general",
                businessLicenseOcrCount, REQUEST_CODE_OCR_BUSINESS_3
            )
        } else {
            ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
        }
    }

    /**
     * Uses businessLicenseOcrCount as its attempt counter, the same one as the licence scan, so
     * failures of either count toward both limits. At the limit the message is the AAD001
     * description from ResourceVersionManager, or ocr_error_text when that is empty.
     */
    private fun scanBankCard(context: AcquirerSubmitActivity) {
        if (businessLicenseOcrCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "zh_legal_bank_card").absolutePath, "bankCard",
                businessLicenseOcrCount, REQUEST_CODE_OCR_BANK_3
            )
        } else {
            var errorDesc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(errorDesc)
            }
        }
    }

    /**
     * Checks the lawyer name with the NoParens punctuation variant and reports through labelThree.
     * The stored certInfo.lawyerName is what the account handlers copy into the settlement account
     * name when personal or legal-person settlement is chosen.
     */
    private fun onLawyerNameChanged(context: AcquirerSubmitActivity, charSequence: CharSequence) {
        if (charSequence.length > 0 &&
            (StringUtils.containsPunctuationNoParens(charSequence.toString())
                    || TextFilterUtils.containsInvalidChar(charSequence))
        ) {
            binding.labelThree.visibility = View.VISIBLE
        } else {
            binding.labelThree.visibility = View.GONE
        }
        updateSubmitEnabled()
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.certInfo.lawyerName = charSequence.toString()
        }
    }

    /**
     * IdCardUtils.validate returns an error text. A non-empty result for non-empty input shows
     * noticeText. validateForm applies the same check to lawyerCertNo when the certificate section
     * is shown.
     */
    private fun onLawyerCertNoChanged(
        context: AcquirerSubmitActivity,
        charSequence: CharSequence
    ) {
        if (charSequence.length > 0 && !TextUtils.isEmpty(IdCardUtils.validate(charSequence.toString()))) {
            binding.noticeText.visibility = View.VISIBLE
        } else {
            binding.noticeText.visibility = View.GONE
        }
        updateSubmitEnabled()
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.certInfo.lawyerCertNo = charSequence.toString()
        }
    }

    private fun showLawyerCertTypePicker(context: AcquirerSubmitActivity) {
        SelectDataDialog(
            context,
            getString(R.string.jyz_frzjlx)
        ) { selectDataBean -> onLawyerCertTypeSelected(context, selectDataBean) }
            .showIdCardOptions()
    }

    /**
     * A different type value clears the stored certificate photos, since idCardPhotos builds the
     * required photo set from the certificate type; picking the same value keeps them. Values "1",
     * "2" and "3" set the photo label, and any other value leaves it as it was. The value is
     * written to both lawyerCertType and openBankPersonCertType.
     */
    private fun onLawyerCertTypeSelected(
        context: AcquirerSubmitActivity,
        selectDataBean: SelectDataBean
    ) {
        if (!TextUtils.equals(selectDataBean.value, addressType)) {
            viewModel.clearLawyerCertPhotos()
            addressType = selectDataBean.value
        }
        when (selectDataBean.value) {
            "1" -> {
                binding.labelSixteen.setText(resources.getString(R.string.jyz_sfzzp))
            }

            "2" -> {
                binding.labelSixteen.setText(resources.getString(R.string.jyz_gatzp))
            }

            "3" -> {
                binding.labelSixteen.setText(resources.getString(R.string.jyz_hzzp))
            }

            else -> {
            }
        }
        binding.editSixth.setText(selectDataBean.name)
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.accountInfo.openBankPersonCertType = selectDataBean.value
            it.certInfo.lawyerCertType = selectDataBean.value
        }
    }

    /**
     * Same flow as the licence start picker, for certInfo.lawyerCertTimeStart. The !! requires a
     * draft to exist when the field is tapped.
     */
    private fun showLawyerCertStartDatePicker(context: AcquirerSubmitActivity) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.start_time),
            viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeStart,
            true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.editThirtieth.setText(date)
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.certInfo.lawyerCertTimeStart = EmployeeContractUtils.toSlashDate(date)
                        }
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    /**
     * Certificate long-term uses rowSeven/rowEight and captionFive. updateSubmitEnabled requires
     * one of rowSeven and rowEight whenever the certificate section is shown.
     */
    private fun setLawyerCertLongTerm(context: AcquirerSubmitActivity) {
        binding.rowSeven.isSelected = true
        binding.rowEight.isSelected = false
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.certInfo.lawyerCertTimeEnd = "9999/12/31"
        }
        binding.captionFive.text = resources.getString(R.string.jsrq)

        updateSubmitEnabled()
    }

    /**
     * A chosen date is shown in captionFive, moves the selection to rowEight, is stored in slash
     * form and re-evaluates the submit button.
     */
    private fun showLawyerCertEndDatePicker(context: AcquirerSubmitActivity) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.end_time),
            viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertTimeEnd,
            false,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.captionFive.text = date
                    binding.rowSeven.isSelected = false
                    binding.rowEight.isSelected = true
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.certInfo.lawyerCertTimeEnd = EmployeeContractUtils.toSlashDate(date)
                        }
                    updateSubmitEnabled()
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    /**
     * The photo set depends on both merchant type and certificate type. After a type change has
     * cleared the photos, the field is empty, so a fresh upload opens with the new set. Results
     * return under REQUEST_CERT_IMAGE.
     */
    private fun showLawyerCertPhotoSelector(context: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(binding.editFourteenth.getText())) {
            SubmitNavigator.openPhotoUploadCached(
                context,
                resources.getString(R.string.jyz_toolbar_title),
                SubmitPhotoDefaults.idCardPhotos(
                    viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
                    viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertType
                ),
                viewModel.getLawyerCertPhotos(viewModel.submitInfoLiveData.value?.merchantInfo?.compType),
                REQUEST_CERT_IMAGE,
                this.toString(),
                binding.editFourteenth.id,
                false
            )
        } else {
            SubmitNavigator.openPhotoUpload(
                context,
                resources.getString(R.string.jyz_toolbar_title),
                SubmitPhotoDefaults.idCardPhotos(
                    viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
                    viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertType
                ),
                REQUEST_CERT_IMAGE, this.toString(), binding.editFourteenth.id
            )
        }
    }

    /**
     * Opens the camera for the front of the legal person's ID and sets isSubmitting to true, so
     * the OCR result fills the certificate fields. captureIdCardFront sets the flag to false
     * instead. The flag keeps the value of the last launch until another of these buttons is
     * pressed.
     */
    private fun scanIdCardFront(context: AcquirerSubmitActivity) {
        if (frontErrorCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "jyz_id_card_rxm").absolutePath,
                "IDCardFront", frontErrorCount, REQUEST_CODE_OCR_FRONT_3
            )
            isSubmitting = true
        } else {
            ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
        }
    }

    /**
     * Saves to the jyz_id_card_ghm file, which handleIdCardScanResult reads for a back-side
     * result, and sets isSubmitting to true like the front scan.
     */
    private fun scanIdCardBack(context: AcquirerSubmitActivity) {
        if (backErrorCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this,
                OcrFileUtil.getSaveFile(this, "jyz_id_card_ghm").absolutePath, "IDCardBack",
                backErrorCount, REQUEST_CODE_OCR_FRONT_3
            )
            isSubmitting = true
        } else {
            ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
        }
    }

    /**
     * Acts only when the type really changes, so repeated taps do nothing. With personal
     * settlement the lawyer name becomes the account name; with company settlement the name is
     * cleared. The authoriser rows, the extra-info toggle and its expanded block are hidden, and
     * the soft keyboard is closed.
     */
    private fun selectLegalPersonAccount(context: AcquirerSubmitActivity) {
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also { submitInfo ->
            if (submitInfo.accountInfo.authAccountType != TypeBean.LEGAL_PERSON.value) {
                submitInfo.accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                binding.rowSixteen.isSelected = true
                binding.rowThirteen.isSelected = false
                if (submitInfo.accountInfo.settleAccountType == TypeBean.PERSON_ACCOUNT.value) {
                    submitInfo.accountInfo.settleAccount = submitInfo.certInfo.lawyerName
                } else {
                    submitInfo.accountInfo.settleAccount = ""
                }
                CommonUtils.hideForceSoftKeyboard(this)
                binding.rowEleven.visibility = View.VISIBLE
                binding.rowThree.visibility = View.GONE
                binding.captionThree.visibility = View.GONE
                binding.rowNine.visibility = View.GONE
                binding.labelSix.visibility = View.GONE
                updateSubmitEnabled()
            }
        }
    }

    /**
     * Switching to authoriser clears the account name, forces personal settlement and shows the
     * authoriser rows and the extra-info toggle. blockLayout appears only for an enterprise.
     * authAccountType is set last, inside the same also block, so one LiveData assignment
     * publishes all these changes together.
     */
    private fun selectAuthorizerAccount(context: AcquirerSubmitActivity) {
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also { submitInfo ->
            if (submitInfo.accountInfo.authAccountType != TypeBean.AUTHORIZER.value) {
                binding.rowSixteen.isSelected = false
                binding.rowThirteen.isSelected = true
                submitInfo.accountInfo.settleAccount = ""
                submitInfo.accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                CommonUtils.hideForceSoftKeyboard(this)
                binding.rowEleven.visibility = View.GONE
                if (TypeBean.ENTERPRISE.value == viewModel.submitInfoLiveData.value?.merchantInfo?.compType) {
                    binding.blockLayout.visibility = View.VISIBLE
                } else {
                    binding.blockLayout.visibility = View.GONE
                }
                binding.rowSeventeen.isSelected = true
                binding.rowFifteen.isSelected = false
                binding.rowThree.visibility = View.VISIBLE
                binding.captionThree.visibility = View.VISIBLE
                submitInfo.accountInfo.authAccountType = TypeBean.AUTHORIZER.value
                updateSubmitEnabled()
            }
        }
    }




    /**
     * Returns early when the settlement type is already "S", so only a real switch clears the bank
     * card photos and resets editTwentySecond to status 100. The account name comes from the
     * lawyer name and editNinth is disabled; account number and bank are emptied.
     * switchToCompanyAccount enables editNinth again.
     */
    private fun switchToPersonalAccount(activity: AcquirerSubmitActivity) {
        val settleAccountType = activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType
        if (settleAccountType == "S") return
        activity.binding.rowSeventeen.isSelected = true
        activity.binding.rowFifteen.isSelected = false
        activity.viewModel.clearBankCardPhotos()

        TextStatusUtils.applyStatus(activity.binding.editTwentySecond, 100)
        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            accountInfo.run {
                settleAccount = certInfo.lawyerName
                this.settleAccountType = TypeBean.PERSON_ACCOUNT.value
            }
            activity.binding.editNinth.setText(certInfo.lawyerName)
        }
        liveData.value = value

        activity.binding.editNinth.isEnabled = false
        activity.binding.editSeventh.setText("")
        activity.binding.editTenth.setText("")

        if (TypeBean.ENTERPRISE.value == activity.viewModel.submitInfoLiveData.value?.merchantInfo?.compType) {
            activity.binding.blockLayout.visibility = View.VISIBLE
        } else {
            activity.binding.blockLayout.visibility = View.GONE
        }
    }

    /**
     * Counterpart for "G": it clears the bank card photos and the account name, enables editNinth
     * for typing, empties number and bank, and hides blockLayout and the extra-info toggle.
     */
    private fun switchToCompanyAccount(activity: AcquirerSubmitActivity) {
        if (activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType == "G") return
        activity.binding.rowSeventeen.isSelected = false
        activity.binding.rowFifteen.isSelected = true
        activity.viewModel.clearBankCardPhotos()

        TextStatusUtils.applyStatus(activity.binding.editTwentySecond, 100)
        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            accountInfo.run {
                settleAccount = ""
                settleAccountType = TypeBean.COMPANY_ACCOUNT.value
            }
        }
        liveData.value = value

        activity.binding.editNinth.setText("")
        activity.binding.editNinth.isEnabled = true

        activity.binding.editSeventh.setText("")
        activity.binding.editTenth.setText("")

        activity.binding.blockLayout.visibility = View.GONE

        activity.binding.captionThree.visibility = View.GONE
    }

    // 结算账户名称
    private fun onSettleAccountChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // Shows labelThree on punctuation or invalid characters and stores the text as
        // accountInfo.settleAccount. updateSubmitEnabled runs after the draft is written and only
        // checks that editNinth has text.
        if (s.isNotEmpty() && (StringUtils.containsPunctuation(s.toString()) ||
                        TextFilterUtils.containsInvalidChar(s))) {
            activity.binding.labelThree.visibility = View.VISIBLE
        } else {
            activity.binding.labelThree.visibility = View.GONE
        }

        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.settleAccount = s.toString()
        }
        liveData.value = value
        activity.updateSubmitEnabled()
    }

    // 结算账户号码
    private fun onSettleAccountNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // 不符合银行卡规范
        if (s.isNotEmpty() && !StringUtils.isLengthValid(s.toString())) {
            // Two messages share labelTop, and the length-rule failure wins. Only a valid length
            // is then checked against the company minimum. Example: for a company account, 5
            // digits that pass isLengthValid show the six-digit message, while 6 or more hide it.
            // An empty field shows nothing.
            activity.binding.labelTop.text = "银行卡格式不正确，请重新输入"
            activity.binding.labelTop.visibility = View.VISIBLE
        } else {
            // 不能少于6位，对公规则
            if (s.isNotEmpty()&&activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType
                == TypeBean.COMPANY_ACCOUNT.value && s.length < 6) {
                activity.binding.labelTop.text = "对公结算账号不能少于6位"
                activity.binding.labelTop.visibility = View.VISIBLE
            } else {
                activity.binding.labelTop.visibility = View.GONE
            }

        }

        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.settleAccountNo = s.toString()
        }
        liveData.value = value
        activity.updateSubmitEnabled()
    }

    /**
     * The bank chosen here returns under REQUEST_OPEN_BANK to handleBankResult with isCorp false,
     * which fills openBank and openBankCode.
     */
    private fun chooseOpenBank(activity: AcquirerSubmitActivity) {
        SubmitNavigator.openBankChooser(activity, REQUEST_OPEN_BANK)
    }

    /**
     * The photo set depends on the settlement type, and the personal/company switch handlers clear
     * these photos whenever that type changes. Results return under REQUEST_BANK_IMAGE.
     */
    private fun pickAccountPhotos(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editTwentySecond.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.accountPhotos(activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType),
                activity.viewModel.bankCardPhotos, REQUEST_BANK_IMAGE,
                activity.toString(), activity.binding.editTwentySecond.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.accountPhotos(activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType),
                REQUEST_BANK_IMAGE, activity.toString(), activity.binding.editTwentySecond.id)
        }
    }

    /**
     * Authoriser letter photos; results return under REQUEST_SETTLE_AUTH and are stored through
     * setSettleAuthPhotos.
     */
    private fun pickSettleAuthPhotos(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editTwentieth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.authorizerPhotos(),
                activity.viewModel.settleAuthPhotos, REQUEST_SETTLE_AUTH,
                activity.toString(), activity.binding.editTwentieth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.authorizerPhotos(),
                REQUEST_SETTLE_AUTH, activity.toString(), activity.binding.editTwentieth.id)
        }
    }

    /**
     * Authoriser ID number: an invalid number wins over the duplicate check. A valid number equal
     * to the legal person's certificate number shows the duplicate message. The text goes to
     * openBankPersonCertNo; for authorisers, saveAccountInfo later overwrites it with the trimmed
     * editSeventeenth text.
     */
    private fun onCertNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // 证件格式不正确
        if (s.isNotEmpty() &&
            !TextUtils.isEmpty(IdCardUtils.validate(s.toString()))) {
            activity.binding.noticeText.text = "请输入正确的证件号码"
            activity.binding.noticeText.visibility = View.VISIBLE
        } else {
            if (s.isNotEmpty() && activity.viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertNo == s.toString()) {
                activity.binding.noticeText.text = "被授权人身份证号不可与法人一致"
                activity.binding.noticeText.visibility = View.VISIBLE
            } else {
                activity.binding.noticeText.visibility = View.GONE
            }
        }

        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.openBankPersonCertNo = s.toString()
        }
        liveData.value = value
        activity.updateSubmitEnabled()
    }

    // 开户行证件的有效期
    private fun pickOpenBankCertStartDate(activity: AcquirerSubmitActivity) {
        // The date is written straight into the draft object without reassigning
        // submitInfoLiveData, so no LiveData dispatch follows. The !! requires a draft both when
        // the picker opens and when it answers.
        SelectDateDialog.show(activity, activity.resources.getString(R.string.start_time),
            activity.viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeStart, true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    activity.binding.editEighteenth.setText(date)

                    val submitInfo = activity.viewModel.submitInfoLiveData.value!!
                    submitInfo.accountInfo.openBankPersonCertTimeStart = EmployeeContractUtils.toSlashDate(date)
                }

                override fun onChooseTimeCanceled() {
                    //ignore
                }
            })
    }

    // 点击长期
    private fun setOpenBankCertLongTerm(activity: AcquirerSubmitActivity) {
        // Authoriser certificate long-term: rowBox/rowBoxTwo and labelBottom are the counterparts
        // of rowFourteen/rowEighteen and hintText. For authorisers, updateSubmitEnabled requires
        // one of rowBox and rowBoxTwo.
        activity.binding.rowBox.isSelected = true
        activity.binding.rowBoxTwo.isSelected = false
        val submitInfo = activity.viewModel.submitInfoLiveData.value!!
        submitInfo.accountInfo.openBankPersonCertTimeEnd = "9999/12/31"

        activity.binding.labelBottom.text = activity.resources.getString(R.string.jsrq)
        activity.updateSubmitEnabled()
    }

    // 点击还是日期
    private fun pickOpenBankCertEndDate(activity: AcquirerSubmitActivity) {
        // A chosen date is shown in labelBottom, selects rowBoxTwo and is stored in slash form on
        // the existing draft object, again without a LiveData reassignment.
        SelectDateDialog.show(activity, activity.resources.getString(R.string.end_time),
            activity.viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeEnd, false,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    activity.binding.labelBottom.text = date
                    activity.binding.rowBox.isSelected = false
                    activity.binding.rowBoxTwo.isSelected = true

                    val submitInfo = activity.viewModel.submitInfoLiveData.value!!
                    submitInfo.accountInfo.openBankPersonCertTimeEnd = EmployeeContractUtils.toSlashDate(date)
                    activity.updateSubmitEnabled()
                }

                override fun onChooseTimeCanceled() {
                    //ignore
                }
            })
    }

    // 对公账户名称
    private fun onCorporateAccountChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // The corporate account fields belong to blockLayout. updateSubmitEnabled requires all
        // four only for an enterprise that settles to a personal account.
        if (s.isNotEmpty() && (StringUtils.containsPunctuation(s.toString()) ||
                        TextFilterUtils.containsInvalidChar(s))) {
            activity.binding.labelFour.visibility = View.VISIBLE
        } else {
            activity.binding.labelFour.visibility = View.GONE
        }
        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.corporateAccount = s.toString()
        }
        liveData.value = value
        activity.updateSubmitEnabled()
    }

    // 对公账户号码
    private fun onCorporateAccountNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // The corporate account number has no format check; it is stored as typed.
        val liveData = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.corporateAccountNo = s.toString()
        }
        liveData.value = value
        activity.updateSubmitEnabled()
    }

    private fun chooseCorporateOpenBank(activity: AcquirerSubmitActivity) {
        // Uses the alternate bank chooser. The choice returns under REQUEST_CORP_OPEN_BANK to
        // handleBankResult with isCorp true.
        SubmitNavigator.openBankChooserAlt(activity, REQUEST_CORP_OPEN_BANK)
    }

    private fun pickCorporateOpeningLicensePhotos(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editFifth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(),
                activity.viewModel.corporateOpeningLicensePhotos, REQUEST_CORP_LICENSE_IMAGE,
                activity.toString(), activity.binding.editFifth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(),
                REQUEST_CORP_LICENSE_IMAGE, activity.toString(), activity.binding.editFifth.id)
        }
    }

    private fun pickOpenBankCertPhotos(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editNineteenth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.legalPersonIdPhotos(),
                activity.viewModel.bankOpenPhotos, REQUEST_OPEN_BANK_LICENSE,
                activity.toString(), activity.binding.editNineteenth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.legalPersonIdPhotos(),
                REQUEST_OPEN_BANK_LICENSE, activity.toString(), activity.binding.editNineteenth.id)
        }
    }

    /**
     * Sets isSubmitting to false, so the OCR result fills the opening-bank person's fields instead
     * of the legal person's. It shares frontErrorCount with scanIdCardFront.
     */
    private fun captureIdCardFront(activity: AcquirerSubmitActivity) {
        // 识别次数未达上限时打开OCR相机，否则提示错误信息
        if (activity.frontErrorCount < MAX_OCR_COUNT) {
            val frontFile = OcrFileUtil.getSaveFile(activity, "zh_id_card_rxm")
            // The front and back captures both use REQUEST_CODE_OCR_FRONT_3, so the code alone does
            // not tell the two results apart.
            OcrManager.startOcrCamera(activity, frontFile.absolutePath, "IDCardFront",
                activity.frontErrorCount, REQUEST_CODE_OCR_FRONT_3)
            activity.isSubmitting = false
        } else {
            val desc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(activity.resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(desc)
            }
        }
    }

    /**
     * Same as the front capture, with backErrorCount, the zh_id_card_ghm file and isSubmitting set
     * to false.
     */
    private fun captureIdCardBack(activity: AcquirerSubmitActivity) {
        if (activity.backErrorCount < MAX_OCR_COUNT) {
            val backFile = OcrFileUtil.getSaveFile(activity, "zh_id_card_ghm")
            OcrManager.startOcrCamera(activity, backFile.absolutePath, "IDCardBack",
                activity.backErrorCount, REQUEST_CODE_OCR_FRONT_3)
            activity.isSubmitting = false
        } else {
            val desc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(activity.resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(desc)
            }
        }
    }

    /**
     * The account-opening licence result returns under REQUEST_CORP_PICTURE_OCR to
     * handlePictureOcrResult with corporate true, which fills the corporate account fields.
     */
    private fun captureAccountLicense(activity: AcquirerSubmitActivity) {
        if (activity.extraStatus < MAX_OCR_COUNT) {
            val file = OcrFileUtil.getSaveFile(activity, "account_extra_license")
            OcrManager.startOcrCamera(activity, file.absolutePath, "accountOpening", activity.extraStatus, REQUEST_CORP_PICTURE_OCR)
        } else {
            val desc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(activity.resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(desc)
            }
        }
    }

    /**
     * The visibility of rowNine alone decides the direction. rowNine and labelSix always change
     * together, and the arrow icon on captionThree changes with them.
     */
    private fun toggleExtraInfo(activity: AcquirerSubmitActivity) {
        if (activity.binding.rowNine.visibility == View.VISIBLE) {
            activity.binding.captionThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_black_arrow_down, 0)
            activity.binding.rowNine.visibility = View.GONE
            activity.binding.labelSix.visibility = View.GONE
        } else {
            activity.binding.captionThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_black_arrow_up, 0)
            activity.binding.rowNine.visibility = View.VISIBLE
            activity.binding.labelSix.visibility = View.VISIBLE
        }
    }

    // 提交
    private fun confirmAndSubmit(activity: AcquirerSubmitActivity) {
        // On failure, validateForm returns false and nothing else happens here; the inline labels
        // stay as they are. On success, saveAccountInfo copies the account views into the draft
        // and saves it before the confirmation dialog appears, so the draft is saved even if the
        // dialog is never confirmed.
        if (activity.validateForm()) {
            activity.saveAccountInfo()
            SmartDialog.with(activity)
                .setTitle(activity.resources.getString(R.string.tip))
                .setTitleTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMessage(activity.getString(R.string.please_check_info_confirm_commit))
                .setPositive(R.string.confirm) { dialog -> submitAfterConfirm(activity,dialog) }
                .show()
        }
    }




    // The submit button is enabled only when every shown section has been filled in.
    fun updateSubmitEnabled() {
        // Shop section: each field is required only when its own show flag is true, and photo
        // fields also need isSelected. When showDP is not true, the section counts as complete.
        var enabled = if (getStatusBean()?.bgkzcs?.showDP() == true) {
            (getStatusBean()?.bgkzcs?.showSHJC() != true || bindingView.editEleventh.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showLXDH() != true || bindingView.editTwelfth.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showSHLX() != true || bindingView.editFifteenth.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showJYLB() != true || bindingView.unitText.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showYYDZ() != true || bindingView.sectionHeader.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showDPZP() != true || (bindingView.editFirst.text.isNotEmpty() && bindingView.editFirst.isSelected)) &&
                    (getStatusBean()?.bgkzcs?.showTZHY() != true || (bindingView.editTwentyFirst.text.isNotEmpty() && bindingView.editTwentyFirst.isSelected)) &&
                    (getStatusBean()?.bgkzcs?.showYHHY() != true || (bindingView.editTwentyThird.text.isNotEmpty() && bindingView.editTwentyThird.isSelected))
        } else {
            true
        }

        // Licence section: every listed field is required, and an end choice must be made.
        // Registered capital is required only for an individual merchant.
        if (getStatusBean()?.bgkzcs?.showZZ() == true) {
            enabled = enabled &&
                    bindingView.editEighth.text.isNotEmpty() &&
                    CharSequenceUtils.isNotEmpty(bindingView.filterFirst.text) &&
                    CharSequenceUtils.isNotEmpty(bindingView.filterThird.text) &&
                    bindingView.editTwentyFourth.text.isNotEmpty() &&
                    bindingView.editThirteenth.text.isNotEmpty() &&
                    (bindingView.rowFourteen.isSelected || bindingView.rowEighteen.isSelected) &&
                    bindingView.editTwentyFifth.text.isNotEmpty() &&
                    bindingView.editTwentyNinth.text.isNotEmpty() &&
                    bindingView.editTwentySixth.text.isNotEmpty() &&
                    (TypeBean.INDIVIDUAL.value != mViewModel.submitInfoLiveData.value?.merchantInfo?.compType || bindingView.editTwentySeventh.text.isNotEmpty())
        }

        // Certificate section: name, type, number, start date and an end choice are required. The
        // photo field counts only when it has text and is selected.
        if (getStatusBean()?.bgkzcs?.showJYZ() == true) {
            enabled = enabled &&
                    CharSequenceUtils.isNotEmpty(bindingView.filterSecond.text) &&
                    CharSequenceUtils.isNotEmpty(bindingView.editSixth.text) &&
                    bindingView.editTwentyEighth.text.isNotEmpty() &&
                    bindingView.editThirtieth.text.isNotEmpty() &&
                    (bindingView.rowSeven.isSelected || bindingView.rowEight.isSelected) &&
                    bindingView.editFourteenth.text.isNotEmpty() &&
                    bindingView.editFourteenth.isSelected
        }

        // Account section: account name, bank and photos are always required. Authorisers also
        // need the authoriser name, ID, start date and an end choice.
        if (getStatusBean()?.bgkzcs?.showZH() == true) {
            enabled = enabled &&
                    bindingView.editNinth.text.isNotEmpty() &&
                    bindingView.editTenth.text.isNotEmpty() &&
                    bindingView.editTwentySecond.text.isNotEmpty()
            if (mViewModel.submitInfoLiveData.value?.accountInfo?.authAccountType == TypeBean.AUTHORIZER.value) {
                enabled = enabled &&
                        bindingView.editSixteenth.text.isNotEmpty() &&
                        bindingView.editSeventeenth.text.isNotEmpty() &&
                        bindingView.editEighteenth.text.isNotEmpty() &&
                        (bindingView.rowBox.isSelected || bindingView.rowBoxTwo.isSelected)
            }
            if (mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType == TypeBean.PERSON_ACCOUNT.value) {
                // An enterprise settling to a personal account also needs the extra account fields
                if (TypeBean.ENTERPRISE.value == mViewModel.submitInfoLiveData.value?.merchantInfo?.compType && enabled) {
                    // This assignment replaces enabled instead of combining it with &&. The outer
                    // condition therefore runs it only when enabled is already true; otherwise a
                    // false result from the checks above could be turned into true.
                    enabled = bindingView.editThird.text.isNotEmpty() &&
                            bindingView.editSecond.text.isNotEmpty() &&
                            bindingView.editFourth.text.isNotEmpty() &&
                            bindingView.editFifth.text.isNotEmpty()
                }
            }
        }

        // The agreement gate applies only when xyList is not empty. isAgree() takes precedence
        // over isSign(), and with neither flag the gate passes.
        getStatusBean()?.let { bean ->
            if (!bean.xyList.isNullOrEmpty()) {
                enabled = enabled && when {
                    bean.isAgree() -> bindingView.rowTwelve.isSelected
                    bean.isSign() -> mViewModel.submitInfoLiveData.value?.isSign == true
                    else -> true
                }
            }
        }

        bindingView.confirmButton.isEnabled = enabled
    }





    /**
     * 打开协议
     */
    private fun openAgreement() {
        // One agreement, or a list of size 0 or 1, takes the single-page branch. A larger list
        // opens AgreementMultiActivity with the whole draft and the same requestCode.
        if (getStatusBean()?.xyList != null) {
            if ((getStatusBean()?.xyList?.size ?: 0) > 1) {
                AgreementMultiActivity.start(this, mViewModel.submitInfoLiveData.value!!, requestCode)
            } else {
                var url = getStatusBean()?.xyList?.get(0)?.dzxyyglj +
                        buildPartyAParams() +
                        "&fileDomain=${StorageDirs.FILE_DOMAIN}"
                //当已签约时，跳预览，而非签约界面
                if (mViewModel.submitInfoLiveData.value?.isSign == true) {
                    // For a signed draft the page becomes a preview. Everything after the first
                    // '/' is prefixed with "check-": for text "a/b?x" the path is "b?x" and the
                    // result is "a/check-b?x". The stored acquiringAgreementPhotoId and the file
                    // domain are then appended.
                    val path = url.substring(url.indexOf("/") + 1)
                    val replacePath = "check-$path"
                    url = url.replace(path, replacePath)
                    url += "&path=${mViewModel.submitInfoLiveData.value?.otherInfo?.acquiringAgreementPhotoId}&fileDomain=${StorageDirs.FILE_DOMAIN}"
                }
                openWebPage(url)
            }
        }
    }

    /**
     * 构建PartyA的requestParams
     */
    private fun buildPartyAParams(): String {
        // The string starts with '?', so callers append it directly to an address that has no
        // query yet. openAgreement then adds further '&' parameters after it.
        var url = ""
        // Values are URL-encoded; a null field is sent as an empty value.
        url += "?partyA=" + Uri.encode(mViewModel.submitInfoLiveData.value?.certInfo?.lawyerName ?: "")
        url += "&accountNameA=" + Uri.encode(mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccount ?: "")
        url += "&accountNoA=" + Uri.encode(mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo ?: "")
        url += "&bankNameA=" + Uri.encode(mViewModel.submitInfoLiveData.value?.accountInfo?.openBank ?: "")
        return url
    }

    /**
     * 打开网页
     * @param url String
     */
    private fun openWebPage(url: String) {
        // Every web page opens for a result with requestCode and carries the whole draft as
        // key_common_data, so a signing page can answer through handleSignAgreementResult.
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
            .withString("url", url)
            .withString("zclx", "D")
            .withBoolean("key_intent_data", true)
            .withSerializable("key_common_data", mViewModel.submitInfoLiveData.value)
            .navigation(this, requestCode)
    }

    /**
     * 验证提交表单
     */
    fun validateForm(): Boolean {
        // Returns false at the first rule that fails. Most failures show nothing here; only the
        // company-name dialog and the registered-capital toast speak. A missing draft passes. The
        // rules are grouped by the same bgkzcs flags as updateSubmitEnabled.
        val mData = mViewModel.submitInfoLiveData.value ?: return true

        //商户信息校验
        val bgkzcs = getStatusBean()?.bgkzcs
        if (bgkzcs?.showDP() == true) {
            //商户名称校验
            if (bgkzcs.showSHJC() == true && (mData.merchantInfo.merchantName?.length
                    ?: 0) < 8
            ) return false
            if (StringUtils.containsPunctuation(mData.merchantInfo.merchantName) || TextFilterUtils.containsInvalidChar(
                    mData.merchantInfo.merchantName
                )
            ) return false
            // amountLabel, the classification mismatch from queryClassification, and fieldHint,
            // the location failure from requestLocation, both block submission while visible.
            if (binding.amountLabel.visibility == View.VISIBLE) return false
            if (binding.fieldHint.visibility == View.VISIBLE) return false
            //联系电话校验
            if (bgkzcs.showLXDH() == true && !PhoneNumberValidator.isValidPhoneNumber(mData.merchantInfo.telephone))
                return false
            //营业地址校验
            if (bgkzcs.showYYDZ() == true && (StringUtils.containsRestrictedSymbols(mData.merchantInfo.partAddress) || TextFilterUtils.containsInvalidChar(
                    mData.merchantInfo.partAddress
                ))
            )
                return false
        }

        //法人代表校验
        if (bgkzcs?.showZZ() == true || bgkzcs?.showJYZ() == true) {
            // The lawyer name is checked with the full punctuation rule whenever the licence or
            // the certificate section is shown.
            if (StringUtils.containsPunctuation(mData.certInfo.lawyerName) || TextFilterUtils.containsInvalidChar(
                    mData.certInfo.lawyerName
                )
            ) return false
        }
        //营业执照校验
        if (bgkzcs?.showZZ() == true) {
            if (mData.licenseInfo.businessLicenseName.isNullOrEmpty()) return false
            if (StringUtils.containsPunctuationNoParens(mData.licenseInfo.businessLicenseName) || TextFilterUtils.containsInvalidChar(
                    mData.licenseInfo.businessLicenseName
                )
            ) return false
            //校验商户类型
            if (mData.licenseInfo.businessLicenseName?.contains("公司") == true && bgkzcs.showSHLX() == true) {
                if (TypeBean.INDIVIDUAL.value == mData.merchantInfo.compType) {
                    SmartDialog.with(getActivity())
                        .setMessage("公司不能以个体工商户类型报件，请修改商户类型为【企业】")
                        .setNegative(R.string.common_cancel) { dialog -> dialog.dismiss() }
                        .setPositive(R.string.common_to_modify) {
                            chooseMerchantType(it)
                        }.show()
                    return false
                }
            }
            if (TextFilterUtils.containsInvalidChar(mData.licenseInfo.registeredCapital)) {
                ToastUtils.showToast("注册资本不能包含特殊字符")
                return false
            }
            // The licence code must be exactly 15 or 18 characters long. A null code fails too,
            // because its length compares as null.
            if (mData.licenseInfo.businessLicenseCode?.length != 15 && mData.licenseInfo.businessLicenseCode?.length != 18) return false
        }
        //法人证件号校验
        if (bgkzcs?.showJYZ() == true) {
            if (!TextUtils.isEmpty(IdCardUtils.validate(mData.certInfo.lawyerCertNo))) return false
        }
        //账户信息校验
        if (bgkzcs?.showZH() == true) {
            // For authorisers, the trimmed editSeventeenth is compared with the legal person's
            // certificate number and refused when equal. For everyone else, the account name, the
            // number length and the company minimum of 6 are checked against the current views.
            when (mData.accountInfo.authAccountType) {
                TypeBean.AUTHORIZER.value -> {
                    if (mData.certInfo?.lawyerCertNo == binding.editSeventeenth.text.toString()
                            .trim()
                    ) {
                        //授权人身份证与法人一致，不允许
                        return false
                    }
                    if (IdCardUtils.validate(binding.editSeventeenth.text.toString().trim()).isNullOrEmpty()) {
                        //授权人证件号不合法，不允许
                        return false
                    }
                }

                else -> {
                    //结算账户名称校验
                    if (StringUtils.containsPunctuation(binding.editNinth.text.toString().trim()) || TextFilterUtils.containsInvalidChar(
                            binding.editNinth.text
                        )
                    ) return false
                    //结算账户号码校验
                    if (!StringUtils.isLengthValid(binding.editSeventh.text.toString().trim())) return false
                    //校验对公账户长度
                    if (mData.accountInfo?.settleAccountType == TypeBean.COMPANY_ACCOUNT.value && binding.editSeventh.text.length < 6) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * 选择商户类型
     */
    private fun chooseMerchantType(dialog: Dialog) {
        // Opens the merchant type picker and then dismisses the dialog handed in by validateForm's
        // positive button.
        ChooseMerchantTypeActivity.start(
            getActivity(),
            mViewModel.submitInfoLiveData.value?.merchantInfo?.compType,
            true
        )
        dialog.dismiss()
    }

    /**
     * 保存账户信息
     */
    fun saveAccountInfo() {
        // For authorisers, name, ID and number come from the views, the ID type is forced to ID
        // card and settlement to personal. Everyone else takes the legal person's certificate data
        // and clears the four authoriser photo ids, so switching back to legal person drops those
        // uploads. saveDraft runs in every case, also when the account section is hidden.
        if (getStatusBean()?.bgkzcs?.showZH() == true) {
            when (mViewModel.submitInfoLiveData.value?.accountInfo?.authAccountType) {
                TypeBean.AUTHORIZER.value -> {
                    //授权人
                    mViewModel.submitInfoLiveData.value =
                        mViewModel.submitInfoLiveData.value?.apply {
                            accountInfo.settleAccount = binding.editSixteenth.text.toString().trim()
                            accountInfo.openBankPersonCertNo =
                                binding.editSeventeenth.text.toString().trim()
                            accountInfo.settleAccountNo = binding.editSeventh.text.toString().trim()
                            accountInfo.openBankPersonCertType = TypeBean.ID_CARD.value
                            accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                            accountInfo.corporateAccountNo =
                                binding.editSecond.text.toString().trim()
                            accountInfo.corporateAccount = binding.editThird.text.toString().trim()
                        }
                }

                else -> {
                    //法人
                    mViewModel.submitInfoLiveData.value =
                        mViewModel.submitInfoLiveData.value?.apply {
                            accountInfo.settleAccount = binding.editNinth.text.toString().trim()
                            accountInfo.settleAccountNo = binding.editSeventh.text.toString().trim()
                            accountInfo.openBankPersonCertType = certInfo.lawyerCertType
                            accountInfo.openBankPersonCertNo = certInfo.lawyerCertNo
                            accountInfo.openBankPersonCertTimeStart =
                                certInfo.lawyerCertTimeStart
                            accountInfo.openBankPersonCertTimeEnd = certInfo.lawyerCertTimeEnd
                            accountInfo.openBankCertPhotoIdFront = ""
                            accountInfo.openBankCertPhotoIdBack = ""
                            accountInfo.settleAuthLetterPhotoId = ""
                            accountInfo.settleAuthLetterJoinPhotoId = ""
                            accountInfo.corporateAccountNo =
                                binding.editSecond.text.toString().trim()
                            accountInfo.corporateAccount = binding.editThird.text.toString().trim()
                        }
                }
            }
        }

        mViewModel.saveDraft()
    }

    /**
     * 查询经营分类
     */
    private fun queryClassification() {
        // A loading dialog is shown during checkIndustryMatch. A false result shows amountLabel,
        // which blocks validateForm, and true hides it. Called at start-up and after a merchant
        // type change when a classification is stored.
        mViewModel.submitInfoLiveData.value?.also {
            mViewModel.checkIndustryMatch(
                it.merchantInfo.compType,
                it.merchantInfo.classification,
                object : SubmitViewModel.IndustryCallback {
                    override fun onStart() {
                        LoadingDialog.show(this@AcquirerSubmitActivity)
                    }

                    override fun onFinish() {
                        LoadingDialog.close()
                    }

                    override fun onResult(result: Boolean) {
                        binding.amountLabel.setVisibility(if (result) View.GONE else View.VISIBLE)
                    }

                })
        }
    }

    /**
     * 展示所选经营信息
     */
    private fun showCategoryPath() {
        // The field changes only when all three category names are non-empty; otherwise it keeps
        // its previous text.
        mViewModel.submitInfoLiveData.value?.also {
            if (!TextUtils.isEmpty(it.firstCategoryName) && !TextUtils.isEmpty(it.secondCategoryName) && !TextUtils.isEmpty(
                    it.thirdCategoryName
                )
            ) {
                binding.unitText.setText(
                    it.firstCategoryName + " " + it.secondCategoryName + " " + it.thirdCategoryName
                )
            }
        }
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens, and results without an Intent, leave the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        // Each request code is routed to one handler, and codes without a branch are ignored. The
        // image codes all go to handleImageResult, which switches on the same code again to choose
        // the setter and the field.
        when (requestCode) {
            REQUEST_CATEGORY -> handleBusinessCategoryResult(data)
            REQUEST_CARD_IMAGE, REQUEST_BANK_CARD_IMAGE, REQUEST_STORE_IMAGE,
            REQUEST_LICENSE_IMAGE -> handleImageResult(requestCode, data)
            REQUEST_BUSINESS_LICENSE_SCAN -> scanBusinessLicense()
            REQUEST_BUSINESS_LICENSE -> {
                // The OCR info extra is optional. The error count is stored either way, so the
                // counter used by the licence scan gate always takes the value the OCR screen
                // reports.
                val ocrInfo = if (data.getSerializableExtra("key_ali_ocr_info") != null) {
                    data.getSerializableExtra("key_ali_ocr_info") as ALiOcrInfo
                } else {
                    null
                }
                businessLicenseOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1)
                if (ocrInfo != null) {
                    handleBusinessLicenseOcr(ocrInfo)
                }
            }
            REQUEST_MAIN_BUSINESS -> {
                // The !! on licenseInfo requires a draft to exist. A missing string extra stores
                // null as the main business.
                viewModel.submitInfoLiveData.value?.licenseInfo!!.mainBusiness =
                    data.getStringExtra("key_common_data")
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
            }
            REQUEST_BUSINESS_ADDRESS -> {
                viewModel.submitInfoLiveData.value?.licenseInfo!!.businessLicenseAddress =
                    data.getStringExtra("key_common_data")
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
            }
            REQUEST_CERT_IMAGE -> handleImageResult(requestCode, data)
            REQUEST_ID_CARD_SCAN -> handleIdCardScanResult(data)
            REQUEST_ID_CARD -> handleIdCardOcr(data)
            // The parameter shadows the field, so this branch compares against the field, the
            // agreement code. It is matched only after the named constants, none of which equals it.
            this.requestCode -> handleSignAgreementResult(data)
            REQUEST_BANK_IMAGE -> handleImageResult(requestCode, data)
            REQUEST_OPEN_BANK -> handleBankResult(data, isCorp = false)
            REQUEST_CORP_OPEN_BANK -> handleBankResult(data, isCorp = true)
            // Picture results record type and path and then run bank card OCR. startBankCardOcr
            // reads its own zh_legal_bank_card file.
            REQUEST_PICTURE -> {
                addressCode = data.getStringExtra("pictureType") ?: ""
                filePath = data.getStringExtra("filePath") ?: ""
                startBankCardOcr()
            }
            REQUEST_PICTURE_OCR -> handlePictureOcrResult(data, false)
            REQUEST_CORP_PICTURE_OCR -> handlePictureOcrResult(data, true)
            REQUEST_OPEN_BANK_LICENSE, REQUEST_SETTLE_AUTH,
            REQUEST_CORP_LICENSE_IMAGE -> handleImageResult(requestCode, data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleImageResult(requestCode: Int, data: Intent) {
        // The id list and an upload status come back together; the status defaults to 100 when
        // absent. A missing list, or one of another type, reaches the setter as null. The status
        // restyles the matching field through TextStatusUtils.
        val imageIds = data.getSerializableExtra("key_submit_iamge_id_info") as? ArrayList<String>
        val uploadStatus = data.getIntExtra("key_submit_iamge_upload_status", 100)
        when (requestCode) {
            REQUEST_CARD_IMAGE -> {
                viewModel.setLawyerExpandPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentyFirst, uploadStatus)
            }
            REQUEST_BANK_CARD_IMAGE -> {
                viewModel.setLawyerBankPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentyThird, uploadStatus)
            }
            REQUEST_STORE_IMAGE -> {
                viewModel.setStorePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editFirst, uploadStatus)
            }
            REQUEST_LICENSE_IMAGE -> {
                viewModel.setBusinessLicensePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentyFifth, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_CERT_IMAGE -> {
                viewModel.setLawyerCertPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editFourteenth, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_BANK_IMAGE -> {
                viewModel.setBankCardPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentySecond, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_OPEN_BANK_LICENSE -> {
                viewModel.setOpenBankCertPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editNineteenth, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_SETTLE_AUTH -> {
                viewModel.setSettleAuthPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentieth, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_CORP_LICENSE_IMAGE -> {
                viewModel.setCorporateOpeningLicensePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editFifth, uploadStatus)
                updateSubmitEnabled()
            }
        }
    }

    private fun handleBankResult(data: Intent, isCorp: Boolean) {
        // yhmc fills the visible field and the bank name, and yhbh the bank code, in the personal
        // or corporate pair chosen by isCorp. updateSubmitEnabled runs even when no bank came
        // back.
        val bankInfo = data.getSerializableExtra("key_bank_info") as? BankInfo
        if (bankInfo != null) {
            if (isCorp) {
                binding.editFourth.setText(bankInfo.yhmc)
                viewModel.submitInfoLiveData.value?.let {
                    it.accountInfo.corporateOpenBank = bankInfo.yhmc
                    it.accountInfo.corporateOpenBankCode = bankInfo.yhbh
                }
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
            } else {
                binding.editTenth.setText(bankInfo.yhmc)
                viewModel.submitInfoLiveData.value?.let {
                    it.accountInfo.openBank = bankInfo.yhmc
                    it.accountInfo.openBankCode = bankInfo.yhbh
                }
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
            }
        }
        updateSubmitEnabled()
    }

    private fun handleIdCardScanResult(data: Intent) = with(binding) {
        // Maps contentType to the side names passed to recognizeIdCard and recognises the jyz_
        // file of that side, the files scanIdCardFront and scanIdCardBack save to. Any other
        // contentType is ignored.
        val side = when (data.getStringExtra("contentType")) {
            "IDCardFront" -> "front"
            "IDCardBack" -> "back"
            else -> ""
        }
        if (side.isNotEmpty()) {
            val saveDir = if (side == "front")
                OcrFileUtil.getSaveFile(this@AcquirerSubmitActivity, "jyz_id_card_rxm").absolutePath
            else
                OcrFileUtil.getSaveFile(this@AcquirerSubmitActivity, "jyz_id_card_ghm").absolutePath
            recognizeIdCard(side, saveDir)
        }
    }

    private fun handleIdCardOcr(data: Intent) {
        val picPath = data.getSerializableExtra("key_ali_ocr_info") as? ALiOcrInfo
        // fileType selects the side, and only that side's counter takes the returned error count
        // (default 1). Without OCR info or a known side, nothing is filled.
        val side = when (data.getStringExtra("fileType")) { "IDCardFront" -> "front"; "IDCardBack" -> "back"; else -> "" }
        if (side == "front") frontErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        else if (side == "back") backErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        if (picPath != null && side.isNotEmpty()) {
            handleOcrResult(side, picPath)
        }
    }

    private fun handlePictureOcrResult(data: Intent, corporate: Boolean) {
        val ocrInfo = data.getSerializableExtra("key_ali_ocr_info") as? ALiOcrInfo
        // The error count goes into businessLicenseOcrCount, shared with the licence and bank card
        // scans. The bank named in the OCR result is then looked up, and corporate decides which
        // account fields are filled.
        addressCode = data.getStringExtra("pictureType") ?: ""
        filePath = data.getStringExtra("filePath") ?: ""
        businessLicenseOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        if (ocrInfo != null) {
            matchBankForOcr(ocrInfo, corporate)
        }
    }

    private fun handleSignAgreementResult(data: Intent) {
        var agreementPath = data.getStringExtra("key_sign_agreement_info")
        var fullPath = data.getStringExtra("key_full_sign_agreement_info")
        LogUtil.debug("UploadPath", "$agreementPath:$fullPath")
        // setAcquiringAgreement stores agreementPath as the agreement photo id and marks the draft
        // signed; fullPath is written to the log.
        setAcquiringAgreement(agreementPath, fullPath)
    }

    private fun handleBusinessCategoryResult(data: Intent) {
        val textBean = data.getSerializableExtra("key_business_category_info") as PayCodeApplyBean.Text
        // The category goes to the view model through setCategory, and showCategoryPath then
        // displays the three-level name from the draft.
        viewModel.setCategory(textBean)
        showCategoryPath()
    }

    private fun setAcquiringAgreement(path: String?, faceImagePath: String?) = with(binding) {
        // Marking the draft signed satisfies the signing gate in updateSubmitEnabled, and it also
        // switches openAgreement to its preview branch.
        labelFifteen.isSelected = true
        labelFifteen.text = resources.getString(R.string.has_confirm)
        viewModel.submitInfoLiveData.value?.let {
            it.otherInfo.acquiringAgreementPhotoId = path
            it.isSign = true
        }
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
        updateSubmitEnabled()
    }

    private fun scanBusinessLicense() {
        // Recognises the saved licence image. An end date, converted by fromChineseDate, that is
        // not later than now fills the form at once without asking. A long-term, empty or future
        // end date asks before replacing when any licence field already has content. Example: an
        // end date last month fills directly; one next year asks first.
        val imagePath = OcrFileUtil.getSaveFile(this, "zz_business_license").absolutePath
        OcrManager.recognizeBusinessLicense(this, imagePath, object : OcrManager.BusinessLicenseCallback {
            override fun onSuccess(result: OcrYyzzInfo) {
                val expiryDate = EmployeeContractUtils.fromChineseDate(result.yxq_words)
                if (!TextUtils.equals(result.yxq_words, "长期") &&
                    !TextUtils.isEmpty(expiryDate) &&
                    DateUtils2.parseToMillis(expiryDate, "yyyy-MM-dd") <= System.currentTimeMillis()) {
                    fillBusinessLicenseInfo(result, imagePath)
                    return
                }
                // Ask before overwriting information the user has already entered
                val hasContent = !(TextUtils.isEmpty(binding.filterFirst.text.toString()) &&
                    TextUtils.isEmpty(binding.filterThird.text.toString()) &&
                    TextUtils.isEmpty(binding.editTwentyFourth.text.toString()) &&
                    TextUtils.isEmpty(binding.editThirteenth.text.toString()) &&
                    !binding.rowFourteen.isSelected &&
                    !binding.rowEighteen.isSelected &&
                    TextUtils.isEmpty(binding.editTwentyFifth.text.toString()))
                if (hasContent) {
                    SmartDialog.with(this@AcquirerSubmitActivity)
                        .setMessage(getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) {
                            confirmReplaceLicense(this@AcquirerSubmitActivity, result, imagePath, it)
                        }
                        .show()
                } else {
                    fillBusinessLicenseInfo(result, imagePath)
                }
            }

            private fun confirmReplaceLicense(activity: AcquirerSubmitActivity, info: OcrYyzzInfo, path: String, dialog: Dialog) {
                dialog.dismiss()
                activity.fillBusinessLicenseInfo(info, path)
            }

            override fun onFailure(errorMessage: String) {
                // A failure raises the shared attempt counter, and the toast is posted through
                // runOnUiThread.
                businessLicenseOcrCount++
                runOnUiThread { showError(errorMessage) }
            }

            private fun showError(msg: String) = ToastUtils.showToast(msg)
        })
    }

    private fun handleBusinessLicenseOcr(picPathBean: ALiOcrInfo) {
        // Same decision as the no-argument scanBusinessLicense, for ALiOcrInfo results. yyzzjsrq
        // is parsed directly as a yyyy-MM-dd date.
        val expiryDate = picPathBean.yyzzjsrq
        if (!TextUtils.equals(expiryDate, "长期") &&
            !TextUtils.isEmpty(expiryDate) &&
            DateUtils2.parseToMillis(expiryDate, "yyyy-MM-dd") <= System.currentTimeMillis()) {
            fillBusinessLicense(picPathBean)
            return
        }
        // Ask before overwriting information the user has already entered
        val hasContent = !(TextUtils.isEmpty(binding.filterFirst.text.toString()) &&
            TextUtils.isEmpty(binding.filterThird.text.toString()) &&
            TextUtils.isEmpty(binding.editTwentyFourth.text.toString()) &&
            TextUtils.isEmpty(binding.editThirteenth.text.toString()) &&
            !binding.rowFourteen.isSelected &&
            !binding.rowEighteen.isSelected &&
            TextUtils.isEmpty(binding.editTwentyFifth.text.toString()))
        if (hasContent) {
            SmartDialog.with(this)
                .setMessage(getString(R.string.update_replace_content))
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive(R.string.replace_content) {
                    confirmOcrReplace(this@AcquirerSubmitActivity, picPathBean, it)
                }
                .show()
        } else {
            fillBusinessLicense(picPathBean)
        }
    }

    private fun fillBusinessLicenseInfo(picPathBean: OcrYyzzInfo, imagePath: String) {
        // Overwrites the lawyer name and the licence name, code, main business, capital, address
        // and start date from the OCR words. The long-term text selects rowFourteen. A date that
        // converts in both steps selects rowEighteen and shows its dash form; anything else clears
        // the end date and both rows. The image is then uploaded as the licence photo.
        viewModel.submitInfoLiveData.value?.let {
            it.certInfo.lawyerName = picPathBean.fr_words
            it.licenseInfo.businessLicenseName = picPathBean.dwmc_words
            it.licenseInfo.businessLicenseCode = picPathBean.shxydm_words
            it.licenseInfo.mainBusiness = picPathBean.zyyw_words
            it.licenseInfo.registeredCapital = picPathBean.zczb_words
            it.licenseInfo.businessLicenseAddress = picPathBean.zcdz_words
            it.licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(picPathBean.clrq_words)

            if (TextUtils.equals(picPathBean.yxq_words, "长期")) {
                it.licenseInfo.licenseTimeEnd = "9999/12/31"
                binding.rowFourteen.isSelected = true
                binding.rowEighteen.isSelected = false
            } else if (picPathBean.yxq_words != null) {
                val expiryDate = EmployeeContractUtils.fromChineseDate(picPathBean.yxq_words)
                if (!TextUtils.isEmpty(expiryDate) &&
                    !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(expiryDate))) {
                    it.licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(expiryDate)
                    binding.hintText.text = expiryDate
                    binding.rowFourteen.isSelected = false
                    binding.rowEighteen.isSelected = true
                } else {
                    it.licenseInfo.licenseTimeEnd = ""
                    binding.hintText.text = resources.getString(R.string.jsrq)
                    binding.rowFourteen.isSelected = false
                    binding.rowEighteen.isSelected = false
                }
            } else {
                it.licenseInfo.licenseTimeEnd = ""
                binding.hintText.text = resources.getString(R.string.jsrq)
                binding.rowFourteen.isSelected = false
                binding.rowEighteen.isSelected = false
            }
        }
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
        uploadBusinessLicense(imagePath)
    }





    // ==================== 营业执照 OCR ====================

    private fun fillBusinessLicense(info: ALiOcrInfo) {
        // Counterpart of fillBusinessLicenseInfo for ALiOcrInfo. hintText shows yyzzjsrq as
        // received, and the uploaded image path comes from info.filePath.
        viewModel.submitInfoLiveData.value?.apply {
            val certInfo = certInfo
            certInfo.lawyerName = info.fddbr
            val licenseInfo = licenseInfo
            licenseInfo.businessLicenseName = info.yyzzmc
            licenseInfo.businessLicenseCode = info.yyzzhm
            licenseInfo.mainBusiness = info.zyyw
            licenseInfo.registeredCapital = info.zczb
            // 营业执照地址
            licenseInfo.businessLicenseAddress = info.zcdz
            // 起始日期
            licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(info.yyzzksrq)

            if (TextUtils.equals(info.yyzzjsrq, "长期")) {
                licenseInfo.licenseTimeEnd = "9999/12/31"
                bindingView.rowFourteen.isSelected = true
                bindingView.rowEighteen.isSelected = false
            } else if (info.yyzzjsrq != null && !TextUtils.isEmpty(info.yyzzjsrq) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(info.yyzzjsrq))) {
                licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(info.yyzzjsrq)
                bindingView.hintText.text = info.yyzzjsrq
                bindingView.rowFourteen.isSelected = false
                bindingView.rowEighteen.isSelected = true
            } else {
                // 营业执照截至日期：置空
                licenseInfo.licenseTimeEnd = ""
                bindingView.hintText.text = resources.getString(R.string.jsrq)
                bindingView.rowFourteen.isSelected = false
                bindingView.rowEighteen.isSelected = false
            }
        }
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value

        // 上传营业执照照片
        uploadBusinessLicense(info.filePath)
    }

    private fun uploadBusinessLicense(filePath: String) {
        // On success the returned fjid becomes the only licence photo, and editTwentyFifth gets
        // status 102. A failure only shows a toast and leaves any earlier licence photos in place.
        UploadHelper.uploadFile(this, filePath, "", "", filePath, "01", object : UploadHelper.UploadCallback {
            override fun onSuccess(result: FileUploadInfo) {
                viewModel.setBusinessLicensePhotos(mutableListOf(result.fjid))
                TextStatusUtils.applyStatus(bindingView.editTwentyFifth, 102)
                updateSubmitEnabled()
            }

            override fun onFailure() {
                ToastUtils.showToast("营业执照照片上传失败")
            }
        })
    }

    // ==================== 身份证 OCR ====================

    private fun recognizeIdCard(idCardSide: String, filePath: String) {
        // Builds the OCR request with direction detection and image quality 100. IdCardOcrCallback
        // receives the side, this activity and the file path.
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        param.setDetectDirection(true)
        param.imageQuality = 100
        OcrManager.recognizeIdCard(this, param, IdCardOcrCallback(idCardSide, this, filePath))
    }

    fun fillIdCardDates(result: IDCardResult) {
        // 起始日期
        val formattedSignDate = EmployeeContractUtils.formatCompactDate(result.signDate.toString())
        if (TextUtils.isEmpty(formattedSignDate) || TextUtils.isEmpty(EmployeeContractUtils.toDashDate(formattedSignDate))) {
            if (isSubmitting) {
                bindingView.editThirtieth.setText("")
                viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeStart = ""
            } else {
                bindingView.editEighteenth.setText("")
                viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeStart = ""
            }
        } else {
            if (isSubmitting) {
                bindingView.editThirtieth.setText(EmployeeContractUtils.toDashDate(formattedSignDate))
                viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeStart = formattedSignDate
            } else {
                bindingView.editEighteenth.setText(EmployeeContractUtils.toDashDate(formattedSignDate))
                viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeStart = formattedSignDate
            }
        }

        // 结束日期
        if (TextUtils.equals(result.expiryDate.toString(), "长期")) {
            if (isSubmitting) {
                viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeEnd = "9999/12/31"
                bindingView.rowFourteen.isSelected = true
                bindingView.rowEighteen.isSelected = false
            } else {
                viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeEnd = "9999/12/31"
                bindingView.rowBox.isSelected = true
                bindingView.rowBoxTwo.isSelected = false
            }
        } else {
            val formattedExpiryDate = EmployeeContractUtils.formatCompactDate(result.expiryDate.toString())
            if (TextUtils.isEmpty(formattedExpiryDate) || TextUtils.isEmpty(EmployeeContractUtils.toDashDate(formattedExpiryDate))) {
                if (isSubmitting) {
                    viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeEnd = ""
                    bindingView.hintText.text = resources.getString(R.string.jsrq)
                    bindingView.rowFourteen.isSelected = false
                    bindingView.rowEighteen.isSelected = false
                } else {
                    viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeEnd = ""
                    bindingView.labelBottom.text = resources.getString(R.string.jsrq)
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = false
                }
            } else {
                if (isSubmitting) {
                    viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeEnd = formattedExpiryDate
                    bindingView.hintText.text = EmployeeContractUtils.toDashDate(formattedExpiryDate)
                    bindingView.rowFourteen.isSelected = false
                    bindingView.rowEighteen.isSelected = true
                } else {
                    viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeEnd = formattedExpiryDate
                    bindingView.labelBottom.text = EmployeeContractUtils.toDashDate(formattedExpiryDate)
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = true
                }
            }
        }
    }

    private fun handleOcrResult(faceSide: String, info: ALiOcrInfo) {
        // Front: for merchantType "2", name and number are filled, with a question first if either
        // field has text. Otherwise, with isSubmitting true, a name that differs from the typed
        // one gives a toast after 2000 ms and only the number is filled; with it false, the
        // authoriser name and ID are filled. The upload at the end runs in every case, even before
        // a dialog is answered.
        if (faceSide == "front") {
            if ("2" == viewModel.submitInfoLiveData.value?.baseInfo?.merchantType) {
                if (TextUtils.isEmpty(bindingView.filterSecond.text.toString()) && TextUtils.isEmpty(bindingView.editTwentyEighth.text.toString())) {
                    bindingView.filterSecond.setText(info.frxm)
                    bindingView.editTwentyEighth.setText(info.jjhm)
                } else {
                    SmartDialog.with(this)
                        .setMessage(getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) { v ->
                            v.dismiss()
                            bindingView.filterSecond.setText(info.frxm)
                            bindingView.editTwentyEighth.setText(info.jjhm)
                        }
                        .show()
                }
            } else {
                if (isSubmitting) {
                    if (!TextUtils.equals(info.frxm, bindingView.filterSecond.text.toString())) {
                        Handler().postDelayed({
                            ToastUtils.showToast(resources.getString(R.string.sfz_fr_name_dif_error))
                        }, 2000)
                    }
                    if (!TextUtils.isEmpty(bindingView.editTwentyEighth.text.toString())) {
                        SmartDialog.with(this)
                            .setMessage(getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { v ->
                                v.dismiss()
                                bindingView.editTwentyEighth.setText(info.jjhm)
                            }
                            .show()
                    } else {
                        bindingView.editTwentyEighth.setText(info.jjhm)
                    }
                } else {
                    if (bindingView.editSeventeenth.text.isNotEmpty()) {
                        SmartDialog.with(this)
                            .setMessage(getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { v ->
                                v.dismiss()
                                bindingView.editSixteenth.setText(info.frxm)
                                bindingView.editSeventeenth.setText(info.jjhm)
                            }
                            .show()
                    } else {
                        bindingView.editSixteenth.setText(info.frxm)
                        bindingView.editSeventeenth.setText(info.jjhm)
                    }
                }
            }
        } else if (faceSide == "back") {
            // A long-term or future expiry asks before replacing existing validity data, while an
            // expired one is written without asking. Example: an expiry a year ahead asks when a
            // date is already present; one a year back replaces it at once.
            if (TextUtils.equals(info.zjjsrq, "长期") || DateUtils2.parseTimestamp(info.zjjsrq) > System.currentTimeMillis()) {
                val hasValidityDates = if (isSubmitting) {
                    bindingView.editThirtieth.text.isNotEmpty() || bindingView.rowFourteen.isSelected || bindingView.rowEighteen.isSelected
                } else {
                    bindingView.labelBottom.text.isNotEmpty() || bindingView.rowBox.isSelected || bindingView.rowBoxTwo.isSelected
                }
                if (hasValidityDates) {
                    SmartDialog.with(this)
                        .setMessage(getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) { v ->
                            v.dismiss()
                            fillValidityDates(info)
                        }
                        .show()
                } else {
                    fillValidityDates(info)
                }
            } else {
                fillValidityDates(info)
            }
        }

        uploadCertPhoto(info.filePath, faceSide)
    }

    private fun fillValidityDates(info: ALiOcrInfo) {
        // The start date is always stored in slash form. The end date becomes the long-term
        // constant, a date shown as received and stored in slash form, or empty when missing.
        // isSubmitting again picks the certificate fields or the opening-bank person fields.
        viewModel.submitInfoLiveData.value?.apply {
            if (isSubmitting) {
                certInfo.lawyerCertTimeStart = EmployeeContractUtils.toSlashDate(info.zjksrq)
            } else {
                accountInfo.openBankPersonCertTimeStart = EmployeeContractUtils.toSlashDate(info.zjksrq)
            }

            if (TextUtils.equals(info.zjjsrq, "长期")) {
                if (isSubmitting) {
                    certInfo.lawyerCertTimeEnd = "9999/12/31"
                    bindingView.rowFourteen.isSelected = true
                    bindingView.rowEighteen.isSelected = false
                } else {
                    accountInfo.openBankPersonCertTimeEnd = "9999/12/31"
                    bindingView.rowBox.isSelected = true
                    bindingView.rowBoxTwo.isSelected = false
                }
            } else if (info.zjjsrq != null && !TextUtils.isEmpty(info.zjjsrq)) {
                if (isSubmitting) {
                    certInfo.lawyerCertTimeEnd = EmployeeContractUtils.toSlashDate(info.zjjsrq)
                    bindingView.hintText.text = info.zjjsrq
                    bindingView.rowFourteen.isSelected = false
                    bindingView.rowEighteen.isSelected = true
                } else {
                    accountInfo.openBankPersonCertTimeEnd = EmployeeContractUtils.toSlashDate(info.zjjsrq)
                    bindingView.labelBottom.text = info.zjjsrq
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = true
                }
            } else {
                if (isSubmitting) {
                    certInfo.lawyerCertTimeEnd = ""
                    bindingView.hintText.text = resources.getString(R.string.jsrq)
                    bindingView.rowFourteen.isSelected = false
                    bindingView.rowEighteen.isSelected = false
                } else {
                    accountInfo.openBankPersonCertTimeEnd = ""
                    bindingView.labelBottom.text = resources.getString(R.string.jsrq)
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = false
                }
            }
        }
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
    }

    



    /**
     * 上传身份证照片
     */
    fun uploadCertPhoto(id: String?, photoType: String) {
        // Maps the side to an upload file type: "front" to "03", "back" to "04", the
        // lawyerCertPhotoIdGroup key to "17", and anything else to an empty type. The id argument
        // is passed as both the file path and the source path.
        val fileType = when (photoType) {
            "front" -> "03"
            "back" -> "04"
            "certInfo.lawyerCertPhotoIdGroup" -> "17"
            else -> ""
        }
        UploadHelper.uploadFile(
            this,
            id,
            "",
            "",
            id,
            fileType,
            object : UploadHelper.UploadCallback {
                override fun onSuccess(uploadInfo: FileUploadInfo) {
                    // isSubmitting decides which pair of photo ids this upload fills. When true it
                    // is the lawyer certificate front and back; when false it is the opening-bank
                    // card front and back.
                    if (isSubmitting) {
                        viewModel.setLawyerCertPhoto(photoType, uploadInfo.fjid)
                        // The status follows how many of the two ids are present. Both give 102
                        // and re-evaluate submission right away, none gives 100, one gives 101.
                        // Example: after the first side uploads, one id is set, so 101; after the
                        // second, 102. The opening-bank branch applies the same rule to the bank
                        // card photo ids.
                        if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdFront)
                            && !TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdBack)
                        ) {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 102)
                            updateSubmitEnabled()
                            return
                        }
                        if (TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdFront)
                            && TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdBack)
                        ) {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 100)
                        } else {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 101)
                        }
                    } else {
                        viewModel.setOpenBankCertPhoto(photoType, uploadInfo.fjid)
                        if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.accountInfo.bankCardPhotoIdFront)
                            && !TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.accountInfo.bankCardPhotoIdBack)
                        ) {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 102)
                            updateSubmitEnabled()
                            return
                        }
                        if (TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.accountInfo.bankCardPhotoIdFront)
                            && TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.accountInfo.bankCardPhotoIdBack)
                        ) {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 100)
                        } else {
                            TextStatusUtils.applyStatus(binding.editFourteenth, 101)
                        }
                    }
                    updateSubmitEnabled()
                }

                override fun onFailure() {
                    ToastUtils.showToast("身份证照片上传失败")
                }
            })
    }


    private fun startBankCardOcr() {
        // Recognises the saved bank card file. A null result is ignored, and a failure raises the
        // shared counter and shows a toast on the UI thread. On success the bank is looked up by
        // name, with file type "01".
        val path = OcrFileUtil.getSaveFile(this, "zh_legal_bank_card").absolutePath
        OcrManager.recognizeBankCard(
            this,
            path,
            object : OcrManager.BankCardCallback {
                override fun onSuccess(result: BankCardResult?) {
                    result ?: return
                    matchBankByName(result, path, "01")
                }

                override fun onFailure(error: String) {
                    businessLicenseOcrCount++
                    runOnUiThread { ToastUtils.showToast(error) }
                }
            })
    }


    private fun matchBankByName(result: BankCardResult, path: String, fileType: String) {
        // The bank counts as matched only when the lookup returns exactly one entry. Zero or
        // several entries give null, and the bank fields are then cleared. Lookup failures are
        // ignored.
        UploadHelper.loadBankArray(this, result.bankName, false, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                val first = bankArrayInfo.yhlist?.takeIf { it.size == 1 }?.firstOrNull()
                confirmBankInfoCard(first, result, path, fileType)
            }

            override fun onFailure() {}
        })
    }

    private fun confirmBankInfoCard(bankInfo: BankInfo?, result: BankCardResult, path: String, fileType: String) {
        // Asks before replacing when the account number, the bank or the account photo field
        // already has text.
        if (!TextUtils.isEmpty(binding.editSeventh.text.toString())
            || !TextUtils.isEmpty(binding.editSeventh.text.toString())
            || !TextUtils.isEmpty(binding.editTenth.text.toString())
            || !TextUtils.isEmpty(binding.editTwentySecond.text.toString())
        ) {
            SmartDialog.with(this as Activity)
                .setMessage(getString(R.string.update_replace_content))
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive(R.string.replace_content) { dialog: Dialog ->
                    dialog.dismiss()
                    fillBankCardFields(bankInfo, result, path, fileType)
                }
                .show()
        } else {
            fillBankCardFields(bankInfo, result, path, fileType)
        }
    }

    private fun fillBankCardFields(bankInfo: BankInfo?, result: BankCardResult, path: String, fileType: String) {
        // A matched bank fills the bank name, code and account number and clears openSubBank. No
        // match clears all four draft fields. In both cases editSeventh shows the recognised card
        // number, and the card image is uploaded as non-corporate.
        if (bankInfo != null) {
            binding.editTenth.setText(bankInfo.yhmc)
            viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                accountInfo.openBank = bankInfo.yhmc
                accountInfo.openBankCode = bankInfo.yhbh
                accountInfo.openSubBank = ""
                accountInfo.settleAccountNo = result.bankCardNumber
            }
        } else {
            binding.editTenth.setText("")
            viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                accountInfo.openBank = ""
                accountInfo.openBankCode = ""
                accountInfo.openSubBank = ""
                accountInfo.settleAccountNo = ""
            }
        }
        binding.editSeventh.setText(result.bankCardNumber)
        uploadAgreementFile(path, fileType, false)
    }

    /**
     * 银行账户扫描解析
     */
    private fun matchBankForOcr(aLiOcrInfo: ALiOcrInfo, isNonPublic: Boolean) {
        // isNonPublic is passed to loadBankArray and also decides the target: corporate fields
        // when true, settlement fields when false. It uses the same exactly-one match rule as
        // matchBankByName.
        UploadHelper.loadBankArray(this, aLiOcrInfo.khhmc, isNonPublic, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                val first = bankArrayInfo.yhlist?.takeIf { it.size == 1 }?.firstOrNull()
                confirmBankOcrFields(first, aLiOcrInfo, isNonPublic)
            }

            override fun onFailure() {}
        })
    }

    private fun confirmBankOcrFields(bankInfo: BankInfo?, aLiOcrInfo: ALiOcrInfo, isNonPublic: Boolean) {
        // The existing-content check looks at the fields the chosen branch is about to overwrite.
        val hasContent = if (isNonPublic) {
            !TextUtils.isEmpty(binding.editSecond.text) || !TextUtils.isEmpty(binding.editFourth.text) || !TextUtils.isEmpty(binding.editFifth.text)
        } else {
            !TextUtils.isEmpty(binding.editSeventh.text.toString()) || !TextUtils.isEmpty(binding.editTenth.text.toString()) || !TextUtils.isEmpty(binding.editTwentySecond.text.toString())
        }
        if (hasContent) {
            SmartDialog.with(this as Activity)
                .setMessage(getString(R.string.update_replace_content))
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive(R.string.replace_content) { dialog: Dialog ->
                    dialog.dismiss()
                    fillBankOcrFields(bankInfo, aLiOcrInfo, isNonPublic)
                }.show()
        } else {
            fillBankOcrFields(bankInfo, aLiOcrInfo, isNonPublic)
        }
    }

    private fun fillBankOcrFields(bankInfo: BankInfo?, aLiOcrInfo: ALiOcrInfo, isNonPublic: Boolean) {
        // The corporate branch fills account name from fddbr, bank and number; without a unique
        // bank, all three corporate fields are cleared. The settlement branch fills or clears the
        // bank data and always shows jszh in editSeventh. The OCR image is uploaded with type
        // "02".
        if (isNonPublic) {
            if (bankInfo != null) {
                binding.editThird.setText(aLiOcrInfo.fddbr)
                binding.editFourth.setText(bankInfo.yhmc)
                binding.editSecond.setText(aLiOcrInfo.jszh)
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    accountInfo.corporateOpenBank = bankInfo.yhmc
                    accountInfo.corporateOpenBankCode = bankInfo.yhbh
                    accountInfo.corporateAccountNo = aLiOcrInfo.jszh
                }
            } else {
                binding.editThird.setText("")
                binding.editFourth.setText("")
                binding.editSecond.setText("")
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    accountInfo.corporateOpenBank = ""
                    accountInfo.corporateOpenBankCode = ""
                    accountInfo.corporateAccountNo = ""
                }
            }
        } else {
            if (bankInfo != null) {
                binding.editTenth.setText(bankInfo.yhmc)
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    accountInfo.openBank = bankInfo.yhmc
                    accountInfo.openBankCode = bankInfo.yhbh
                    accountInfo.settleAccountNo = aLiOcrInfo.jszh
                }
            } else {
                binding.editTenth.setText("")
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    accountInfo.openBank = ""
                    accountInfo.openBankCode = ""
                    accountInfo.settleAccountNo = ""
                }
            }
            binding.editSeventh.setText(aLiOcrInfo.jszh)
        }
        val filePath: String = aLiOcrInfo.filePath
        uploadAgreementFile(
            filePath, "02", isNonPublic
        )
    }

    private fun uploadAgreementFile(filePath: String, fileType: String, isNonPublic: Boolean) {
        // Every account image upload uses file category "05", uploadChannel and sourcePath.
        // isNonPublic and this activity are handed to BankCardUploadCallback.
        UploadHelper.uploadFile(this, filePath, fileType, uploadChannel, sourcePath, "05", BankCardUploadCallback(isNonPublic, this))
    }

    /**
     * Code 66667 carries the chosen merchant type value; unknown values fall back to INDIVIDUAL. A
     * stored classification is checked again after the change. Code 66668, which onSubmitChecked
     * posts after a direct submission, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeMessage(eventMessage: EventMessage<*>) {
        when (eventMessage.code) {
            66667 -> {
                val data = eventMessage.data
                // 根据传递的 value 匹配对应的 TypeBean
                val selectedType = when (data) {
                    TypeBean.SMALL_STALL.value -> TypeBean.SMALL_STALL
                    TypeBean.ENTERPRISE.value -> TypeBean.ENTERPRISE
                    else -> TypeBean.INDIVIDUAL
                }

                // 1. UI 显示
                binding.editFifteenth.setText(selectedType.getName())

                // 2. 统一更新 LiveData 状态及联动逻辑
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    merchantInfo.compType = selectedType.value
                    // A small stall is forced to personal settlement and merchantType "2", has its
                    // licence type, photo, name, code and dates cleared, and gets an editable
                    // lawyer name. Individual and enterprise set merchantType "1" and lock the
                    // name when showZZ is true.
                    if (TypeBean.SMALL_STALL.value == merchantInfo.compType) {
                        // --- 小微商户逻辑 ---
                        accountInfo.settleAccountType =
                            TypeBean.PERSON_ACCOUNT.value
                        baseInfo.merchantType = "2"
                        licenseInfo.businessLicenseType = null
                        licenseInfo.businessLicensePhotoId = null
                        licenseInfo.businessLicenseName = null
                        licenseInfo.businessLicenseCode = null
                        licenseInfo.licenseTimeStart = null
                        licenseInfo.licenseTimeEnd = null
                        binding.filterSecond.isEnabled = true
                    } else {
                        // --- 个体/企业逻辑 ---
                        baseInfo.merchantType = "1"
                        binding.filterSecond.isEnabled = !(getStatusBean()?.bgkzcs?.showZZ() ?: false)
                    }
                    // 3. 公共后续操作
                    if (!TextUtils.isEmpty(merchantInfo.classification)) {
                        // 触发分类查询
                        queryClassification()
                    }
                }
            }
            66668 -> finish()
        }
    }


    override fun onDestroy() {
        // Releases the OCR set up in initViewModel before the base class finishes tearing down.
        OcrManager.getInstance(this).release()
        super.onDestroy()
    }

    fun requestLocation() {
        // With permission granted and location services on, DistrictLocationCallback receives
        // updates for this activity. Otherwise fieldHint becomes visible, which blocks
        // validateForm, and a dialog leads to the location settings or the app settings.
        requestLocationPermission(object : PermissionCallback {
            override fun onPermissionBack(allGranted: Boolean, isCheck: Boolean) {
                if (allGranted) {
                    if (LocationUtil.isLocationEnabled()) {
                        LocationUtil
                            .addCallback(DistrictLocationCallback(this@AcquirerSubmitActivity))
                        LocationUtil.startLocationUpdates()
                    } else {
                        binding.fieldHint.setText("请重新选择地址")
                        binding.fieldHint.setVisibility(View.VISIBLE)
                        val mDialog = SmartDialog.with(this@AcquirerSubmitActivity as Activity)
                            .setTitle("请开启定位服务")
                            .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                        mDialog.setPositive("去设置") { dialog: Dialog ->
                            dialog.dismiss()
                            LocationUtil
                                .openLocationSettings(this@AcquirerSubmitActivity)
                        }.show()
                    }
                } else {
                    binding.fieldHint.setText("请重新选择地址")
                    binding.fieldHint.setVisibility(View.VISIBLE)
                    val mDialog = SmartDialog.with(this@AcquirerSubmitActivity as Activity)
                        .setTitle("请开启定位权限")
                        .setMessage("请在设置->应用管理中打开权限，以便能够准确定位为您服务")

                    mDialog.setPositive("去设置") { dialog: Dialog ->
                        dialog.dismiss()
                        SettingsLauncher.openAppSettings(this@AcquirerSubmitActivity)
                    }.show()

                }
            }
        })
    }




    /**
     * 刷新营业地址显示并校验
     */
    fun refreshAddressDisplay() {
        // Shows province, city and district in sectionHeader and street plus number in
        // sectionTitle, then reports the first missing part: street, then number, then a
        // businessAddress longer than 50 characters. Example: a location with a street but no
        // number shows the street-number message.
        binding.sectionHeader.text = "${location.province}${location.city}${location.district}"
        binding.sectionTitle.text = "${location.street}${location.streetNumber}"
        // 验证输入信息是否合规
        if (TextUtils.isEmpty(location.street)) {
            binding.fieldLabel.text = "请完善街道详细地址"
            binding.fieldLabel.visibility = View.VISIBLE
        } else if (TextUtils.isEmpty(location.streetNumber)) {
            binding.fieldLabel.text = "请完善街道号"
            binding.fieldLabel.visibility = View.VISIBLE
        } else if ((viewModel.submitInfoLiveData.value?.merchantInfo?.businessAddress?.length
                ?: 0) > 50
        ) {
            binding.fieldLabel.text = "营业地址不能超过50个字"
            binding.fieldLabel.visibility = View.VISIBLE
        } else {
            binding.fieldLabel.visibility = View.GONE
        }
    }

    /**
     * 营业地址信息
     */
    private fun showAddressDialog() {
        // The dialog view is inflated once and reused. Each opening reloads street and number from
        // location and shows the street row only when needModifyDetail is true. After 200 ms it
        // focuses the editor that needs input and opens the keyboard. Both editors drop typed
        // spaces at once, and the preview joins region, street and number.
        if (dialog == null) {
            val titleView =
                LayoutInflater.from(this).inflate(R.layout.submit_common_input_dialog, null)
            this.titleView = titleView.findViewById(R.id.addressText)
            titleView.findViewById<View>(R.id.cancelText).setOnClickListener {
                dialog!!.dismiss()
            }
            addressEditor = titleView.findViewById(R.id.addressEditor)
            addressLayout = titleView.findViewById(R.id.addressLayout)

            val addressClear = titleView.findViewById<ImageView>(R.id.addressClear)

            val numberClear = titleView.findViewById<ImageView>(R.id.numberClear)
            addressEditor?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                addressClear.visibility =
                    if (hasFocus && !TextUtils.isEmpty(addressEditor?.text)) VISIBLE else GONE
            }
            addressEditor?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    // setText inside afterTextChanged calls this watcher again. The second pass
                    // finds no spaces and stops, and the cursor is moved to the end.
                    if (s.toString().contains(" ")) {
                        addressEditor?.setText(s.toString().replace(" ", ""))
                        addressEditor?.setSelection(addressEditor?.text?.length ?: 0)
                    }
                    this@AcquirerSubmitActivity.titleView?.let {
                        it.text =
                            "${location.province}${location.city}${location.district}${s}${bankCardInput?.text}"
                    }
                    addressClear.visibility =
                        if (addressEditor?.hasFocus() == true && !TextUtils.isEmpty(
                                addressEditor?.text
                            )
                        ) VISIBLE else GONE
                }

            })
            addressClear.setOnClickListener {
                addressEditor?.setText("")
            }
            bankCardInput = titleView.findViewById<EditText>(R.id.numberEditor)
            bankCardInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                numberClear.visibility =
                    if (hasFocus && !TextUtils.isEmpty(bankCardInput?.text)) VISIBLE else GONE
            }
            bankCardInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    if (s.toString().contains(" ")) {
                        bankCardInput?.setText(s.toString().replace(" ", ""))
                        bankCardInput?.setSelection(bankCardInput?.text?.length ?: 0)
                    }
                    this@AcquirerSubmitActivity.titleView?.let {
                        it.text =
                            "${location.province}${location.city}${location.district}${addressEditor?.text}${s}"
                    }
                    numberClear.visibility =
                        if (bankCardInput?.hasFocus() == true && !TextUtils.isEmpty(
                                bankCardInput?.text
                            )
                        ) VISIBLE else GONE

                }

            })
            numberClear.setOnClickListener {
                bankCardInput?.setText("")
            }
            titleView.findViewById<View>(R.id.confirmText).setOnClickListener {
                val addressStr = addressEditor?.text.toString()
                val numberStr = bankCardInput?.text.toString()
                // Checks run in order: a street is required only when needModifyDetail is true, a
                // number always, then invalid characters in each. Only after all pass are both
                // values written into location. needModifyDetail is then set again from the
                // street, and location goes to the view model.
                if (location.needModifyDetail && TextUtils.isEmpty(addressStr)) {
                    ToastUtils.showToast("请输入街道地址")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(numberStr)) {
                    ToastUtils.showToast("请输入街道号")
                    return@setOnClickListener
                }
                if (TextFilterUtils.containsInvalidChar(addressStr)) {
                    ToastUtils.showToast("街道地址不能包含特殊字符")
                    return@setOnClickListener
                }
                if (TextFilterUtils.containsInvalidChar(numberStr)) {
                    ToastUtils.showToast("街道号不能包含特殊字符")
                    return@setOnClickListener
                }
                dialog?.dismiss()
                location.street = addressStr
                location.streetNumber = numberStr
                location.needModifyDetail = location.street.isNullOrEmpty()
                viewModel.setLocation(location)
                refreshAddressDisplay()
            }
            // When the dialog is dismissed, the keyboard is hidden 200 ms later through
            // sectionTitle.
            dialog = SmartDialog.with(this).setCustomView(titleView)?.apply {
                setOnDismissListener {
                    binding.sectionTitle.postDelayed({
                        CommonUtils.hideInput(this@AcquirerSubmitActivity, binding.sectionTitle)
                    }, 200)
                }
            }
        }
        addressLayout!!.visibility = if (location.needModifyDetail) VISIBLE else GONE
        addressEditor!!.setText(location.street)
        addressEditor!!.setSelection(min(location.street.length, 50))
        bankCardInput!!.setText(location.streetNumber)
        bankCardInput!!.setSelection(min(location.streetNumber.length, 50))
        titleView!!.text =
            "${location.province}${location.city}${location.district}${location.street}${location.streetNumber}"
        dialog!!.show()
        // 延迟200毫秒后聚焦输入框并弹出键盘
        if (location.needModifyDetail) {
            addressEditor!!.postDelayed({
                addressEditor!!.requestFocus()
                CommonUtils.toggleKeyboard(this, addressEditor!!)
            }, 200)
        } else {
            bankCardInput!!.postDelayed({
                bankCardInput!!.requestFocus()
                CommonUtils.toggleKeyboard(this, bankCardInput!!)
            }, 200)
        }
    }

    companion object {
        /**
         * Counters start at 1 and must stay below this limit, so five camera launches pass before
         * the limit message appears.
         */
        private const val MAX_OCR_COUNT = 6
        private const val REQUEST_CODE_OCR_FRONT_3 = 101
        private const val REQUEST_CODE_OCR_BANK_3 = 110
        private const val REQUEST_CODE_OCR_BUSINESS_3 = 122
        private const val REQUEST_CATEGORY = 4099
        private const val REQUEST_CARD_IMAGE = 4101
        private const val REQUEST_BANK_CARD_IMAGE = 4117
        private const val REQUEST_STORE_IMAGE = 4102
        private const val REQUEST_LICENSE_IMAGE = 4103
        /**
         * Codes come from two ranges, small ones and 4099 upward. All must stay unique and
         * differ from requestCode, the agreement code.
         */
        private const val REQUEST_BUSINESS_LICENSE_SCAN = 123
        private const val REQUEST_BUSINESS_LICENSE = 124
        private const val REQUEST_MAIN_BUSINESS = 4115
        private const val REQUEST_BUSINESS_ADDRESS = 4116
        private const val REQUEST_CERT_IMAGE = 4104
        private const val REQUEST_ID_CARD_SCAN = 102
        private const val REQUEST_ID_CARD = 103
        private const val REQUEST_BANK_IMAGE = 4105
        private const val REQUEST_OPEN_BANK = 4112
        private const val REQUEST_CORP_OPEN_BANK = 4118
        private const val REQUEST_PICTURE = 111
        private const val REQUEST_PICTURE_OCR = 112
        private const val REQUEST_CORP_PICTURE_OCR = 4120
        private const val REQUEST_OPEN_BANK_LICENSE = 4113
        private const val REQUEST_SETTLE_AUTH = 4114
        private const val REQUEST_CORP_LICENSE_IMAGE = 4119
        /**
         * Initial value of addressCode until a picture result overwrites it.
         */
        private const val DEFAULT_ADDRESS_CODE = "02"

        /**
         * Positive action of the replace dialog in handleBusinessLicenseOcr: it closes the dialog,
         * then fills the form from the OCR data.
         */
        private fun confirmOcrReplace(activity: AcquirerSubmitActivity, info: ALiOcrInfo, dialog: Dialog) {
            dialog.dismiss()
            activity.fillBusinessLicense(info)
        }

        /**
         * Runs after verifyMerchant while the loading dialog from submitAfterConfirm is still
         * open. When the bean's isAxq() is true, registerAxq returns an id that goes with the
         * agreement list and the draft to AxqVerifyActivity, and a failure shows its reason.
         * Otherwise the draft is posted in lifecycleScope, the result screen opens with status
         * "0", event 66668 is posted and the screen finishes; exceptions go to handleException.
         */
        private fun onSubmitChecked(
            activity: AcquirerSubmitActivity,
            exists: Boolean
        ) {
            if (exists) {
                if (activity.getStatusBean()?.isAxq() == true) {
                    activity.mViewModel.registerAxq(null, true, false, object : SubmitViewModel.RegisterCallback {
                        override fun onSuccess(id: String) {
                            LoadingDialog.close()
                            val bundle = Bundle()
                            bundle.putSerializable("protocol", activity.getStatusBean()?.xyList as Serializable)
                            bundle.putBoolean("acquirer", true)
                            bundle.putString("axquid", id)
                            bundle.putSerializable("key_common_data", activity.mViewModel.submitInfoLiveData.value)
                            RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                        }

                        override fun onFailure(msg: String) {
                            LoadingDialog.close()
                            SmartDialog.with(activity)
                                .setTitle("审批失败")
                                .setMessage("失败原因：${msg}")
                                .setPositive(R.string.common_i_known) {
                                    it.dismiss()
                                }.setShowNegaText(false).show()
                        }
                    })
                } else {
                    activity.lifecycleScope.launch {
                        try {
                            SubmitNetwork.submitInfo(activity.mViewModel.submitInfoLiveData.value!!)
                            LoadingDialog.close()
                            RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                                .withSerializable("key_common_data", AcquirerStatusBean("0"))
                                .navigation()
                            EventBus.getDefault().post(EventMessage(66668, null))
                            activity.finish()
                        } catch (e: Exception) {
                            LoadingDialog.close()
                            handleException(e)
                        }
                    }
                }
            }
        }

        /**
         * Closes the confirmation, shows the loading dialog and passes the settlement account
         * number to verifyMerchant. The loading dialog is closed inside the onSubmitChecked
         * branches.
         */
        private fun submitAfterConfirm(activity: AcquirerSubmitActivity, dialog: Dialog) {
            dialog.dismiss()
            LoadingDialog.show(activity)
            val viewModel = activity.mViewModel
            viewModel.verifyMerchant(viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo) { exists ->
                onSubmitChecked(activity, exists)
            }
        }
    }
}
