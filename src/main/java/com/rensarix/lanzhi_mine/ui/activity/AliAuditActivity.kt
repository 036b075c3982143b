/*
 * Shows the waiting screen for an Alipay real-name application and routes to the next screen from
 * the status the presenter fetches. On start, initListeners fetches the sign info and branches on
 * zfbrzzt. Only status "2" keeps this screen open: processSignInfo stores a per-shop start time
 * and either starts a timer or reveals the offline panel. Each timer tick, and the done button,
 * call queryStatus, which repeats the routing and recomputes the remaining wait. Cancel and
 * offline authentication both clear the stored wait time before calling the presenter.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.gson.Gson
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.AliSignInfo
import com.rensarix.lanzhi_mine.present.AliAuditPresenter
import com.rensarix.lib_widget.dialog.SmartDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 描述：支付宝审核中
 */

class AliAuditActivity : BaseActivity<AliAuditPresenter>() {

    /**
     * Starts as the intent extra and is replaced by zfboffUrl once the wait is over; the offline
     * dialog opens AliOfflineActivity only when this is non-null.
     */
    var offUrl: String? = null
    /**
     * Passed on to AliOfflineActivity together with offUrl; refreshed at the same moments.
     */
    var merchantCode: String? = null
    /**
     * Remaining wait in seconds; stays 0 if computing it throws, and any value of 0 or below
     * reveals the offline panel.
     */
    var countdownSeconds: Long = 0
    /**
     * Handle of the polling timer, so queryStatus and onDestroy can stop it.
     */
    private var disposable: Disposable? = null

    /**
     * Forwarded to every screen this one opens; on success it selects AcquirerResultActivity
     * instead of AliSuccessActivity.
     */
    private val isCommonData: Boolean by lazy { intent.getBooleanExtra("key_common_data", false) }

    override fun initArguments() {
        super.initArguments()
        // All presenter calls below use presenter?., so they do nothing while it is null.
        presenter = AliAuditPresenter()
    }

    override fun getLayoutId(): Int {
        // The views looked up below (img_back, btn_done, tv_cancel, tv_offline_auth,
        // btn_offline_auth, llOffline) must exist in this layout.
        return R.layout.activity_mine_weixin_audit
    }

    override fun initViews() {
        offUrl = intent.getStringExtra("offUrl")
        merchantCode = intent.getStringExtra("merchantCode")
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<ImageView>(R.id.img_back), this) { finish() }
        // Lets the user poll by hand with the same routing that the timer uses.
        RxViews.bindClick(findViewById<AppCompatButton>(R.id.btn_done), this) { queryStatus() }
        RxViews.bindClick(findViewById<TextView>(R.id.tv_cancel), this) {
            SmartDialog.with(this)
                .setTitle(R.string.prompt)
                .setMessage("撤销申请后将终止支付宝实名认证！")
                .setNegative(R.string.lanzhi_mine_back) { SmartDialog.dismiss(this) }
                .setPositive(R.string.sure_repeal) {
                    // Clearing the stored start time here means a later application starts a fresh
                    // wait.
                    KvStore.removeZfbWaitTime()
                    presenter?.queryAuditResult(this) {
                        // Posted only after the presenter calls back, then the dialog closes and
                        // this screen finishes.
                        EventBus.getDefault().post(EventMessage(3004, ""))
                        SmartDialog.dismiss(this)
                        finish()
                    }
                }.show()
        }
        // Both offline entries open the same confirmation dialog.
        RxViews.bindClick(findViewById<TextView>(R.id.tv_offline_auth), this) {
            showOfflineAuthDialog()
        }
        RxViews.bindClick(findViewById<AppCompatButton>(R.id.btn_offline_auth), this) {
            showOfflineAuthDialog()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // A null info, or a zfbrzzt value outside the listed cases, leaves the screen unchanged;
        // every branch except "2" opens another screen and finishes this one.
        presenter?.fetchSignInfo(this) { info ->
            info?.let {
                when (it.zfbAuth.zfbrzzt) {
                    "0" -> {
                        AliSignActivity.start(activity, isCommonData)
                        finish()
                    }
                    "1" -> {
                        // 审核成功
                        KvStore.removeZfbWaitTime()
                        EventBus.getDefault().post(EventMessage<String>(3004, ""))
                        if (isCommonData) {
                            AcquirerResultActivity.startActivity(this, null)
                        } else {
                            AliSuccessActivity.start(this)
                        }
                        finish()
                    }
                    "2" -> {
                        // 审核中
                        try {
                            // The countdown is set up only for a positive zfbsmsj; a value that
                            // fails to parse is caught and nothing happens.
                            if (it.zfbAuth.zfbsmsj != null && it.zfbAuth.zfbsmsj.toLong() > 0) {
                                processSignInfo(it.zfbAuth)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    "3", "4", "5" -> {
                        // Null fields are passed as empty strings.
                        AliAuthActivity.start(
                            this, it.zfbAuth?.zfberwtp ?: "", isCommonData,
                            it.zfbAuth?.alipayMerchantCode ?: ""
                        )
                        finish()
                    }
                    "9" -> {
                        // 失败
                        KvStore.removeZfbWaitTime()
                        // Passes zfbbhyy to the failure screen.
                        AliFailActivity.start(this, it.zfbAuth.zfbbhyy, isCommonData)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Mirrors initListeners except for "2", where it uses the start time already stored for this
     * shop instead of starting a new timer.
     */
    fun queryStatus() {
        presenter?.fetchSignInfo(this) { info ->
            info?.let {
                when (it.zfbAuth.zfbrzzt) {
                    "0" -> {
                        AliSignActivity.start(activity, isCommonData)
                        finish()
                    }
                    "1" -> {
                        KvStore.removeZfbWaitTime()
                        EventBus.getDefault().post(EventMessage<String>(3004, ""))
                        if (isCommonData) {
                            AcquirerResultActivity.startActivity(this, null)
                        } else {
                            AliSuccessActivity.start(this)
                        }
                        finish()
                    }
                    "2" -> {
                        // If no start time is stored for this shop (the first fetch failed), the
                        // wait starts now, as on opening. Example: zfbsmsj 600, stored time 100 s
                        // ago, gives 500.
                        if (it.zfbAuth.zfbsmsj != null && it.zfbAuth.zfbsmsj.toLongOrZero() > 0) {
                            // A parse failure is swallowed and leaves countdownSeconds at its
                            // previous value.
                            try {
                                val jsonObject = GsonUtils.jsonToMap(
                                    KvStore.getDefaultStore().getString("key_zfb_wait_time", "")
                                )
                                // Start times are keyed by UserSession.getDpid().
                                val time = jsonObject[UserSession.getDpid()]
                                if (time.isNullOrEmpty()) return@let processSignInfo(it.zfbAuth)
                                // Elapsed milliseconds are integer-divided to whole seconds before
                                // being subtracted.
                                countdownSeconds = it.zfbAuth.zfbsmsj.toLongOrZero() -
                                        (System.currentTimeMillis() - time.toLongOrZero()) / 1000
                            } catch (e: Exception) {
                            }
                            // When the wait is over, polling stops and the offline panel shows
                            // only if the fresh offUrl is non-empty.
                            if (countdownSeconds <= 0) {
                                disposable?.dispose()
                                offUrl = it.zfbAuth.zfboffUrl
                                merchantCode = it.zfbAuth.alipayMerchantCode
                                findViewById<RelativeLayout>(R.id.llOffline).visibility =
                                    if (offUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                            }
                        }
                    }
                    "3", "4", "5" -> {
                        AliAuthActivity.start(
                            this, it.zfbAuth?.zfberwtp ?: "", isCommonData,
                            it.zfbAuth?.alipayMerchantCode ?: ""
                        )
                        finish()
                    }
                    "9" -> {
                        KvStore.removeZfbWaitTime()
                        AliFailActivity.start(this, it.zfbAuth.zfbbhyy, isCommonData)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Reads the JSON map of shop id to start time, adds this shop's time if missing, then either
     * shows the offline panel or starts polling.
     */
    fun processSignInfo(info: AliSignInfo) {
        try {
            // 按店铺记录首次进入等待的时间
            val jsonObject = GsonUtils.jsonToMapOrEmpty(
                KvStore.getDefaultStore().getString("key_zfb_wait_time", "")
            )
            // Each shop keeps its own start time, so switching shops does not reset another shop's
            // wait.
            val timeStr = jsonObject[UserSession.getDpid()]
            val timeLong: Long
            // On the first wait, the current time is stored as a decimal string and the whole map
            // is re-serialized, which keeps the other shops' entries.
            if (timeStr.isNullOrEmpty()) {
                timeLong = System.currentTimeMillis()
                jsonObject[UserSession.getDpid()] = "" + timeLong
                KvStore.getDefaultStore().encode("key_zfb_wait_time", Gson().toJson(jsonObject))
            } else {
                timeLong = timeStr.toLongOrZero()
            }
            if ((timeLong - System.currentTimeMillis()) / 1000 > 7 * 24 * 60 * 60) {
                KvStore.removeZfbWaitTime()
            } else {
                // Example: zfbsmsj 300 with a start time 120 s ago gives 180, so polling starts at
                // 180-second intervals.
                countdownSeconds = info.zfbsmsj.toLongOrZero() -
                        (System.currentTimeMillis() - timeLong) / 1000
            }
        } catch (e: Exception) {
        }
        // Checked outside the try, so an exception above still leads here with the last
        // countdownSeconds.
        if (countdownSeconds <= 0) {
            offUrl = info.zfboffUrl
            merchantCode = info.alipayMerchantCode
            findViewById<RelativeLayout>(R.id.llOffline).visibility =
                if (offUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            // Only positive values reach the timer.
            startCountdown(countdownSeconds)
        }
    }

    /**
     * interval waits time seconds before the first tick and then ticks every time seconds until
     * disposed; for example, 180 gives queries at 180 s, 360 s and so on.
     */
    fun startCountdown(time: Long) {
        Observable.interval(time, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Storing the handle here lets queryStatus stop polling once the wait has ended.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // Errors are ignored and polling simply stops.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(aLong: Long) {
                    // Runs on the main thread because of observeOn, so queryStatus may touch views
                    // and start activities.
                    queryStatus()
                }
            })
    }

    /**
     * Confirms before the offline route, since that route withdraws the submitted application.
     */
    fun showOfflineAuthDialog() {
        SmartDialog.with(this)
            .setTitle(R.string.prompt)
            .setMessage("线下认证会撤销当前已提交的申请，请确认是否继续线下认证")
            .setNegative(R.string.cancel) { SmartDialog.dismiss(this) }
            .setPositive(R.string.offline_auth) {
                // The wait time is cleared before the presenter call, whether or not the call
                // succeeds.
                KvStore.removeZfbWaitTime()
                presenter?.queryAuditResult(this) {
                    // The dialog is dismissed only inside this block, and this screen is not
                    // finished here.
                    offUrl?.let {
                        AliOfflineActivity.start(this, it, merchantCode, isCommonData)
                        SmartDialog.dismiss(this)
                    }
                }
            }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prevents timer ticks from calling queryStatus after the activity is gone.
        disposable?.dispose()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, offUrl: String?, merchantCode: String?, isCommonData: Boolean) {
            val intent = Intent(context, AliAuditActivity::class.java)
            intent.putExtra("offUrl", offUrl)
            intent.putExtra("merchantCode", merchantCode)
            intent.putExtra("key_common_data", isCommonData)
            context.startActivity(intent)
        }
    }
}
