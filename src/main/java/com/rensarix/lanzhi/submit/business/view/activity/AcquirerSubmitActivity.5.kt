package com.rensarix.lanzhi.submit.business.view.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.CertNoValidator
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrImageFileHelper
import com.quaravel.ocr.OcrManager
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SelectDateDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {
    lateinit var viewCache: MutableMap<Int, View>

    private lateinit var bindingDelegate: Lazy<SubmitFormBinding3>

    private var isSubmitting = false
    /**
     * Each of these OCR attempt counters starts at 1 and is compared against 6 before the camera
     * opens.
     */
    private var frontErrorCount = 1
    private var backErrorCount = 1
    private var extraStatus = 1


    private lateinit var bankCardInput: EditText
    private lateinit var addressLayout: LinearLayout
    private var addressType = "1"
    private var addressCode = "02"

    /**
     * When the type is already "S" this returns at once, so bank photos and entered fields are not
     * cleared again.
     */
    private fun switchToPersonalAccount(activity: AcquirerSubmitActivity) {
        val settleAccountType = activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType
        if (settleAccountType == "S") return
        activity.binding.rowSeventeen.isSelected = true
        activity.binding.rowFifteen.isSelected = false
        // The required bank photos depend on the account type (accountPhotos takes it), so photos
        // taken for the old type are dropped.
        activity.viewModel.clearBankCardPhotos()

        TextStatusUtils.applyStatus(activity.binding.editTwentySecond, 100)
        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            accountInfo.run {
                // A personal settlement account takes the legal person's name. The name field is
                // then disabled, so the user cannot change it.
                settleAccount = certInfo.lawyerName
                this.settleAccountType = TypeBean.PERSON_ACCOUNT.value
            }
            activity.binding.editNinth.setText(certInfo.lawyerName)
        }
        // Fields were changed in place on the same object, so it is set back as the value to make
        // observers of submitInfoLiveData see the change.
        temp.value = value

        activity.binding.editNinth.isEnabled = false
        activity.binding.editSeventh.setText("")
        activity.binding.editTenth.setText("")

        // blockLayout is shown only when the merchant type is ENTERPRISE.
        if (TypeBean.ENTERPRISE.value == activity.viewModel.submitInfoLiveData.value?.merchantInfo?.compType) {
            activity.binding.blockLayout.visibility = View.VISIBLE
        } else {
            activity.binding.blockLayout.visibility = View.GONE
        }
    }

    private fun switchToCompanyAccount(activity: AcquirerSubmitActivity) {
        // Like the personal switch, this returns early when the type is already "G", leaving data
        // untouched.
        if (activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType == "G") return
        activity.binding.rowSeventeen.isSelected = false
        activity.binding.rowFifteen.isSelected = true
        activity.viewModel.clearBankCardPhotos()

        TextStatusUtils.applyStatus(activity.binding.editTwentySecond, 100)
        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            accountInfo.run {
                // A company account has no preset name, so the name is cleared and the field is
                // enabled for input.
                settleAccount = ""
                settleAccountType = TypeBean.COMPANY_ACCOUNT.value
            }
        }
        temp.value = value

        activity.binding.editNinth.setText("")
        activity.binding.editNinth.isEnabled = true

        activity.binding.editSeventh.setText("")
        activity.binding.editTenth.setText("")

        activity.binding.blockLayout.visibility = View.GONE

        // captionThree is hidden whenever the company account is chosen.
        activity.binding.captionThree.visibility = View.GONE
    }

    // 结算账户名称
    private fun onSettleAccountChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // Empty input never shows the error. Invalid text is still stored below; the label only
        // warns.
        if (s.isNotEmpty() && (StringUtils.containsPunctuation(s.toString()) ||
                        TextFilterUtils.containsInvalidChar(s))) {
            activity.binding.labelThree.visibility = View.VISIBLE
        } else {
            activity.binding.labelThree.visibility = View.GONE
        }

        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.settleAccount = s.toString()
        }
        temp.value = value
        activity.updateSubmitEnabled()
    }

    // 结算账户号码
    private fun onSettleAccountNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // 不符合银行卡规范
        if (s.isNotEmpty() && !StringUtils.isLengthValid(s.toString())) {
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

        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.settleAccountNo = s.toString()
        }
        temp.value = value
        activity.updateSubmitEnabled()
    }

    private fun launchBankCardOcr(activity: AcquirerSubmitActivity) {
        // The request codes here (4105, 4112, 4113, 4114, 4118, 4119, 4120, 101) each route a
        // result back to one field. They must stay distinct.
        SubmitNavigator.openBankChooser(activity,4112)
    }

    private fun pickAccountPhotos(activity: AcquirerSubmitActivity) {
        // With existing text, the upload page opens with the photos already cached, so earlier
        // choices are kept. With an empty field it starts fresh. The field id is passed so the
        // result can be matched to this field.
        if (!TextUtils.isEmpty(activity.binding.editTwentySecond.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.accountPhotos(activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType),
                activity.viewModel.bankCardPhotos, 4105,
                activity.toString(), activity.binding.editTwentySecond.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.accountPhotos(activity.viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType),
                4105, activity.toString(), activity.binding.editTwentySecond.id)
        }
    }

    private fun chooseBranchBank(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editTwentieth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.authorizerPhotos(),
                activity.viewModel.settleAuthPhotos, 4114,
                activity.toString(), activity.binding.editTwentieth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.authorizerPhotos(),
                4114, activity.toString(), activity.binding.editTwentieth.id)
        }
    }

    private fun onCertNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        // 证件格式不正确
        if (s.isNotEmpty() &&
            !TextUtils.isEmpty(CertNoValidator.validateCertNo(s.toString()))) {
            activity.binding.noticeText.text = "请输入正确的证件号码"
            activity.binding.noticeText.visibility = View.VISIBLE
        } else {
            // The authorised person's ID may not equal the legal person's ID. This is checked only
            // after the format check passes.
            if (s.isNotEmpty() && activity.viewModel.submitInfoLiveData.value?.certInfo?.lawyerCertNo == s.toString()) {
                activity.binding.noticeText.text = "被授权人身份证号不可与法人一致"
                activity.binding.noticeText.visibility = View.VISIBLE
            } else {
                activity.binding.noticeText.visibility = View.GONE
            }
        }

        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.openBankPersonCertNo = s.toString()
        }
        temp.value = value
        activity.updateSubmitEnabled()
    }

    // 开户行证件的有效期
    private fun pickOpenBankCertStartDate(activity: AcquirerSubmitActivity) {
        SelectDateDialog.show(activity, activity.resources.getString(R.string.start_time),
            activity.viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeStart, true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    activity.binding.editEighteenth.setText(date)

                    // Only the start date is written here, in place. The value is not set back and
                    // the submit state is not re-checked, unlike the end date.
                    val temp = activity.viewModel.submitInfoLiveData.value!!
                    temp.accountInfo.openBankPersonCertTimeStart = EmployeeContractUtils.toSlashDate(date)
                }

                override fun onChooseTimeCanceled() {
                    //ignore
                }
            })
    }

    // 点击长期
    private fun setOpenBankCertLongTerm(activity: AcquirerSubmitActivity) {
        activity.binding.rowBox.isSelected = true
        activity.binding.rowBoxTwo.isSelected = false
        val temp = activity.viewModel.submitInfoLiveData.value!!
        // "9999/12/31" stands for a long-term certificate. Dates picked in the dialogs also go
        // through toSlashDate, so stored dates use the same slash form.
        temp.accountInfo.openBankPersonCertTimeEnd = "9999/12/31"

        // The end label shows the jsrq text instead of a date while long-term is selected.
        activity.binding.labelBottom.text = activity.resources.getString(R.string.jsrq)
        activity.updateSubmitEnabled()
    }

    // 点击还是日期
    private fun pickOpenBankCertEndDate(activity: AcquirerSubmitActivity) {
        SelectDateDialog.show(activity, activity.resources.getString(R.string.end_time),
            activity.viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeEnd, false,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    // A picked end date clears the long-term choice, so only one of the two rows
                    // is selected at a time.
                    activity.binding.labelBottom.text = date
                    activity.binding.rowBox.isSelected = false
                    activity.binding.rowBoxTwo.isSelected = true

                    val temp = activity.viewModel.submitInfoLiveData.value!!
                    temp.accountInfo.openBankPersonCertTimeEnd = EmployeeContractUtils.toSlashDate(date)
                    activity.updateSubmitEnabled()
                }

                override fun onChooseTimeCanceled() {
                    //ignore
                }
            })
    }

    // 对公账户名称
    private fun onCorporateAccountChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        if (s.isNotEmpty() && (StringUtils.containsPunctuation(s.toString()) ||
                        TextFilterUtils.containsInvalidChar(s))) {
            activity.binding.labelFour.visibility = View.VISIBLE
        } else {
            activity.binding.labelFour.visibility = View.GONE
        }
        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.corporateAccount = s.toString()
        }
        temp.value = value
        activity.updateSubmitEnabled()
    }

    // 对公账户号码
    private fun onCorporateAccountNoChanged(activity: AcquirerSubmitActivity,s: CharSequence) {
        val temp = activity.viewModel.submitInfoLiveData
        val value = activity.viewModel.submitInfoLiveData.value
        value?.apply {
            value.accountInfo.corporateAccountNo = s.toString()
        }
        temp.value = value
        activity.updateSubmitEnabled()
    }

    private fun launchBankCardCamera(activity: AcquirerSubmitActivity) {
        SubmitNavigator.openBankChooserAlt(activity, 4118)
    }

    private fun pickRegion(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editTwentyFourth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(),
                activity.viewModel.corporateOpeningLicensePhotos, 4119,
                activity.toString(), activity.binding.editTwentyFourth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(),
                4119, activity.toString(), activity.binding.editTwentyFourth.id)
        }
    }

    private fun pickCity(activity: AcquirerSubmitActivity) {
        if (!TextUtils.isEmpty(activity.binding.editNineteenth.text)) {
            SubmitNavigator.openPhotoUploadCached(activity,
                activity.resources.getString(R.string.zh_toolbar_title),
                SubmitPhotoDefaults.legalPersonIdPhotos(),
                activity.viewModel.bankOpenPhotos, 4113,
                activity.toString(), activity.binding.editNineteenth.id,false)
        } else {
            SubmitNavigator.openPhotoUpload(activity,
                activity.resources.getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.legalPersonIdPhotos(),
                4113, activity.toString(), activity.binding.editNineteenth.id)
        }
    }

    private fun captureIdCardFront(activity: AcquirerSubmitActivity) {
        // 识别次数未达上限时打开OCR相机，否则提示错误信息
        if (activity.frontErrorCount < 6) {
            val frontFile = OcrImageFileHelper.createImageFile(activity, "zh_id_card_rxm")
            // The front and back captures both use request code 101, so the code alone does not
            // tell the two results apart.
            OcrManager.startOcrCamera(activity, frontFile.absolutePath, "IDCardFront",
                activity.frontErrorCount, 101)
            activity.isSubmitting = false
        } else {
            // The server-side error text for "AAD001" is used when present. If it is empty, the
            // local ocr_error_text is shown instead.
            val desc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(activity.resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(desc)
            }
        }
    }

    private fun captureIdCardBack(activity: AcquirerSubmitActivity) {
        if (activity.backErrorCount < 6) {
            val backFile = OcrImageFileHelper.createImageFile(activity, "zh_id_card_ghm")
            OcrManager.startOcrCamera(activity, backFile.absolutePath, "IDCardBack",
                activity.backErrorCount, 101)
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

    private fun captureAccountLicense(activity: AcquirerSubmitActivity) {
        // The licence OCR follows the same limit of 6 as the ID card captures but does not reset
        // isSubmitting.
        if (activity.extraStatus < 6) {
            val file = OcrImageFileHelper.createImageFile(activity, "account_extra_license")
            OcrManager.startOcrCamera(activity, file.absolutePath, "accountOpening", activity.extraStatus, 4120)
        } else {
            val desc = ResourceVersionManager.getErrorDesc("AAD001")
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(activity.resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(desc)
            }
        }
    }

    private fun toggleExtraInfo(activity: AcquirerSubmitActivity) {
        // rowNine's current visibility decides the direction. The arrow icon and labelSix follow
        // it, so they stay in step.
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
        // The info is saved before the dialog, so what is confirmed is what gets submitted.
        // Nothing is sent unless the user presses confirm.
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
}
