/*
 * Sets up process-wide services when the app starts and exposes some of them through companion
 * fields. attachBaseContext runs first: it publishes the instance as application, installs
 * MultiDex and opens KvStore. onCreate then runs, in order, default refresh-layout styling, log
 * cleanup and crash capture, config loading with a background Glide warm-up, the job queue,
 * ARouter and the activity tracker. Subclasses that override these callbacks must call super to
 * keep this setup.
 */
package com.quaravel.libs.common.base.app

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.log.CustomLogger
import com.bumptech.glide.Glide
import com.quaravel.libs.common.R
import com.quaravel.libs.common.log.CrashHandler
import com.quaravel.libs.common.log.LogManager
import com.quaravel.libs.common.support.ConfigLoader
import com.quaravel.libs.common.utils.ActivityTracker
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.KvStore
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class BaseCleanApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Assigned before anything else so that code run from the later init steps can already
        // reach the Application through the static field.
        Companion.application = this
        //dex突破65535的限制
        MultiDex.install(base)
        // KvStore is set up here, before onCreate, because onCreate reads the first-start flag
        // through KvStore.getDefaultStore().
        KvStore.init(base)
    }

    override fun onCreate() {
        super.onCreate()
        // The default of true means a store that has no such key yet counts as a first start.
        var isFirstStart: Boolean = KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)
        // The init steps run only on a first start or in the main process;
        // jobManager is assigned only on this path.
        if (isFirstStart || AppVersionUtils.isMainProcess()) {
            initRefreshLayout()
            initLog()
            initBackground()
            initJobQueue()
            ARouter.init(this)
            ActivityTracker.getInstance(this)
        }
    }

    private fun initRefreshLayout() {
        // These are global defaults, so they apply only to SmartRefreshLayout instances created
        // after this runs; both use colorPrimary.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            BallPulseFooter(context).setAnimatingColor(context.resources.getColor(R.color.colorPrimary))
        }
    }

    private fun initLog() {
        //删除之前生成的日志文件
        LogManager.getInstance().cleanOldLogs()
        //添加全局异常捕获，记录异常日志
        CrashHandler.getInstance().init(this)
    }

    private fun initBackground() {
        //加载配置文件
        ConfigLoader.loadConfig()
        // Glide.get triggers Glide's one-time setup on a plain thread, so that cost stays off
        // onCreate; the thread is never joined.
        Thread { warmUpGlide(this) }.start()
    }

    private fun initJobQueue() {
        // Keeps 1 to 3 consumer threads, and each consumer stays alive for 120 seconds when idle.
        // With loadFactor 3, 6 pending jobs allow 2 consumers, and 9 or more reach the cap of 3.
        val configuration = Configuration.Builder(this)
            .customLogger(JobLogger())
            .minConsumerCount(1)
            .maxConsumerCount(3)
            .loadFactor(3)
            .consumerKeepAlive(120)
            .build()
        Companion.jobManager = JobManager(configuration)
    }

    companion object {
        @JvmField
        var initialized = false

        /**
         * Reading this before initJobQueue has run throws UninitializedPropertyAccessException.
         */
        lateinit var jobManager: JobManager

        @JvmStatic
        lateinit var application: Application

        private fun warmUpGlide(application: BaseCleanApplication) {
            Glide.get(application)
        }
    }

    /**
     * Routes the job queue's log calls to Logcat under the tag JOBS, formatting each message with
     * String.format. Debug output is reported as always enabled, and the Throwable variant passes
     * the exception along so its stack trace is logged.
     */
    class JobLogger : CustomLogger {
        private val tag = "JOBS"

        override fun isDebugEnabled(): Boolean {
            return true
        }

        override fun d(text: String, vararg args: Any?) {
            Log.d(tag, String.format(text, *args))
        }

        override fun e(text: String, vararg args: Any?) {
            Log.e(tag, String.format(text, *args))
        }

        override fun e(t: Throwable, text: String, vararg args: Any?) {
            Log.e(tag, String.format(text, *args), t)
        }

        override fun v(text: String, vararg args: Any?) {
            Log.v(tag, String.format(text, *args))
        }
    }
}
