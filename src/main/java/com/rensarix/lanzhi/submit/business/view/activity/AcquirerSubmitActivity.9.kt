package com.rensarix.lanzhi.submit.business.view.activity

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.widget.TextView
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrManager
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SmartDialog
import java.io.File

// Fills the acquirer form from business licence and ID card recognition results, keeps the
// validity dates in step, and shows replace prompts.
class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    // true 时证件识别结果写入法人证件信息，否则写入结算账户开户人信息
    private var isSubmitting = false
    private var textView: TextView? = null

    // ==================== 营业执照 OCR ====================

    private fun fillBusinessLicense(info: ALiOcrInfo) {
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

            // "长期" (long-term) maps to the sentinel end date 9999/12/31. rowFourteen and
            // rowEighteen are kept mutually exclusive: the long-term row is selected here and the
            // fixed-date row in the next branch.
            if (TextUtils.equals(info.yyzzjsrq, "长期")) {
                licenseInfo.licenseTimeEnd = "9999/12/31"
                bindingView.rowFourteen.isSelected = true
                bindingView.rowEighteen.isSelected = false
            } else if (info.yyzzjsrq != null && !TextUtils.isEmpty(info.yyzzjsrq) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(info.yyzzjsrq))) {
                licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(info.yyzzjsrq)
                // The hint shows the raw OCR end date, while the model holds the slash-formatted
                // form.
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
        // The fields above were changed in place, so the LiveData is set to its own value to make
        // observers see the update. Without this the form would not refresh.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value

        // 上传营业执照照片
        uploadBusinessLicense(info.filePath)
    }

    private fun uploadBusinessLicense(filePath: String) {
        UploadHelper.uploadFile(this, filePath, "", "", filePath, "01", object : UploadHelper.UploadCallback {
            override fun onSuccess(result: FileUploadInfo) {
                // The uploaded id replaces the whole photo list with a single entry.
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
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        // Direction detection lets rotated photos still be read.
        param.setDetectDirection(true)
        param.imageQuality = 100
        // The side and path travel with the handler so the result can be routed to the correct
        // face and uploaded from the same file.
        OcrManager.recognizeIdCard(this, param, IdCardHandler(idCardSide, this, filePath))
    }

    private fun fillIdCardDates(result: IDCardResult) {
        // 起始日期
        val formattedSignDate = EmployeeContractUtils.formatCompactDate(result.signDate.toString())
        // The model receives the formatCompactDate result, while the field shows its dash form.
        // Both are blanked if either conversion gives an empty string.
        if (TextUtils.isEmpty(formattedSignDate) || TextUtils.isEmpty(EmployeeContractUtils.toDashDate(formattedSignDate))) {
            // isSubmitting picks the target: the legal-person certificate fields, or the
            // account-holder fields.
            if (isSubmitting) {
                bindingView.jyzEdtRqKs.setText("")
                // The !! throws if submitInfoLiveData has no value yet.
                viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertTimeStart = ""
            } else {
                bindingView.editEighteenth.setText("")
                viewModel.submitInfoLiveData.value!!.accountInfo.openBankPersonCertTimeStart = ""
            }
        } else {
            if (isSubmitting) {
                bindingView.jyzEdtRqKs.setText(EmployeeContractUtils.toDashDate(formattedSignDate))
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
                    bindingView.accountEdtQxJs.text = resources.getString(R.string.jsrq)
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
                    bindingView.accountEdtQxJs.text = EmployeeContractUtils.toDashDate(formattedExpiryDate)
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = true
                }
            }
        }
    }

    private fun handleOcrResult(faceSide: String, info: ALiOcrInfo) {
        if (faceSide == "front") {
            // For merchant type "2", the name and number are filled directly only when both fields
            // are empty. Otherwise one confirmation replaces both together.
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
                        // A name mismatch only shows a toast after 2 seconds and does not stop the
                        // number from being filled.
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
                    // Only the number field decides whether to ask, but confirming replaces both
                    // the name and the number.
                    if (bindingView.edtSqrzjhm.text.isNotEmpty()) {
                        SmartDialog.with(this)
                            .setMessage(getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { v ->
                                v.dismiss()
                                bindingView.editSixteenth.setText(info.frxm)
                                bindingView.edtSqrzjhm.setText(info.jjhm)
                            }
                            .show()
                    } else {
                        bindingView.editSixteenth.setText(info.frxm)
                        bindingView.edtSqrzjhm.setText(info.jjhm)
                    }
                }
            }
        } else if (faceSide == "back") {
            // The replace prompt only appears when the card is long-term or its end date is later
            // than now. Any other end date, unparsable ones included, is filled straight away
            // without asking.
            if (TextUtils.equals(info.zjjsrq, "长期") || DateUtils2.parseTimestamp(info.zjjsrq) > System.currentTimeMillis()) {
                val hasValidityDates = if (isSubmitting) {
                    // In legal-person mode the start field is checked; in account mode the
                    // end-date text is checked. Either selected row also counts as existing dates.
                    bindingView.jyzEdtRqKs.text.isNotEmpty() || bindingView.rowFourteen.isSelected || bindingView.rowEighteen.isSelected
                } else {
                    bindingView.accountEdtQxJs.text.isNotEmpty() || bindingView.rowBox.isSelected || bindingView.rowBoxTwo.isSelected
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

        // The photo is uploaded for both sides whether or not the replace dialog was confirmed.
        // Declining the dialog keeps the old text but still uploads the new image.
        uploadIdCard(info.filePath, faceSide)
    }

    private fun fillValidityDates(info: ALiOcrInfo) {
        // If no value is present, nothing is written.
        viewModel.submitInfoLiveData.value?.apply {
            if (isSubmitting) {
                // The start date is stored in slash form, the same format the licence dates use.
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
                    bindingView.accountEdtQxJs.text = info.zjjsrq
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
                    bindingView.accountEdtQxJs.text = resources.getString(R.string.jsrq)
                    bindingView.rowBox.isSelected = false
                    bindingView.rowBoxTwo.isSelected = false
                }
            }
        }
        // This reassigns the LiveData to itself so observers see the in-place edits. It also runs
        // when the value is null, which sets null again.
        viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value
    }

    } // class AcquirerSubmitActivity
