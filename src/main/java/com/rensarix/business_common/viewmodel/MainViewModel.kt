/*
 * Runs the main screen's startup work: it loads store info into UserSession and dpxxLiveData,
 * resumes push, fetches an HMS token, and queues agreement, voice-guide and update dialogs on the
 * "home" DialogQueue. loadDpxx is the only writer of dpxxLiveData. startImmediately does push work
 * at once, while startDelay waits one second before the agreement and version checks. The update
 * dialog built in startDelay is kept in updateManager so pauseUpdate and resumeUpdate can act on
 * it later. Several branches depend on the isL1 and isL3 flags from
 * UserSession.getPayCodeStateInfo().
 */
package com.rensarix.business_common.viewmodel

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.quaravel.lib_bean.bean.VersionInfo
import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.bank.BankRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.update.UpdateDialog
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.FileUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.push.PushHelper
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.R
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.helper.AgreementDialogHelper
import com.rensarix.business_common.helper.DialogQueue
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.business_common.helper.ZhiDaoNotifier
import com.rensarix.function_accessibility.damen.model.RomUtil
import com.rensarix.function_accessibility.ui.floatwindow.PicConfigDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus

open class MainViewModel : ViewModel() {

    /**
     * 统一的店铺信息 LiveData
     */
    val dpxxLiveData = MutableLiveData<NewDpxxInfo?>()

    /**
     * Set only when the server reports a newer version than the installed one; while null,
     * pauseUpdate and resumeUpdate do nothing.
     */
    var updateManager: UpdateDialog? = null

    /**
     * 加载店铺信息并写入 UserSession
     */
    fun loadDpxx() {
        // Both the success path and the catch block end by setting dpxxLiveData, so observers
        // always get a value unless the coroutine is cancelled first.
        viewModelScope.launch {
            try {
                // The previous dpid is read before the fetch so that a store change can be
                // detected below.
                val oldDpid = UserSession.getDpid()
                // In L1 state no request is made; the local NewDpxxInfo has only mdmc set, so its
                // dpid is null and the comparison below uses an empty string.
                val info = if (UserSession.getPayCodeStateInfo().isL1) {
                    NewDpxxInfo().also { it.mdmc = "这里是蓝知店名称" }
                } else {
                    CommonNetwork.getNewDpxxByClose()
                }
                info?.uid = UserSession.getUserId()

                // The overview store is rewritten only when the shop id changes; for example, an
                // old dpid "A" and a new "B" copy the id, avatar, name and the other ids, while
                // the same id leaves it untouched.
                if (info != null && oldDpid != info.dpid.orEmpty()) {
                    val store = UserSession.getOverviewStore()
                    store?.apply {
                        dpid = info.dpid.orEmpty()
                        dptx = info.txUrl.orEmpty()
                        dpmc = info.mdmc.orEmpty()
                        sjid = info.sjid.orEmpty()
                        ztid = info.ztid.orEmpty()
                        zdhid = info.zdhid.orEmpty()
                    }
                    // If getOverviewStore returned null, apply is skipped and null is written
                    // back.
                    UserSession.setOverviewStore(store)
                }
                // A null result skips all session updates, but null is still published to
                // observers below.
                info?.let {
                    UserSession.setStoreInfo(it)
                    // The user data and log roots are taken from zdhid and mm of the loaded info.
                    AppPaths.userDataRoot = it.zdhid
                    AppPaths.logRoot = it.mm

                    if (UserSession.getPayCodeStateInfo().isL3) {
                        EventBus.getDefault().post(EventMessage<Any>(500, null))
                    }
                    DisplayBlockManager.refresh()

                    // 智道初始化
                    ZhiDaoNotifier.syncUserInfo()
                    // The flag is written only after sendTestMessage returns, so the test notice
                    // goes out once per user store; if the send throws, it is tried again on the
                    // next load.
                    if (!KvStore.getUserStore().decodeBool("has_insert_zhizhi_notice")) {
                        ZhiDaoNotifier.sendTestMessage()
                        KvStore.getUserStore().encode("has_insert_zhizhi_notice", true)
                    }
                }

                // This is published after the session writes, so observers already see UserSession
                // updated.
                dpxxLiveData.value = info
            } catch (e: Exception) {
                // 查询失败时使用默认店铺
                dpxxLiveData.value = NewDpxxInfo().also { it.mdmc = "这里是蓝知店名称" }
                // Any exception in the block lands here; observers get a default info with no uid,
                // and nothing is stored in UserSession.
                e.handleException()
            }
        }
    }

    /**
     * 立即执行的启动任务：优化语音、恢复推送、HMS Token
     */
    fun startImmediately(context: Context) {
        viewModelScope.launch {
            if (UserSession.getPayCodeStateInfo().isL3) {
                optimizeVoice(context)
            }
            PushHelper.resumePush(context)
            // getToken is a blocking HMS call, so it runs on its own thread instead of this
            // coroutine's main-thread dispatcher.
            if (AppVersionUtils.isHuaweiIdInstalled(context)) {
                fetchHmsToken(context)
            }
        }
    }

    /**
     * 延迟 1 秒执行的启动任务：协议弹框、版本更新检查
     */
    fun startDelay(context: Context) {
        viewModelScope.launch {
            // Because the delay runs on viewModelScope, none of the work below runs if the
            // ViewModel is cleared within the second.
            delay(1000)
            if (UserSession.getPayCodeStateInfo().isL3) {
                showGuideDialog(context)
            }
            if (KvStore.isVersionCheckDue()) {
                // The check time is recorded before the request, so a failed request still counts
                // as a check.
                KvStore.recordVersionCheck()
                BankRepository.fetchVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
                    .subscribe(object : ResponseConsumer<VersionInfo>() {
                        override fun onSuccess(t: VersionInfo?) {
                            // A response with an empty BBM or with BBSJMS "002" is ignored
                            // completely, including the APK cleanup.
                            if (t != null && t.BBM != null && t.BBM.isNotEmpty() && t.BBSJMS != "002") {
                                val nativeVersionCode = AppVersionUtils.getVersionCode(context)
                                // BBM is compared as an integer with the installed version code:
                                // BBM "120" against 118 builds the dialog, while "118" or lower
                                // deletes the downloaded APKs instead.
                                val bbmm = AmountFormatter.parseIntSafe(t.BBM)
                                if (bbmm > nativeVersionCode) {
                                    val force = TextUtils.equals("003", t.BBSJMS)
                                    // With BBSJMS "003" the per-BBH flag is reset to false, so the
                                    // dialog is queued on every check; otherwise the flag is set
                                    // after the first queueing, so each BBH is offered once.
                                    if (force) {
                                        KvStore.getDefaultStore().encode(t.BBH, false)
                                    }
                                    updateManager = UpdateDialog(context, context as FragmentActivity, t, force)
                                    if (!KvStore.getDefaultStore().decodeBool(t.BBH)) {
                                        DialogQueue.getInstance().addDialog("home", 999, updateManager as Dialog)
                                        if (!force) {
                                            KvStore.getDefaultStore().encode(t.BBH, true)
                                        }
                                    }
                                } else {
                                    FileUtils.deleteApkFiles(FileUtils.getDownloadDir(context))
                                }
                            }
                        }
                    }, object : ErrorConsumer() {
                        override fun shouldHandle(throwable: Throwable): Boolean = false
                    })
            }
        }
    }

    /**
     * 延迟 1 秒后逐条发送智道通知弹框事件
     */
    fun getDialog() {
        viewModelScope.launch {
            delay(1000)
            // One event with code 400 is posted for each notification, in the order
            // getNotifications returns them.
            for (notification in ZhiDaoNotifier.getNotifications()) {
                EventBus.getDefault().post(EventMessage<Any>(400, notification))
            }
        }
    }

    /** 显示语音优化引导 */
    private fun optimizeVoice(context: Context) {
        // The guide is shown at most once; on other ROMs it never appears and the flag stays
        // unset.
        if (RomUtil.isSpecialRom() && !KvStore.getDefaultStore().decodeBool("isHasOptimizationVoice", false)) {
            showVoiceSettingDialog(context)
            KvStore.getDefaultStore().encode("isHasOptimizationVoice", true)
        }
    }

    /**
     * Open so subclasses can replace the dialog. It is queued at priority 998 on "home", one below
     * the update and agreement dialogs.
     */
    open fun showVoiceSettingDialog(context: Context) {
        val dialog = PicConfigDialog(context)
        dialog.setTitle(context.getString(R.string.voice_setting_dialog_test_title))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        DialogQueue.getInstance().addDialog("home", 998, dialog.getDialog())
    }

    fun pauseUpdate() {
        // Forwards to the dialog from startDelay, if one was built.
        updateManager?.installOrRequestPermission()
    }

    fun resumeUpdate() {
        updateManager?.startDownloadService()
    }

    /** 刷新桌面图标角标 */
    fun updateShortCut(context: Context) {
        viewModelScope.launch {
            ShortcutBadger.applyCount(context, ZhiDaoNotifier.getUnreadCount())
        }
    }

    /** 显示协议引导 */
    private fun showGuideDialog(context: Context) {
        // When resource "02006" reports status 2, the agreement is refreshed first and the dialog
        // is shown from the callback; any other status shows it directly.
        if (ResourceVersionManager.getVersionStatus("02006") == 2) {
            AgreementDialogHelper.updateAgreement {
                ResourceVersionManager.markLocalVersion("")
                showAgreementDialog(context)
            }
        } else {
            showAgreementDialog(context)
        }
    }

    private fun showAgreementDialog(context: Context) {
        AgreementDialogHelper.getAgreement(context, AgreementDialogShower)
    }

    /** 在后台线程获取 HMS Token */
    private fun fetchHmsToken(context: Context) {
        HmsTokenThread(context).start()
    }

    class HmsTokenThread(private val context: Context) : Thread() {
        override fun run() {
            try {
                // The app id comes from the AGConnect config; the returned token is not used here.
                // Only ApiException is caught and reported to analytics, and any other exception
                // ends the thread uncaught.
                val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                HmsInstanceId.getInstance(context).getToken(appId, "")
            } catch (e: ApiException) {
                HyxAnalytics.onEvent("1002hwawei get token failed", e.message)
            }
        }
    }

    /**
     * A stateless object, so one instance serves every call. A ready dialog is queued as is,
     * otherwise the AgreementInfo is queued; when both are null, nothing is queued.
     */
    private object AgreementDialogShower : (Dialog?, AgreementInfo?) -> Unit {
        override fun invoke(dialog: Dialog?, agreement: AgreementInfo?) {
            showAgreement(dialog, agreement)
        }

        private fun showAgreement(dialog: Dialog?, agreement: AgreementInfo?) {
            if (dialog != null) {
                DialogQueue.getInstance().addDialog("home", 999, dialog)
            } else agreement?.let {
                DialogQueue.getInstance().addAgreement("home", it)
            }
        }
    }
}
