/*
 * Sets up process-wide services at app start and tears some of them down on terminate.
 * attachBaseContext sets the flavor first. onCreate then registers the activity-stack callbacks,
 * an install broadcast receiver, the global loading-dialog hooks and the file downloader, and
 * starts the init service. The receiver reference and the ActivityStack callbacks are kept so that
 * onTerminate can unregister the same objects.
 */
package com.rensarix.lanzhi

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.ljctemp.VoicePlayer
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ActivityStack
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.share.HyxShare
import com.quaravel.wallet.laijc.push.GlobalEventSingleton
import com.quaravel.wallet.laijc.service.LaiJCInitService
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection

class LzApplication : BaseCleanApplication() {

    /**
     * Stays null unless onCreate takes its setup branch, so onTerminate unregisters it only when
     * it was actually registered.
     */
    private var installReceiver: AppInstallReceiver? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the flavor is already set for all the setup
        // code there.
        CommonUtils.setFLAVOR("proHyx")
    }

    /** 添加Activity 回调 */
    fun registerActivityCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    /** 移除Activity 回调 */
    fun unregisterActivityCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun onTerminate() {
        super.onTerminate()
        installReceiver?.let{
            application.unregisterReceiver(it)
        }
        // Removes the ActivityStack callbacks that onCreate passed to registerActivityCallbacks.
        unregisterActivityCallbacks(ActivityStack.getInstance())
        VoicePlayer.getInstance().stopPlayback()
    }

    override fun onCreate() {
        super.onCreate()
        // All global setup below runs only when "isFirstStartApp" is still true (true when unset)
        // or this is the main process; otherwise none of it is registered.
        val isFirstStart = KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)
        if (isFirstStart || AppVersionUtils.isMainProcess()) {
            // Init global operation here.
            registerActivityCallbacks(ActivityStack.getInstance())
            registerInstallReceiver()
            UserRoomStore.getInstance()
            GlobalEventSingleton.getInstance()
            // 初始化LoadingDialog
            RxSchedulers.setCallback(LoadingCallback())
            LogUtil.debug("LzApplication", "Main process init.")
            initFileDownloader()
            LaiJCInitService.startWithAction(application, "Init", "")
            // The stored flag is read again here. HyxShare is initialised only when the flag is
            // stored as false, so a first start (flag unset or true) skips it even in the main
            // process.
            if (KvStore.getDefaultStore().decodeBool("isFirstStartApp", true).not()) {
                HyxShare.init(application)
            }
        }
    }


    /**
     * 注册安装监听广播
     */
    private fun registerInstallReceiver() {
        val installFilter = IntentFilter()
        // This broadcast is delivered after this app's own package has been replaced by an update.
        installFilter.addAction("android.intent.action.MY_PACKAGE_REPLACED")
        installReceiver = AppInstallReceiver()
        application.registerReceiver(installReceiver, installFilter)
    }

    private fun initFileDownloader() {
        // Connect and read timeouts are both 15000 ms (15 s), and commit applies the
        // configuration.
        FileDownloader.setupOnApplicationOnCreate(application).connectionCreator(FileDownloadUrlConnection.Creator(
            FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000)
        )).commit()
    }


    /**
     * 全局Loading
     */
    class LoadingCallback : RxSchedulers.Callback2 {
        override fun onBefore(context: Context) {
            LoadingDialog.show(context)
        }

        override fun onAfter() {
            LoadingDialog.close()
        }
    }

    companion object

}
