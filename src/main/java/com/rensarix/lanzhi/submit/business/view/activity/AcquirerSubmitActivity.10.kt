package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.baidu.ocr.sdk.model.BankCardResult
import com.quaravel.lib_bean.bean.BankArrayInfo
import com.quaravel.lib_bean.bean.BankInfo
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.ocr.OcrManager
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    private var isSwitchOn = false
    private var containerLayout: LinearLayout? = null
    private var uploadChannel = "02"
    private var sourcePath = ""

    /**
     * 上传身份证照片
     */
    private fun uploadCertPhoto(id: String?, photoType: String) {
        // Maps the photo side to an upload file type: "front" gives "03", "back" gives "04", the
        // lawyer group key gives "17". Any other value uploads with an empty file type.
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
                    // isModified() decides which pair of photo ids this upload fills. When true it
                    // is the lawyer certificate front and back; when false it is the opening-bank
                    // card front and back.
                    if (isModified()) {
                        viewModel.setLawyerCertPhoto(photoType, uploadInfo.fjid)
                        // Both ids set gives status 102, neither gives 100, exactly one gives 101.
                        // submitInfoLiveData must hold a value by the time an upload succeeds,
                        // since it is read with !!.
                        if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdFront)
                            && !TextUtils.isEmpty(viewModel.submitInfoLiveData.value!!.certInfo.lawyerCertPhotoIdBack)
                        ) {
                            // The early return still calls updateSubmitEnabled, so every
                            // successful upload refreshes the submit button exactly once.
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

                // A failed upload leaves the stored ids and the field status unchanged.
                override fun onFailure() {
                    ToastUtils.showToast("身份证照片上传失败")
                }
            })
    }


    private fun startBankCardOcr() {
        val path = OcrFileUtil.getLocalFile(this, "zh_legal_bank_card").absolutePath
        OcrManager.recognizeBankCard(
            this,
            path,
            object : OcrManager.BankCardCallback {
                override fun onSuccess(result: BankCardResult?) {
                    // A null result ends here without advancing the page index or showing a
                    // message. Only onFailure moves the page on.
                    result ?: return
                    matchBankByName(result, path, "01")
                }

                override fun onFailure(error: String) {
                    setPageIndex(getPageIndex() + 1)
                    // runOnUiThread posts the toast to the main thread if this callback runs on
                    // another thread.
                    runOnUiThread { ToastUtils.showToast(error) }
                }
            })
    }


    private fun matchBankByName(result: BankCardResult, path: String, fileType: String) {
        UploadHelper.loadBankArray(this, result.bankName, false, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                // Only a single unambiguous match is used. A null list, an empty list or several
                // matches all give null, and null clears the bank fields.
                val first = bankArrayInfo.yhlist?.takeIf { it.size == 1 }?.firstOrNull()
                confirmBankInfoCard(first, result, path, fileType)
            }

            // A failed lookup is ignored. No dialog is shown, no field changes and nothing is
            // uploaded.
            override fun onFailure() {}
        })
    }

    private fun confirmBankInfoCard(bankInfo: BankInfo?, result: BankCardResult, path: String, fileType: String) {
        // If any settlement field already has text, the user must confirm before it is
        // overwritten. The dialog has only a positive button, so closing it any other way fills
        // and uploads nothing.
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
        // Without a unique bank match, all four account values are blanked. editSeventh below
        // still receives the recognised card number.
        if (bankInfo != null) {
            binding.editTenth.setText(bankInfo.yhmc)
            // apply mutates the current object in place. Assigning it back notifies observers. If
            // the value is null it stays null.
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
        // The upload runs after the fields are filled, in both branches, and always as non-public.
        uploadAgreementFile(path, fileType, false)
    }

    /**
     * 银行账户扫描解析
     */
    private fun matchBankForOcr(aLiOcrInfo: ALiOcrInfo, isNonPublic: Boolean) {
        UploadHelper.loadBankArray(this, aLiOcrInfo.khhmc, isNonPublic, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                val first = bankArrayInfo.yhlist?.takeIf { it.size == 1 }?.firstOrNull()
                confirmBankOcrFields(first, aLiOcrInfo, isNonPublic)
            }

            override fun onFailure() {}
        })
    }

    private fun confirmBankOcrFields(bankInfo: BankInfo?, aLiOcrInfo: ALiOcrInfo, isNonPublic: Boolean) {
        // isNonPublic selects which fields count as existing content: the corporate account
        // fields, or the settlement fields.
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
        // The non-public branch fills the corporate account fields and also editThird from fddbr.
        // It leaves the settlement fields and openSubBank untouched.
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
        // Uploads from this OCR path always use file type "02", while the bank-card scan passes
        // "01".
        val filePath: String = aLiOcrInfo.filePath
        uploadAgreementFile(
            filePath, "02", isNonPublic
        )
    }

    private fun uploadAgreementFile(filePath: String, fileType: String, isNonPublic: Boolean) {
        // Every agreement upload sends the fixed "05" together with the current uploadChannel and
        // sourcePath.
        UploadHelper.uploadFile(this, filePath, fileType, uploadChannel, sourcePath, "05", AgreementUploadCallback(isNonPublic, this))
    }

    /**
     * Runs on the main thread, so the view updates and the LiveData assignment below happen there.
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
                    // If the LiveData value is null, the whole block is skipped. In that case only
                    // editFifteenth changes.
                    merchantInfo.compType = selectedType.value
                    // A small stall forces a personal settlement account, merchantType "2", clears
                    // every licence field and enables filterSecond.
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
                        // filterSecond is disabled only when showZZ() is true. A null status bean,
                        // or a null bgkzcs, leaves it enabled.
                        binding.filterSecond.isEnabled = !(getStatusBean()?.bgkzcs?.showZZ() ?: false)
                    }
                    // 3. 公共后续操作
                    if (!TextUtils.isEmpty(merchantInfo.classification)) {
                        // 触发分类查询
                        queryClassification()
                    }
                }
            }
            // 66668 closes this screen. Other codes are ignored.
            66668 -> finish()
        }
    }


    override fun onDestroy() {
        // The OCR engine is released before the activity is torn down.
        OcrManager.getInstance(this).release2()
        super.onDestroy()
    }

    private fun requestLocation() {
        requestLocationPermission(object : PermissionCallback {
            override fun onPermissionBack(allGranted: Boolean, isCheck: Boolean) {
                if (allGranted) {
                    // The callback is registered before updates start, so it is already in place
                    // when the first location arrives.
                    if (LocationUtil.getInstance().isLocationEnabled) {
                        LocationUtil.getInstance()
                            .addCallback(DistrictLocationCallback(this@AcquirerSubmitActivity))
                        LocationUtil.getInstance().startLocationUpdates()
                    } else {
                        // When the location service is off, the address hint is shown and the user
                        // is sent to the system location settings.
                        binding.fieldHint.setText("请重新选择地址")
                        binding.fieldHint.setVisibility(View.VISIBLE)
                        val mDialog = SmartDialog.with(this@AcquirerSubmitActivity as Activity)
                            .setTitle("请开启定位服务")
                            .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                        mDialog.setPositive("去设置") { dialog: Dialog ->
                            dialog.dismiss()
                            LocationUtil.getInstance()
                                .openLocationSettings(this@AcquirerSubmitActivity)
                        }.show()
                    }
                } else {
                    // When permission is denied, the user is sent to this app's settings page
                    // instead.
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
}
