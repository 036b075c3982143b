/*
 * Receives the outcome of one bank card photo upload for AcquirerSubmitActivity. On success it
 * stores the returned fjid as a one-element photo list in the view model, marks the primary or
 * secondary field with status 102, then rechecks whether submit can be enabled. On failure it only
 * shows a toast.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.helper.UploadHelper
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils

class BankCardUploadCallback(
    private val isPrimary: Boolean,
    private val activity: AcquirerSubmitActivity
) : UploadHelper.UploadCallback {

    override fun onSuccess(uploadInfo: FileUploadInfo) {
        val list: MutableList<String> = ArrayList()
        val fjid = uploadInfo.fjid
        list.add(fjid)
        if (isPrimary) {
            activity.mViewModel.setBankCardPhotos(list)
            TextStatusUtils.applyStatus(activity.bindingView.editFifth, 102)
        } else {
            activity.mViewModel.setBankCardPhotos(list)
            TextStatusUtils.applyStatus(activity.bindingView.editTwentySecond, 102)
        }
        activity.updateSubmitEnabled()
    }

    override fun onFailure() {
        ToastUtils.showToast("银行卡照片上传失败")
    }
}
