/*
 * Shows the confirmation page for a stall upgrade submission, reading and updating the submit info
 * held by the activity-scoped SubmitViewModel. onActivityCreated loads the logged-in employee's
 * info, binds it and the submit info to the layout, then sets section visibility and the throttled
 * click handlers. The agreement screens are opened with request code 0x11, and their result marks
 * the agreement as signed and stores the signed photo id. Submitting asks for confirmation, then
 * either registers through the Axq flow and opens its verify screen, or resubmits directly and
 * moves on to the approval screen.
 */
package com.rensarix.lanzhi.submit.business.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.FileIdMapCache
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.view.activity.AgreementMultiActivity
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity
import com.rensarix.lanzhi.submit.databinding.SignConfirmBindingBase
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.submit_common.util.SubmitNavigator
import java.io.Serializable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 摊贩升级确认Fragment
 *
 */
class FragmentStallUpgradeQr : BaseFragment<SubmitViewModel, SignConfirmBindingBase>() {
    companion object

    /**
     * Set only in onActivityCreated when a user is logged in; its isAgree, isSign, isAxq and
     * xyList values decide which confirm control is active, which agreement URL opens and which
     * submit path runs.
     */
    private lateinit var employeeInfo: EmployeeInfo

    override fun getLayoutId(): Int {
        return R.layout.fragment_stall_upgrade_qr
    }

    override fun initViewModel() {
        // Scoping to requireActivity shares one SubmitViewModel with the host activity and its
        // other fragments, so the submit info filled on earlier steps is the same object edited
        // here.
        val viewModel = ViewModelProvider(requireActivity()).get(SubmitViewModel::class.java)
        this.viewModel = viewModel
    }

    /**
     * Re-syncs the confirm controls with submitInfo when returning from an agreement screen. In
     * agree mode the checkbox follows isAgree, otherwise in sign mode the label and selection
     * follow isSign, and with neither flag nothing changes. The !! requires submitInfoLiveData to
     * already hold a value.
     */
    override fun onResume() {
        super.onResume()
        if (employeeInfo.isAgree) {
            bindingView.vpAgree.isSelected = viewModel.submitInfoLiveData.value!!.isAgree
        } else {
            if (employeeInfo.isSign) {
                if (viewModel.submitInfoLiveData.value!!.isSign) {
                    bindingView.tvSignConfirm.isSelected = true
                    bindingView.tvSignConfirm.text =
                        resources.getString(R.string.has_confirm)
                } else {
                    bindingView.tvSignConfirm.isSelected = false
                    bindingView.tvSignConfirm.text =
                        resources.getString(R.string.please_read_confirm)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val userInfo = UserRoomStore.getInstance().getLoginUser()
        if (userInfo != null) {
            employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(userInfo.userId)
            bindingView.setEmployeeInfo(employeeInfo)
        }

        // Passes the value held at this moment, so the binding gets a single snapshot rather than
        // a LiveData subscription.
        bindingView.setSubmitInfo(viewModel.submitInfoLiveData.value)
        bindingView.setViewModel(viewModel)

        // Visibility is set before the click handlers are bound; both read the same current submit
        // info.
        initObservers()
        initView()
    }

    /**
     * Despite the name, nothing is observed: the current submit info is read once, so later
     * changes to compType or settleAccountType do not update these sections.
     */
    override fun initObservers() {
        // 个人类型时隐藏
        bindingView.vpP3.visibility =
            if (TypeBean.INDIVIDUAL.value == viewModel.submitInfoLiveData.value?.merchantInfo?.compType) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // The settlement account section appears only when settleAccountType is exactly "S";
        // missing account info also hides it.
        if (viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountType == "S") {
            bindingView.confirmZh.root.visibility = View.VISIBLE
        } else {
            bindingView.confirmZh.root.visibility = View.GONE
        }
    }

    /**
     * Every binding below passes 1000 and the context as a LifecycleOwner when it is one,
     * otherwise null.
     */
    override fun initView() {
        // 预览营业执照
        RxViews.bindClick(
            bindingView.confirmZz.tvBusinessAddress,
            1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    // 查看营业执照照片
                    SubmitNavigator.openPhotoPreview(
                        resources.getString(R.string.zz_toolbar_title),
                        viewModel.getBusinessLicensePhotos()
                    )
                }
            })

        // 预览银行卡照片
        RxViews.bindClick(
            bindingView.confirmZh.tvFourth,
            1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    // 查看银行卡照片
                    SubmitNavigator.openPhotoPreview(
                        resources.getString(R.string.zh_toolbar_title),
                        viewModel.getBankCardPhotos()
                    )
                }
            })

        // 查看协议
        RxViews.bindClick(
            bindingView.tvSignConfirm,
            1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    previewAgreement()
                }
            })

        // 点击同意
        RxViews.bindClick(
            bindingView.vpAgree,
            1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    // Toggling keeps three values together: the checkbox, isAgree and the submit
                    // button's enabled state. For example, unselected then click gives selected,
                    // isAgree true and submit enabled, and a second click turns all three off.
                    bindingView.vpAgree.isSelected = !bindingView.vpAgree.isSelected
                    viewModel.submitInfoLiveData.value?.isAgree =
                        bindingView.vpAgree.isSelected
                    bindingView.saveOrSubmit.isEnabled = bindingView.vpAgree.isSelected
                }
            })

        // 查看协议
        RxViews.bindClick(
            bindingView.title,
            1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    // Opens the first agreement; nothing opens when xyList is null.
                    if (employeeInfo.xyList != null) openWebView(employeeInfo.xyList[0].dzxyyglj + buildPartyAQuery())
                }
            })

        // 点击提交
        RxViews.bindClick(
            bindingView.saveOrSubmit, 1000,
            if (context is LifecycleOwner) context as LifecycleOwner else null,
            object : ClickListener {
                override fun handleClick() {
                    showSubmitDialog()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 签署A方表单回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 0x11 is the request code that openWebView and AgreementMultiActivity.start use; other
        // requests, cancelled results or a missing intent are ignored.
        if (requestCode == 0x11 && resultCode == Activity.RESULT_OK && data != null) {
            this.onSignedAgreement(data.getStringExtra("key_sign_agreement_info"))
        }
    }

    // 签署A方表单回调
    private fun onSignedAgreement(acquiringAgreementPhotoId: String?) {
        // The label is marked confirmed before the data is updated, so submit becomes enabled from
        // the label's selection.
        bindingView.tvSignConfirm.isSelected = true
        bindingView.tvSignConfirm.text = resources.getString(R.string.has_confirm)

        // If otherInfo is null the photo id is not stored, but isSign is still set when submitInfo
        // exists.
        this.viewModel.submitInfoLiveData.value?.otherInfo?.acquiringAgreementPhotoId =
            acquiringAgreementPhotoId
        this.viewModel.submitInfoLiveData.value?.isSign = true
        this.bindingView.saveOrSubmit.isEnabled = this.bindingView.tvSignConfirm.isSelected
    }

    /**
     * Nothing opens when xyList is null. More than one agreement goes to AgreementMultiActivity,
     * while any other size takes the single-document branch, which reads index 0.
     */
    private fun previewAgreement() {
        if (employeeInfo.xyList != null) {
            // 多份
            if (employeeInfo.xyList.size > 1) {
                AgreementMultiActivity.start(
                    requireActivity(),
                    viewModel.submitInfoLiveData.value!!,
                    0x11
                )
            } else {
                // 单份
                val urlA = employeeInfo.xyList[0].dzxyyglj + buildPartyAQuery() +
                        "&fileDomain=" + StorageDirs.FILE_DOMAIN
                if (viewModel.submitInfoLiveData.value?.isSign == true) { // 有签名数据
                    val fileNameWithExtension = urlA.substring(urlA.lastIndexOf("/") + 1)
                    val checkFileName = "check-$fileNameWithExtension"
                    // replace substitutes every occurrence of that text in the URL, not only the
                    // last one.
                    val newProtocolCheckUrl = urlA.replace(fileNameWithExtension, checkFileName)
                    // 拼接追加下签署A方的图片ID
                    val signedCheckUrl =
                        newProtocolCheckUrl + "&path=" + viewModel.submitInfoLiveData.value?.otherInfo?.acquiringAgreementPhotoId +
                                "&fileDomain=" + StorageDirs.FILE_DOMAIN
                    openWebView(signedCheckUrl)
                } else { // 没有签名
                    openWebView(urlA)
                }
            }
        }
    }

    private fun openWebView(url: String) {
        // Always sends zclx "A", the key_intent_data flag and the whole submit info, and uses
        // request code 0x11, the code onActivityResult checks.
        ARouter.getInstance()
            .build("/business_common/CustomWebViewActivity")
            .withString("url", url)
            .withString("zclx", "A")
            .withBoolean("key_intent_data", true)
            .withSerializable("key_common_data", viewModel.submitInfoLiveData.value)
            .navigation(activity, 0x11)
    }

    /**
     * A missing field is sent as an empty value, so a missing name or account still yields all
     * four keys. Values are URL-encoded.
     */
    private fun buildPartyAQuery(): String {
        // Example: lawyerName "A B" with no account info gives
        // "?partyA=A%20B&accountNameA=&accountNoA=&bankNameA=". Each caller adds its own
        // parameters after this string with '&'.
        return (("?partyA="
                + encodeQueryValue(viewModel.submitInfoLiveData.value?.certInfo?.lawyerName))
                + "&accountNameA=" + encodeQueryValue(viewModel.submitInfoLiveData.value?.accountInfo?.settleAccount)
                + "&accountNoA=" + encodeQueryValue(viewModel.submitInfoLiveData.value?.accountInfo?.settleAccountNo)
                + "&bankNameA=" + encodeQueryValue(viewModel.submitInfoLiveData.value?.accountInfo?.openBank))
    }

    /**
     * Null becomes an empty string before encoding, so an absent field never appears as "null" in
     * the query.
     */
    private fun encodeQueryValue(value: String?): String = Uri.encode(value ?: "")

    /**
     * 提交
     */
    private fun showSubmitDialog() {
        // Only a positive action is set; pressing confirm is the only route into
        // onSubmitConfirmed.
        SmartDialog.with(activity)
            .setTitle(resources.getString(R.string.tip))
            .setTitleTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setMessage(getString(R.string.please_check_info_confirm_commit))
            .setPositive(R.string.confirm) { dialog: Dialog ->
                onSubmitConfirmed(dialog)
            }
            .show()
    }

    /**
     * 确认提交
     */
    private fun onSubmitConfirmed(dialog: Dialog) {
        // The dialog is closed before either submit path starts its loading indicator.
        dialog.dismiss()
        // 安心签
        if (employeeInfo.isAxq) {
            // The loading dialog stays up until registerAxq calls back; each callback closes it
            // first.
            LoadingDialog.show(activity)
            viewModel.registerAxq(
                viewModel.submitInfoLiveData.value,
                false,
                true,
                object : SubmitViewModel.RegisterCallback {
                    override fun onSuccess(id: String) {
                        LoadingDialog.close()
                        // On success the Axq id is passed as axquid together with the agreement
                        // list, the submit and stallUpgrade flags and the submit info. This
                        // fragment does not finish, so it remains in the back stack.
                        val bundle = Bundle()
                        bundle.putSerializable("protocol", employeeInfo.xyList as Serializable)
                        bundle.putBoolean("submit", true)
                        bundle.putString("axquid", id)
                        bundle.putBoolean("stallUpgrade", true)
                        bundle.putSerializable(
                            "key_common_data",
                            viewModel.submitInfoLiveData.value
                        )
                        RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                    }

                    override fun onFailure(msg: String) {
                        LoadingDialog.close()
                        // A failure message is shown only as a dialog with a single dismiss
                        // button, and the user stays on this page to retry.
                        SmartDialog.with(
                            activity
                        ).setTitle("审批失败").setMessage("失败原因：" + msg)
                            .setPositive(R.string.common_i_known) { dialog1: Dialog ->
                                dialog1.dismiss()
                            }
                            .setShowNegaText(false)
                            .show()
                    }
                })
        } else { // 非安心签
            // The coroutine is tied to this fragment's lifecycle, so the request is cancelled if
            // the fragment is destroyed before it completes.
            lifecycleScope.launch {
                LoadingDialog.show(activity)
                try {
                    // 提交参数给服务器
                    val submitCommonBean = viewModel.submitInfoLiveData.value!!
                    val response = SubmitNetwork.resubmitInfo(submitCommonBean)
                    // Only a successful response leaves the page; an unsuccessful one just closes
                    // the loading dialog and keeps the user here.
                    if (response.isSuccess()) {
                        // The approval screen is started and the draft is saved before the file id
                        // cache is cleared and the activity finishes.
                        ApprovalActivity.start(activity)
                        // Posts code 6666 on the default EventBus so subscribers elsewhere can
                        // react to the completed resubmission.
                        EventBus.getDefault().post(EventMessage(6666, null))
                        viewModel.saveDraft()
                        FileIdMapCache.clear()
                        activity?.finish()
                    }
                } catch (e: Exception) {
                    // Failures, including the !! on a missing submitInfo, go to handleException,
                    // and the loading dialog still closes below.
                    e.handleException()
                }
                LoadingDialog.close()
            }
        }
    }
}
