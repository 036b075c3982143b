/*
 * Shows an about screen for a device handed over in the intent, and lets the user start an upgrade
 * or unbind the device. The start helper puts the bean and an "isOuter" flag into the intent. The
 * lazily read bean is shared state: the deviceInfo observer updates it in place and then redraws.
 * refreshViews runs from initListeners and again after each detail result, and it may trigger one
 * detail query. A successful unbind posts two EventBus messages and closes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.AboutBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.viewmodel.ShanShanAboutViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus

/** 闪闪设备关于页（关于 + 解绑） */
class ShanShanAboutActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanAboutViewModel, AboutBaseBinding>() {

    /**
     * Read once, on first access. A missing or wrong-typed extra gives null, and then no upgrade
     * or unbind request is ever sent.
     */
    private val deviceBean: ShanShanDeviceBean? by lazy {
        intent.getSerializableExtra("deviceBean") as? ShanShanDeviceBean
    }

    /**
     * Stops a second detail query when the observer's redraw runs refreshViews again, even if the
     * response still leaves both fields empty.
     */
    private var detailQueried = false

    override fun getLayoutId() = R.layout.activity_shanshan_about

    override fun initView() {
        getActivity().findViewById<View>(R.id.toolbar).setBackgroundColor(Color.WHITE)
        setTitleText("关于闪闪")
    }

    override fun initData() {
        RxViews.bindClick(findViewById<LinearLayout>(R.id.vp_update), this) { checkUpdateClick() }
        RxViews.bindClick(findViewById<TextView>(R.id.tv_unind), this) { showUnbindDialog() }
    }

    /**
     * Does nothing without a bean. An upgrade is only requested when the bean says one is needed
     * and the battery check passes; otherwise a toast explains why.
     */
    private fun checkUpdateClick() {
        val bean = deviceBean ?: return
        if (bean.isNeedUpdate) {
            if (isBatterySufficient()) {
                viewModel.upgradeDevice(deviceBean?.ssid, deviceBean?.ssbbh)
            }
        } else {
            ToastUtils.showToast("当前已是最新版本")
        }
    }

    private fun showUnbindDialog() {
        SmartDialog.with(getActivity())
            .setMessage("解除绑定后将不能使用闪闪相关功能，是否确认解绑？")
            .setMessageTextColor(Color.parseColor("#0F1E35"))
            .setMessageTextSize(16)
            .setPositive(R.string.shanshan_confirm) { dialog ->
                dialog.dismiss()
                // The dialog still shows without a bean, but confirming then only dismisses it.
                // The outcome arrives through unbindResult.
                if (deviceBean != null) {
                    viewModel.unBindDevice(deviceBean?.ssid)
                }
            }
            .setNegative(R.string.shanshan_cancel) { dialog -> dialog.dismiss() }
            .show()
    }

    override fun initListeners() {
        refreshViews()
    }

    override fun initObservers() {
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) LoadingDialog.show(this) else LoadingDialog.close()
        }

        // Copies only version, number, model and battery into the shared bean, so a later battery
        // check uses the fresh value. Other fields keep their intent values, and null results are
        // ignored.
        viewModel.deviceInfo.observe(this) { bean ->
            if (bean != null) {
                deviceBean?.ssbbh = bean.ssbbh
                deviceBean?.ssbh = bean.ssbh
                deviceBean?.sssbxh = bean.sssbxh
                deviceBean?.dl = bean.dl
                refreshViews()
            }
        }

        viewModel.upgradeResult.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtils.showToast("闪闪设备更新中，相关功能将无法使用")
            }
        }

        // Both events carry data from this screen and are posted before finish. A failed unbind
        // leaves the screen open with no message.
        viewModel.unbindResult.observe(this) { isSuccess ->
            if (isSuccess) {
                EventBus.getDefault().post(EventMessage(4008, deviceBean?.ssid))
                EventBus.getDefault().post(EventMessage(210, "2"))
                ToastUtils.showToast("解绑成功")
                finish()
            }
        }
    }

    private fun refreshViews() {
        // In outer mode the update row is hidden and the image comes from tpUrl, with the default
        // drawable as placeholder and error image. The version text then shows the name, or "播报设备"
        // when the name is null or empty. Otherwise it reads "Version x" only when ssbbh is
        // non-empty.
        val isToOuter = intent.getBooleanExtra("isOuter", false)
        findViewById<LinearLayout>(R.id.vp_update).visibility = if (isToOuter) View.GONE else View.VISIBLE

        if (isToOuter) {
            ImageLoader.loadFileImage(
                deviceBean?.tpUrl,
                findViewById<ImageView>(R.id.aboutImg),
                R.drawable.ic_device_ss_default,
                R.drawable.ic_device_ss_default
            )
        }

        deviceBean?.let { bean ->
            if (isToOuter) {
                findViewById<TextView>(R.id.tvVersion).text =
                    if (bean.ssmc?.isNotEmpty() == true) bean.ssmc else "播报设备"
            } else if (!TextUtils.isEmpty(bean.ssbbh)) {
                findViewById<TextView>(R.id.tvVersion).text = "Version ${bean.ssbbh}"
            }

            findViewById<TextView>(R.id.deviceName).text = bean.ssmc
            if (bean.isNeedUpdate) {
                findViewById<TextView>(R.id.tvUpdate).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvUpdate).visibility = View.GONE
            }

            // Asks for details once, only when both the number and the model are empty. The
            // deviceInfo observer then fills them and redraws.
            if (!detailQueried && TextUtils.isEmpty(bean.ssbh) && TextUtils.isEmpty(bean.sssbxh)) {
                detailQueried = true
                viewModel.querySSDetailInfo(deviceBean?.ssid)
            }

            // An empty number or model leaves the current text in place instead of clearing it.
            if (!TextUtils.isEmpty(bean.ssbh)) {
                findViewById<TextView>(R.id.deviceNumber).text = bean.ssbh
            }

            if (!TextUtils.isEmpty(bean.sssbxh)) {
                findViewById<TextView>(R.id.deviceModel).text = bean.sssbxh
            }
        }
    }

    /**
     * The battery value is parsed from dl. For example, 95 or exactly 90 passes; 50 shows the
     * charge-to-90% toast and fails; 5 shows the connect-power toast and fails.
     */
    private fun isBatterySufficient(): Boolean {
        val power = AmountFormatter.parseIntSafe(deviceBean?.dl)
        if (power < 90) {
            if (power < 10) {
                ToastUtils.showToast("请将闪闪连接电源再试")
            } else {
                ToastUtils.showToast("请将闪闪充电至90%电量")
            }
            return false
        }
        return true
    }

    companion object {
        /**
         * isToCamera is stored under the "isOuter" key that refreshViews reads. A null bean opens
         * a screen with no device data.
         */
        fun start(context: Context, bean: ShanShanDeviceBean?, isToCamera: Boolean = false) {
            val intent = Intent(context, ShanShanAboutActivity::class.java)
            intent.putExtra("deviceBean", bean)
            intent.putExtra("isOuter", isToCamera)
            context.startActivity(intent)
        }
    }
}
