/*
 * Shows the current employee's agreements, lets the user open each one in a web page to agree to
 * it, then takes a handwritten signature, saves it as an image, uploads it and returns the
 * upload's file id to the caller. A caller launches it through start with a SubmitInfo extra.
 * Agreement state lives on the items of the employee record's xyList; the screen changes those
 * items in place and stores the record again. The signature panel unlocks on tap only once every
 * item is agreed. Confirm then saves the image, SignSaveListener uploads it, and the upload
 * observer finishes with RESULT_OK.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.databinding.SignPanelBaseBinding
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.helper.FileIdMapCache
import com.rensarix.lib_widget.dialog.LoadingDialog
import java.io.File

/**
 * 文件描述：签署多协议
 */

class AgreementMultiActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, SignPanelBaseBinding>() {
    private val adapter by lazy { AgreementAdapter() }
    /**
     * Loaded lazily for the logged-in user; the adapter shows this same object's xyList, so the
     * changes made here and the saves to the store act on the rows that are displayed.
     */
    private val employeeInfo by lazy { UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId()) }
    /**
     * Null when the extra is missing or is not a SubmitInfo; the isSign check then fails and
     * nothing is redisplayed.
     */
    private val submitInfo by lazy { intent.getSerializableExtra("key_common_data") as? SubmitInfo }


    override fun getLayoutId() = R.layout.activity_submit_multi_agreement

    override fun initView() {
        setTitleText("服务协议")
        bindingView.recyclerView.adapter = adapter
        if (submitInfo?.isSign == true) {
            // 已签名时，视为协议均已同意，并回显签名
            employeeInfo.xyList?.forEach {
                it.agreed = true
            }
            // Looks up the local path cached by an earlier upload for the stored signature id. If
            // no path is cached, the agreements are still marked agreed, but the panel and both
            // buttons are not enabled here.
            val signFileId = FileIdMapCache.getFilePath(submitInfo?.otherInfo?.acquiringAgreementPhotoId)
            if (signFileId != null) {
                bindingView.signView.loadImage(signFileId)
                bindingView.signTip.text = ""
                bindingView.signView.enable = true
                bindingView.reSignButton.isEnabled = true
                bindingView.confirmButton.isEnabled = true
            }
        }
        // Runs after the marking above, so a signed submission lists every item as agreed.
        adapter.setNewInstance(employeeInfo.xyList)
    }

    override fun initData() {
        bindingView.signView.setOnClickListener { onReSignClick(it) }
        // Drawing on the panel is what enables reset and confirm for a fresh signature.
        bindingView.signView.signListener = {
            bindingView.reSignButton.isEnabled = true
            bindingView.confirmButton.isEnabled = true
        }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        RxViews.bindClick(bindingView.reSignButton, 1000L, this) {
            // Clearing disables confirm again, so confirm stays off until a new stroke fires
            // signListener.
            bindingView.signView.clearSign()
            bindingView.reSignButton.isEnabled = false
            bindingView.confirmButton.isEnabled = false
        }
        RxViews.bindClick(bindingView.confirmButton, 1000L, this) {
            LoadingDialog.show(this)
            // The timestamp gives each confirm its own file name.
            val name = "Lazhi-Sign-" + System.currentTimeMillis() + ".png"
            val path = StorageDirs.IMAGE_DIR + name
            // The loading dialog stays open until the upload's success or error handler closes it.
            ImageUtils.saveViewAsJpeg(this, bindingView.signView, path, SignSaveListener(path, this))
        }
    }

    /*******************************  事件 & 回调  ***********************************/

    private fun onReSignClick(view: View) {
        // A null list counts as all agreed, and so does an empty one, because all() is true on no
        // items.
        val isAgreed = employeeInfo.xyList?.all { it.agreed } ?: true
        if (!isAgreed) {
            showToast("请先阅读上述协议")
        } else {
            bindingView.signView.enable = true
            bindingView.signTip.text = ""
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val signInfo = this.adapter.getItem(position)
        // The agreement id and current state are appended as query parameters. Base "p" becomes
        // "p?dzxybh=A1&agree=0", and base "p?x=1" becomes "p?x=1&dzxybh=A1&agree=1". A null link
        // yields just "?dzxybh=...".
        var url = signInfo.dzxyyglj ?: ""
        url += if (url.contains("?")) "&" else "?"
        url += "dzxybh=" + signInfo.dzxybh + "&agree=" + if (signInfo.agreed) "1" else "0"
        // Request code 100 is the one onActivityResult checks.
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
                .withString("url", url)
                .withBoolean("key_intent_data", true)
                .withSerializable("key_common_data", submitInfo)
                .navigation(this, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web page returns the agreed item's dzxybh under "key_common_data". Every matching
        // item is marked, the record is saved and the row is redrawn. A null or unknown id changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val dzxybh = data?.getStringExtra("key_common_data")
            employeeInfo.xyList?.forEachIndexed { index, bean ->
                if (bean.dzxybh == dzxybh) {
                    bean.agreed = true
                    UserRoomStore.getInstance().saveEmployeeInfo(employeeInfo)
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /******************************* 签名保存上传回调 & 错误处理  **********************************/

    private class SignSaveListener internal constructor(private val path: String, private val activity: AgreementMultiActivity) : ImageUtils.OnSaveListener {

        override fun saveSuccess() {
            // The subscription is bound to the activity's lifecycle through
            // CommonUtils.bindLifecycle.
            UploadRepository.uploadPhoto(File(path), "00", "00", "02", path, "24")
                    .`as`(CommonUtils.bindLifecycle(activity))
                    .subscribe(SignUploadObserver(path, activity), SignUploadErrorHandler())
        }

        /*************************  文件上传回调  **************************/

        private class SignUploadObserver(var path: String, var activity: AgreementMultiActivity) : ResponseConsumer<FileUploadInfo>() {

            override fun onSuccess(result: FileUploadInfo?) {
                LoadingDialog.close()
                // Caches file id to local path, so a later open with isSign can redisplay the
                // signature. A null result stores and returns an empty id.
                FileIdMapCache.putFilePath(result?.fjid ?: "", path)
                val intent = Intent()
                intent.putExtra("key_sign_agreement_info", result?.fjid ?: "")
                intent.putExtra("key_full_sign_agreement_info", result?.fjid ?: "")
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        private class SignUploadErrorHandler : ErrorConsumer() {
            /**
             * Closes the dialog first, then leaves handling to the base consumer.
             */
            override fun shouldHandle(e: Throwable): Boolean {
                LoadingDialog.close()
                return super.shouldHandle(e)
            }
        }
    }

    /*******************************  协议列表  **********************************/

    inner class AgreementAdapter :
            BaseQuickAdapter<EmployeeInfo.SubmitAgreementBean, BaseViewHolder>(R.layout.item_submit_sign_agreement) {

        /**
         * Agreed rows are selected and show blue "已同意"; others are unselected grey prompts to read
         * the agreement.
         */
        override fun convert(holder: BaseViewHolder, item: EmployeeInfo.SubmitAgreementBean) {
            holder.setText(R.id.nameText, item.dzxybt)
            val tipText = holder.getView<TextView>(R.id.tipText)
            if (item.agreed) {
                holder.itemView.isSelected = true
                tipText.setTextColor(Color.parseColor("#1882FB"))
                tipText.text = "已同意"
            } else {
                holder.itemView.isSelected = false
                tipText.setTextColor(Color.parseColor("#989BA3"))
                tipText.text = "点击阅读并同意协议"
            }
        }
    }

    companion object {

        /**
         * The signature's file id comes back to the caller's onActivityResult under this
         * requestCode, in "key_sign_agreement_info" and "key_full_sign_agreement_info".
         */
        fun start(activity: Activity, info: SubmitInfo, requestCode: Int) {
            val intent = Intent(activity, AgreementMultiActivity::class.java)
            intent.putExtra("key_common_data", info)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
