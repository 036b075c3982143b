/*
 * Collects a business licence update (legal representative, licence name, credit code, validity
 * period, licence photo, main business, registered capital and address) and submits it through
 * SubmitNetwork. Fields are filled by hand, by child screens whose results come back through
 * onActivityResult, or by a licence scan whose fields are copied into the form before the scanned
 * image is uploaded. The shared permitBean holds the uploaded photo id between callbacks and is
 * filled from the form just before the request. ocrErrorCount, pictureType and filePath carry scan
 * state from onActivityResult into the camera launch and the upload call. The submit button is
 * enabled only while updateSubmitButton finds every required field set.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.ocr.OcrManager
import com.quaravel.ocr.bean.OcrYyzzInfo
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.business.bean.UpdatePermitBean
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.CardFormBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SelectDateDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults
import kotlinx.coroutines.launch
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.kotlin.util.CharSequenceUtils

/**
 * Uses CardFormBinding for its views and the layout returned by getLayoutId; the view model type
 * is BaseViewModel2.
 */
class UpdateZzActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CardFormBinding>() {

    /**
     * Created lazily once per activity. businessLicensePhoto is written by the photo and upload
     * callbacks, and the remaining fields are copied from the views in fillPermitBean right before
     * sending.
     */
    private val permitBean: UpdatePermitBean by lazy { UpdatePermitBean() }
    /**
     * Starts at 1, goes up by one on each local recognition failure and is replaced by the count
     * returned under request 124. onLicenseScanClick stops opening the camera once it reaches 6.
     */
    private var ocrErrorCount: Int = 1
    /**
     * Set from the 123 and 124 results, falling back to "02" when the extra is missing, and passed
     * to every uploadLicensePhoto call.
     */
    private var pictureType: String = "02"
    /**
     * Path returned with the 123 and 124 results, or "" when absent; uploadLicensePhoto passes it
     * to UploadHelper alongside the path being uploaded.
     */
    private var filePath: String = ""

    override fun getLayoutId(): Int = R.layout.activity_submit_update_zz

    /**
     * OCR is initialised here and released in onDestroy. The scan button is hidden only when the
     * session's ocrqx value equals "0"; any other value, including null, shows it.
     */
    override fun initView() {
        setTitleText("证照信息更新")
        OcrManager.getInstance(this).initOcr()
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            bindingView.btnOcr.visibility = View.GONE
        } else {
            bindingView.btnOcr.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Hands updateSubmitButton to TextStatusUtils together with the seven fields that the
        // button check reads.
        TextStatusUtils.bindClickActions({ updateSubmitButton() },
            bindingView.edtLawyer, bindingView.edtYyzzmc, bindingView.edtYyzzhm,
            bindingView.edtQxKs, bindingView.edtYyzzzp, bindingView.edtZyyw, bindingView.edtZcdz)

        // Text fields get change handlers that show inline errors and recheck the button; the
        // picker fields open dialogs or child screens.
        RxViews.bindClick(bindingView.btnOcr, this) { onLicenseScanClick() }
        RxViews.bindTextChange(bindingView.edtLawyer, this) { onLawyerNameChanged(it) }
        RxViews.bindTextChange(bindingView.edtYyzzmc, this) { onLicenseNameChanged(it) }
        RxViews.bindTextChange(bindingView.edtYyzzhm, this) { onCreditCodeChanged(it) }
        RxViews.bindClick(bindingView.edtQxKs, this) { onStartDateClick() }
        RxViews.bindClick(bindingView.rbLongTerm, this) { onLongTermClick() }
        RxViews.bindClick(bindingView.rbSpecificDate, this) { onEndDateClick() }
        RxViews.bindClick(bindingView.edtYyzzzp, this) { onLicensePhotoClick() }
        RxViews.bindClick(bindingView.edtZyyw, this) { onMainBusinessClick() }
        RxViews.bindClick(bindingView.edtZcdz, this) { onRegisteredAddressClick() }
        RxViews.bindClick(bindingView.btnSubmit, this) { onSubmitClick() }
    }

    private fun onLicenseScanClick() {
        // After repeated OCR failures the camera is no longer opened; a hint is shown instead
        if (ocrErrorCount < 6) {
            // The camera receives the save path, the mode "general", the current failure count and
            // request code 122; onActivityResult reads scan outcomes under codes 123 and 124.
            OcrManager.startOcrCamera(
                this,
                OcrFileUtil.getSaveFile(this, "zz_business_license").absolutePath,
                "general", ocrErrorCount, 122)
        } else {
            // A server-provided text for "AAD001" is preferred; the local ocr_error_text string is
            // used when that lookup is null or empty.
            val code = ResourceVersionManager.getErrorDesc("AAD001")
            if (code.isNullOrEmpty()) {
                ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(code)
            }
        }
    }

    private fun onLawyerNameChanged(charSequence: CharSequence) {
        // An empty field hides the error, because emptiness is handled by the disabled submit
        // button rather than by this label.
        if (charSequence.isNotEmpty() && StringUtils.containsPunctuation(charSequence.toString())) {
            bindingView.tvLawyerError.visibility = View.VISIBLE
        } else {
            bindingView.tvLawyerError.visibility = View.GONE
        }
        updateSubmitButton()
    }

    private fun onLicenseNameChanged(charSequence: CharSequence) {
        // Same pattern as the lawyer field but checked with containsPunctuationNoParens instead of
        // containsPunctuation.
        if (charSequence.isNotEmpty() && StringUtils.containsPunctuationNoParens(charSequence.toString())) {
            bindingView.tvLicenseNameError.visibility = View.VISIBLE
        } else {
            bindingView.tvLicenseNameError.visibility = View.GONE
        }
        updateSubmitButton()
    }

    private fun onCreditCodeChanged(charSequence: CharSequence) {
        val text = charSequence.toString()
        // Valid lengths are 15 or 18, so 17 characters show the error and 0 characters hide it.
        // The text is not trimmed here, unlike the check in isFormValid.
        if (text.isNotEmpty() && text.length != 15 && text.length != 18) {
            bindingView.tvCreditCodeError.visibility = View.VISIBLE
        } else {
            bindingView.tvCreditCodeError.visibility = View.GONE
        }
        updateSubmitButton()
    }

    private fun onStartDateClick() {
        // The dialog opens at the current start date; a chosen date replaces edtQxKs and
        // cancelling leaves it unchanged.
        SelectDateDialog.show(this, getString(R.string.start_time),
            bindingView.edtQxKs.text.toString(), true, object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    bindingView.edtQxKs.setText(date)
                }
                override fun onChooseTimeCanceled() {}
            })
    }

    /**
     * Marks the period as long term and resets the end date text to the jsrq string.
     * fillPermitBean then ignores edtQxJs and sends 9999/12/31.
     */
    private fun onLongTermClick() {
        bindingView.rbLongTerm.isSelected = true
        bindingView.rbSpecificDate.isSelected = false
        bindingView.edtQxJs.setText(getString(R.string.jsrq))
        updateSubmitButton()
    }

    /**
     * The radio selection switches to a specific date only when a date is chosen, so cancelling
     * keeps whichever option was selected before.
     */
    private fun onEndDateClick() {
        SelectDateDialog.show(this, getString(R.string.end_time),
            bindingView.edtQxJs.text.toString(), false, object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(date: String) {
                    bindingView.edtQxJs.setText(date)
                    bindingView.rbLongTerm.isSelected = false
                    bindingView.rbSpecificDate.isSelected = true
                    updateSubmitButton()
                }
                override fun onChooseTimeCanceled() {}
            })
    }

    /**
     * When the photo field already has text, the cached viewer opens with the stored photo id;
     * otherwise a fresh upload opens. Both use request 4103 with this activity's string form and
     * the field id.
     */
    private fun onLicensePhotoClick() {
        if (!TextUtils.isEmpty(bindingView.edtYyzzzp.text)) {
            SubmitNavigator.openPhotoUploadCached(this,
                getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                arrayListOf(permitBean.businessLicensePhoto),
                4103,
                this.toString(), bindingView.edtYyzzzp.id,
                false
            )
        } else {
            SubmitNavigator.openPhotoUpload(this, getString(R.string.zz_toolbar_title),
                SubmitPhotoDefaults.certificatePhotos(),
                4103,
                this.toString(), bindingView.edtYyzzzp.id)
        }
    }

    /**
     * The current text seeds the editor, and the edited value returns under 4115.
     */
    private fun onMainBusinessClick() {
        ZyywInputActivity.Launcher.start(this, bindingView.edtZyyw.text.toString(),
            4115)
    }

    /**
     * The current address seeds the editor, and the edited value returns under 4116.
     */
    private fun onRegisteredAddressClick() {
        ZcdzInputActivity.start(this, bindingView.edtZcdz.text.toString(),
            4116)
    }

    /**
     * Submission stops silently when isFormValid fails. Otherwise permitBean is filled before the
     * coroutine starts, so the request carries the form as it was at the click.
     */
    private fun onSubmitClick() {
        if (!isFormValid()) return
        fillPermitBean()
        lifecycleScope.launch {
            LoadingDialog.show(this@UpdateZzActivity)
            try {
                val updateStatus = SubmitNetwork.queryUpdateZz(permitBean)
                // Status "2" shows bgztms in a dialog and keeps the user on this screen. Any other
                // status, including a null result, goes to the result screen with isPermit set to
                // true and closes this activity.
                if (updateStatus?.bgzt == "2") {
                    SmartDialog.with(this@UpdateZzActivity)
                        .setMessage(updateStatus.bgztms)
                        .setShowNegaText(false)
                        .setPositive(R.string.common_i_known)
                        .show()
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("isPermit", true)
                    bundle.putSerializable("key_common_data", updateStatus)
                    RouterUtils.navigate("/mine/UpdateResultActivity", bundle)
                    finish()
                }
            } catch (e: Exception) {
                // Exceptions are caught without rethrowing, so LoadingDialog.close below runs
                // after success, after the dialog branch and after a failure.
                handleException(e)
            }
            LoadingDialog.close()
        }
    }

    /**
     * Requires every listed field plus a selected period option. The photo must also have a
     * non-empty id in permitBean, so text in edtYyzzzp alone is not enough. Registered capital
     * (edtZczb) is not required.
     */
    private fun updateSubmitButton() {
        bindingView.btnSubmit.isEnabled =
            CharSequenceUtils.isNotEmpty(bindingView.edtLawyer.text) &&
            CharSequenceUtils.isNotEmpty(bindingView.edtYyzzmc.text) &&
            bindingView.edtYyzzhm.text.isNotEmpty() &&
            bindingView.edtQxKs.text.isNotEmpty() &&
            (bindingView.rbLongTerm.isSelected || bindingView.rbSpecificDate.isSelected) &&
            bindingView.edtYyzzzp.text.isNotEmpty() &&
            bindingView.edtZyyw.text.isNotEmpty() &&
            bindingView.edtZcdz.text.isNotEmpty() &&
            permitBean.businessLicensePhoto.isNotEmpty()
    }

    /**
     * Works on trimmed text, so a 17-character code made of 15 characters with a space at each end
     * passes here even though the inline check flagged it.
     */
    private fun isFormValid(): Boolean {
        if (StringUtils.containsPunctuation(bindingView.edtLawyer.text.toString().trim())) return false
        if (StringUtils.containsPunctuationNoParens(bindingView.edtYyzzmc.text.toString().trim())) return false
        val code = bindingView.edtYyzzhm.text.toString().trim()
        return code.length == 15 || code.length == 18
    }

    /**
     * Copies the untrimmed text. The start and end dates are converted with toSlashDate, and
     * registered capital is sent even when it is empty.
     */
    private fun fillPermitBean() {
        permitBean.lawyerName = bindingView.edtLawyer.text.toString()
        permitBean.businessLicenseName = bindingView.edtYyzzmc.text.toString()
        permitBean.businessLicenseCode = bindingView.edtYyzzhm.text.toString()
        permitBean.licenseTimeStart = EmployeeContractUtils.toSlashDate(bindingView.edtQxKs.text.toString())
        // A long-term licence is stored with a fixed far-future end date
        permitBean.licenseTimeEnd = if (bindingView.rbLongTerm.isSelected) "9999/12/31"
        else EmployeeContractUtils.toSlashDate(bindingView.edtQxJs.text.toString())
        permitBean.mainBusiness = bindingView.edtZyyw.text.toString()
        permitBean.registeredCapital = bindingView.edtZczb.text.toString()
        permitBean.registeredAdress = bindingView.edtZcdz.text.toString()
    }

    /**
     * Cancelled results and results without data are ignored. 123 runs local recognition on the
     * saved image; 124 delivers an ALiOcrInfo result plus the updated failure count; 4103 returns
     * the photo ids and upload status; 4115 and 4116 return edited text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            123 -> {
                pictureType = data.getStringExtra("pictureType") ?: "02"
                filePath = data.getStringExtra("filePath") ?: ""
                scanLicense()
            }
            124 -> {
                val aliOcrInfo = data.getSerializableExtra("key_ali_ocr_info") as? ALiOcrInfo
                pictureType = data.getStringExtra("pictureType") ?: "02"
                filePath = data.getStringExtra("filePath") ?: ""
                ocrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1)
                if (aliOcrInfo != null) {
                    // Results under 124 are applied with picture type "02", while the local scan
                    // path in scanLicense uses "01".
                    applyAliOcrInfo(aliOcrInfo, "02")
                }
            }
            4103 -> {
                val imageIds = data.getSerializableExtra("key_submit_iamge_id_info") as? ArrayList<String>
                val uploadStatus = data.getIntExtra("key_submit_iamge_upload_status", 100)
                // Only the first returned id is kept. A missing list clears the id, which leaves
                // the submit button disabled.
                permitBean.businessLicensePhoto = imageIds?.get(0) ?: ""
                TextStatusUtils.applyStatus(bindingView.edtYyzzzp, uploadStatus)
                updateSubmitButton()
            }
            4115 -> {
                bindingView.edtZyyw.setText(data.getStringExtra("key_common_data"))
            }
            4116 -> {
                bindingView.edtZcdz.setText(data.getStringExtra("key_common_data"))
            }
        }
    }

    /**
     * Recognises the image at the camera's save path; the local filePath here shadows the field of
     * the same name. When the validity text is "长期", the converted date is empty, or the date
     * parsed as yyyy-MM-dd lies after now, the form is filled directly if untouched, or after a
     * confirmation dialog if it is not. A date at or before now fills the form directly without
     * asking.
     */
    private fun scanLicense() {
        val filePath = OcrFileUtil.getSaveFile(this, "zz_business_license").absolutePath
        OcrManager.recognizeBusinessLicense(this, filePath, object : OcrManager.BusinessLicenseCallback {
            override fun onSuccess(info: OcrYyzzInfo) {
                val licenseValidityDate = EmployeeContractUtils.fromChineseDate(info.yxq_words)
                if (TextUtils.equals(info.yxq_words, "长期") ||
                    TextUtils.isEmpty(licenseValidityDate) ||
                    DateUtils2.parseToMillis(licenseValidityDate, "yyyy-MM-dd") > System.currentTimeMillis()) {
                    // The untouched check covers lawyer, licence name, code, start date, both
                    // period options and the photo field; main business, capital and address are
                    // not checked.
                    if (TextUtils.isEmpty(bindingView.edtLawyer.text.toString()) && TextUtils.isEmpty(bindingView.edtYyzzmc.text.toString())
                        && TextUtils.isEmpty(bindingView.edtYyzzhm.text.toString()) && TextUtils.isEmpty(bindingView.edtQxKs.text.toString())
                        && !bindingView.rbLongTerm.isSelected && !bindingView.rbSpecificDate.isSelected
                        && TextUtils.isEmpty(bindingView.edtYyzzzp.text.toString())) {
                        fillFormFromOcr(info, filePath, "01")
                    } else {
                        SmartDialog.with(this@UpdateZzActivity)
                            .setMessage(getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { dialog ->
                                dialog.dismiss()
                                fillFormFromOcr(info, filePath, "01")
                            }
                            .show()
                    }
                } else {
                    fillFormFromOcr(info, filePath, "01")
                }
            }
            override fun onFailure(error: String) {
                // Each failure moves the count toward the limit of 6 in onLicenseScanClick. The
                // toast is posted with runOnUiThread so it is shown from the main thread.
                ocrErrorCount++
                runOnUiThread { ToastUtils.showToast(error) }
            }
        })
    }

    /**
     * Same decision as the scan callback, but yyzzjsrq is used as given without the Chinese-date
     * conversion.
     */
    private fun applyAliOcrInfo(info: ALiOcrInfo, picOcrType: String) {
        val validityDate = info.yyzzjsrq
        if (TextUtils.equals(info.yyzzjsrq, "长期") ||
            TextUtils.isEmpty(validityDate) ||
            DateUtils2.parseToMillis(validityDate, "yyyy-MM-dd") > System.currentTimeMillis()) {
            if (TextUtils.isEmpty(bindingView.edtLawyer.text.toString()) && TextUtils.isEmpty(bindingView.edtYyzzmc.text.toString())
                && TextUtils.isEmpty(bindingView.edtYyzzhm.text.toString()) && TextUtils.isEmpty(bindingView.edtQxKs.text.toString())
                && !bindingView.rbLongTerm.isSelected && !bindingView.rbSpecificDate.isSelected
                && TextUtils.isEmpty(bindingView.edtYyzzzp.text.toString())) {
                fillFormFromAliOcr(info, picOcrType)
            } else {
                SmartDialog.with(this@UpdateZzActivity)
                    .setMessage(getString(R.string.update_replace_content))
                    .setMessageTextColor(Color.parseColor("#0F1E35"))
                    .setMessageTextSize(16)
                    .setPositive(R.string.replace_content) { dialog ->
                        dialog.dismiss()
                        fillFormFromAliOcr(info, picOcrType)
                    }
                    .show()
            }
        } else {
            fillFormFromAliOcr(info, picOcrType)
        }
    }

    /**
     * Overwrites the six text fields with the recognised values. The start date is kept only when
     * both the converted date and its slash form are non-empty; otherwise it is cleared.
     */
    private fun fillFormFromOcr(info: OcrYyzzInfo, filePath: String, picType: String) {
        bindingView.edtLawyer.setText(info.fr_words)
        bindingView.edtYyzzmc.setText(info.dwmc_words)
        bindingView.edtYyzzhm.setText(info.shxydm_words)
        bindingView.edtZyyw.setText(info.zyyw_words)
        bindingView.edtZczb.setText(info.zczb_words)
        bindingView.edtZcdz.setText(info.zcdz_words)

        val startDate = EmployeeContractUtils.fromChineseDate(info.clrq_words)
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(startDate))) {
            bindingView.edtQxKs.setText(startDate)
        } else {
            bindingView.edtQxKs.setText("")
        }

        // "长期" selects long term without touching the end date text. A usable date selects a
        // specific date. Anything else resets the text and clears both options, which leaves
        // submit disabled until the user picks one.
        if (TextUtils.equals(info.yxq_words, "长期")) {
            bindingView.rbLongTerm.isSelected = true
            bindingView.rbSpecificDate.isSelected = false
        } else if (info.yxq_words != null) {
            val endDate = EmployeeContractUtils.fromChineseDate(info.yxq_words)
            if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(endDate))) {
                bindingView.edtQxJs.setText(endDate)
                bindingView.rbLongTerm.isSelected = false
                bindingView.rbSpecificDate.isSelected = true
            } else {
                bindingView.edtQxJs.setText(resources.getString(R.string.jsrq))
                bindingView.rbLongTerm.isSelected = false
                bindingView.rbSpecificDate.isSelected = false
            }
        } else {
            bindingView.edtQxJs.setText(resources.getString(R.string.jsrq))
            bindingView.rbLongTerm.isSelected = false
            bindingView.rbSpecificDate.isSelected = false
        }
        // Uploads the scanned image itself with the given picture type.
        uploadLicensePhoto(filePath, picType)
    }

    /**
     * Copies the ALiOcrInfo fields into the form. Dates are written as received, and the photo
     * uploaded is the one at info.filePath.
     */
    private fun fillFormFromAliOcr(info: ALiOcrInfo, picType: String) {
        bindingView.edtLawyer.setText(info.fddbr)
        bindingView.edtYyzzmc.setText(info.yyzzmc)
        bindingView.edtYyzzhm.setText(info.yyzzhm)
        bindingView.edtZyyw.setText(info.zyyw)
        bindingView.edtZczb.setText(info.zczb)
        bindingView.edtZcdz.setText(info.zcdz)

        val startDate = info.yyzzksrq
        if (!TextUtils.isEmpty(startDate)) {
            bindingView.edtQxKs.setText(startDate)
        } else {
            bindingView.edtQxKs.setText("")
        }

        if (TextUtils.equals(info.yyzzjsrq, "长期")) {
            bindingView.rbLongTerm.isSelected = true
            bindingView.rbSpecificDate.isSelected = false
        } else if (info.yyzzjsrq != null) {
            val endDate = info.yyzzjsrq
            if (!TextUtils.isEmpty(endDate)) {
                bindingView.edtQxJs.setText(endDate)
                bindingView.rbLongTerm.isSelected = false
                bindingView.rbSpecificDate.isSelected = true
            } else {
                bindingView.edtQxJs.setText(getString(R.string.jsrq))
                bindingView.rbLongTerm.isSelected = false
                bindingView.rbSpecificDate.isSelected = false
            }
        } else {
            bindingView.edtQxJs.setText(getString(R.string.jsrq))
            bindingView.rbLongTerm.isSelected = false
            bindingView.rbSpecificDate.isSelected = false
        }
        // Uploads the image path carried in the result, with the picture type passed in from
        // onActivityResult.
        uploadLicensePhoto(info.filePath, picType)
    }

    /**
     * Sends the local path, picType, the stored pictureType and filePath, and the fixed value
     * "01". On success the returned fjid becomes the licence photo, the field is marked with
     * status 102 and the button is rechecked. On failure only a toast is shown and any earlier
     * photo id is kept.
     */
    private fun uploadLicensePhoto(localPath: String, picType: String) {
        UploadHelper.uploadFile(this,
            localPath,
            picType, pictureType, filePath, "01",
            object : UploadHelper.UploadCallback {
                override fun onSuccess(result: FileUploadInfo) {
                    permitBean.businessLicensePhoto = result.fjid
                    TextStatusUtils.applyStatus(bindingView.edtYyzzzp, 102)
                    updateSubmitButton()
                }

                override fun onFailure() {
                    ToastUtils.showToast("营业执照照片上传失败")
                }
            })
    }

    /**
     * Releases the OCR instance set up in initView before the base class tears the activity down.
     */
    override fun onDestroy() {
        OcrManager.getInstance(this).release()
        super.onDestroy()
    }
}
