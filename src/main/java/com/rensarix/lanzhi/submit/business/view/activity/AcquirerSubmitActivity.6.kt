package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.hasContent
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import java.io.Serializable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AcquirerSubmitActivity : BaseMVVMActivity<SubmitViewModel, SubmitFormBinding>(),
    ToolbarHost {

    private var isSubmitting = false

    // The submit button is enabled only when every shown section has been filled in.
    fun updateSubmitEnabled() {
        // When the shop section is hidden it counts as complete, so the later sections alone
        // decide the result. A shown photo field needs both text and the selected state.
        var enabled = if (getStatusBean()?.bgkzcs?.showDP() == true) {
            (getStatusBean()?.bgkzcs?.showSHJC() != true || bindingView.edtName.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showLXDH() != true || bindingView.edtPhone.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showSHLX() != true || bindingView.edtShlx.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showJYLB() != true || bindingView.edtJylb.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showYYDZ() != true || bindingView.edtYydz.text.isNotEmpty()) &&
                    (getStatusBean()?.bgkzcs?.showDPZP() != true || (bindingView.edtDpzp.text.isNotEmpty() && bindingView.edtDpzp.isSelected)) &&
                    (getStatusBean()?.bgkzcs?.showTZHY() != true || (bindingView.edtTzryzp.text.isNotEmpty() && bindingView.edtTzryzp.isSelected)) &&
                    (getStatusBean()?.bgkzcs?.showYHHY() != true || (bindingView.edtYhryzp.text.isNotEmpty() && bindingView.edtYhryzp.isSelected))
        } else {
            true
        }

        if (getStatusBean()?.bgkzcs?.showZZ() == true) {
            // Of the two validity rows, at least one must be selected. The registered-capital
            // field is required only when compType equals INDIVIDUAL.
            enabled = enabled &&
                    bindingView.edtJyzjlx.text.isNotEmpty() &&
                    hasContent(bindingView.filterFirst.text) &&
                    hasContent(bindingView.filterThird.text) &&
                    bindingView.edtYyzzhm.text.isNotEmpty() &&
                    bindingView.edtQxKs.text.isNotEmpty() &&
                    (bindingView.rowFourteen.isSelected || bindingView.rowEighteen.isSelected) &&
                    bindingView.edtYyzzzp.text.isNotEmpty() &&
                    bindingView.edtZyyw.text.isNotEmpty() &&
                    bindingView.edtZcdz.text.isNotEmpty() &&
                    (TypeBean.INDIVIDUAL.value != mViewModel.submitInfoLiveData.value?.merchantInfo?.compType || bindingView.edtZczb.text.isNotEmpty())
        }

        // As with the other sections, this one only narrows the result and never turns a false
        // back to true.
        if (getStatusBean()?.bgkzcs?.showJYZ() == true) {
            enabled = enabled &&
                    hasContent(bindingView.jyzFilterFirst.text) &&
                    hasContent(bindingView.jyzFilterSecond.text) &&
                    bindingView.edtZjhm.text.isNotEmpty() &&
                    bindingView.jyzEdtRqKs.text.isNotEmpty() &&
                    (bindingView.jyzRowFirst.isSelected || bindingView.jyzRowSecond.isSelected) &&
                    bindingView.edtSfzzp.text.isNotEmpty() &&
                    bindingView.edtSfzzp.isSelected
        }

        if (getStatusBean()?.bgkzcs?.showZH() == true) {
            enabled = enabled &&
                    bindingView.edtKhmc.text.isNotEmpty() &&
                    bindingView.edtKhyh.text.isNotEmpty() &&
                    bindingView.edtYhkzp.text.isNotEmpty()
            // Authorizer name, ID and date fields are required only when authAccountType equals
            // AUTHORIZER.
            if (mViewModel.submitInfoLiveData.value?.accountInfo?.authAccountType == TypeBean.AUTHORIZER.value) {
                enabled = enabled &&
                        bindingView.edtSqrxm.text.isNotEmpty() &&
                        bindingView.edtSqrzjhm.text.isNotEmpty() &&
                        bindingView.edtSqrzjksrq.text.isNotEmpty() &&
                        (bindingView.sqrRowFirst.isSelected || bindingView.sqrRowSecond.isSelected)
            }
            if (mViewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType == TypeBean.PERSON_ACCOUNT.value) {
                // An enterprise settling to a personal account also needs the extra account fields
                if (TypeBean.ENTERPRISE.value == mViewModel.submitInfoLiveData.value?.merchantInfo?.compType && enabled) {
                    // Plain assignment is enough here because the enclosing check already requires
                    // enabled to be true. A false value skips this block and stays false.
                    enabled = bindingView.edtExtraKhmc.text.isNotEmpty() &&
                            bindingView.edtExtraJszh.text.isNotEmpty() &&
                            bindingView.edtExtraKhyh.text.isNotEmpty() &&
                            bindingView.edtExtraKhzm.text.isNotEmpty()
                }
            }
        }

        // Agreement rules apply only when xyList has entries. isAgree is tested before isSign, so
        // when both hold only the checkbox counts.
        getStatusBean()?.let { bean ->
            if (!bean.xyList.isNullOrEmpty()) {
                enabled = enabled && when {
                    bean.isAgree() -> bindingView.rowAgreement.isSelected
                    bean.isSign() -> mViewModel.submitInfoLiveData.value?.isSign == true
                    else -> true
                }
            }
        }

        // This is the button's only state change in this method, so each caller must rerun the
        // whole check after any field changes.
        bindingView.btnSubmit.isEnabled = enabled
    }

    /**
     * These helpers take the activity as a parameter, so they reach its members without holding an
     * implicit outer reference.
     */
    companion object {
        private fun onSubmitChecked(
            activity: AcquirerSubmitActivity,
            exists: Boolean
        ) {
            // A false result from verifyMerchant runs neither submission branch.
            if (exists) {
                if (activity.getStatusBean()?.isAxq() == true) {
                    activity.mViewModel.registerAxq(null, true, false, object : SubmitViewModel.RegisterCallback {
                        override fun onSuccess(id: String) {
                            // Each callback closes the loading dialog that submitAfterConfirm
                            // opened before doing anything else.
                            LoadingDialog.close()
                            val bundle = Bundle()
                            bundle.putSerializable("protocol", activity.getStatusBean()?.xyList as Serializable)
                            bundle.putBoolean("acquirer", true)
                            bundle.putString("axquid", id)
                            bundle.putSerializable("key_common_data", activity.mViewModel.submitInfoLiveData.value)
                            RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                        }

                        override fun onFailure(msg: String) {
                            LoadingDialog.close()
                            SmartDialog.with(activity)
                                .setTitle("审批失败")
                                .setMessage("失败原因：${msg}")
                                .setPositive(R.string.common_i_known) {
                                    it.dismiss()
                                }.setShowNegaText(false).show()
                        }
                    })
                } else {
                    // The launched job is tied to the activity's lifecycle and is cancelled if the
                    // activity is destroyed first.
                    activity.lifecycleScope.launch {
                        try {
                            // A null submitInfo value throws at the non-null assertion. The catch
                            // below handles it, closing the loading dialog and reporting the
                            // error.
                            SubmitNetwork.submitInfo(activity.mViewModel.submitInfoLiveData.value!!)
                            LoadingDialog.close()
                            RouterUtils.buildPostcard("/mine/AcquirerChangeResultActivity")
                                .withSerializable("key_common_data", AcquirerStatusBean("0"))
                                .navigation()
                            // This event is posted after navigation has started and before this
                            // screen finishes.
                            EventBus.getDefault().post(EventMessage(66668, null))
                            activity.finish()
                        } catch (e: Exception) {
                            LoadingDialog.close()
                            handleException(e)
                        }
                    }
                }
            }
        }

        private fun submitAfterConfirm(activity: AcquirerSubmitActivity, dialog: Dialog) {
            // The confirm dialog is dismissed before the loading dialog opens, so the two never
            // show together.
            dialog.dismiss()
            LoadingDialog.show(activity)
            val viewModel = activity.mViewModel
            // settleAccountNo is passed as it stands and may be null.
            viewModel.verifyMerchant(viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo) { exists ->
                onSubmitChecked(activity, exists)
            }
        }
    }
}
