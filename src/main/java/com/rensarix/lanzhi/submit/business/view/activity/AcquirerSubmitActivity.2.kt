package com.rensarix.lanzhi.submit.business.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.ocr.OcrManager
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.api.SubmitViewModelFactory
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding>(), ToolbarHost {

    private var stateFlag: Boolean = false
    private var currentTextView: TextView? = null
    private var location: LocationBean = LocationBean()

    /**
     * 初始化viewModel
     */
    override fun initViewModel() {
        setTitle("信息补充")
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }
        viewModel = ViewModelProvider(
            this, SubmitViewModelFactory("1")
        )[SubmitViewModel::class.java]
        val submitInfo = viewModel.submitInfoLiveData
        submitInfo.value?.run {
            otherInfo.apply {
                this.xlsbj = ""
            }
            merchantInfo.apply {
                this.compType = statusBean?.bgkzcs?.qylx
            }
            certInfo.apply {
                // This must run before the account branch below, which copies lawyerName into
                // accountInfo.settleAccount.
                this.lawyerName = statusBean?.bgkzcs?.settleAccount
            }
            if (statusBean?.bgkzcs?.showJYZ() == true) {
                certInfo.apply {
                    lawyerCertType = TypeBean.ID_CARD.value
                }
            }
            baseInfo.apply {
                // A qylx of "0" maps to merchant type "2". Any other value, including null, maps
                // to "1".
                this.merchantType = if (statusBean?.bgkzcs?.qylx == "0") "2" else "1"
            }
            // The session mobile is only a default and never overwrites a phone number that is
            // already present.
            if (statusBean?.bgkzcs?.showDP() == true && TextUtils.isEmpty(merchantInfo.telephone)) {
                merchantInfo.telephone = UserSession.getMobile()
            }
            if (statusBean?.bgkzcs?.showJYZ() == true) {
                licenseInfo.businessLicenseType = "01"
            }
            if (statusBean?.bgkzcs?.showZH() == true) {
                this.yxzhrz = "1"
                accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                if (TypeBean.SMALL_STALL.value == merchantInfo.compType) {
                    accountInfo.settleAccount = certInfo.lawyerName
                    accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                } else {
                    // Only an empty authAccountType takes skrlx. A value that is already set is
                    // replaced with the legal-person type.
                    if (TypeBean.INDIVIDUAL.value == submitInfo.value?.merchantInfo?.compType) {
                        if (accountInfo.authAccountType.isNullOrEmpty()) {
                            accountInfo.authAccountType = statusBean?.bgkzcs?.skrlx
                        } else {
                            accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                        }

                    } else {
                        accountInfo.authAccountType = TypeBean.LEGAL_PERSON.value
                    }
                    // The settle account is filled from the legal person's name only when the auth
                    // type ends up as legal person. For other types it is left unchanged.
                    if (accountInfo.authAccountType == TypeBean.LEGAL_PERSON.value) {
                        accountInfo.settleAccount = certInfo.lawyerName
                    }
                }
            }
        }
        // Each step above changes the held object in place, so the value is assigned back to
        // itself to make LiveData notify its observers; without this, bound views keep the values
        // from before the edits.
        submitInfo.value = submitInfo.value
        binding.lifecycleOwner = this
        binding.submitInfo = viewModel
        binding.acquirerChangeControl = statusBean?.bgkzcs
        binding.acquirerStatusBean = statusBean
        binding.systemRunInfo = UserSession.getUserInfo().xtyxcs
        OcrManager.getInstance(this).initOcr()
        location = viewModel.locationBean
        submitInfo.value?.run {
            if (!TextUtils.isEmpty(merchantInfo.compType) && !TextUtils.isEmpty(merchantInfo.classification)) {
                queryClassification()
            }
            if (!licenseInfo.licenseTimeEnd.isNullOrEmpty()) {
                // The end date "9999/12/31" selects rowFourteen. Any other date is shown in
                // hintText in dashed form and selects rowEighteen.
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
            // This block writes the same views as the license block above, so when both end dates
            // are set the certificate date decides the selection and hint text.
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
            // Small stalls can always use this filter. Other types lose it when showZZ() is true.
            binding.filterSecond.isEnabled = if (TypeBean.SMALL_STALL.value == merchantInfo.compType) {
                true
            } else {
                statusBean?.bgkzcs?.showZZ() != true
            }
            // When statusBean requires signing, the agreement state is not checked at all.
            if (statusBean?.isSign == true) {
                if (isSign) {
                    binding.labelFifteen.isSelected = true
                    binding.labelFifteen.text = resources.getString(R.string.has_confirm)
                }
            } else {
                if (statusBean?.isAgree == true && isAgree) {
                    binding.rowTwelve.isSelected = true
                }
            }
        }
        bindEvents()
        if (statusBean?.bgkzcs?.showZH() == true) {
            // A null ffrzbs also counts as not "1" here, so the authorizer rows are hidden.
            if (statusBean?.bgkzcs?.isAccountPublic == true || TypeBean.SMALL_STALL.value == submitInfo.value?.merchantInfo?.compType || "1" != statusBean?.bjkzcs?.ffrzbs) {
                binding.rowTen.visibility = View.GONE
                binding.rowThree.visibility = View.GONE
                binding.blockLayout.visibility = View.GONE
                binding.captionThree.visibility = View.GONE
                if (statusBean?.bgkzcs?.isAccountPublic == true) {
                    binding.rowFour.visibility = View.GONE
                    binding.captionOne.visibility = View.GONE
                    binding.captionTwo.visibility = View.VISIBLE
                } else if (statusBean?.bgkzcs?.isAccountPersonal() == true) {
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
                // The authorizer type shows rowThree and selects rowThirteen. Every other auth
                // type, including null, gets the legal-person layout.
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
}
