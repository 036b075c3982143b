/*
 * Shows a scan screen that sends scanned codes into ScanCodeRouter under the source "submit". The
 * scan is started with requestCode 100, and onActivityResult forwards the result's "code" extra
 * only when that code and RESULT_OK match. A skip option, visible only when a KvStore flag is set,
 * offers three preset EmployeeBaseInfo records. For the chosen record, applyPresetEmployee updates
 * the session store info and checks the record over the network. It then saves the returned
 * employee and pay-code data and opens ApplyForStoreActivity. The screen also finishes when it
 * receives an EventMessage with code 6666 on the main thread.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.EmployeeBaseInfo
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.databinding.ScanBaseBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmployeeScanActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ScanBaseBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, EmployeeScanActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The same value is passed to startScan and checked in onActivityResult, so both places must
     * stay in step.
     */
    private val requestCode = 100

    override fun getLayoutId(): Int = R.layout.activity_employee_scan

    override fun initView() {
        // A missing or false flag hides the skip text, because isVisible false sets it to GONE.
        findViewById<TextView>(R.id.skipText).isVisible = KvStore.getDefaultStore().decodeBool("debug_key_quick_submit")
        val param = findViewById<ImageView>(R.id.backImg).layoutParams as ViewGroup.MarginLayoutParams
        // Places the back image below the status bar: its top margin is the status-bar height plus
        // 10dp converted to pixels.
        param.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 10f)
        findViewById<ImageView>(R.id.backImg).layoutParams = param
    }

    override fun initData() {
        RxViews.bindClick(findViewById<ImageView>(R.id.backImg), this) {
            finish()
        }
        RxViews.bindClick(findViewById<TextView>(R.id.scanText), this) {
            ScanCodeRouter.startScan(this, requestCode)
        }
        // Debug shortcut: submits preset institution data without scanning a code
        RxViews.bindClick(findViewById<TextView>(R.id.skipText), this) {
            // Single-choice list with index 0 preselected. The callback gets the chosen index and
            // maps it to one fixed record.
            MaterialDialog.Builder(this).title("机构选择")
                .items("示例甲", "示例乙", "示例丙")
                .itemsCallbackSingleChoice(0) { _, _, which, _ ->
                    when (which) {
                        0 -> applyPresetEmployee(
                            EmployeeBaseInfo(
                                "示例甲-示例丁-示例戊",
                                "HX20210312211832BZNRP8LY8MEZFXX2M74R",
                                "13000000002",
                                "2000188602",
                                "测试员乙",
                                "H1VRN5",
                                "A0000",
                                "0",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                        1 -> applyPresetEmployee(
                            EmployeeBaseInfo(
                                "示例乙",
                                "3bd92abd-12d2-4321-a9f9-8526db2c624b",
                                "13000000001",
                                "4000140001",
                                "测试员甲",
                                "H19X92",
                                "A0000",
                                "0",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                        2 -> applyPresetEmployee(
                            EmployeeBaseInfo(
                                "示例丙机构",
                                "3bd92abd-12d2-4321-a9f9-8526db2c624b",
                                "13000000001",
                                "4000180001",
                                "测试员甲",
                                "H19X92",
                                "A0000",
                                "0",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                    }
                    // Returning true accepts the selection, so the dialog can close.
                    true
                }
                .positiveText("确定")
                .negativeText("取消")
                .build()
                .show()
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. The store's
     * tzjgid is saved before the network check runs.
     */
    private fun applyPresetEmployee(employeeInfo: EmployeeBaseInfo) {
        lifecycleScope.launch {
            try {
                val storeInfo = UserSession.getStoreInfo()
                storeInfo.tzjgid = employeeInfo.tzjg
                UserSession.setStoreInfo(storeInfo)
                val info = CommonNetwork.checkTzm(employeeInfo)
                // These fields from the preset overwrite the ones in the returned info, and userId
                // comes from the session, before the info is saved.
                info?.ywjgdm = employeeInfo.ywjgdm
                info?.userId = UserSession.getUserId()
                info?.ywryid = employeeInfo.ywryid
                UserRoomStore.getInstance().saveEmployeeInfo(info)
                // zzdm is stored, and ApiFactory refreshed, only when the check returned info with
                // a non-empty zzdm.
                if (info != null && !TextUtils.isEmpty(info.zzdm)) {
                    UserSession.setZzdm(info.zzdm)
                    ApiFactory.refresh()
                }
                val ocrqx = info?.ocrqx
                // The pay-code state is changed and saved again only when ocrqx is non-empty;
                // otherwise the stored value is kept.
                if (!ocrqx.isNullOrEmpty()) {
                    UserSession.getPayCodeStateInfo().apply {
                        xtyxcs.ocrqx = info?.ocrqx
                        UserRoomStore.getInstance().savePayCodeState(this)
                    }
                }
                // A missing info or uploadUrl resets the stored URL to an empty string instead of
                // keeping an older one.
                KvStore.uploadUrl = info?.uploadUrl ?: ""
                // Navigation and finish run only if every earlier step succeeded.
                RouterUtils.navigate("/submit/ApplyForStoreActivity")
                finish()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<String>) {
        // Only code 6666 closes this screen; all other string events are ignored.
        if (event.code == 6666) {
            finish()
        }
    }
    
    override fun getStatusBarColor(): Int = R.color.transparent
    
    override fun setStatusBarColor(color: Int) {
        try {
            // Builds the immersion bar for this activity with light status-bar icons. A failure is
            // only printed, so screen setup carries on.
            immersionBar = ImmersionBar.with(this@EmployeeScanActivity)
            immersionBar.statusBarColor(color).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A missing extra or missing data gives an empty code, which is still passed on to the
            // router.
            val code = data?.getStringExtra("code") ?: ""
            ScanCodeRouter.openScanResultWithSource(this, code, "submit")
        }
    }
}
