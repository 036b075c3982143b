package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.quaravel.lib_bean.bean.SelectDataBean
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.IdCardUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.ocr.OcrManager
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SelectDateDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.dialog.SelectDataDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults

/**
 * Form for the acquirer submission. The data lives in viewModel.submitInfoLiveData. Each handler
 * updates its view, changes that object and assigns it back, then calls updateSubmitEnabled where
 * a required field may have changed.
 */
class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {
    private var isSubmitting = false
    private var dialog: SmartDialog? = null
    var viewCache: MutableMap<Int, View?>? = null

    private var businessLicenseOcrCount = 1
    private var frontErrorCount = 1
    private var backErrorCount = 1
    private var addressType = "1" // 证件类型
    private var addressCode = "02"

    private fun showLicenseStartDatePicker(context: Context) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.start_time),
            viewModel.submitInfoLiveData.value?.licenseInfo?.licenseTimeStart,
            true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.licenseStartText.text = date
                    // Mutating the info in place does not notify observers, so the object is
                    // assigned back to the LiveData. If no info is loaded, null is written back
                    // and the picked date is kept only in the label.
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(date)
                        }
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    private fun showBusinessScopePicker(context: AcquirerSubmitActivity) {
        // An empty field means no licence photos yet, so the upload page opens fresh. Otherwise it
        // reopens with the photos held by the view model so they can be reviewed.
        if (TextUtils.isEmpty(binding.editTwentyFifth.getText())) {
            SubmitNavigator.openPhotoUpload(
                context,
                resources.getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                REQUEST_CODE_SELECT_BS_IMAGES_3,
                this.toString(),
                binding.editTwentyFifth.id
            )
        } else {
            SubmitNavigator.openPhotoUploadCached(
                context,
                resources.getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                viewModel.getBusinessLicensePhotos(),
                REQUEST_CODE_SELECT_BS_IMAGES_3,
                this.toString(),
                binding.editTwentyFifth.id,
                false
            )
        }
    }

    private fun setLicenseEndLongTerm(context: AcquirerSubmitActivity) {
        binding.rowFourteen.isSelected = true
        binding.rowEighteen.isSelected = false
        // The long-term option stores the fixed end date "9999/12/31" in slash form, like picked
        // dates, and marks rowFourteen instead of the date row. Picking a real date later switches
        // the selection back.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.licenseInfo.licenseTimeEnd = "9999/12/31"
        }
        binding.hintText.text = resources.getString(R.string.jsrq)

        updateSubmitEnabled()
    }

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

    private fun openMainBusinessInput(context: AcquirerSubmitActivity) {
        ZyywInputActivity.start(
            context,
            viewModel.submitInfoLiveData.value?.licenseInfo?.mainBusiness,
            REQUEST_CODE_SELECT_ZYYW_3
        )
    }

    private fun openBusinessAddressInput(context: AcquirerSubmitActivity) {
        ZcdzInputActivity.start(
            context,
            viewModel.submitInfoLiveData.value?.licenseInfo?.businessLicenseAddress,
            REQUEST_CODE_SELECT_ZCDZ_3
        )
    }

    private fun updateRegisteredCapital(
        context: AcquirerSubmitActivity,
        charSequence: CharSequence
    ) {
        // The raw text is stored without trimming or number checks. An empty field stores an empty
        // string.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.licenseInfo.registeredCapital = charSequence.toString()
        }
    }

    private fun scanBusinessLicense(context: AcquirerSubmitActivity) {
        // The counters start at 1, so the camera opens while a counter is 1 to 5; at 6 only the
        // toast is shown. The counter is also passed to the OCR camera.
        if (businessLicenseOcrCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "zz_business_license").absolutePath, "general",
                businessLicenseOcrCount, REQUEST_CODE_OCR_BUSINESS_3
            )
        } else {
            ToastUtils.show(resources.getString(R.string.ocr_error_text))
        }
    }

    private fun scanBankCard(context: AcquirerSubmitActivity) {
        if (businessLicenseOcrCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "zh_legal_bank_card").absolutePath, "bankCard",
                businessLicenseOcrCount, REQUEST_CODE_OCR_BANK_3
            )
        } else {
            // A message configured for "AAD001" through ResourceVersionManager is preferred. The
            // local string is used only when it is empty.
            var errorDesc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.show(resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.show(errorDesc)
            }
        }
    }

    private fun onLawyerNameChanged(context: AcquirerSubmitActivity, charSequence: CharSequence) {
        // The warning shows for non-empty text that has punctuation other than parentheses or a
        // character TextFilterUtils rejects. Empty text always hides it.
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

    private fun onLawyerCertNoChanged(
        context: AcquirerSubmitActivity,
        charSequence: CharSequence
    ) {
        // validate returns a non-empty result for an invalid number, which shows the notice. Empty
        // input always hides it.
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

    private fun onLawyerCertTypeSelected(
        context: AcquirerSubmitActivity,
        selectDataBean: SelectDataBean
    ) {
        // Changing the certificate type drops the cached certificate photos, because the photo
        // slots are built from lawyerCertType and photos taken for one type would not fit another.
        // Reselecting the current type keeps them. addressType starts at "1", so choosing "1"
        // first clears nothing.
        if (!TextUtils.equals(selectDataBean.value, addressType)) {
            viewModel.clearLawyerCertPhotos()
            addressType = selectDataBean.value
        }
        // A value other than "1", "2" or "3" leaves the photo label as it was but still updates
        // the field text and the stored type.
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
        // One selected value fills both the bank-account holder certificate type and the legal
        // person's certificate type, so the two stay equal.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.accountInfo.openBankPersonCertType = selectDataBean.value
            it.certInfo.lawyerCertType = selectDataBean.value
        }
    }

    private fun showLawyerCertStartDatePicker(context: AcquirerSubmitActivity) {
        SelectDateDialog.show(
            context,
            resources.getString(R.string.start_time),
            viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeStart,
            true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    binding.certStartText.text = date
                    viewModel.submitInfoLiveData.value =
                        viewModel.submitInfoLiveData.value?.also {
                            it.certInfo.lawyerCertTimeStart = EmployeeContractUtils.toSlashDate(date)
                        }
                }

                override fun onChooseTimeCanceled() {}
            }
        )
    }

    private fun setLawyerCertLongTerm(context: AcquirerSubmitActivity) {
        binding.rowSeven.isSelected = true
        binding.rowEight.isSelected = false
        // Same long-term rule as the licence end date: "9999/12/31" is stored and rowSeven is
        // marked instead of the picked-date row.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also {
            it.certInfo.lawyerCertTimeEnd = "9999/12/31"
        }
        binding.captionFive.text = resources.getString(R.string.jsrq)

        updateSubmitEnabled()
    }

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

    private fun showLawyerCertPhotoSelector(context: AcquirerSubmitActivity) {
        // Same rule as the licence photos. Both paths build the slots from compType and the
        // current certificate type, so the type should be chosen first.
        if (!TextUtils.isEmpty(binding.editFourteenth.getText())) {
            SubmitNavigator.openPhotoUploadCached(
                context,
                resources.getString(R.string.jyz_toolbar_title),
                SubmitPhotoDefaults.idCardPhotos(
                    viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
                    viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertType
                ),
                viewModel.getLawyerCertPhotos(viewModel.submitInfoLiveData.value?.merchantInfo?.compType),
                REQUEST_CODE_SELECT_FRZJZP_3,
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
                REQUEST_CODE_SELECT_FRZJZP_3, this.toString(), binding.editFourteenth.id
            )
        }
    }

    private fun scanIdCardFront(context: AcquirerSubmitActivity) {
        if (frontErrorCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this, OcrFileUtil.getSaveFile(this, "jyz_id_card_rxm").absolutePath,
                "IDCardFront", frontErrorCount, REQUEST_CODE_OCR_FRONT_3
            )
            isSubmitting = true
        } else {
            ToastUtils.show(resources.getString(R.string.ocr_error_text))
        }
    }

    private fun scanIdCardBack(context: AcquirerSubmitActivity) {
        if (backErrorCount < MAX_OCR_COUNT) {
            OcrManager.startOcrCamera(
                this,
                OcrFileUtil.getSaveFile(this, "jyz_id_card_ghm").absolutePath, "IDCardBack",
                backErrorCount, REQUEST_CODE_OCR_FRONT_3
            )
            isSubmitting = true
        } else {
            ToastUtils.show(resources.getString(R.string.ocr_error_text))
        }
    }

    private fun selectLegalPersonAccount(context: AcquirerSubmitActivity) {
        // Only a real switch runs this block, so tapping the already selected option does not wipe
        // the entered account.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also { submitInfo ->
            if (submitInfo.accountInfo.authAccountType != TypeBean.LEGAL_PERSON.value) {
                submitInfo.accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                binding.rowSixteen.isSelected = true
                binding.rowThirteen.isSelected = false
                // For a personal settlement account the account name is prefilled from the legal
                // person's name. Any other settlement type starts blank.
                if (submitInfo.accountInfo.settleAccountType == TypeBean.PERSON_ACCOUNT.value) {
                    submitInfo.accountInfo.settleAccount = submitInfo.certInfo.lawyerName
                } else {
                    submitInfo.accountInfo.settleAccount = ""
                }
                // The keyboard is closed because the input rows below are about to be hidden or
                // shown.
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

    private fun selectAuthorizerAccount(context: AcquirerSubmitActivity) {
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.also { submitInfo ->
            if (submitInfo.accountInfo.authAccountType != TypeBean.AUTHORIZER.value) {
                binding.rowSixteen.isSelected = false
                binding.rowThirteen.isSelected = true
                // Switching to the authoriser resets settlement to a personal account with an
                // empty name. rowSeventeen and rowFifteen below are set to match that reset.
                submitInfo.accountInfo.settleAccount = ""
                submitInfo.accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                CommonUtils.hideForceSoftKeyboard(this)
                binding.rowEleven.visibility = View.GONE
                // blockLayout is shown only when compType is the enterprise type. Any other or
                // missing compType hides it.
                if (TypeBean.ENTERPRISE.value == viewModel.submitInfoLiveData.value?.merchantInfo?.compType) {
                    binding.blockLayout.visibility = View.VISIBLE
                } else {
                    binding.blockLayout.visibility = View.GONE
                }
                binding.rowSeventeen.isSelected = true
                binding.rowFifteen.isSelected = false
                binding.rowThree.visibility = View.VISIBLE
                binding.captionThree.visibility = View.VISIBLE
                // The new type is written last, but nothing observes it until the whole block
                // returns and the info is assigned back.
                submitInfo.accountInfo.authAccountType = TypeBean.AUTHORIZER.value
                updateSubmitEnabled()
            }
        }
    }

    companion object {
        /**
         * One limit is shared by businessLicenseOcrCount, frontErrorCount and backErrorCount.
         */
        private const val MAX_OCR_COUNT = 6
        private const val REQUEST_CODE_OCR_FRONT_3 = 101
        private const val REQUEST_CODE_OCR_BANK_3 = 110
        private const val REQUEST_CODE_OCR_BUSINESS_3 = 122
        private const val REQUEST_CODE_SELECT_BS_IMAGES_3 = 4103
        private const val REQUEST_CODE_SELECT_FRZJZP_3 = 4104
        private const val REQUEST_CODE_SELECT_ZCDZ_3 = 4116
        private const val REQUEST_CODE_SELECT_ZYYW_3 = 4115
    }
}
