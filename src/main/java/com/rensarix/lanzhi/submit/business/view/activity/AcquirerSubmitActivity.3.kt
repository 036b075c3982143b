package com.rensarix.lanzhi.submit.business.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.utils.PhoneNumberValidator
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.clickEvent
import com.quaravel.libs.common.view2.observeTextChanges
import com.quaravel.libs.common.view2.throttleClick
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.dialog.SelectDataDialog
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    private lateinit var dialog: SmartDialog
    private lateinit var addressLayout:LinearLayout
    private var addressType = "1"
    private var addressCode = "02"
    private var titleView:TextView? = null
    private var bankCardInput:EditText? = null
    private var isSubmitting = false

    /**
     * Wires every form field to its picker, scanner or text watcher. Each text watcher writes into
     * submitInfoLiveData and then re-evaluates whether submitting is allowed.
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
        bindingView.editEleventh.observeTextChanges(this) { value ->
            val length = value.length
            // The too-short check runs first, so a 3-character name with punctuation shows the
            // too-short message. Length 0 is outside 1..7, so an empty field is not flagged as too
            // short.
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
            // Reassigning the same mutated object makes LiveData notify its observers. If the
            // current value is null, apply is skipped and the typed name is not stored.
            this.viewModel.submitInfoLiveData.run {
                this.value = this.value?.apply {
                    merchantInfo.merchantName = value.toString()
                }
            }
        }
        bindingView.editTwelfth.observeTextChanges(this) { value ->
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
        // Passes the currently chosen merchant type, possibly null, so the chooser can show it as
        // selected.
        bindingView.editFifteenth.clickEvent(this) {
            ChooseMerchantTypeActivity.start(
                this,
                this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType,
                true
            )
        }
        bindingView.unitText.clickEvent(this) {
            // The business category list is requested by merchant type, so it cannot be opened
            // until a type is chosen.
            if (TextUtils.isEmpty(this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType)) {
                ToastUtils.showToast("请先选择商户类型")
            } else {
                // Request code 4099 identifies this result when it comes back.
                SubmitNavigator.openBusinessCategory(this, 4099, this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType)
            }
        }
        bindingView.labelTwo.clickEvent(this) {
            refreshR()
        }
        bindingView.sectionTitle.clickEvent(this) {
            showAddressDialog()
        }
        bindingView.editTwentyFirst.clickEvent(this) {
            // Text in the field means photos were already picked, so the cached uploader is given
            // the stored lawyerExpandPhotos. Otherwise an empty upload starts. Both use request
            // code 4101 and pass this field's id.
            if (!TextUtils.isEmpty(bindingView.editTwentyFirst.text)) {
                val status = SubmitPhotoDefaults.businessLicensePhotos()
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.lawyerExpandPhotos, 4101, this.toString(), bindingView.editTwentyFirst.id, false)
            } else {
                val status = SubmitPhotoDefaults.businessLicensePhotos()
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, 4101, this.toString(), bindingView.editTwentyFirst.id)
            }
        }
        bindingView.editTwentyThird.clickEvent(this) {
            // Same pattern as the license photos, with lawyerBankPhotos and request code 4117.
            if (!TextUtils.isEmpty(bindingView.editTwentyThird.text)) {
                val status = SubmitPhotoDefaults.bankOpeningPhotos()
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.lawyerBankPhotos, 4117, this.toString(), bindingView.editTwentyThird.id, false)
            } else {
                val status = SubmitPhotoDefaults.bankOpeningPhotos()
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, 4117, this.toString(), bindingView.editTwentyThird.id)
            }
        }
        bindingView.editFirst.clickEvent(this) {
            // Read at click time because the required merchant photo set depends on the merchant
            // type, which may still be null.
            val compType = this.viewModel.submitInfoLiveData.value?.merchantInfo?.compType
            // Same pattern again, with storePhotos and request code 4102.
            if (!TextUtils.isEmpty(bindingView.editFirst.text)) {
                val status = SubmitPhotoDefaults.merchantPhotos(compType)
                SubmitNavigator.openPhotoUploadCached(this, this.resources.getString(R.string.dp_toolbar_title), status, this.viewModel.storePhotos, 4102, this.toString(), bindingView.editFirst.id, false)
            } else {
                val status = SubmitPhotoDefaults.merchantPhotos(compType)
                SubmitNavigator.openPhotoUpload(this, this.resources.getString(R.string.dp_toolbar_title), status, 4102, this.toString(), bindingView.editFirst.id)
            }
        }
        // An empty lawyer name hides the error. Only non-empty text is checked for punctuation or
        // invalid characters.
        bindingView.filterFirst.observeTextChanges(this) { value ->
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
        // This field uses the NoParens punctuation check, unlike the other name fields.
        bindingView.filterThird.observeTextChanges(this) { value ->
            if (value.isNotEmpty() && (StringUtils.containsPunctuationNoParens(value.toString()) || com.quaravel.libs.common.utils.TextFilterUtils.containsInvalidChar(value))) {
                // labelThree is also set by the editEleventh watcher, so whichever of the two
                // fields changed last decides whether it shows.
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
        bindingView.editTwentyFourth.observeTextChanges(this) { value ->
            val inputText = value.toString()
            // A license code must be 15 or 18 characters long
            if (inputText.isNotEmpty() && inputText.length != 15 && inputText.length != 18) {
                // Empty input keeps the notice hidden. For example, 17 characters shows it and 18
                // hides it.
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
        bindingView.editEighth.clickEvent(this) {
            // The chosen certificate type's name is written straight into editEighth.
            SelectDataDialog(this, this.resources.getString(R.string.choose_zj_type)) {
                bindingView.editEighth.setText(it.name)
            }.showBusinessCertificateOptions()
        }
        bindingView.editThirteenth.clickEvent(this) {
            showLicenseStartDatePicker(this)
        }
        bindingView.editTwentyFifth.clickEvent(this) {
            showBusinessScopePicker(this)
        }
        bindingView.rowFourteen.clickEvent(this) {
            setLicenseEndLongTerm(this)
        }
        bindingView.rowEighteen.clickEvent(this) {
            showLicenseEndDatePicker(this)
        }
        bindingView.editTwentyNinth.clickEvent(this) {
            openMainBusinessInput(this)
        }
        bindingView.editTwentySixth.clickEvent(this) {
            openBusinessAddressInput(this)
        }
        // The raw text is passed on each change, so capital validation runs while the user types.
        bindingView.editTwentySeventh.observeTextChanges(this) {
            updateRegisteredCapital(this, it)
        }
        bindingView.labelEight.clickEvent(this) {
            scanBusinessLicense(this)
        }
        bindingView.labelFourteen.clickEvent(this) {
            scanBankCard(this)
        }
        bindingView.filterSecond.observeTextChanges(this) {
            onLawyerNameChanged(this, it)
        }
        bindingView.editTwentyEighth.observeTextChanges(this) {
            onLawyerCertNoChanged(this, it)
        }
        bindingView.editSixth.clickEvent(this) {
            showLawyerCertTypePicker(this)
        }
        bindingView.editThirtieth.clickEvent(this) {
            showLawyerCertStartDatePicker(this)
        }
        bindingView.rowSeven.clickEvent(this) {
            setLawyerCertLongTerm(this)
        }
        bindingView.rowEight.clickEvent(this) {
            showLawyerCertEndDatePicker(this)
        }
        bindingView.editFourteenth.clickEvent(this) {
            showLawyerCertPhotoSelector(this)
        }
        bindingView.labelTwelve.clickEvent(this) {
            scanIdCardFront(this)
        }
        bindingView.labelTen.clickEvent(this) {
            scanIdCardBack(this)
        }
        bindingView.rowSixteen.clickEvent(this) {
            selectLegalPersonAccount(this)
        }
        bindingView.rowThirteen.clickEvent(this) {
            selectAuthorizerAccount(this)
        }
        bindingView.rowSeventeen.clickEvent(this) {
            switchToPersonalAccount(this)
        }
        bindingView.rowFifteen.clickEvent(this) {
            switchToCompanyAccount(this)
        }
        bindingView.editNinth.observeTextChanges(this) {
            onSettleAccountChanged(this, it)
        }
        bindingView.editSeventh.observeTextChanges(this) {
            onSettleAccountNoChanged(this, it)
        }
        bindingView.editTenth.clickEvent(this) {
            launchBankCardOcr(this)
        }
        bindingView.editTwentySecond.clickEvent(this) {
            openBankChooser(this)
        }
        bindingView.editTwentieth.clickEvent(this) {
            chooseBranchBank(this)
        }
        bindingView.editSeventeenth.observeTextChanges(this) {
            onCertNoChanged(this, it)
        }
        bindingView.editEighteenth.clickEvent(this) {
            pickOpenBankCertStartDate(this)
        }
        bindingView.rowBox.clickEvent(this) {
            setOpenBankCertLongTerm(this)
        }
        bindingView.rowBoxTwo.clickEvent(this) {
            pickOpenBankCertEndDate(this)
        }
        bindingView.editThird.observeTextChanges(this) {
            onCorporateAccountChanged(this, it)
        }
        bindingView.editSecond.observeTextChanges(this) {
            onCorporateAccountNoChanged(this, it)
        }
        bindingView.editFourth.clickEvent(this) {
            launchBankCardCamera(this)
        }
        bindingView.editFifth.clickEvent(this) {
            pickRegion(this)
        }
        bindingView.editNineteenth.clickEvent(this) {
            pickCity(this)
        }
        bindingView.labelThirteen.clickEvent(this) {
            captureIdCardFront(this)
        }
        bindingView.labelEleven.clickEvent(this) {
            captureIdCardBack(this)
        }
        bindingView.labelNine.clickEvent(this) {
            captureAccountLicense(this)
        }
        bindingView.captionThree.clickEvent(this) {
            toggleExtraInfo(this)
        }
        bindingView.confirmButton.clickEvent(this) {
            confirmAndSubmit(this)
        }
        // The 1000 ms throttle stops a quick double tap from toggling the agreement on and back
        // off.
        bindingView.vpAgree.throttleClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                // The view's selected state is flipped first and then copied into isAgree, so the
                // form state always matches the checkbox before the submit state is re-evaluated.
                bindingView.vpAgree.isSelected = !bindingView.vpAgree.isSelected
                viewModel.submitInfoLiveData.value = viewModel.submitInfoLiveData.value?.apply {
                    isAgree = bindingView.vpAgree.isSelected
                }
                updateSubmitEnabled()
            }
        })
        bindingView.tvSignConfirm.throttleClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                triggerJ()
            }
        })
        bindingView.tvAgreeTitle.throttleClick(1000L, this, object : ClickListener {
            override fun handleClick() {
                // Uses the dzxyyglj of the first xyList entry followed by getSourceType().
                applyText(getStatus()?.xyList?.get(0)?.dzxyyglj + getSourceType())
            }
        })
    }

}
