/*
 * Drives a form that updates the operator's identity details: name, ID number, validity start and
 * end dates, and ID-card photos. Input comes from typing, date dialogs, a photo-upload screen, or
 * camera OCR whose screens report back through onActivityResult. OCR results fill the fields and
 * then upload the image, and the returned attachment ids are stored in idCardBean. Each change
 * recomputes updateSubmitButton, and submitUpdate validates the fields, copies them into
 * idCardBean and sends them in a coroutine. The OCR error counters and the last pictureType and
 * filePath are state shared between the camera results and the uploads.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.CharSequenceUtils
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.ocr.OcrManager
import com.rensarix.business_common.bean.UpdateStatusBean
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.business.bean.UpdateIdCardBean
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.FormBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SelectDateDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults
import java.io.File
import kotlinx.coroutines.launch
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.libs.common.utils.IdCardUtils

/**
 * Activity tied to FormBinding. Its state lives in the fields below and in the selection flags of
 * rootLayout and contentLayout, which together act as a two-way end-date choice.
 */
class UpdateJyzActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, FormBinding>() {

    /**
     * Request body for queryUpdateIdCard. Photo ids are written into it as uploads finish or the
     * upload page returns, and fillIdCardBean writes the text fields just before sending. It is
     * created lazily and kept for the whole activity.
     */
    private val idCardBean by lazy { UpdateIdCardBean() }
    /**
     * Starts at 1 and is incremented by each failed front recognition, or overwritten from request
     * 103's result. scanFrontIdCard stops opening the camera at 6, so from 1 it takes five
     * failures (1 to 6) to block front scans.
     */
    private var frontErrorCount = 1
    /**
     * Same counter and limit as frontErrorCount, but for the back side and scanBackIdCard.
     */
    private var backErrorCount = 1
    /**
     * Last pictureType reported by a camera result (102 or 103), defaulting to "02". uploadPhoto
     * forwards it to UploadHelper alongside its own pictureType argument.
     */
    private var pictureType = "02"
    /**
     * Last file path reported by a camera result, or empty when absent. It is forwarded to
     * UploadHelper together with the path uploadPhoto receives.
     */
    private var filePath = ""
    override fun getLayoutId(): Int = R.layout.activity_submit_update_jyz

    /**
     * Sets the title, starts the OCR engine, which onDestroy releases, and decides whether the
     * scan entry points are shown.
     */
    override fun initView() {
        setTitleText("经营者信息更新")

        //初始化OCR
        OcrManager.getInstance(this).initOcr()

        //智能识别配置
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            // Only an ocrqx value of exactly "0" hides both scan labels, leaving typing and the
            // upload page as the only ways in. Any other value, null included, shows them.
            bindingView.fastInputLabel.visibility = View.GONE
            bindingView.legalErrorLabel.visibility = View.GONE
        } else {
            bindingView.fastInputLabel.visibility = View.VISIBLE
            bindingView.legalErrorLabel.visibility = View.VISIBLE
        }
    }


    /**
     * Wires every input. Text watchers validate on each change, clicks open dialogs or other
     * screens, and the handlers end by recomputing the next button.
     */
    override fun initData() {
        // For dateStartInput and idInput, changes reported through TextStatusUtils only recompute
        // the button state.
        TextStatusUtils.bindClickActions(this::onUploadBoxChanged, bindingView.dateStartInput, bindingView.idInput)
        RxViews.bindTextChange(bindingView.nameInput, this, this::onNameChanged)
        // phoneInput holds the ID number, not a phone number. It is validated by onCertNoChanged
        // and sent as lawyerCertNo.
        RxViews.bindTextChange(bindingView.phoneInput, this, this::onCertNoChanged)
        RxViews.bindClick(bindingView.dateStartInput, this) { pickStartDate() }
        // rootLayout is the long-term option and contentLayout the explicit end date. Clicking
        // rootLayout selects it directly, while contentLayout only becomes selected once a date is
        // chosen.
        RxViews.bindClick(bindingView.rootLayout, this) { setLongTermStart() }
        RxViews.bindClick(bindingView.contentLayout, this) { pickEndDate() }
        RxViews.bindClick(bindingView.idInput, this) { pickLawyerCertPhotos() }
        RxViews.bindClick(bindingView.fastInputLabel, this) { scanFrontIdCard() }
        RxViews.bindClick(bindingView.legalErrorLabel, this) { scanBackIdCard() }
        RxViews.bindClick(bindingView.nextButton, this) { submitUpdate() }
    }

    private fun onUploadBoxChanged() {
        updateSubmitButton()
    }

    /**
     * Shows codeErrorLabel while the name contains punctuation. Empty text always hides it, so
     * clearing the field clears the warning.
     */
    private fun onNameChanged(text: CharSequence) {
        if (text.isNotEmpty() && StringUtils.containsPunctuation(text.toString())) {
            bindingView.codeErrorLabel.visibility = View.VISIBLE
        } else {
            bindingView.codeErrorLabel.visibility = View.GONE
        }
        updateSubmitButton()
    }

    /**
     * IdCardUtils.validate returns an empty result for a valid number, so a non-empty result means
     * an error and titleLabel is shown. An empty field hides the label rather than flagging it.
     */
    private fun onCertNoChanged(text: CharSequence) {
        if (text.isNotEmpty() && !TextUtils.isEmpty(IdCardUtils.validate(text.toString()))) {
            bindingView.titleLabel.visibility = View.VISIBLE
        } else {
            bindingView.titleLabel.visibility = View.GONE
        }
        updateSubmitButton()
    }


    /**
     * Opens the start-date dialog preset to the current text. Cancelling leaves the field
     * unchanged.
     */
    private fun pickStartDate() {
        SelectDateDialog.show(
            this,
            resources.getString(R.string.start_time),
            bindingView.dateStartInput.text.toString(),
            true,
            object : SelectDateDialog.DateSelectListener {
                override fun onChooseTimeFininsed(result: String) {
                    bindingView.dateStartInput.setText(result)
                }

                override fun onChooseTimeCanceled() {
                }
            })
    }

    /**
     * Choosing long term selects rootLayout, deselects contentLayout and puts the jsrq placeholder
     * back in the end-date label. fillIdCardBean then sends an empty end date.
     */
    private fun setLongTermStart() {
        bindingView.rootLayout.isSelected = true
        bindingView.contentLayout.isSelected = false
        bindingView.nameErrorLabel.text = getString(R.string.jsrq)
        updateSubmitButton()
    }

    /**
     * The dialog is preset to the end-date label's text, which may still be the jsrq placeholder
     * rather than a date.
     */
    private fun pickEndDate() {
        SelectDateDialog.show(
            this,
            getString(R.string.end_time),
            bindingView.nameErrorLabel.text.toString(),
            false,
            object : SelectDateDialog.DateSelectListener {
                // A chosen end date also flips the toggle to contentLayout, so the two options are
                // never both selected after this.
                override fun onChooseTimeFininsed(result: String) {
                    bindingView.nameErrorLabel.text = result
                    bindingView.rootLayout.isSelected = false
                    bindingView.contentLayout.isSelected = true

                    updateSubmitButton()
                }

                override fun onChooseTimeCanceled() {
                }
            })
    }

    //身份证照片上传页
    private fun pickLawyerCertPhotos() {
        // If idInput already shows text, the cached variant is opened with the known photo ids so
        // earlier uploads reappear. Store type "2" has three slots (front, back, group) and other
        // types have two.
        if (!TextUtils.isEmpty(bindingView.idInput.text)) {
            val certType = if (UserSession.getStoreSjlx() == "2") TypeBean.SMALL_STALL else TypeBean.INDIVIDUAL
            val photos = SubmitPhotoDefaults.idCardPhotos(certType.value, "")
            val uploadedPhotos =
                if (UserSession.getStoreSjlx() == "2") arrayListOf(
                    idCardBean.lawyerCertPhotoFront,
                    idCardBean.lawyerCertPhotoBack,
                    idCardBean.lawyerCertPhotoGroup
                ) else arrayListOf(
                    idCardBean.lawyerCertPhotoFront,
                    idCardBean.lawyerCertPhotoBack
                )
            // Request code 4104 routes the result to the 4104 branch of onActivityResult, which
            // reads the returned ids by position.
            SubmitNavigator.openPhotoUploadCached(
                this,
                getString(R.string.jyz_toolbar_title),
                photos,
                uploadedPhotos,
                4104,
                this.toString(),
                bindingView.idInput.id,
                false
            )
        } else {
            val certType = if (UserSession.getStoreSjlx() == "2") TypeBean.SMALL_STALL else TypeBean.INDIVIDUAL
            val photos = SubmitPhotoDefaults.idCardPhotos(certType.value, "")
            // With nothing uploaded yet, the plain upload page opens with only the default photo
            // slots.
            SubmitNavigator.openPhotoUpload(
                this,
                getString(R.string.jyz_toolbar_title),
                photos,
                4104,
                this.toString(),
                bindingView.idInput.id
            )
        }
    }

    //身份证正面识别
    private fun scanFrontIdCard() {
        // Opens the front-side camera while fewer than the allowed failures have happened. The
        // count is passed along so the camera screen can see it.
        if (frontErrorCount < 6) {
            // Save location handed to the camera screen for the captured image.
            val outputFile = OcrFileUtil.getSaveFile(this, "")
            val filePath = outputFile.absolutePath
            OcrManager.startOcrCamera(
                this,
                filePath,
                "IDCardFront",
                frontErrorCount,
                101
            )
        } else {
            // Once the limit is reached, a server-provided message is shown. It falls back to the
            // local ocr_error_text when that message is null or empty.
            val errorStatusSever = ResourceVersionManager.getErrorDesc("")
            if (errorStatusSever.isNullOrEmpty()) {
                ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(errorStatusSever)
            }
        }
    }

    //身份证反面识别
    private fun scanBackIdCard() {
        // Mirrors scanFrontIdCard for the back side, using backErrorCount and the IDCardBack
        // content type.
        if (backErrorCount < 6) {
            val outputFile = OcrFileUtil.getSaveFile(this, "")
            val filePath = outputFile.absolutePath
            OcrManager.startOcrCamera(
                this,
                filePath,
                "IDCardBack",
                backErrorCount,
                101
            )
        } else {
            // Same fallback as the front side: the server message, or the local text when it is
            // null or empty.
            val errorStatusSever = ResourceVersionManager.getErrorDesc("")
            if (errorStatusSever.isNullOrEmpty()) {
                ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
            } else {
                ToastUtils.showToast(errorStatusSever)
            }
        }
    }

    /**
     * Validates, copies the fields into idCardBean and sends the update request. Invalid input
     * returns without any message, because the inline labels already show the reason.
     */
    private fun submitUpdate() {
        if (isCertNoBlank()) {
            // Must run before the request, because only idCardBean is sent. The photo ids are
            // already in it from the uploads.
            fillIdCardBean()
            lifecycleScope.launch {
                // The loading dialog is closed after both the success path and the caught
                // exception, since the catch block does not rethrow.
                LoadingDialog.show(this@UpdateJyzActivity)
                try {
                    val bean: UpdateStatusBean? = SubmitNetwork.queryUpdateIdCard(idCardBean)
                    // A bgzt of "2" shows bgztms in a dialog and keeps the user on this page. Any
                    // other value, including a null response, goes to the result page with the
                    // bean and closes this screen.
                    if (bean?.bgzt == "2") {
                        SmartDialog.with(this@UpdateJyzActivity)
                            .setMessage(bean?.bgztms)
                            .setShowNegaText(false)
                            .setPositive(R.string.common_i_known).show()
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("isPermit", false)
                        bundle.putSerializable("key_common_data", bean)
                        RouterUtils.navigate("/mine/UpdateResultActivity", bundle)
                        finish()
                    }
                } catch (e: Exception) {
                    handleException(e)
                }
                LoadingDialog.close()
            }
        }
    }

    //判断是否可以请求网络
    private fun updateSubmitButton() {
        // The button is enabled only when name, ID number and start date are non-empty, one
        // end-date option is selected, and idInput is marked selected by the upload status.
        bindingView.nextButton.isEnabled =
            CharSequenceUtils.isNotEmpty(bindingView.nameInput.text)
                    && bindingView.phoneInput.text.isNotEmpty()
                    && bindingView.dateStartInput.text.isNotEmpty()
                    && (bindingView.rootLayout.isSelected || bindingView.contentLayout.isSelected)
                    && bindingView.idInput.isSelected
    }

    /**
     * Returns true only when the trimmed name has no punctuation and the trimmed ID number gets an
     * empty result from IdCardUtils.validate.
     */
    fun isCertNoBlank(): Boolean {
        if (StringUtils.containsPunctuation(bindingView.nameInput.text.toString().trim())) {
            return false
        }
        return TextUtils.isEmpty(IdCardUtils.validate(bindingView.phoneInput.text.toString().trim()))
    }

    /**
     * Dates are converted with EmployeeContractUtils.toSlashDate before sending.
     */
    fun fillIdCardBean() {
        idCardBean.lawyerName = bindingView.nameInput.text.toString()
        idCardBean.lawyerCertNo = bindingView.phoneInput.text.toString()
        idCardBean.lawyerTimeStart = EmployeeContractUtils.toSlashDate(
            bindingView.dateStartInput.text.toString()
        )
        // When long term is selected, the end date is sent as an empty string. Otherwise the text
        // of the end-date label is converted.
        idCardBean.lawyerTimeEnd =
            if (bindingView.rootLayout.isSelected) "" else EmployeeContractUtils.toSlashDate(
                bindingView.nameErrorLabel.text.toString()
            )
    }


    /**
     * Only RESULT_OK with non-null data is processed, so a cancelled screen changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            data?.let { extras ->
                when (requestCode) {
                    // Stores the reported pictureType and filePath, then recognizes the side named
                    // by contentType. Other content types are ignored.
                    102 -> { //拍照
                        val contentType = extras.getStringExtra("contentType")
                        pictureType = extras.getStringExtra("pictureType") ?: "02"
                        filePath = extras.getStringExtra("filePath") ?: ""
                        if ("IDCardFront" == contentType) {
                            // Recognition reads a path from OcrFileUtil.getSaveFile, not the
                            // filePath extra stored just above.
                            val outputFile = OcrFileUtil.getSaveFile(this, "")
                            val filePath = outputFile.absolutePath
                            recognizeIdCard(
                                "front",
                                filePath,
                                "01",
                                "02"
                            )
                        } else if ("IDCardBack" == contentType) {
                            val outputFile = OcrFileUtil.getSaveFile(this, "")
                            val filePath: String = outputFile.absolutePath
                            recognizeIdCard(
                                "back",
                                filePath,
                                "01",
                                "02"
                            )
                        }
                    }

                    // Result from the second recognition route. It carries a ready-made
                    // ALiOcrInfo, updated error counts and the file details.
                    103 -> {
                        val contentType = extras.getStringExtra("fileType")
                        val aLiOcrInfo = extras.getSerializableExtra("") as? ALiOcrInfo
                        pictureType = extras.getStringExtra("pictureType") ?: "02"
                        filePath = extras.getStringExtra("filePath") ?: ""
                        when (contentType) {
                            "IDCardFront" -> {
                                // A missing extra resets the counter to its starting value of 1.
                                frontErrorCount = extras.getIntExtra("key_ali_ocr_error_count", 1)
                            }

                            "IDCardBack" -> {
                                backErrorCount = extras.getIntExtra("key_ali_ocr_error_count", 1)
                            }
                        }
                        // Fields are filled only when both the content type and the OCR info are
                        // present. The counters above are updated even when they are missing.
                        if (!TextUtils.isEmpty(contentType) && aLiOcrInfo != null) {
                            when (contentType) {
                                "IDCardFront" -> {
                                    handleOcrInfo("front", aLiOcrInfo, "02")
                                }

                                "IDCardBack" -> {
                                    handleOcrInfo("back", aLiOcrInfo, "02")
                                }
                            }
                        }
                    }

                    // Photo ids come back by position as front, back and then group. Positions
                    // that are missing keep their current values, and null entries become empty
                    // strings.
                    4104 -> {
                        val imageIdInfo = extras.getSerializableExtra("key_submit_iamge_id_info")
                        val ids = if (imageIdInfo is ArrayList<*>) {
                            // Unchecked cast: the list elements are only known to be nullable
                            // strings, which is why each entry is null-checked below.
                            imageIdInfo as ArrayList<String?>
                        } else {
                            null
                        }
                        // When no status is sent, it defaults to 100, the same value uploadPhoto
                        // uses when no photo id is set.
                        val status = extras.getIntExtra("key_submit_iamge_upload_status", 100)
                        if (ids != null) {
                            if (ids.size >= 1) {
                                idCardBean.lawyerCertPhotoFront = ids[0] ?: ""
                            }
                            if (ids.size >= 2) {
                                idCardBean.lawyerCertPhotoBack = ids[1] ?: ""
                            }
                            if (ids.size >= 3) {
                                idCardBean.lawyerCertPhotoGroup = ids[2] ?: ""
                            }
                        }
                        TextStatusUtils.applyStatus(bindingView.idInput, status)
                        updateSubmitButton()
                    }
                }
            }
        }
    }

    //身份证正反面识别--第三方识别
    private fun recognizeIdCard(
        idCardSide: String,
        filePath: String,
        pictureType: String,
        contentType: String
    ) {
        // Builds SDK parameters for the captured image with direction detection on and quality
        // 100, then recognizes the given side. On success it fills the fields and uploads the
        // image. On failure it raises that side's error counter.
        val param = IDCardParams()
        param.setImageFile(File(filePath))
        // 设置身份证正反面
        param.setIdCardSide(idCardSide)
        // 设置方向检测
        param.setDetectDirection(true)
        // 设置图像参数压缩质量0-100
        param.setImageQuality(100)
        OcrManager.recognizeIdCard(
            this,
            param,
            object : OcrManager.IdCardCallback {
                // The upload runs right after the fields are handled, whether or not the user
                // accepts a replace dialog. It uses the path and pictureType given to
                // recognizeIdCard.
                override fun onSuccess(result: IDCardResult) {
                    LogUtil.debug("OcrManager", result.toString())
                    // If either the name or the ID number already has text, the user is asked
                    // before anything is overwritten. An empty form is filled directly.
                    if ("front" == idCardSide) {
                        // 赋值姓名和身份证号
                        if (!TextUtils.isEmpty(bindingView.nameInput.text.toString()) || !TextUtils.isEmpty(
                                bindingView.phoneInput.text.toString()
                            )
                        ) {
                            SmartDialog.with(this@UpdateJyzActivity)
                                .setMessage(getString(R.string.update_replace_content))
                                .setMessageTextColor(Color.parseColor(""))
                                .setMessageTextSize(16)
                                .setPositive(R.string.replace_content) {
                                    it.dismiss()
                                    // 赋值姓名和身份证号
                                    bindingView.nameInput.setText(result.name.toString())
                                    bindingView.phoneInput.setText(result.idNumber.toString())
                                }.show()
                        } else {
                            bindingView.nameInput.setText(result.name.toString())
                            bindingView.phoneInput.setText(result.idNumber.toString())
                        }
                    } else if ("back" == idCardSide) {
                        // The expiry is normalized with formatCompactDate and parsed as
                        // yyyy/MM/dd. A non-empty expiry at or before now is applied without
                        // asking.
                        if (!TextUtils.equals(
                                result.expiryDate.toString(),
                                ""
                            ) && DateUtils2.parseToMillis(
                                EmployeeContractUtils.formatCompactDate(result.expiryDate.toString()),
                                "yyyy/MM/dd"
                            ) <= System.currentTimeMillis()
                        ) {
                            applyIdCardResult(result)
                        } else if (TextUtils.isEmpty(bindingView.dateStartInput.text.toString()) && !bindingView.rootLayout.isSelected && !bindingView.contentLayout.isSelected) {
                            applyIdCardResult(result)
                        } else {
                            // Otherwise the existing dates are replaced only after the user
                            // confirms.
                            SmartDialog.with(this@UpdateJyzActivity)
                                .setMessage(getString(R.string.update_replace_content))
                                .setMessageTextColor(Color.parseColor(""))
                                .setMessageTextSize(16)
                                .setPositive(R.string.replace_content) {
                                    it.dismiss()
                                    applyIdCardResult(result)
                                }.show()
                        }
                    }
                    // 上传图片
                    uploadPhoto(filePath, idCardSide, pictureType)
                }

                // Each failure counts toward the limit of 6 checked by the scan methods. The toast
                // is posted to the UI thread.
                override fun onFailure(errorMsg: String) {
                    if ("front" == idCardSide) {
                        frontErrorCount += 1
                    } else if ("back" == idCardSide) {
                        backErrorCount += 1
                    }
                    runOnUiThread { ToastUtils.showToast(errorMsg) }
                }
            })
    }

    /**
     * Copies the sign and expiry dates from the SDK result into the date fields, turning compact
     * dates into dash dates.
     */
    private fun applyIdCardResult(result: IDCardResult) {
        val signStr: String =
            EmployeeContractUtils.formatCompactDate(result.signDate.toString())
        // If either conversion step yields an empty string, the start date is cleared instead of
        // showing a partial value.
        if (!TextUtils.isEmpty(signStr) && !TextUtils.isEmpty(EmployeeContractUtils.toDashDate(signStr))) {
            bindingView.dateStartInput.setText(EmployeeContractUtils.toDashDate(signStr))
        } else {
            bindingView.dateStartInput.setText("")
        }

        // An empty expiry string is treated as long term.
        if (TextUtils.equals(result.expiryDate.toString(), "")) {
            bindingView.rootLayout.isSelected = true
            bindingView.contentLayout.isSelected = false
        } else {
            val expireStr = EmployeeContractUtils.formatCompactDate(result.expiryDate.toString())
            if (!TextUtils.isEmpty(expireStr)) {
                bindingView.nameErrorLabel.text = EmployeeContractUtils.toDashDate(expireStr)
                bindingView.rootLayout.isSelected = false
                bindingView.contentLayout.isSelected = true
            } else {
                // An expiry that cannot be formatted leaves both options deselected, so the button
                // stays disabled until the user picks one.
                bindingView.nameErrorLabel.text = resources.getString(R.string.jsrq)
                bindingView.rootLayout.isSelected = false
                bindingView.contentLayout.isSelected = false
            }
        }
    }

    //身份证识别--阿里云识别
    private fun handleOcrInfo(side: String, aLiOcrInfo: ALiOcrInfo, pictureType: String) {
        // Same flow as the SDK callback in recognizeIdCard, but the values come ready-made in
        // ALiOcrInfo: frxm and jjhm for the front, zjksrq and zjjsrq for the back.
        if ("front" == side) {
            // 赋值姓名和身份证号
            if (!TextUtils.isEmpty(bindingView.nameInput.text.toString()) || !TextUtils.isEmpty(
                    bindingView.phoneInput.text.toString()
                )
            ) {
                SmartDialog.with(this@UpdateJyzActivity)
                    .setMessage(getString(R.string.update_replace_content))
                    .setMessageTextColor(Color.parseColor(""))
                    .setMessageTextSize(16)
                    .setPositive(R.string.replace_content) {
                        it.dismiss()
                        // 赋值姓名和身份证号
                        bindingView.nameInput.setText(aLiOcrInfo.frxm)
                        bindingView.phoneInput.setText(aLiOcrInfo.jjhm)
                    }.show()
            } else {
                bindingView.nameInput.setText(aLiOcrInfo.frxm)
                bindingView.phoneInput.setText(aLiOcrInfo.jjhm)
            }
        } else if ("back" == side) {
            // The expiry is parsed with DateUtils2.parseTimestamp, without the compact-date
            // conversion used for the SDK result.
            if (!TextUtils.equals(
                    aLiOcrInfo.zjjsrq,
                    ""
                ) && DateUtils2.parseTimestamp(aLiOcrInfo.zjjsrq) <= System.currentTimeMillis()
            ) {
                applyOcrDates(aLiOcrInfo)
            } else if (TextUtils.isEmpty(bindingView.dateStartInput.text.toString()) && !bindingView.rootLayout.isSelected && !bindingView.contentLayout.isSelected) {
                applyOcrDates(aLiOcrInfo)
            } else {
                SmartDialog.with(this@UpdateJyzActivity)
                    .setMessage(getString(R.string.update_replace_content))
                    .setMessageTextColor(Color.parseColor(""))
                    .setMessageTextSize(16)
                    .setPositive(R.string.replace_content) {
                        it.dismiss()
                        applyOcrDates(aLiOcrInfo)
                    }.show()
            }
        }

        // 上传图片
        uploadPhoto(aLiOcrInfo.filePath, side, pictureType)
    }

    /**
     * Copies the dates as they are, without the dash conversion used in applyIdCardResult.
     */
    private fun applyOcrDates(aLiOcrInfo: ALiOcrInfo) {
        if (!TextUtils.isEmpty(aLiOcrInfo.zjksrq)) {
            bindingView.dateStartInput.setText(aLiOcrInfo.zjksrq)
        } else {
            bindingView.dateStartInput.setText("")
        }

        // TextUtils.equals against "" is false for a null zjjsrq, while isEmpty is true. So a null
        // expiry falls into the placeholder branch below, not long term.
        if (TextUtils.equals(aLiOcrInfo.zjjsrq, "")) {
            bindingView.rootLayout.isSelected = true
            bindingView.contentLayout.isSelected = false
        } else {
            if (!TextUtils.isEmpty(aLiOcrInfo.zjjsrq)) {
                bindingView.nameErrorLabel.text = aLiOcrInfo.zjjsrq
                bindingView.rootLayout.isSelected = false
                bindingView.contentLayout.isSelected = true
            } else {
                bindingView.nameErrorLabel.text = resources.getString(R.string.jsrq)
                bindingView.rootLayout.isSelected = false
                bindingView.contentLayout.isSelected = false
            }
        }
    }

    // 上传图片
    private fun uploadPhoto(filePath: String, idCardSide: String, pictureType: String) {
        // Maps the side to the photo type sent with the upload: front gives "03", back gives "04",
        // the group key gives "17", and anything else gives an empty type.
        val photoType: String = when (idCardSide) {
            "front" -> {
                "03"
            }

            "back" -> {
                "04"
            }

            "certInfo.lawyerCertPhotoIdGroup" -> {
                "17"
            }

            else -> {
                ""
            }
        }

        // Sends both the per-call pictureType and the last pictureType and filePath stored from
        // the camera results.
        UploadHelper.uploadFile(
            this, filePath, pictureType, this.pictureType, this.filePath, photoType,
            object : UploadHelper.UploadCallback {
                override fun onSuccess(result: FileUploadInfo) {
                    // The returned fjid goes into the slot for the side, and an empty side fills
                    // the group slot.
                    when (idCardSide) {
                        "front" -> {
                            idCardBean.lawyerCertPhotoFront = result.fjid
                        }

                        "back" -> {
                            idCardBean.lawyerCertPhotoBack = result.fjid
                        }

                        "" -> {
                            idCardBean.lawyerCertPhotoGroup = result.fjid
                        }
                    }
                    // Recomputes the idInput status from the stored ids. For store type "2", all
                    // three set gives 102, none set gives 100, and any mix gives 101. For example,
                    // front set with back and group empty gives 101.
                    if (UserSession.getStoreSjlx() == "2") {
                        when {
                            idCardBean.lawyerCertPhotoFront.isNotEmpty() && idCardBean.lawyerCertPhotoBack.isNotEmpty() && idCardBean.lawyerCertPhotoGroup.isNotEmpty() -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 102)
                            }

                            idCardBean.lawyerCertPhotoFront.isEmpty() && idCardBean.lawyerCertPhotoBack.isEmpty() && idCardBean.lawyerCertPhotoGroup.isEmpty() -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 100)
                            }

                            else -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 101)
                            }
                        }
                    } else {
                        // Other store types ignore the group photo: front and back both set gives
                        // 102.
                        when {
                            idCardBean.lawyerCertPhotoFront.isNotEmpty() && idCardBean.lawyerCertPhotoBack.isNotEmpty() -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 102)
                            }

                            idCardBean.lawyerCertPhotoFront.isEmpty() && idCardBean.lawyerCertPhotoBack.isEmpty()  -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 100)
                            }

                            else -> {
                                TextStatusUtils.applyStatus(bindingView.idInput, 101)
                            }
                        }
                    }
                    // Status is applied before this call, so the isSelected check in
                    // updateSubmitButton sees the new state.
                    updateSubmitButton()
                }

                // A failed upload leaves the bean and the status unchanged and only shows a toast.
                override fun onFailure() {
                    ToastUtils.showToast("")
                }
            }
        )
    }


    /**
     * Releases the OCR engine started in initView before the activity is torn down.
     */
    override fun onDestroy() {
        OcrManager.getInstance(this).release()
        super.onDestroy()
    }
}
