/*
 * Applies a Baidu OCR ID-card result to the submit form and then uploads the card photo through
 * uploadCertPhoto. For the front side, which fields are written depends on the merchant type and
 * on activity.isSubmitting. For the back side, fillIdCardDates fills the validity dates. Wherever
 * the target fields already hold values, a SmartDialog asks before replacing them, but the upload
 * starts without waiting for that answer. Failures increase a per-side error counter on the
 * activity and show the OCR message as a toast.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.graphics.Color
import android.text.TextUtils
import com.baidu.ocr.sdk.model.IDCardResult
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.ocr.OcrManager
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils
import com.rensarix.lib_widget.dialog.SmartDialog

/**
 * Handles OCR results for one ID-card side. Only "front" and "back" change fields; any other side
 * only reaches uploadCertPhoto.
 */
class IdCardOcrCallback(
    private val side: String,
    private val activity: AcquirerSubmitActivity,
    private val label: String
) : OcrManager.IdCardCallback {

    override fun onSuccess(result: IDCardResult) {
        LogUtil.debug("OcrManager", result.toString())
        if (side == "front") {
            // merchantType is read from the current LiveData value. It is null when no submit info
            // is present, and that sends the flow to the later branches.
            val value = activity.mViewModel.submitInfoLiveData.value
            val merchantType = value?.baseInfo?.merchantType
            if ("2" == merchantType) {
                // Name and ID number must both be empty for a silent fill. If either has text, the
                // pair is replaced together only after the user confirms.
                if (TextUtils.isEmpty(activity.bindingView.filterSecond.text.toString()) && TextUtils.isEmpty(activity.bindingView.editTwentyEighth.text.toString())) {
                    activity.bindingView.filterSecond.setText(result.name.toString())
                    activity.bindingView.editTwentyEighth.setText(result.idNumber.toString())
                } else {
                    // Fields change only if the user confirms. uploadCertPhoto at the end of
                    // onSuccess runs before the user answers.
                    SmartDialog.with(activity)
                        .setMessage(activity.getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) { dialog ->
                            dialog.dismiss()
                            activity.bindingView.filterSecond.setText(result.name.toString())
                            activity.bindingView.editTwentyEighth.setText(result.idNumber.toString())
                        }.show()
                }
            } else if (activity.isSubmitting) {
                // In this branch the recognised name is only compared and never written into
                // filterSecond. A mismatch produces a toast 2000 ms later, while the ID number is
                // still filled.
                val isEqual = result.name.toString() == activity.bindingView.filterSecond.text.toString()
                if (!isEqual) {
                    activity.bindingView.filterSecond.postDelayed({ showNameMismatchError(activity) }, 2000)
                }
                // Only the ID number field is checked here, so a name mismatch does not stop the
                // ID number from being replaced.
                if (!TextUtils.isEmpty(activity.bindingView.editTwentyEighth.text.toString())) {
                    SmartDialog.with(activity)
                        .setMessage(activity.getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) { dialog ->
                            dialog.dismiss()
                            activity.bindingView.editTwentyEighth.setText(result.idNumber.toString())
                        }.show()
                } else {
                    activity.bindingView.editTwentyEighth.setText(result.idNumber.toString())
                }
            } else {
                // Otherwise the person fields are editSixteenth and editSeventeenth, and they are
                // filled silently only when both are empty.
                if (activity.bindingView.editSixteenth.text.isEmpty() && activity.bindingView.editSeventeenth.text.isEmpty()) {
                    activity.bindingView.editSixteenth.setText(result.name.toString())
                    activity.bindingView.editSeventeenth.setText(result.idNumber.toString())
                    activity.uploadCertPhoto(label, side)
                    // Returns early because uploadCertPhoto already ran; falling through would call
                    // it a second time.
                    return
                } else {
                    SmartDialog.with(activity)
                        .setMessage(activity.getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content) { dialog ->
                            dialog.dismiss()
                            activity.bindingView.editSixteenth.setText(result.name.toString())
                            activity.bindingView.editSeventeenth.setText(result.idNumber.toString())
                        }.show()
                }
            }
        } else if (side == "back") {
            // The check passes for the literal 长期, or for an expiry that, after formatCompactDate,
            // parses with the yyyy/MM/dd pattern to a moment later than now. For example, any
            // expiry already in the past fails it.
            if (TextUtils.equals(result.expiryDate.toString(), "长期")
                || DateUtils2.parseToMillis(EmployeeContractUtils.formatCompactDate(result.expiryDate.toString()), "yyyy/MM/dd") > System.currentTimeMillis()
            ) {
                if (activity.isSubmitting) {
                    // condition is true only when the end date field is empty and neither
                    // rowFourteen nor rowEighteen is selected, meaning there is nothing to
                    // overwrite.
                    val condition = activity.bindingView.editThirtieth.text.isEmpty()
                            && !activity.bindingView.rowFourteen.isSelected
                            && !activity.bindingView.rowEighteen.isSelected
                    // Ask before replacing values that were already entered
                    if (!condition) {
                        SmartDialog.with(activity)
                            .setMessage(activity.getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { dialog ->
                                dialog.dismiss()
                                activity.fillIdCardDates(result)
                            }.show()
                    } else {
                        activity.fillIdCardDates(result)
                    }
                } else {
                    // Same test as the submitting branch, but it checks editEighteenth, rowBox and
                    // rowBoxTwo.
                    val condition = activity.bindingView.editEighteenth.text.isEmpty()
                            && !activity.bindingView.rowBox.isSelected
                            && !activity.bindingView.rowBoxTwo.isSelected
                    // Ask before replacing values that were already entered
                    if (!condition) {
                        SmartDialog.with(activity)
                            .setMessage(activity.getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor("#0F1E35"))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content) { dialog ->
                                dialog.dismiss()
                                activity.fillIdCardDates(result)
                            }.show()
                    } else {
                        activity.fillIdCardDates(result)
                    }
                }
            } else {
                // A card whose expiry fails the check has its dates written at once, with no
                // confirmation even if the fields are already filled.
                activity.fillIdCardDates(result)
            }
        }
        // Reached for every side except the front branch that returns early, so each successful
        // result starts exactly one upload.
        activity.uploadCertPhoto(label, side)
    }

    override fun onFailure(error: String) {
        if (side == "front") {
            // Only front and back failures are counted. Any other side just shows the toast.
            activity.frontErrorCount++
        } else if (side == "back") {
            activity.backErrorCount++
        }
        // Posted to the UI thread so the toast is shown from there, whichever thread reports the
        // failure.
        activity.runOnUiThread { showOcrError(error) }
    }

    private fun showNameMismatchError(activity: AcquirerSubmitActivity) {
        ToastUtils.showToast(activity.resources.getString(R.string.sfz_fr_name_dif_error))
    }

    private fun showOcrError(error: String) {
        ToastUtils.showToast(error)
    }
}
