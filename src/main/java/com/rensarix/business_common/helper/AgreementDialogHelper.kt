/*
 * Fetches agreement notices from the network, filters them against stored launch-agreement records
 * and the installed app version, and saves them through UserRoomStore. Stored records are later
 * turned into dialogs or raw data for the caller. All network and database work runs in coroutines
 * on a process-wide scope whose lifecycle always reports RESUMED, so no screen owns this work.
 * updateAgreement compares incoming launch agreements with the records saved by
 * queryLaunchAgreement, and getAgreement presents whatever updateAgreement saved. Generic records
 * are deleted once their dialog is shown, so such a notice appears only once.
 */
package com.rensarix.business_common.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.main.AgreementButton
import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.view.AgreementDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协议弹窗帮助类
 */
object AgreementDialogHelper {

    // 实现一个空的Lifecycle
    private val lifecycleOwner: LifecycleOwner by lazy {
        // 创建一个空的Lifecycle实现
        provideLifecycleOwner()
    }

    /**
     * The lambda calls createLifecycle on every access, so each request for the lifecycle gets a
     * new object.
     */
    private fun provideLifecycleOwner(): LifecycleOwner {
        // 使用SAM (单抽象方法) 转换创建LifecycleOwner实例
        return LifecycleOwner { createLifecycle() }
    }

    private fun createLifecycle(): Lifecycle {
        // 使用匿名对象创建空的Lifecycle实现
        return object : Lifecycle() {
            /**
             * Observers are dropped, so no lifecycle event ever reaches them and nothing is
             * cancelled by a state change.
             */
            override fun addObserver(observer: LifecycleObserver) {
                // 不处理任何观察者
            }

            override fun removeObserver(observer: LifecycleObserver) {
                // 不处理任何观察者
            }

            override fun getCurrentState(): State {
                // 返回一个恒定的状态，例如RESUMED
                return State.RESUMED
            }
        }
    }


    /**
     * 查询开屏协议数据
     */
    fun queryLaunchAgreement() {
        lifecycleOwner.lifecycleScope.launch {
            // Any failure is silently ignored, and a null list also leaves the stored records
            // unchanged.
            try {
                val list = CommonNetwork.queryLaunchAgreement()
                list?.toMutableList()?.let {
                    // Entries without an xyid are discarded, because updateAgreement later looks
                    // up stored launch records by that id.
                    it.removeIf { bean -> bean.xyid.isNullOrEmpty() }
                    UserRoomStore.getInstance().saveLaunchAgreements(it)
                }
            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * 更新协议数据
     * @param callBack Function0<Unit>
     */
    fun updateAgreement(callBack: () -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            try {
                val response = CommonNetwork.getAgreementInfo()
                var list = response?.dataList?.toMutableList()
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        // Every incoming record is stamped with the current user id, whatever its
                        // type.
                        bean?.uid = UserSession.getUserId()
                        // Only type "1" launch records are filtered here; records of all other
                        // types stay in the list unchanged.
                        if (bean?.tclx == "1") {
                            //判断协议版本码大于版本号，不展示
                            val versionCode = bean.extra?.xydx?.xyspbbma.toIntOrZero()
                            // The required version is compared with the app's version code. For
                            // example, a required version of 120 on an app at 110 skips this
                            // block, and the record is dropped below.
                            if (versionCode <= AppVersionUtils.getVersionCode(BaseCleanApplication.application)) {
                                var id = bean.extra?.xydx?.xyid
                                if (!id.isNullOrEmpty()) {
                                    // tcid joins the id and the version, so id "A" with version
                                    // "3" gives "A3", and each version gets its own key for later
                                    // deletion.
                                    bean.tcid = "${id}${bean.extra?.xydx?.xybbm}"
                                    val launchAgreement =
                                        withContext(Dispatchers.IO) {
                                            UserRoomStore.getInstance().getLaunchAgreement(id)
                                        }
                                    // With no stored record for this id, the notice is kept and
                                    // nothing is saved back.
                                    if (launchAgreement != null) {
                                        // For example, with a stored version of 3, an incoming 3
                                        // is removed. An incoming 4 is kept, and the stored
                                        // version is raised to 4 so a repeated update will not
                                        // keep it again.
                                        if (bean.extra?.xydx?.xybbm.toIntOrZero() <= launchAgreement.xybbm.toIntOrZero()) {//版本未升高不展示
                                            iterator.remove()
                                        } else {
                                            launchAgreement.xybbm = bean.extra?.xydx?.xybbm
                                            withContext(Dispatchers.IO) {
                                                UserRoomStore.getInstance().saveLaunchAgreement(launchAgreement)
                                            }
                                        }
                                    }
                                    continue
                                }
                            }
                            // Reached when the required version is above the app's or the id is
                            // empty; such launch records are dropped.
                            iterator.remove()
                        }
                    }
                    // An empty result leaves any previously stored agreements untouched.
                    if (list.isNotEmpty()) {
                        withContext(Dispatchers.IO) {
                            UserRoomStore.getInstance().saveAgreements(list)
                        }
                    }
                }
                // The callback runs only after all saves finish, and it is skipped if any step
                // throws.
                callBack.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取协议
     * @param context Context
     * @param callBack Function2<Dialog?, AgreementInfo?, Unit>
     */
    fun getAgreement(
        context: Context,
        callBack: (dialog: Dialog?, info: AgreementInfo?) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                UserRoomStore.getInstance().agreements
            }
            // The callback can fire once per stored record, or never if the store returns null. At
            // most one of its two arguments is non-null.
            list?.apply {
                forEach { bean ->
                    if (bean.tclx == "0") {
                        // A type "0" record without tclj is removed from storage and reported as
                        // (null, null).
                        if (bean.tclj.isNullOrEmpty()) {
                            deleteAgreement(bean.tcid)
                            callBack.invoke(null, null)
                        } else {
                            callBack.invoke(null, bean)
                        }
                    } else if (bean.tclx == "1") {//开屏协议
                        // Launch agreements are handed over as an AgreementDialog, and their
                        // record is not deleted here.
                        callBack.invoke(AgreementDialog(context, bean), null)
                    } else {
                        // Any other type becomes a non-cancelable SmartDialog whose title comes
                        // from tcbt and whose message comes from tcnr.
                        val alertDialog =
                            SmartDialog.with(context as Activity?)
                                .setCancelable(false)
                                .setTitle(bean.tcbt)
                                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                                .setMessageTextColor(Color.parseColor("#0F1E34"))
                                .setMessage(bean.tcnr)
                        val buttons = bean.tcansz
                        // With no buttons, only a positive button with the common_i_known text is
                        // shown.
                        if (buttons.isNullOrEmpty()) {
                            alertDialog.setShowNegaText(false)
                            alertDialog.setPositive(R.string.common_i_known)
                        } else {
                            // The first button becomes positive and the second becomes negative;
                            // any buttons after the second are ignored.
                            val button = buttons[0]
                            alertDialog.setPositive(button.anbt) {
                                this@AgreementDialogHelper.onPositiveClick(button, it)
                            }
                            if (buttons.size > 1) {
                                val button2 = buttons[1]
                                alertDialog.setNegative(button2.anbt) {
                                    this@AgreementDialogHelper.onNegativeClick(button2, it)
                                }
                            } else {
                                alertDialog.setShowNegaText(false)
                            }
                        }
                        // The dialog is built but not shown here; showing it is left to the
                        // caller.
                        alertDialog.create()
                        // The record is deleted when the dialog is shown, so later getAgreement
                        // calls do not return it.
                        alertDialog.dialog.setOnShowListener { dialog ->
                            this@AgreementDialogHelper.onDialogShow(bean, dialog)
                        }
                        callBack.invoke(alertDialog.dialog, null)
                    }
                }
            }
        }
    }

    /**
     * 协议反馈
     * @param agreementId String?
     * @param agreementVersion String?
     * @param feedbackType String?
     * @param remark String?
     */
    fun feedBack(agreementId: String?, agreementVersion: String?, feedbackType: String?, remark: String?) {
        lifecycleOwner.lifecycleScope.launch {
            try {
                // Null arguments are sent as empty strings, and failures are ignored.
                CommonNetwork.feedbackAgreement(agreementId.orEmpty(), agreementVersion.orEmpty(), feedbackType.orEmpty(), remark.orEmpty())
            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * 移除协议
     * @param id String
     */
    fun deleteAgreement(id: String) {
        // Runs synchronously on the caller's thread.
        UserRoomStore.getInstance().deleteAgreements(id)
    }

    /**
     * 点击确认
     * @param data AgreementButton
     * @param dialog Dialog
     */
    private fun onPositiveClick(data: AgreementButton, dialog: Dialog) {
        // Only a type "2" button with a non-empty tzlj opens the web page, and the dialog is
        // dismissed in every case.
        if (data.anlx == "2") {//按钮类型，2为跳转
            if (!data.tzlj.isNullOrEmpty()) {
                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", data.tzlj)
                    .navigation()
            }
        }
        dialog.dismiss()
    }

    /**
     * 点击取消
     * @param data AgreementButton
     * @param dialog Dialog
     */
    private fun onNegativeClick(data: AgreementButton, dialog: Dialog) {
        // Handled the same way as onPositiveClick.
        if (data.anlx == "2") {//按钮类型，2为跳转
            if (!data.tzlj.isNullOrEmpty()) {
                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", data.tzlj)
                    .navigation()
            }
        }
        dialog.dismiss()
    }

    /**
     * 弹窗显示
     * @param data AgreementInfo
     * @param di DialogInterface
     */
    private fun onDialogShow(data: AgreementInfo, di: DialogInterface) {
        //移除
        deleteAgreement(data.tcid)
    }
}
