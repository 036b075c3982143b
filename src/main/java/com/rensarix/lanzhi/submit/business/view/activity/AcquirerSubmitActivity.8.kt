package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding
import com.rensarix.lib_widget.dialog.SmartDialog
import com.quaravel.lib_bean.bean.BankInfo
import com.quaravel.lib_bean.bean.PayCodeApplyBean
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrFiles
import com.quaravel.ocr.OcrManager
import com.quaravel.ocr.bean.OcrYyzzInfo

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding>(), ToolbarHost {

    companion object {
        private const val SCAN_RESULT_OK = -1
        private const val REQUEST_CATEGORY = 4099
        private const val REQUEST_CARD_IMAGE = 4101
        private const val REQUEST_BANK_CARD_IMAGE = 4117
        private const val REQUEST_STORE_IMAGE = 4102
        private const val REQUEST_LICENSE_IMAGE = 4103
        /**
         * Codes come from two ranges, small ones and 4099 upward. All must stay unique and
         * non-zero, because 0 is the agreement code.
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
        private const val DEFAULT_ADDRESS_CODE = "02"

        /**
         * The dialog is closed before the form is filled, so the fill runs with the prompt already
         * gone.
         */
        private fun confirmOcrReplace(activity: AcquirerSubmitActivity, info: ALiOcrInfo, dialog: Dialog) {
            dialog.dismiss()
            activity.fillBusinessLicense(info)
        }
    }

    /**
     * This is the request code for the agreement-signing screen. It is never reassigned, so it
     * must stay distinct from every code in the companion object.
     */
    private val requestCode: Int = 0

    private var filePath: String = ""
    /**
     * OCR error counters start at 1, the same default the results use when no count is sent.
     */
    private var frontErrorCount: Int = 1
    private var backErrorCount: Int = 1
    private var businessLicenseOcrCount: Int = 1
    /**
     * This starts at "02" and is replaced by the picture type of each picture result.
     */
    private var addressCode: String = DEFAULT_ADDRESS_CODE

    private var isSubmitting = false

    private var addressLayout: LinearLayout? = null

    private var bankCardInput: EditText? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Cancelled screens, and results without an Intent, leave the
        // form unchanged.
        if (resultCode != SCAN_RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CATEGORY -> handleBusinessCategoryResult(data)
            REQUEST_CARD_IMAGE, REQUEST_BANK_CARD_IMAGE, REQUEST_STORE_IMAGE,
            REQUEST_LICENSE_IMAGE -> handleImageResult(requestCode, data)
            REQUEST_BUSINESS_LICENSE_SCAN -> scanBusinessLicense()
            REQUEST_BUSINESS_LICENSE -> {
                // The extra is checked for null before the cast, because casting null to the
                // non-null type would throw.
                val ocrInfo = if (data.getSerializableExtra("key_ali_ocr_info") != null) {
                    data.getSerializableExtra("key_ali_ocr_info") as ALiOcrInfo
                } else {
                    null
                }
                // The error count is refreshed from every result, even when no OCR info came back.
                // It defaults to 1, matching the field's start value.
                businessLicenseOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1)
                if (ocrInfo != null) {
                    handleBusinessLicenseOcr(ocrInfo)
                }
            }
            REQUEST_MAIN_BUSINESS -> {
                // This needs a loaded form; if the LiveData value is null, the forced unwrap
                // throws.
                viewModel.submitInfoLiveData.value?.licenseInfo!!.mainBusiness =
                    data.getStringExtra("key_common_data")
                // The form object was changed in place, which does not notify observers. Assigning
                // the same value back republishes it. Every in-place edit in this class ends this
                // way.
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
            // The parameter shadows the field, so this branch compares against the field, which is
            // fixed at 0. A result for request code 0 is treated as a signed agreement. It is
            // matched only after the named constants, none of which is 0.
            this.requestCode -> handleSignAgreementResult(data)
            REQUEST_BANK_IMAGE -> handleImageResult(requestCode, data)
            REQUEST_OPEN_BANK -> handleBankResult(data, isCorp = false)
            REQUEST_CORP_OPEN_BANK -> handleBankResult(data, isCorp = true)
            REQUEST_PICTURE -> {
                // A missing picture type leaves an empty string here, not DEFAULT_ADDRESS_CODE.
                addressCode = data.getStringExtra("pictureType") ?: ""
                filePath = data.getStringExtra("filePath") ?: ""
                recognizePicture()
            }
            REQUEST_PICTURE_OCR -> handlePictureOcrResult(data, false)
            REQUEST_CORP_PICTURE_OCR -> handlePictureOcrResult(data, true)
            REQUEST_OPEN_BANK_LICENSE, REQUEST_SETTLE_AUTH,
            REQUEST_CORP_LICENSE_IMAGE -> handleImageResult(requestCode, data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleImageResult(requestCode: Int, data: Intent) {
        // A missing or mistyped extra yields null, and that null is passed on to the view-model
        // setter.
        val imageIds = data.getSerializableExtra("key_submit_iamge_id_info") as? ArrayList<String>
        // If the status extra is absent, 100 is used.
        val uploadStatus = data.getIntExtra("key_submit_iamge_upload_status", 100)
        when (requestCode) {
            REQUEST_CARD_IMAGE -> {
                viewModel.setCardPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.cardPhotoStatus, uploadStatus)
            }
            REQUEST_BANK_CARD_IMAGE -> {
                viewModel.setBankCardPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.bankCardPhotoStatus, uploadStatus)
            }
            REQUEST_STORE_IMAGE -> {
                viewModel.setStorePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.storePhotoStatus, uploadStatus)
            }
            REQUEST_LICENSE_IMAGE -> {
                viewModel.setBusinessLicensePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.editTwentyFifth, uploadStatus)
                // Only these image kinds re-check the submit button. Card, bank card and store
                // photos do not.
                updateSubmitEnabled()
            }
            REQUEST_CERT_IMAGE -> {
                viewModel.setCertPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.certPhotoStatus, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_BANK_IMAGE -> {
                viewModel.setBankPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.bankPhotoStatus, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_OPEN_BANK_LICENSE -> {
                viewModel.setOpenBankCertPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.openBankCertPhotoStatus, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_SETTLE_AUTH -> {
                viewModel.setSettleAuthPhotos(imageIds)
                TextStatusUtils.applyStatus(binding.settleAuthPhotoStatus, uploadStatus)
                updateSubmitEnabled()
            }
            REQUEST_CORP_LICENSE_IMAGE -> {
                viewModel.setCorpLicensePhotos(imageIds)
                TextStatusUtils.applyStatus(binding.corpLicensePhotoStatus, uploadStatus)
                updateSubmitEnabled()
            }
        }
    }

    private fun handleBankResult(data: Intent, isCorp: Boolean) {
        val bankInfo = data.getSerializableExtra("key_bank_info") as? BankInfo
        if (bankInfo != null) {
            if (isCorp) {
                binding.corporateOpenBankText.setText(bankInfo.yhmc)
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
        // The button is re-checked even when no bank info came back.
        updateSubmitEnabled()
    }

    private fun handleIdCardScanResult(data: Intent) = with(binding) {
        val side = when (data.getStringExtra("contentType")) {
            "IDCardFront" -> "front"
            "IDCardBack" -> "back"
            else -> ""
        }
        if (side.isNotEmpty()) {
            // Front and back get separate file names, so scanning one side does not overwrite the
            // other's image.
            val saveDir = if (side == "front")
                OcrFiles.createImageFile(this@AcquirerSubmitActivity, "jyz_id_card_rxm").absolutePath
            else
                OcrFiles.createImageFile(this@AcquirerSubmitActivity, "jyz_id_card_ghm").absolutePath
            recognizeIdCard(side, saveDir)
        }
    }

    private fun handleIdCardOcr(data: Intent) {
        val picPath = data.getSerializableExtra("key_ali_ocr_info") as? ALiOcrInfo
        val side = when (data.getStringExtra("fileType")) { "IDCardFront" -> "front"; "IDCardBack" -> "back"; else -> "" }
        // Each side keeps its own error count. A result with an unknown fileType changes neither
        // count.
        if (side == "front") frontErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        else if (side == "back") backErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        // The counts above are updated even when no OCR info is attached.
        if (picPath != null && side.isNotEmpty()) {
            handleOcrResult(side, picPath)
        }
    }

    private fun handlePictureOcrResult(data: Intent, corporate: Boolean) {
        val ocrInfo = data.getSerializableExtra("key_ali_ocr_info") as? ALiOcrInfo
        addressCode = data.getStringExtra("pictureType") ?: ""
        filePath = data.getStringExtra("filePath") ?: ""
        // The general picture OCR shares the business-licence error count.
        businessLicenseOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1)
        if (ocrInfo != null) {
            handlePictureOcr(ocrInfo, corporate)
        }
    }

    private fun handleSignAgreementResult(data: Intent) {
        var agreementPath = data.getStringExtra("key_sign_agreement_info")
        var fullPath = data.getStringExtra("key_full_sign_agreement_info")
        LogUtil.d("UploadPath", "$agreementPath:$fullPath")
        setAcquiringAgreement(agreementPath, fullPath)
    }

    private fun handleBusinessCategoryResult(data: Intent) {
        // This is a hard cast: a result without this extra throws instead of being ignored.
        val textBean = data.getSerializableExtra("key_business_category_info") as PayCodeApplyBean.Text
        viewModel.setCategory(textBean)
        showCategoryPath()
    }

    private fun setAcquiringAgreement(path: String?, faceImagePath: String?) = with(binding) {
        // The agreement row is marked confirmed and the form is flagged as signed before the
        // submit state is recomputed.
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
        val imagePath = OcrFiles.createImageFile(this, "zz_business_license").absolutePath
        OcrManager.recognizeBusinessLicense(this, imagePath, object : OcrManager.BusinessLicenseCallback {
            override fun onSuccess(result: OcrYyzzInfo) {
                // An expiry at or before now, e.g. 2020-01-01, fills the form at once without the
                // overwrite prompt. The long-term marker and an unparseable date fall through to
                // the prompt check.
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
                // Any single filled field or selected validity row counts as existing content.
                // Only a wholly empty form is filled without asking.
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

            // This mirrors confirmOcrReplace for scan results, which carry their own image path to
            // upload.
            private fun confirmReplaceLicense(activity: AcquirerSubmitActivity, info: OcrYyzzInfo, path: String, dialog: Dialog) {
                dialog.dismiss()
                activity.fillBusinessLicenseInfo(info, path)
            }

            // Each failure raises the licence OCR count. The toast goes through the UI thread, so
            // it works on whichever thread the callback runs.
            override fun onFailure(errorMessage: String) {
                businessLicenseOcrCount++
                runOnUiThread { showError(errorMessage) }
            }

            private fun showError(msg: String) = ToastUtils.showToast(msg)
        })
    }

    private fun handleBusinessLicenseOcr(picPathBean: ALiOcrInfo) {
        // This value goes straight to the yyyy-MM-dd parser. The scan path instead converts its
        // date first.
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
        viewModel.submitInfoLiveData.value?.let {
            it.certInfo.lawyerName = picPathBean.fr_words
            it.licenseInfo.businessLicenseName = picPathBean.dwmc_words
            it.licenseInfo.businessLicenseCode = picPathBean.shxydm_words
            it.licenseInfo.mainBusiness = picPathBean.zyyw_words
            it.licenseInfo.registeredCapital = picPathBean.zczb_words
            it.licenseInfo.businessLicenseAddress = picPathBean.zcdz_words
            it.licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(picPathBean.clrq_words)

            // The long-term marker is stored as 9999/12/31 and selects the long-term row. A dated
            // expiry selects the other row and shows the date.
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
                    // An expiry that cannot be converted clears the end date, deselects both rows
                    // and puts back the placeholder hint.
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
        // The form is republished before the upload starts, so observers see the OCR values even
        // if the upload fails.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
        uploadBusinessLicense(imagePath)
    }

}
