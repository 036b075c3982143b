/*
 * Collects the details for binding a bank card (account type, account name, bank, card number and
 * card photo) into one shared ChangeBankCardReqInfo and submits it through the presenter. The
 * account record comes from the launch intent or from a presenter fetch, and bindAccountInfo uses
 * it to fill the request and lock or unlock fields. After that the request is updated by text
 * watchers, by child screens returning through onActivityResult, and by two OCR paths. Both OCR
 * paths look up the recognised bank, may ask before replacing filled fields, then upload the card
 * photo. Every change re-evaluates the commit button, and the submit callback finishes the screen
 * with a result.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.ocr.sdk.model.BankCardResult
import com.quaravel.lib_bean.bean.BankArrayInfo
import com.quaravel.lib_bean.bean.BankInfo
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.ocr.OcrFileUtil
import com.quaravel.ocr.OcrManager
import com.rensarix.business_common.helper.FileIdMapCache
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.present.BindAwardBankCardPresenter
import com.rensarix.lanzhi_mine.util.SubmitPhotoRouter
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

/**
 * 绑定银行卡
 */
class BindAwardBankCardActivity : BaseActivity<BindAwardBankCardPresenter>() {
    /**
     * Account record passed in or fetched. Its yhbgbs decides whether a bank from the selector or
     * from OCR may overwrite the bank, and its ztsjid and bs are sent with the submission.
     */
    private var accountInfo: AwardAccountInfo? = null

    companion object {
        private const val KEY_AWARD_INFO = "award_info"
        private const val KEY_ACCOUNT_NAME = "khmc"

        fun awardInfoKey(): String = KEY_AWARD_INFO

        fun accountNameKey(): String = KEY_ACCOUNT_NAME

        /**
         * A null info makes the screen fetch the record itself in initViews. The caller receives
         * the outcome under requestCode, because every submit response path finishes the activity.
         */
        fun start(activity: Activity, info: AwardAccountInfo?, name: String?, requestCode: Int) {
            val intent = Intent(activity, BindAwardBankCardActivity::class.java)
            intent.putExtra(awardInfoKey(), info)
            intent.putExtra(accountNameKey(), name)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Empty string when the extra is missing. It is read only at submit and passed to the
     * presenter separately from requestInfo.khmc, which the user can edit.
     */
    val accountNameExtra: String by lazy {
        intent.getStringExtra(accountNameKey()).orEmpty()
    }

    /**
     * Single mutable request built up by every path in this screen. updateCommitButton reads it
     * and submit sends it as it stands.
     */
    private var requestInfo = ChangeBankCardReqInfo()

    /**
     * Drives the bankAccountType written into the request, the photo template offered for upload
     * and whether the OCR entry tv_fast_input is shown.
     */
    private var isPersonalAccount: Boolean = true
    /**
     * Starts at 1 and is passed to the OCR camera. It goes up by one on each local recognition
     * failure and is replaced by the count carried in a 112 result. Once it reaches 6, the camera
     * is no longer opened.
     */
    private var ocrErrorCount = 1
    /**
     * Both are overwritten by 111 and 112 results; the 111 extras fall back to "02" and to an
     * empty path.
     */
    private var pictureType = "02"
    private var filePath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_award_bank_card
    }

    override fun initArguments() {
        presenter = BindAwardBankCardPresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.lanzhi_mine_bind_award_bank_card)
        // Paired with release in onDestroy.
        OcrManager.getInstance(this).initOcr()

        // The safe cast yields null both when the extra is absent and when it is not an
        // AwardAccountInfo. In that case the record is fetched asynchronously and bound in the
        // callback.
        val awardInfoArg = intent.getSerializableExtra(awardInfoKey()) as? AwardAccountInfo
        if (awardInfoArg == null) {
            presenter.fetchAwardAccount(this) {
                bindAccountInfo(it)
            }
        } else {
            bindAccountInfo(awardInfoArg)
        }
    }

    /**
     * Copies the record into the request first, then configures the views from it. A null record
     * is stored but leaves the request and every view untouched.
     */
    fun bindAccountInfo(info: AwardAccountInfo?) {
        accountInfo = info
        fillRequestFromAccount(info)
        if (info != null) {
            // Without a preset zhsx the user picks the type. Personal is the default, and
            // updateAccountType writes its value into the request.
            if (TextUtils.isEmpty(info.zhsx)) {
                findViewById<LinearLayout>(R.id.ll_type).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type).visibility = View.GONE
                isPersonalAccount = true
                updateAccountType()
            } else {
                findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
                findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE

                // Any non-empty zhsx other than the personal value is shown and treated as a
                // company account, which also hides the OCR entry.
                if (TextUtils.equals(info.zhsx, TypeBean.PERSON_ACCOUNT.value)) {
                    findViewById<TextView>(R.id.tv_fast_input).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type).text = TypeBean.PERSON_ACCOUNT.getName()
                    isPersonalAccount = true
                } else {
                    findViewById<TextView>(R.id.tv_fast_input).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_type).text = TypeBean.COMPANY_ACCOUNT.getName()
                    isPersonalAccount = false
                }
            }
            // A preset khmc locks the name field and greys it; otherwise the field stays editable.
            if (!TextUtils.isEmpty(info.khmc)) {
                findViewById<EditText>(R.id.et_account_name).setText(info.khmc)
                findViewById<EditText>(R.id.et_account_name).isEnabled = false
                findViewById<EditText>(R.id.et_account_name).setTextColor(Color.parseColor("#989BA3"))
            } else {
                findViewById<EditText>(R.id.et_account_name).isEnabled = true
                findViewById<EditText>(R.id.et_account_name).setTextColor(Color.parseColor("#0F1E34"))
            }
            // When yhbgbs is "0" the bank comes only from the record and the selector is disabled.
            // Otherwise khh stays unset until the user picks a bank or OCR supplies one.
            if (TextUtils.equals(info.yhbgbs, "0")) {
                findViewById<TextView>(R.id.tv_bank_name).text = info.khh
                findViewById<RelativeLayout>(R.id.layout_select_bank).isEnabled = false
                findViewById<ImageView>(R.id.iv_select_bank).visibility = View.GONE
                requestInfo.khh = info.khh
                requestInfo.khlhh = info.khlhh
            } else {
                findViewById<RelativeLayout>(R.id.layout_select_bank).isEnabled = true
                findViewById<ImageView>(R.id.iv_select_bank).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears khsjh and certificationFile and copies khzjh and khmc. bankAccountType is overwritten
     * only when zhsx is non-empty, so an earlier selection survives an empty zhsx.
     */
    private fun fillRequestFromAccount(info: AwardAccountInfo?) {
        if (info != null) {
            requestInfo.khsjh = ""
            requestInfo.certificationFile = ""
            if (!TextUtils.isEmpty(info.zhsx)) {
                requestInfo.bankAccountType = info.zhsx
            }
            requestInfo.khzjh = info.khzjh
            requestInfo.khmc = info.khmc
        }
    }

    override fun onViewReady() {
        // The two toggles flip the account type. updateAccountType does not re-check the commit
        // button.
        RxViews.bindClick(findViewById(R.id.vp_grzh), this) {
            isPersonalAccount = true
            updateAccountType()
        }
        RxViews.bindClick(findViewById(R.id.vp_dgzh), this) {
            isPersonalAccount = false
            updateAccountType()
        }
        //账号名称输入框改变
        RxViews.bindTextChange(findViewById(R.id.et_account_name), this) {
            requestInfo.khmc = findViewById<EditText>(R.id.et_account_name).text.toString()
            updateCommitButton()
        }
        RxViews.bindClick(findViewById(R.id.layout_select_bank), this) {
            // Request code 18 must match the branch in onActivityResult that reads key_bank_info.
            SubmitPhotoRouter.startChooseBank(this, 18)
        }
        RxViews.bindClick(findViewById(R.id.layout_select_bank_card_photo), this) {
            startBankCardPhotoUpload()
        }
        //卡编号输入框改变
        RxViews.bindTextChange(findViewById<EditText>(R.id.et_account_number), this) {
            requestInfo.yhkh = findViewById<EditText>(R.id.et_account_number).text.toString()
            updateCommitButton()
        }

        RxViews.bindClick(findViewById<TextView>(R.id.tv_fast_input), this) {
            // With the count starting at 1, five failed recognitions raise it to 6 and block the
            // camera. After that a toast is shown, using the AAD001 description when it is
            // non-empty and the string resource otherwise.
            if (ocrErrorCount < 6) {
                OcrManager.startOcrCamera(this, OcrFileUtil.getSaveFile(this, "award_bank_card").absolutePath, "bankCard", ocrErrorCount, 110)
            } else {
                val errorDesc = ResourceVersionManager.getErrorDesc("AAD001")
                if (errorDesc.isNullOrEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.ocr_error_text))
                } else {
                    ToastUtils.showToast(errorDesc)
                }
            }
        }

        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.button_commit), this) {
            val bankNo = findViewById<EditText>(R.id.et_account_number).text.toString()
            // Only the raw text length is checked, not its characters. For example, "1234" (4) is
            // rejected and a 19-character number passes.
            if (bankNo.length in 5..30) {
                LoadingDialog.show(this, R.string.lanzhi_mine_verify_card_info)
                // accountNameExtra is passed separately from requestInfo.khmc, which holds
                // whatever the name field contains at submit time.
                presenter.bindAwardBankCard(accountInfo?.ztsjid, accountInfo?.bs, accountNameExtra, requestInfo) { bean ->
                    LoadingDialog.close()
                    if (bean != null) {
                        // zt "2" returns an intent carrying zt, and zt "1" shows a toast. Any
                        // other non-null zt reaches finish without a setResult here. A null bean
                        // still returns RESULT_OK.
                        if (bean.zt.equals("2")) {
                            val intent = Intent()
                            intent.putExtra("zt", "2")
                            setResult(RESULT_OK, intent)
                        } else if (bean.zt.equals("1")) {
                            ToastUtils.showToast("绑定成功")
                            setResult(RESULT_OK)
                        }
                    } else {
                        setResult(RESULT_OK)
                    }
                    // The file id cache is cleared and the screen finished on every callback
                    // outcome, including a null bean.
                    FileIdMapCache.clear()
                    finish()
                }
            } else {
                ToastUtils.showToast("银行卡格式不正确，请重新输入")
            }
        }
    }

    /**
     * 切换账号类型
     */
    fun updateAccountType() {
        // Keeps the two toggles mutually selected, shows the OCR entry only for personal accounts
        // and writes the matching TypeBean value into the request.
        if (isPersonalAccount) {
            findViewById<LinearLayout>(R.id.vp_grzh).isSelected = true
            findViewById<LinearLayout>(R.id.vp_dgzh).isSelected = false
            findViewById<TextView>(R.id.tv_fast_input).visibility = View.VISIBLE
            requestInfo.bankAccountType = TypeBean.PERSON_ACCOUNT.value
        } else {
            findViewById<LinearLayout>(R.id.vp_grzh).isSelected = false
            findViewById<LinearLayout>(R.id.vp_dgzh).isSelected = true
            findViewById<TextView>(R.id.tv_fast_input).visibility = View.GONE
            requestInfo.bankAccountType = TypeBean.COMPANY_ACCOUNT.value
        }
    }

    /**
     * 用于更新提交按钮的状态
     */
    private fun updateCommitButton() {
        // The button is enabled only when all five fields are non-empty. For example, with type,
        // name, bank and number filled but no uploaded photo id, it stays disabled. The 5..30
        // length rule is enforced only on click.
        if (!requestInfo.bankAccountType.isNullOrEmpty() && !requestInfo.khmc.isNullOrEmpty()
            && !requestInfo.khh.isNullOrEmpty() && !requestInfo.yhkh.isNullOrEmpty()
            && !requestInfo.bankCardFileId.isNullOrEmpty()
        ) {
            findViewById<HyxCommonButton>(R.id.button_commit).isEnabled = true
        } else {
            findViewById<HyxCommonButton>(R.id.button_commit).isEnabled = false
        }
    }

    /**
     * 上传银行卡照片
     */
    private fun startBankCardPhotoUpload() {
        // One template item, chosen by account type, so a personal and a company account see
        // different photo prompts.
        val uploadList = ArrayList<SubmitPhotoBean>(1)
        if (isPersonalAccount) {
            uploadList.add(
                SubmitPhotoBean(
                    R.drawable.lanzhi_mine_upload_bank_card_bg,
                    R.string.lanzhi_mine_upload_bank_card_photo
                )
            )
        } else {
            uploadList.add(
                SubmitPhotoBean(
                    R.drawable.lanzhi_mine_upload_company_bank_card_bg,
                    R.string.lanzhi_mine_upload_company_card_photo
                )
            )
        }

        // An existing file id is handed to the upload screen so it opens with that photo. Both
        // branches use request code 35, which onActivityResult reads.
        if (!TextUtils.isEmpty(requestInfo.bankCardFileId)) {
            val idList = ArrayList<String?>(1)
            idList.add(requestInfo.bankCardFileId)
            SubmitPhotoRouter.startSubmitPhotoUploadWithCacheFlag(
                this,
                resources.getString(R.string.lanzhi_mine_account_info), uploadList, idList, false, 35, true
            )
        } else {
            SubmitPhotoRouter.startSubmitPhotoUploadWithFlag(
                this,
                resources.getString(R.string.lanzhi_mine_account_info), uploadList, 35, true
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK results are handled, and every branch expects a non-null intent.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                18 -> {
                    val bankInfo = intent!!.getSerializableExtra("key_bank_info") as BankInfo?
                    if (bankInfo != null) {
                        // The chosen bank replaces khh and khlhh only when yhbgbs is "1". khzhm is
                        // cleared for any returned bank, and the button is re-checked even if none
                        // came back.
                        if (TextUtils.equals(accountInfo?.yhbgbs, "1")) {
                            findViewById<TextView>(R.id.tv_bank_name).text = bankInfo.yhmc
                            requestInfo.khh = bankInfo.yhmc
                            requestInfo.khlhh = bankInfo.yhbh
                        }
                        requestInfo.khzhm = ""
                    }
                    updateCommitButton()
                }

                35 -> {
                    // A missing status falls back to 100. Status 100 empties the photo label, 101
                    // shows the waiting text and 102 shows the view text, and the OCR paths later
                    // test whether that label is empty.
                    val upLoadImages = intent!!.getSerializableExtra("key_submit_iamge_id_info") as ArrayList<String?>
                    when (intent.getIntExtra("key_submit_iamge_upload_status", 100)) {
                        100 -> {
                            findViewById<TextView>(R.id.tv_bank_card_photo)
                                .setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete))
                            findViewById<TextView>(R.id.tv_bank_card_photo).isSelected = false
                            findViewById<TextView>(R.id.tv_bank_card_photo).text = ""
                        }

                        101 -> {
                            findViewById<TextView>(R.id.tv_bank_card_photo)
                                .setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_wait_complete))
                            findViewById<TextView>(R.id.tv_bank_card_photo).isSelected = false
                            findViewById<TextView>(R.id.tv_bank_card_photo).text = resources.getString(R.string.lanzhi_mine_wait_complete)
                        }

                        102 -> {
                            findViewById<TextView>(R.id.tv_bank_card_photo)
                                .setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                            findViewById<TextView>(R.id.tv_bank_card_photo).isSelected = true
                            findViewById<TextView>(R.id.tv_bank_card_photo).text = resources.getString(R.string.lanzhi_mine_go_to_see)
                        }

                        else -> {}
                    }
                    // Only the first id is kept. An empty or null list leaves any earlier
                    // bankCardFileId in place.
                    if (ListUtils.size(upLoadImages) > 0) {
                        requestInfo.bankCardFileId = upLoadImages[0]
                    }
                    updateCommitButton()
                }

                111 -> {
                    // Recognition then reads the fixed award_bank_card save file, the same path
                    // given to the camera, rather than filePath.
                    pictureType = intent!!.getStringExtra("pictureType") ?: "02"
                    filePath = intent.getStringExtra("filePath") ?: ""
                    recognizeBankCardPhoto()
                }

                112 -> {
                    val aliOcrInfo = intent!!.getSerializableExtra("key_ali_ocr_info") as ALiOcrInfo?
                    pictureType = intent.getStringExtra("pictureType") ?: "02"
                    filePath = intent.getStringExtra("filePath") ?: ""
                    // A missing count resets it to 1. The payload is applied only when present.
                    ocrErrorCount = intent.getIntExtra("key_ali_ocr_error_count", 1)
                    if (aliOcrInfo != null) {
                        handleAliOcrInfo(aliOcrInfo)
                    }
                }
            }
        }
    }

    /**
     * 根据OCR识别出的开户行名称查询银行信息
     */
    private fun handleAliOcrInfo(aliOcrInfo: ALiOcrInfo) {
        // The recognised bank name is looked up. Exactly one match is used; zero or several
        // matches continue with a null bank. A failed lookup stops the flow with no change.
        UploadHelper.loadBankArray(this, aliOcrInfo.khhmc, false, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                if (bankArrayInfo.yhlist != null && bankArrayInfo.yhlist!!.size == 1) {
                    checkAliBankAndApply(bankArrayInfo.yhlist!![0], aliOcrInfo)
                } else {
                    checkAliBankAndApply(null, aliOcrInfo)
                }
            }

            override fun onFailure() {

            }
        })
    }

    private fun checkAliBankAndApply(bankInfo: BankInfo?, aliOcrInfo: ALiOcrInfo) {
        // The mismatch toast is posted 2000 ms later. It fires when there is no unique match, or
        // when the bank is fixed ("0") and the match differs from the shown name. The toast does
        // not stop the fields from being applied.
        if ((bankInfo == null) || (TextUtils.equals(accountInfo?.yhbgbs, "0")
                    && !TextUtils.equals(bankInfo.yhmc, findViewById<TextView>(R.id.tv_bank_name).text.toString()))
        ) {
            Handler().postDelayed({
                ToastUtils.showToast(resources.getString(R.string.lanzhi_mine_card_name_dif_error))
            }, 2000)
        }
        // Results are applied silently only if the bank name, card number and photo label are all
        // empty. Otherwise a confirm dialog asks first, and leaving it without pressing replace
        // changes nothing.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_bank_name).text.toString()) &&
            TextUtils.isEmpty(findViewById<EditText>(R.id.et_account_number).text.toString()) &&
            TextUtils.isEmpty(findViewById<TextView>(R.id.tv_bank_card_photo).text.toString())
        ) {
            applyAliOcr(bankInfo, aliOcrInfo)
        } else {
            SmartDialog.with(this)
                .setMessage(getString(R.string.update_replace_content))
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive((R.string.replace_content)) {
                    it.dismiss()
                    applyAliOcr(bankInfo, aliOcrInfo)
                }.show()
        }
    }

    private fun applyAliOcr(bankInfo: BankInfo?, aliOcrInfo: ALiOcrInfo) {
        // Bank fields are touched only when yhbgbs is "1". A null match clears them, so a bank
        // from an earlier card is not left beside the new number.
        if (bankInfo != null) {
            if (TextUtils.equals(accountInfo?.yhbgbs, "1")) {
                findViewById<TextView>(R.id.tv_bank_name).text = bankInfo.yhmc
                requestInfo.khh = bankInfo.yhmc
                requestInfo.khlhh = bankInfo.yhbh
                requestInfo.khzhm = ""
            }
        } else {
            if (TextUtils.equals(accountInfo?.yhbgbs, "1")) {
                findViewById<TextView>(R.id.tv_bank_name).text = ""
                requestInfo.khh = ""
                requestInfo.khlhh = ""
                requestInfo.khzhm = ""
            }
        }
        // yhkh is set directly as well as through the field, then the OCR image is uploaded so it
        // becomes the card photo.
        findViewById<EditText>(R.id.et_account_number).setText(aliOcrInfo.jszh)
        requestInfo.yhkh = aliOcrInfo.jszh
        uploadBankCardPhoto(aliOcrInfo.filePath, "02")
    }

    private fun recognizeBankCardPhoto() {
        val path = OcrFileUtil.getSaveFile(this, "award_bank_card").absolutePath
        OcrManager.recognizeBankCard(this, path, object : OcrManager.BankCardCallback {
            override fun onSuccess(result: BankCardResult?) {
                // A null result ends the flow silently and does not count as a failure.
                if (result == null) return
                handleBankCardResult(result, path)
            }

            override fun onFailure(error: String) {
                // The failure callback is not assumed to be on the main thread, so the toast is
                // posted with runOnUiThread.
                ocrErrorCount++
                runOnUiThread { ToastUtils.showToast(error) }
            }
        })
    }

    private fun handleBankCardResult(result: BankCardResult, localPath: String) {
        // Same single-match rule as the 112 path, applied to the bank name recognised locally.
        UploadHelper.loadBankArray(this, result.bankName, false, object : UploadHelper.BankArrayCallback {
            override fun onSuccess(bankArrayInfo: BankArrayInfo) {
                if (bankArrayInfo.yhlist != null && bankArrayInfo.yhlist!!.size == 1) {
                    checkBankAndApply(bankArrayInfo.yhlist!![0], result, localPath)
                } else {
                    checkBankAndApply(null, result, localPath)
                }
            }

            override fun onFailure() {
            }
        })
    }

    private fun checkBankAndApply(bankInfo: BankInfo?, result: BankCardResult, localPath: String) {
        // Same warning and replace-confirmation logic as checkAliBankAndApply, applied to the
        // locally recognised card.
        if ((bankInfo == null) || (TextUtils.equals(accountInfo?.yhbgbs, "0")
                    && !TextUtils.equals(bankInfo.yhmc, findViewById<TextView>(R.id.tv_bank_name).text.toString()))
        ) {
            Handler().postDelayed({
                ToastUtils.showToast(resources.getString(R.string.lanzhi_mine_card_name_dif_error))
            }, 2000)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_bank_name).text.toString())
            && TextUtils.isEmpty(findViewById<EditText>(R.id.et_account_number).text.toString())
            && TextUtils.isEmpty(findViewById<TextView>(R.id.tv_bank_card_photo).text.toString())
        ) {
            applyBankCardOcr(bankInfo, result, localPath)
        } else {
            SmartDialog.with(this)
                .setMessage(getString(R.string.update_replace_content))
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive((R.string.replace_content)) {
                    it.dismiss()
                    applyBankCardOcr(bankInfo, result, localPath)
                }.show()
        }
     }

    private fun applyBankCardOcr(bankInfo: BankInfo?, result: BankCardResult, localPath: String) {
        // Mirrors applyAliOcr but takes the number from bankCardNumber and uploads the local
        // capture file.
        if (bankInfo != null) {
            if (TextUtils.equals(accountInfo?.yhbgbs, "1")) {
                findViewById<TextView>(R.id.tv_bank_name).text = bankInfo.yhmc
                requestInfo.khh = bankInfo.yhmc
                requestInfo.khlhh = bankInfo.yhbh
                requestInfo.khzhm = ""
            }
        } else {
            if (TextUtils.equals(accountInfo?.yhbgbs, "1")) {
                findViewById<TextView>(R.id.tv_bank_name).text = ""
                requestInfo.khh = ""
                requestInfo.khlhh = ""
                requestInfo.khzhm = ""
            }
        }
        findViewById<EditText>(R.id.et_account_number).setText(result.bankCardNumber)
        requestInfo.yhkh = result.bankCardNumber
        uploadBankCardPhoto(localPath, "01")
    }

    private fun uploadBankCardPhoto(filePath: String, pictureType: String) {
        // On success with a result, the returned fjid becomes the photo id and the label switches
        // to the same state as upload status 102. A null result keeps the previous id. The button
        // is re-checked on every outcome.
        UploadHelper.uploadFileDefault(this, filePath, object : UploadHelper.UploadCallback {
            override fun onSuccess(result: FileUploadInfo?) {
                if (result != null) {
                    requestInfo.bankCardFileId = result.fjid
                    findViewById<TextView>(R.id.tv_bank_card_photo)
                        .setTextColor(ContextCompat.getColorStateList(this@BindAwardBankCardActivity, R.color.colorAccent))
                    findViewById<TextView>(R.id.tv_bank_card_photo).isSelected = true
                    findViewById<TextView>(R.id.tv_bank_card_photo).text = resources.getString(R.string.lanzhi_mine_go_to_see)
                }
                updateCommitButton()
            }

            override fun onFailure() {
                ToastUtils.showToast("银行卡照片上传失败")
                updateCommitButton()
            }
        })
    }

    override fun onDestroy() {
        // Releases the OCR instance set up in initViews before the base class tears down.
        OcrManager.getInstance(this).release()
        super.onDestroy()
    }
}
