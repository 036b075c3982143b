/*
 * Shows the waiting screen of a WeiXin real-name audit and sends the user on once the server
 * reports a status. The status comes from WeiXinAuditPresenter.loadAuditSignInfo. It is first read
 * in initListeners, then again from the done button or when the countdown timer fires. Each status
 * string either opens another screen and finishes this one or, for "2", keeps the user here. For
 * "2", a wait in seconds (wxsmsj) is measured from a start time kept per dpid in KvStore, and
 * countdown, timerDisposable and the offline row are shared by applyWxSignInfo, startCountdown and
 * loadAuditStatus.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.WeiXinSignInfo
import com.rensarix.lanzhi_mine.present.WeiXinAuditPresenter
import com.rensarix.lib_widget.dialog.SmartDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_mine_weixin_audit.*
import org.greenrobot.eventbus.EventBus

class WeiXinAuditActivity : BaseActivity<WeiXinAuditPresenter>() {

    companion object {
        /**
         * The three extras are read back under the same keys in initViews and the lazy fields, so
         * a key renamed here must be renamed there; merchantCode falls back to an empty string
         * when null.
         */
        @JvmStatic
        fun start(context: Context, offUrl: String?, merchantCode: String?, isCommonData: Boolean) {
            val intent = Intent(context, WeiXinAuditActivity::class.java)
            intent.putExtra("offUrl", offUrl)
            intent.putExtra("merchantCode", merchantCode)
            intent.putExtra("key_common_data", isCommonData)
            context.startActivity(intent)
        }
    }

    /**
     * Starts as the intent's offUrl and is replaced by the server's wxoffUrl once the wait has run
     * out; the offline dialog opens WeiXinOfflineActivity only when it is non-null.
     */
    var offUrl: String? = null
    /**
     * Remaining wait in seconds, written by applyWxSignInfo and loadAuditStatus; it keeps its last
     * value when their computation throws.
     */
    var countdown: Long = 0
    /**
     * Set when the timer subscribes so that onDestroy or an expired wait can cancel a pending
     * fire.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Chooses between AcquirerResultActivity and WeiXinSuccessActivity on status "1" and is passed
     * along to every next screen.
     */
    private val isCommonData by lazy { intent.getBooleanExtra("key_common_data", false) }
    val merchantCode by lazy { intent.getStringExtra("merchantCode") ?: "" }

    override fun initArguments() {
        super.initArguments()
        presenter = WeiXinAuditPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_weixin_audit
    }

    override fun initViews() {
        offUrl = intent.getStringExtra("offUrl")
    }

    override fun onViewReady() {
        RxViews.bindClick(img_back, this) { finish() }
        // Re-queries the status at once instead of waiting for the timer.
        RxViews.bindClick(btn_done, this) {
            loadAuditStatus()
        }
        RxViews.bindClick(tv_cancel, this) {
            SmartDialog.with(this).setTitle(R.string.prompt).setMessage("撤销申请后将终止微信实名认证！")
                .setNegative(R.string.lanzhi_mine_back) { SmartDialog.dismiss(this) }
                .setPositive(R.string.sure_repeal) {
                    // Runs before the presenter call, so the stored start is cleared whatever
                    // loadAuditResult does.
                    KvStore.removeWxWaitTime()
                    // The EventBus post, dismiss and finish happen only inside this callback, so
                    // the screen stays open until loadAuditResult invokes it.
                    presenter?.loadAuditResult(this) {
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        SmartDialog.dismiss(this)
                        finish()
                    }
                }.show()
        }
        //线下认证
        RxViews.bindClick(tv_offline_auth, this) { showOfflineAuthDialog() }
        RxViews.bindClick(btn_offline_auth, this) { showOfflineAuthDialog() }
    }

    fun showOfflineAuthDialog() {
        SmartDialog.with(this).setTitle(R.string.prompt)
            .setMessage("线下认证会撤销当前已提交的申请，请确认是否继续线下认证")
            .setNegative(R.string.cancel) { SmartDialog.dismiss(this) }
            .setPositive(R.string.offline_auth) {
                KvStore.removeWxWaitTime()
                presenter?.loadAuditResult(this) {
                    // With a null offUrl the callback does nothing, and this activity is not
                    // finished in either case.
                    offUrl?.let {
                        WeiXinOfflineActivity.start(this, it, merchantCode, isCommonData)
                        SmartDialog.dismiss(this)
                    }
                }
            }.show()
    }

    override fun initListeners() {
        super.initListeners()
        presenter?.loadAuditSignInfo(this) { signInfo ->
            signInfo?.let {
                // A null signInfo skips routing; a status string not listed here falls through and
                // leaves the screen as it is.
                when (signInfo.wxAuth.wxrzzt) {
                    "0" -> {
                        WeiXinSignActivity.launch(activity, signInfo.wxAuth, isCommonData)
                        finish()
                    }
                    "1" -> {
                        KvStore.removeWxWaitTime()
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        if (isCommonData) {
                            AcquirerResultActivity.startActivity(this, null)
                        } else {
                            WeiXinSuccessActivity.launch(this)
                        }
                        finish()
                    }
                    "2" -> {
                        try {
                            // Only a wxsmsj that toLongOrZero turns into a positive number reaches
                            // the countdown logic; any other value leaves the offline row
                            // untouched.
                            if (signInfo.wxAuth.wxsmsj != null && signInfo.wxAuth.wxsmsj.toLongOrZero() > 0) {
                                applyWxSignInfo(signInfo.wxAuth)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    "3",
                    "4",
                    "5" -> {
                        WeiXinActivationActivity.start(activity, it, isCommonData)
                        finish()
                    }
                    "9" -> {
                        KvStore.removeWxWaitTime()
                        WeiXinFailActivity.start(this, signInfo.wxAuth.wxbhyy, isCommonData)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Sets the wait start for the current dpid and then either schedules a status re-check or, if
     * the wait is over, shows the offline option. The cache is a JSON map from dpid to start
     * millis, so several dpids share one key. Example: wxsmsj "600" and a start stored 120 s ago
     * give countdown 600 - 120 = 480, and the timer fires after 480 s.
     */
    fun applyWxSignInfo(info: WeiXinSignInfo) {
        val startSignTimeCache = "key_wx_wait_time"
        try {
            val cacheStr = KvStore.getDefaultStore().getString(startSignTimeCache, "")
            val map = GsonUtils.jsonToMapOrEmpty(cacheStr)
            var startSignTimeStr = map[UserSession.getDpid()]
            val startSignTime =
                if (startSignTimeStr.isNullOrEmpty()) {
                    val startTime = System.currentTimeMillis()
                    map[UserSession.getDpid()] = startTime.toString()
                    KvStore.getDefaultStore().encode(startSignTimeCache, Gson().toJson(map))
                    startTime
                } else {
                    startSignTimeStr.toLongOrZero()
                }

            //开始时间比当前时间晚一周以上时视为无效记录
            val disTime = startSignTime - System.currentTimeMillis()
            // disTime is positive only when the stored start lies in the future. Beyond 604800
            // seconds the record is dropped and countdown is not recomputed, so it keeps its prior
            // value (0 on a fresh activity) and the offline branch below runs.
            if (disTime / 1000 > 7L * 24 * 60 * 60) {
                KvStore.removeWxWaitTime()
            } else {
                countdown = info.wxsmsj.toLongOrZero() - (System.currentTimeMillis() - startSignTime) / 1000
            }
        } catch (ignored: Exception) {
        }
        // Runs even when the block above threw, using whatever countdown holds.
        if (countdown <= 0L) {
            offUrl = info.wxoffUrl
            // The offline row appears only with a non-empty wxoffUrl.
            llOffline.visibility = if (offUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            startCountdown(countdown)
        }
    }

    fun startCountdown(time: Long) {
        // timer emits a single value after the delay and completes, so each call checks the status
        // once; results are delivered on the main thread because loadAuditStatus touches views,
        // and errors are ignored.
        Observable.timer(time, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(t: Long) {
                    loadAuditStatus()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Repeats the routing of initListeners, but for status "2" it recomputes countdown from the
     * stored start instead of saving a new one. It acts only when the wait has run out; a positive
     * result schedules no new timer.
     */
    fun loadAuditStatus() {
        presenter?.loadAuditSignInfo(this) { signInfo ->
            signInfo?.let {
                when (signInfo.wxAuth.wxrzzt) {
                    "0" -> {
                        WeiXinSignActivity.launch(activity, it.wxAuth, isCommonData)
                        finish()
                    }
                    "1" -> {
                        KvStore.removeWxWaitTime()
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        if (isCommonData) {
                            AcquirerResultActivity.startActivity(this, null)
                        } else {
                            WeiXinSuccessActivity.launch(this)
                        }
                        finish()
                    }
                    "2" -> {
                        if (signInfo.wxAuth.wxsmsj != null && signInfo.wxAuth.wxsmsj.toLongOrZero() > 0) {
                            try {
                                val cacheStr = KvStore.getDefaultStore().getString("key_wx_wait_time", "")
                                // Unlike applyWxSignInfo this uses jsonToMap; any exception here
                                // is swallowed and countdown keeps its earlier value.
                                val map = GsonUtils.jsonToMap(cacheStr)
                                val startSignTimeStr = map[UserSession.getDpid()]
                                // No start stored (the first fetch failed): the wait starts now, as on opening.
                                if (startSignTimeStr.isNullOrEmpty()) return@let applyWxSignInfo(signInfo.wxAuth)
                                val startSignTime = startSignTimeStr.toLongOrZero()
                                countdown = signInfo.wxAuth.wxsmsj.toLongOrZero() - (System.currentTimeMillis() - startSignTime) / 1000
                            } catch (ignored: Exception) {
                            }
                            if (countdown <= 0L) {
                                // Cancels a still-pending timer, for example when the done button
                                // finds the wait over before the timer fires.
                                timerDisposable?.dispose()
                                offUrl = signInfo.wxAuth.wxoffUrl
                                llOffline.visibility = if (offUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                            }
                        }
                    }
                    "3",
                    "4",
                    "5" -> {
                        WeiXinActivationActivity.start(activity, it, isCommonData)
                        finish()
                    }
                    "9" -> {
                        KvStore.removeWxWaitTime()
                        WeiXinFailActivity.start(this, signInfo.wxAuth.wxbhyy, isCommonData)
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps a pending timer from calling loadAuditStatus after the activity is
        // destroyed.
        timerDisposable?.dispose()
    }
}
