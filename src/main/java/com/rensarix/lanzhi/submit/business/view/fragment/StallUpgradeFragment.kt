/*
 * Collects a settlement account's name, number, opening bank and bank card photo, storing them in
 * an activity-scoped SubmitViewModel. Text watchers check the name and number as they are typed,
 * show or hide error views, and then recompute whether the submit button is enabled. The bank
 * chooser and the photo upload screen return their results through onActivityResult, matched by
 * request codes 4112 and 4105, which write into the view model's account info. On submit, the
 * format checks run again; only if they pass are the values written, a draft saved and navigation
 * performed.
 */
package com.rensarix.lanzhi.submit.business.view.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.quaravel.lib_bean.bean.BankInfo
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.CharSequenceUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils
import com.rensarix.lanzhi.submit.databinding.FormBindingBase
import com.rensarix.submit_common.util.SubmitNavigator
import com.rensarix.submit_common.util.SubmitPhotoDefaults

class StallUpgradeFragment : BaseFragment<SubmitViewModel, FormBindingBase>() {

    companion object {
        /**
         * The error shows only for non-empty text that has punctuation or an invalid character, so
         * clearing the field also hides the error. The submit button state is recomputed on every
         * change.
         */
        private fun StallUpgradeFragment.updateAccountNameHint(value: CharSequence) {
            if (value.isNotEmpty() && (StringUtils.containsPunctuation(value.toString()) || TextFilterUtils.containsInvalidChar(value))) {
                bindingView.errorTip.visibility = View.VISIBLE
            } else {
                bindingView.errorTip.visibility = View.GONE
            }
            updateNextButton()
        }

        /**
         * The length check is tested first and wins. The 6-character minimum applies only when the
         * type stored in submitInfoLiveData is COMPANY_ACCOUNT, not the current on-screen
         * selection. For example, "12345" with a valid length and a stored company type shows the
         * second message.
         */
        private fun StallUpgradeFragment.updateAccountNoHint(value: CharSequence) {
            if (value.isNotEmpty() && !StringUtils.isLengthValid(value.toString())) {
                bindingView.title.text = "银行卡格式不正确，请重新输入"
                bindingView.title.visibility = View.VISIBLE
            } else if(value.isNotEmpty() && TypeBean.COMPANY_ACCOUNT.value == viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType && value.length < 6){
                bindingView.title.text = "对公结算账号不能少于6位"
                bindingView.title.visibility = View.VISIBLE
            } else {
                bindingView.title.visibility = View.GONE
            }
            updateNextButton()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stall_upgrade_zh
    }

    override fun initViewModel() {
        // Using the activity as the owner means every fragment in that activity gets this same
        // instance and its submitInfoLiveData.
        viewModel = ViewModelProvider(requireActivity()).get(SubmitViewModel::class.java)
    }

    override fun initObservers() {
        // Data binding needs a lifecycle owner to observe LiveData in the layout.
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        // Any stored type other than PERSON_ACCOUNT, including null, selects vpAccountColon.
        if(TypeBean.PERSON_ACCOUNT.value == viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType){
            bindingView.vpMain.isSelected = true
            bindingView.vpAccountColon.isSelected = false
        }else{
            bindingView.vpMain.isSelected = false
            bindingView.vpAccountColon.isSelected = true
        }
        bindingView.validPeriodInput.setText(viewModel.submitInfoLiveData.value?.accountInfo?.settleAccount)
    }

    override fun initView() {
        RxViews.bindTextChange(
            bindingView.validPeriodInput,
            (this as LifecycleOwner),
            { updateAccountNameHint(it) })
        RxViews.bindTextChange(
            bindingView.accountIdInput,
            (this as LifecycleOwner),
            { updateAccountNoHint(it) })
        // Request code 4112 is matched in onActivityResult, which fills this field with the chosen
        // bank name.
        RxViews.bindClick(bindingView.contactInput, 1000L, context as? LifecycleOwner?, object : ClickListener {
            override fun handleClick() {
                SubmitNavigator.openBankChooser(
                    this@StallUpgradeFragment,
                    4112
                )
            }
        })
        RxViews.bindClick(bindingView.contactPhoneInput, 1000L, context as? LifecycleOwner?, object : ClickListener {
            override fun handleClick() {
                // An empty field opens a fresh upload. Otherwise the cached variant is opened with
                // viewModel.bankCardPhotos so earlier picks are passed back in. Both branches use
                // request code 4105 and pass this fragment's toString and the field id.
                if (TextUtils.isEmpty(bindingView.contactPhoneInput.text)) {
                    SubmitNavigator.openPhotoUpload(
                        activity,
                        resources.getString(R.string.zh_toolbar_title),
                        SubmitPhotoDefaults.accountPhotos(TypeBean.COMPANY_ACCOUNT.value),
                        4105,
                        this@StallUpgradeFragment.toString(),
                        bindingView.contactPhoneInput.id
                    )
                } else {
                    SubmitNavigator.openPhotoUploadCached(
                        activity,
                        resources.getString(R.string.zh_toolbar_title),
                        SubmitPhotoDefaults.accountPhotos(TypeBean.COMPANY_ACCOUNT.value),
                        viewModel.bankCardPhotos,
                        4105,
                        this@StallUpgradeFragment.toString(),
                        bindingView.contactPhoneInput.id,
                        false
                    )
                }
            }
        })

        RxViews.bindClick(bindingView.saveOrSubmit, 1000L, context as? LifecycleOwner?, object : ClickListener {
            override fun handleClick() {
                // The enabled state checks only that fields are non-empty, so the format rules are
                // re-checked here. If any check fails, the click does nothing and shows no
                // message. The punctuation check uses trimmed text, but the 6-character minimum
                // counts untrimmed text.
                if (!StringUtils.containsPunctuation(bindingView.validPeriodInput.text.toString().trim()) &&
                    !TextFilterUtils.containsInvalidChar(bindingView.validPeriodInput.text) &&
                    StringUtils.isLengthValid(bindingView.accountIdInput.text.toString().trim()) && (TypeBean.COMPANY_ACCOUNT.value != viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType || bindingView.accountIdInput.text.length >= 6)
                ) {
                    // vpAccountColon selected means company account; otherwise person.
                    viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType = if(bindingView.vpAccountColon.isSelected) TypeBean.COMPANY_ACCOUNT.value else TypeBean.PERSON_ACCOUNT.value
                    // These assignments change the current value object in place without setting a
                    // new value, so LiveData observers are not notified. saveDraft runs only after
                    // all three writes.
                    viewModel.submitInfoLiveData.value?.accountInfo?.settleAccount = bindingView.validPeriodInput.text.toString()
                    viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo = bindingView.accountIdInput.text.toString()
                    viewModel.saveDraft()
                    Navigation.findNavController(bindingView.root)
                        .navigate(R.id.action_fragmentZh_to_fragmentQr, null)
                }
            }
        })
    }

    private fun updateNextButton() {
        // Requires all four fields to be non-empty and one of the two account-type views to be
        // selected. No format rules are applied here.
        bindingView.saveOrSubmit.isEnabled =
            CharSequenceUtils.isNotEmpty(bindingView.validPeriodInput.text) && bindingView.accountIdInput.text.isNotEmpty() && bindingView.contactInput.text.isNotEmpty() && bindingView.contactPhoneInput.text.isNotEmpty() && (bindingView.vpAccountColon.isSelected||bindingView.vpMain.isSelected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, or results with null data, are ignored and leave every field
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                4112 -> {
                    // The non-null cast throws if the extra is absent or is not a BankInfo.
                    // Picking a bank always resets openSubBank to empty.
                    val info = data.getSerializableExtra("key_bank_info") as BankInfo
                    bindingView.contactInput.setText(info.yhmc)
                    viewModel.submitInfoLiveData.value?.accountInfo?.openBank = info.yhmc
                    viewModel.submitInfoLiveData.value?.accountInfo?.openBankCode = info.yhbh
                    viewModel.submitInfoLiveData.value?.accountInfo?.openSubBank = ""
                    updateNextButton()
                }

                4105 -> {
                    // This is an unchecked cast to List<String>. If the status extra is absent, it
                    // defaults to 100, and that value is passed to TextStatusUtils unchanged.
                    val ids =
                        data.getSerializableExtra("key_submit_iamge_id_info") as List<String>
                    val status =
                        data.getIntExtra("key_submit_iamge_upload_status", 100)
                    viewModel.setBankCardPhotos(ids)
                    TextStatusUtils.applyStatus(bindingView.contactPhoneInput, status)
                    updateNextButton()
                }
            }
        }
    }

    /**
     * Lookups are memoized by view id. Only successful finds are stored, so an id that is not
     * found is searched again on each call, and a null is returned while the fragment has no view.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun findViewCached(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clearing the cache stops views from the destroyed hierarchy from being returned after the
     * view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
