/*
 * Shows the result of an acquirer application and drives the next step from the status bean's bgzt
 * code. A bean arrives from an intent extra (initListeners, onNewIntent) or from
 * viewModel.refreshStatus and lands in statusLiveData. The observer set in initObservers passes
 * each value to onStatusChanged, which sets the title, icon, tip text and right button, or
 * forwards to AuthShowRouterActivity. The action button reads the same live data in
 * handleStatusClick to resubmit, register, sign an agreement, confirm a change or refresh. While
 * approval is pending, showStatusTip keeps a per-shop start time in KvStore under "key_wait_time",
 * and startCountdown schedules a status refresh; the stallUpgrade extra switches routes and submit
 * calls throughout.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.binding.MineHeaderBaseBinding
import com.rensarix.lanzhi_mine.dialog.AcquireRevertDialog
import com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AcquirerResultActivity : BaseDataBindingCoroutineScopeActivity<AcquirerViewModel, MineHeaderBaseBinding>() {

    private lateinit var rightBtn: TextView
    private lateinit var imageBack: ImageView

    /**
     * Created on first use by showMineDialog and reused for every later tap on the right button.
     */
    private var mineDialog: AcquireRevertDialog? = null
    /**
     * Computed by showStatusTip. It starts at 0, so a missing or unparsable shddsj leads to the
     * manual-approval tip.
     */
    private var remainingSeconds: Long = 0L
    /**
     * Starts true and is set to false by the first startCountdown call. This limits the refresh
     * timer to one per activity instance and stops showStatusTip from recording a new start time
     * once the timer has begun.
     */
    private var shouldCountdown = true
    /**
     * Handle of the countdown subscription; onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Built once from UserSession on first access. The same instance goes to the agreement screens
     * and is changed in onActivityResult before it is submitted.
     */
    private val submitInfo : SubmitInfo by lazy {
        val info = SubmitInfo()
        info.baseInfo.shopId = UserSession.getDpid()
        info.baseInfo.userId = UserSession.getUserId()
        info.baseInfo.walletId = UserSession.getPjid()
        info.baseInfo.merchantType = UserSession.getStoreSjlx()
        info
    }

    /**
     * Lazily cached from the first intent; a later onNewIntent does not change it.
     */
    private val stallUpgrade by lazy { intent.getBooleanExtra("stallUpgrade", false) }

    companion object {
        /**
         * A null bean is allowed and reaches onStatusChanged as null, which falls into the
         * approving branch with the default tip.
         */
        fun startActivity(context: Context, bean: AcquirerStatusBean?, stallUpgrade: Boolean = false){
            val intent = Intent(context, AcquirerResultActivity::class.java).apply {
                putExtra("key_common_data", bean)
                putExtra("stallUpgrade", stallUpgrade)
            }
            context.startActivity(intent)
        }

        /**
         * Opens with stallUpgrade set. Status "5" sends onStatusChanged straight to
         * AuthShowRouterActivity.
         */
        fun launchStallUpgradeStatus(context: Context) {
            val intent = Intent(context, AcquirerResultActivity::class.java).apply {
                putExtra(
                    "key_common_data",
                    AcquirerStatusBean("5")
                )
                putExtra("stallUpgrade", true)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_mine_acquirer_result

    /**
     * Binds the layout to this activity and its view model, and turns the header's right button
     * into the revoke action with a 1000 ms click throttle. It then asks the view model to reload
     * the status.
     */
    override fun initView() {
        Log.e("main","-------initView")
        bindingView.run {
            lifecycleOwner = this@AcquirerResultActivity
            viewModel = this@AcquirerResultActivity.viewModel
        }

        findViewById<View>(R.id.navi_line).visibility = View.GONE
        imageBack = findViewById(R.id.img_back)
        rightBtn = findViewById(R.id.btn_right)
        rightBtn.text = "撤销升级"
        rightBtn.setTextColor(Color.parseColor("#989BA3"))
        RxViews.bindClick(rightBtn, 1000L, this){
            showMineDialog()
        }
        viewModel.refreshStatus()
    }

    /**
     * The action button runs the status-dependent action. The info layout opens customer service.
     */
    override fun initData() {
        RxViews.bindClick(bindingView.actionButton, this) {
            handleStatusClick()
        }
        RxViews.bindClick(bindingView.infoLayout, this){
            openCustomerService()
        }
    }

    private fun openCustomerService() {
        CallXiaoErActivity.launch(this)
    }

    /**
     * Does nothing when there is no status yet. Otherwise the current bgzt picks the action, so a
     * tap always acts on the last observed value.
     */
    private fun handleStatusClick() {
        val status = viewModel.statusLiveData.value ?: return
        when(status.bgzt){
            "2" -> { // 审批失败
                // Clears the stored wait time so a later pending state starts its timer afresh in
                // showStatusTip.
                KvStore.removeWaitTime()
                // bgfs picks the resubmission route. "2" goes to merchant submit with type "1",
                // and "1" goes to acquirer submit with the current bean, unless stallUpgrade sends
                // both to StallUpgradeActivity. Both close this screen; any other bgfs stays here
                // and registers or signs.
                when(status.bgfs){
                    "2" -> {
                        if (stallUpgrade) {
                            RouterUtils.navigate("/submit/StallUpgradeActivity")
                        } else {
                            ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                                .withString("key_pay_code_submit_type", "1").withBoolean("acquirer", true).navigation()
                        }
                        finish()
                    }
                    "1" -> {
                        if (stallUpgrade) {
                            RouterUtils.navigate("/submit/StallUpgradeActivity")
                        } else {
                            RouterUtils.buildPostcard("/submit/AcquirerSubmitActivity")
                                .withSerializable("key_common_data", status).navigation()
                        }
                        finish()
                    }
                    else -> {
                        if (status.isAxq()) {
                            LoadingDialog.show(this)
                            // The callback closes the loading dialog first. On success it hands
                            // axquid (empty if null), the flags and the protocol list to
                            // AxqVerifyActivity and finishes. Otherwise it shows sbyy as the
                            // reason and stays.
                            viewModel.registerAcquirer(this) {
                                LoadingDialog.close()
                                if (it?.isSuccess == true){
                                    val bundle = Bundle()
                                    bundle.putString("axquid", it.axquid ?: "")
                                    bundle.putBoolean("acquirer", true)
                                    bundle.putBoolean("stallUpgrade", stallUpgrade)
                                    bundle.putSerializable("protocol", status.xyList as Serializable)
                                    RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                                    finish()
                                } else {
                                    SmartDialog.with(this).setTitle("审批失败")
                                        .setMessage("失败原因：${it?.sbyy ?: ""}")
                                        .setPositive(R.string.common_i_known) { it.dismiss() }
                                        .setShowNegaText(false)
                                        .show()
                                }
                            }
                        } else if (status.isSign()) { // 签约
                            status.xyList?.let {
                                // More than one agreement opens the multi-agreement screen with
                                // request code 200. The web view uses the same code, so
                                // onActivityResult handles both the same way.
                                if (it.size > 1){
                                    val bundle = Bundle()
                                    bundle.putSerializable("key_common_data", submitInfo)
                                    RouterUtils.navigateForResult(this, "/submit/AgreementMultiActivity", 200, bundle)
                                }else{
                                    val url = it[0]?.dzxyyglj.orEmpty()
                                    // Appends fileDomain with the right separator: "a/b.html"
                                    // becomes "a/b.html?fileDomain=D", and "a/b.html?t=1" becomes
                                    // "a/b.html?t=1&fileDomain=D".
                                    val url2 = "$url${if (url.contains("?")) "&" else "?"}fileDomain=${StorageDirs.FILE_DOMAIN}"
                                    if (!submitInfo.isSign){
                                        openAgreementWebView(url2)
                                    }else {
                                        // photoName is everything after the last slash, query
                                        // included. "a/b.html?fileDomain=D" gives
                                        // "b.html?fileDomain=D", and the replace turns the URL
                                        // into "a/check-b.html?fileDomain=D" before path and
                                        // fileDomain are appended.
                                        val photoName = url2.substring(url2.lastIndexOf("/") + 1)
                                        val url3 = url2.replace(photoName, "check-${photoName}")
                                        openAgreementWebView("$url3&path=${submitInfo.otherInfo.acquiringAgreementPhotoId}&fileDomain=${StorageDirs.FILE_DOMAIN}")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "5" -> {
                LoadingDialog.show(this)
                // On success the tip is swapped for the animated layout. The avatar background
                // must be an AnimationDrawable for the cast. After 3000 ms the event 3012 is
                // posted and the screen closes. On failure only the loading dialog closes.
                viewModel.confirmChange(stallUpgrade) { success ->
                    LoadingDialog.close()
                    if (success) {
                        bindingView.tipLayout.visibility = View.GONE
                        bindingView.translateLayout.visibility = View.VISIBLE
                        (bindingView.avatarImage.background as AnimationDrawable).start()
                        bindingView.translateLayout.postDelayed({
                            EventBus.getDefault().post(EventMessage<Any>(3012, null))
                            finish()
                        }, 3000)
                    }
                }
            }
            else -> { // 刷新
                // The loading dialog stays open until onStatusChanged releases it when a new value
                // arrives.
                LoadingDialog.show(this)
                viewModel.refreshStatus()
            }
        }
    }

    override fun initListeners() {
        // Seeds the live data from the launch extra. An extra of another type becomes null through
        // the safe cast.
        viewModel.statusLiveData.value = intent.getSerializableExtra("key_common_data") as? AcquirerStatusBean
    }

    private fun showMineDialog() {
        if (mineDialog == null) {
            mineDialog = AcquireRevertDialog(this)
        }
        mineDialog?.show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the shown status with the new intent's bean; stallUpgrade keeps its first
        // value.
        viewModel.statusLiveData.value = intent?.getSerializableExtra("key_common_data") as? AcquirerStatusBean
    }

    override fun initObservers() {
        viewModel.statusLiveData.observe(this) { bean ->
            onStatusChanged(bean)
        }
    }

    private fun onStatusChanged(bean: AcquirerStatusBean?){
        Log.e("main","-------0000$bean")
        // Releases any loading dialog opened by a refresh or a click as soon as a status arrives.
        LoadingDialog.release()
        var mTipText: TextView = findViewById(R.id.tipText)
        // For every bgzt except "0" (a null bean included) the tip comes from tipText(); for "0"
        // it is worked out in the approving branch below.
        if (!bean?.bgzt.equals("0")) {
            mTipText.text = bean?.tipText()
        }
        when(bean?.bgzt){
            "2" -> { // 审批失败
                KvStore.removeWaitTime()
                setTitleText("审批失败")
                rightBtn.visibility = View.VISIBLE
                bindingView.subTitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_axq_failed, 0, 0
                )
                mTipText.typeface = Typeface.DEFAULT
            }
            "4" -> {
                // "4" and "5" both forward to AuthShowRouterActivity without finishing this
                // activity.
                RouterUtils.buildPostcard("/mine/AuthShowRouterActivity").withBoolean("key_common_data", true).withBoolean("stallUpgrade", stallUpgrade).navigation()
            }
            "5" -> {
                RouterUtils.buildPostcard("/mine/AuthShowRouterActivity").withBoolean("key_common_data", true).withBoolean("stallUpgrade", stallUpgrade).navigation()
            }
            "6" -> {
                // Success state: empty title, no revoke button, success icon and a bold tip. It is
                // also the only status that keeps the original back icon.
                setTitleText("")
                rightBtn.visibility = View.GONE
                bindingView.subTitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_mine_weixin_public_bind_success,
                    0,
                    0
                )
                mTipText.typeface = Typeface.DEFAULT_BOLD
            }
            else -> { // 审批中
                setTitleText("正在审批")
                rightBtn.visibility = View.GONE
                bindingView.subTitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_axq_approving, 0, 0
                )
                mTipText.typeface = Typeface.DEFAULT
                // Only "0" uses shddsj. A positive value starts the timed tip. Otherwise shts1 or
                // the default text is shown, and a shddsj that fails toLong is caught and also
                // shows the default.
                if (bean?.bgzt.equals("0")){
                    try {
                        if (bean != null) {
                            if (!bean.shddsj.isNullOrEmpty() && bean.shddsj!!.toLong() > 0){
                                showStatusTip(bean)
                            }else {
                                mTipText.text = if (bean.shts1.isNullOrEmpty()) "资料审批中，请耐心等待" else bean.shts1
                            }
                        } else {
                            mTipText.text = "资料审批中，请耐心等待"
                        }
                    }catch (e: Exception){
                        mTipText.text = "资料审批中，请耐心等待"
                    }
                }else {
                    mTipText.text = "资料审批中，请耐心等待"
                }
                // "1" clears the stored wait time, as "2" does.
                if (bean?.bgzt.equals("1")){
                    KvStore.removeWaitTime()
                }
            }
        }

        // Every status other than "6", including null, swaps the back icon for the close icon.
        if (bean?.bgzt != "6"){
            imageBack.setImageResource(R.mipmap.icon_common_dialog_close)
        }

    }

    /**
     * Reads the shop-keyed JSON map of start times and works out remainingSeconds as shddsj minus
     * the seconds since that start. For example, shddsj "600" with a start stored 120 s ago gives
     * 480, so the fast-channel tip shows and a 480 s countdown starts. Exceptions are swallowed
     * and leave remainingSeconds unchanged.
     */
    fun showStatusTip(info: AcquirerStatusBean) {
        var mTipText = findViewById<TextView>(R.id.tipText)
        try {
            val map = GsonUtils.jsonToMap(
                KvStore.getDefaultStore().getString("key_wait_time", "")
            )
            val string = map[UserSession.getDpid()]
            // With no stored time and the countdown not yet started, now is recorded and saved for
            // this shop. If the countdown has already started, the start is 0, so the elapsed
            // seconds are huge and remainingSeconds goes negative.
            val currentTimeMillis = if (string.isNullOrEmpty()) {
                if (shouldCountdown){
                    val now = System.currentTimeMillis()
                    map[UserSession.getDpid()] = "$now"
                    KvStore.getDefaultStore().encode("key_wait_time", Gson().toJson(map))
                    now
                }else 0L
            } else string.toLong()
            // 本地记录的时间与当前时间相差超过7天
            if ((currentTimeMillis - System.currentTimeMillis()) / 1000 > 7 * 24 * 60 * 60) {
                KvStore.removeWaitTime()
            } else {
                val shddsj = info.shddsj
                if (shddsj != null && shddsj.toLong() > 0){
                    remainingSeconds = shddsj.toLong() - (System.currentTimeMillis() - currentTimeMillis) / 1000
                }
            }
        } catch (e: Exception) {
        }
        // Zero or less shows shts2 or the manual-channel default. A positive value shows shts1 or
        // the fast-channel default and schedules the refresh.
        if (remainingSeconds <= 0) {
            // 切换至人工审批通道
            mTipText.text =
                if (info.shts2.isNullOrEmpty()) "已为您切换至人工审批通道，请耐心等待" else info.shts2
        } else {
            mTipText.text =
                if (info.shts1.isNullOrEmpty()) "当前正处于快速审批通道中，请耐心等待" else info.shts1
            startCountdown(remainingSeconds)
        }
    }

    /**
     * Only the first call subscribes. interval uses delay as both the first wait and the period,
     * so refreshStatus runs on the main thread after delay seconds and then again every delay
     * seconds until onDestroy disposes it. Errors are ignored.
     */
    fun startCountdown(delay: Long) {
        if (shouldCountdown){
            shouldCountdown = false
            Observable.interval(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        viewModel.refreshStatus()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer calls the view model after the activity is gone.
        disposable?.dispose()
    }

    /**
     * 打开协议web urL
     *
     * @param url String
     */
    private fun openAgreementWebView(url: String) {
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
            .withString("url", url)
            .withString("zclx", "D")
            .withBoolean("key_intent_data", true)
            .withSerializable("key_common_data", submitInfo)
            .navigation(this, 200)
    }

    /**
     * Only RESULT_OK with data is handled, and only for code 200.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when(requestCode){
                200 -> { // 协议签约
                    val photoId = data.getStringExtra("key_sign_agreement_info")

                    // Stores the returned photo id and marks the info signed. A later
                    // single-agreement tap then opens the "check-" URL with this id as path.
                    submitInfo.otherInfo.acquiringAgreementPhotoId = photoId
                    submitInfo.isSign = true
                    launch {
                        try {
                            // stallUpgrade selects submitAlternateInfo over submitInfo. A success
                            // closes the screen, a non-success response leaves it open, and thrown
                            // errors go to handleException.
                            val resp = if (stallUpgrade) FinanceModel.submitAlternateInfo(submitInfo) else FinanceModel.submitInfo(submitInfo)
                            if (resp.isSuccess()) {
                                finish()
                                return@launch
                            }
                        } catch (e: Exception) {
                            handleException(e)
                        }
                    }
                }
            }
        }
    }

}
