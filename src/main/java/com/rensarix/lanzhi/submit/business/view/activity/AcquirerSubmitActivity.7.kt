package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.IdCardUtils
import com.quaravel.libs.common.utils.PhoneNumberValidator
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding3>(), ToolbarHost {

    private var addressType: String = "1"
    private var addressCode = "02"
    private var isSubmitting = false

    /**
     * 协议及网页跳转的请求码
     */
    private val requestCode: Int

    /**
     * 打开协议
     */
    private fun openAgreement() {
        if (statusBean?.xyList != null) {
            // More than one agreement opens the list screen; otherwise the first entry's url is
            // opened directly.
            if ((statusBean?.xyList?.size ?: 0) > 1) {
                AgreementMultiActivity.start(this, mViewModel.submitInfoLiveData.value!!, requestCode)
            } else {
                var url = statusBean?.xyList?.get(0)?.dzxyyglj +
                        buildPartyAParams() +
                        "&fileDomain=${StorageDirs.FILE_DOMAIN}"
                //当已签约时，跳预览，而非签约界面
                if (mViewModel.submitInfoLiveData.value?.isSign == true) {
                    // The text after the first "/" in the full url (query included) gets a
                    // "check-" prefix, and String.replace rewrites every occurrence of that text.
                    val path = url.substring(url.indexOf("/") + 1)
                    val replacePath = "check-$path"
                    url = url.replace(path, replacePath)
                    // The signed agreement photo id goes into the path parameter, and fileDomain
                    // is appended a second time in preview mode.
                    url += "&path=${mViewModel.submitInfoLiveData.value?.otherInfo?.acquiringAgreementPhotoId}&fileDomain=${StorageDirs.FILE_DOMAIN}"
                }
                openWebPage(url)
            }
        }
    }

    /**
     * 构建PartyA的requestParams
     */
    private fun buildPartyAParams(): String {
        var url = ""
        // Kotlin string concatenation writes a null field as the text "null".
        url += "?partyA=" + mViewModel.submitInfoLiveData.value?.certInfo?.lawyerName
        url += "&accountNameA=" + mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccount
        url += "&accountNoA=" + mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo
        url += "&bankNameA=" + mViewModel.submitInfoLiveData.value?.accountInfo?.openBank
        return url
    }

    /**
     * 打开网页
     * @param url String
     */
    private fun openWebPage(url: String) {
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
            .withString("url", url)
            .withString("zclx", "D")
            .withBoolean("key_intent_data", true)
            .withSerializable("key_common_data", mViewModel.submitInfoLiveData.value)
            .navigation(this, requestCode)
    }

    /**
     * 验证提交表单
     */
    fun validateForm(): Boolean {
        // With no form data there is nothing to check, so the form passes.
        val mData = mViewModel.submitInfoLiveData.value ?: return true

        //商户信息校验
        val bgkzcs = statusBean?.bgkzcs
        // Each section is checked only when its flag is true; a null bgkzcs skips every section
        // and the form passes.
        if (bgkzcs?.showDP() == true) {
            //商户名称校验
            if (bgkzcs.showSHJC() == true && (mData.merchantInfo.merchantName?.length
                    ?: 0) < 8
            ) return false
            if (StringUtils.containsPunctuation(mData.merchantInfo.merchantName) || TextFilterUtils.containsInvalidChar(
                    mData.merchantInfo.merchantName
                )
            ) return false
            // This label is shown by queryClassification when the industry check fails, so a
            // visible label blocks submission.
            if (binding.amountLabel.visibility == View.VISIBLE) return false
            if (binding.fieldHint.visibility == View.VISIBLE) return false
            //联系电话校验
            if (bgkzcs.showLXDH() == true && !PhoneNumberValidator.isValidPhoneNumber(mData.merchantInfo.telephone))
                return false
            //营业地址校验
            if (bgkzcs.showYYDZ() == true && (StringUtils.containsRestrictedSymbols(mData.merchantInfo.partAddress) || TextFilterUtils.containsInvalidChar(
                    mData.merchantInfo.partAddress
                ))
            )
                return false
        }

        //法人代表校验
        if (bgkzcs?.showZZ() == true || bgkzcs?.showJYZ() == true) {
            if (StringUtils.containsPunctuation(mData.certInfo.lawyerName) || TextFilterUtils.containsInvalidChar(
                    mData.certInfo.lawyerName
                )
            ) return false
        }
        //营业执照校验
        if (bgkzcs?.showZZ() == true) {
            if (mData.licenseInfo.businessLicenseName.isNullOrEmpty()) return false
            if (StringUtils.containsPunctuationNoParens(mData.licenseInfo.businessLicenseName) || TextFilterUtils.containsInvalidChar(
                    mData.licenseInfo.businessLicenseName
                )
            ) return false
            //校验商户类型
            if (mData.licenseInfo.businessLicenseName.contains("公司") && bgkzcs.showSHLX() == true) {
                // An individual business type is rejected when the licence name contains "公司"; the
                // dialog offers to change the type, and validation fails either way.
                if (TypeBean.INDIVIDUAL.value == mData.merchantInfo.compType) {
                    SmartDialog.with(getActivity())
                        .setMessage("公司不能以个体工商户类型报件，请修改商户类型为【企业】")
                        .setNegative(R.string.common_cancel) { dialog -> dialog.dismiss() }
                        .setPositive(R.string.common_to_modify) {
                            chooseMerchantType(it)
                        }.show()
                    return false
                }
            }
            if (TextFilterUtils.containsInvalidChar(mData.licenseInfo.registeredCapital)) {
                ToastUtils.showToast("注册资本不能包含特殊字符")
                return false
            }
            // The licence code must be exactly 15 or 18 characters; a null code fails.
            if (mData.licenseInfo.businessLicenseCode?.length != 15 && mData.licenseInfo.businessLicenseCode?.length != 18) return false
        }
        //法人证件号校验
        if (bgkzcs?.showJYZ() == true) {
            // A non-empty result from IdCardUtils.validate is treated as an error message.
            if (!TextUtils.isEmpty(IdCardUtils.validate(mData.certInfo.lawyerCertNo))) return false
        }
        //账户信息校验
        if (bgkzcs?.showZH() == true) {
            when (mData.accountInfo.authAccountType) {
                TypeBean.AUTHORIZER.value -> {
                    // The authorizer's ID, taken from the trimmed field text, must differ from the
                    // legal person's.
                    if (mData.certInfo?.lawyerCertNo == binding.editSeventeenth.text.toString()
                            .trim()
                    ) {
                        //授权人身份证与法人一致，不允许
                        return false
                    }
                    if (IdCardUtils.validate(binding.editSeventeenth.text.toString().trim()).isNullOrEmpty()) {
                        //授权人证件号不合法，不允许
                        return false
                    }
                }

                else -> {
                    //结算账户名称校验
                    if (StringUtils.containsPunctuation(binding.editNinth.text.toString().trim()) || TextFilterUtils.containsInvalidChar(
                            binding.editNinth.text
                        )
                    ) return false
                    //结算账户号码校验
                    if (!StringUtils.isLengthValid(binding.editSeventh.text.toString().trim())) return false
                    //校验对公账户长度
                    if (mData.accountInfo?.settleAccountType == TypeBean.COMPANY_ACCOUNT.value && binding.editSeventh.text.length < 6) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * 选择商户类型
     */
    private fun chooseMerchantType(dialog: Dialog) {
        ChooseMerchantTypeActivity.start(
            getActivity(),
            mViewModel.submitInfoLiveData.value?.merchantInfo?.compType,
            true
        )
        // The merchant type screen is started before the dialog is dismissed.
        dialog.dismiss()
    }

    /**
     * 保存账户信息
     */
    fun saveAccountInfo() {
        if (statusBean?.bgkzcs?.showZH() == true) {
            when (mViewModel.submitInfoLiveData.value?.accountInfo?.authAccountType) {
                TypeBean.AUTHORIZER.value -> {
                    //授权人
                    mViewModel.submitInfoLiveData.value =
                        mViewModel.submitInfoLiveData.value?.apply {
                            accountInfo.settleAccount = binding.editSixteenth.text.toString().trim()
                            accountInfo.openBankPersonCertNo =
                                binding.editSeventeenth.text.toString().trim()
                            accountInfo.settleAccountNo = binding.editSeventh.text.toString().trim()
                            accountInfo.openBankPersonCertType = TypeBean.ID_CARD.value
                            accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.value
                            accountInfo.corporateAccountNo =
                                binding.editSecond.text.toString().trim()
                            accountInfo.corporateAccount = binding.editThird.text.toString().trim()
                        }
                }

                else -> {
                    //法人
                    mViewModel.submitInfoLiveData.value =
                        mViewModel.submitInfoLiveData.value?.apply {
                            accountInfo.settleAccount = binding.editNinth.text.toString().trim()
                            accountInfo.settleAccountNo = binding.editSeventh.text.toString().trim()
                            // The legal person acts as account holder, so the certificate data
                            // comes from certInfo and the authorizer photo ids are cleared so
                            // stale ones are not saved.
                            accountInfo.openBankPersonCertType = certInfo.lawyerCertType
                            accountInfo.openBankPersonCertNo = certInfo.lawyerCertNo
                            accountInfo.openBankPersonCertTimeStart =
                                certInfo.lawyerCertTimeStart
                            accountInfo.openBankPersonCertTimeEnd = certInfo.lawyerCertTimeEnd
                            accountInfo.openBankCertPhotoIdFront = ""
                            accountInfo.openBankCertPhotoIdBack = ""
                            accountInfo.settleAuthLetterPhotoId = ""
                            accountInfo.settleAuthLetterJoinPhotoId = ""
                            accountInfo.corporateAccountNo =
                                binding.editSecond.text.toString().trim()
                            accountInfo.corporateAccount = binding.editThird.text.toString().trim()
                        }
                }
            }
        }

        // The draft is saved even when the account section is hidden.
        mViewModel.saveDraft()
    }

    /**
     * 查询经营分类
     */
    private fun queryClassification() {
        mViewModel.submitInfoLiveData.value?.also {
            mViewModel.checkIndustryMatch(
                it.merchantInfo.compType,
                it.merchantInfo.classification,
                object : SubmitViewModel.IndustryCallback {
                    override fun onStart() {
                        LoadingDialog.show(this@AcquirerSubmitActivity)
                    }

                    override fun onFinish() {
                        LoadingDialog.close()
                    }

                    override fun onResult(result: Boolean) {
                        // A false result shows amountLabel, which makes validateForm fail.
                        binding.amountLabel.setVisibility(if (result) View.GONE else View.VISIBLE)
                    }

                })
        }
    }

    /**
     * 展示所选经营信息
     */
    private fun showCategoryPath() {
        mViewModel.submitInfoLiveData.value?.also {
            // The category path is shown only when all three levels are non-empty; otherwise the
            // text is left unchanged.
            if (!TextUtils.isEmpty(it.firstCategoryName) && !TextUtils.isEmpty(it.secondCategoryName) && !TextUtils.isEmpty(
                    it.thirdCategoryName
                )
            ) {
                // The three levels are joined with single spaces, e.g. "A B C".
                binding.unitText.setText(
                    it.firstCategoryName + " " + it.secondCategoryName + " " + it.thirdCategoryName
                )
            }
        }
    }
}
