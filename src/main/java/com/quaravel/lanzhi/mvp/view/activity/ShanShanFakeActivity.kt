/*
 * Shows a device detail page for one ssid, but most controls only show a toast or open an intro
 * dialog and never act on the device. start() passes the ssid as an extra. initListeners reads it
 * and requests the device's base info in lifecycleScope, then stores the result in deviceBean and
 * fills the image, name and online or offline layouts. initData attaches click handlers throttled
 * to 1000 ms. The about link passes deviceBean as it stands at click time, so it is null before
 * the request returns. An EventBus message with code 4008 closes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ActivityShanShanFakeBinding
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.dialog.FeatureIntroDialog
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShanShanFakeActivity:
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityShanShanFakeBinding>() {

    /**
     * Read from the "ssid" extra in initListeners. It is null if the activity was started without
     * that extra.
     */
    private var deviceSsid: String? = null
    /**
     * Stays null until the request completes. It also stays null when the response or its result
     * is null, and every use below checks for null.
     */
    private var deviceBean: ShanShanDeviceBean? = null

    companion object Launcher {
        fun start(context: Context, ssid: String) {
            val intent = Intent(context, ShanShanFakeActivity::class.java)
            intent.putExtra("ssid", ssid)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so one dialog instance serves all three feature rows. bindMode has to be called before
     * each show to switch what it displays.
     */
    private val deviceDialog by lazy {
        FeatureIntroDialog(this)
    }

    override fun getLayoutId() = R.layout.activity_shanshan_fake

    override fun initView() {
        getActivity().findViewById<View>(R.id.toolbar).setBackgroundColor(Color.WHITE)
        bindingView.volumeSeekBar.setProgress(7f)
    }

    override fun initData() {
        val context: Context = this
        // The safe cast yields null instead of throwing if the activity is not a LifecycleOwner.
        val owner = context as? LifecycleOwner
        RxViews.bindClick(bindingView.batteryText, 1000L, owner, ClickListener {
            ToastUtils.showToast("仅闪闪智能音箱支持电量查看")
        })
        bindingView.volumeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // The text follows the left thumb and truncates toward zero, so a value of 6.8
                // shows as "6".
                bindingView.volumeText.text = leftValue.toInt().toString()
            }
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                ToastUtils.showToast("仅闪闪智能音箱可调节音量")
                // After the toast, the thumb's progress is written back as text. If view or its
                // thumb is null, the safe-call chain ends in null and toString() produces "null".
                bindingView.volumeText.text = view?.leftSeekBar?.progress?.toInt().toString()
            }
        })
        RxViews.bindClick(bindingView.tvShiTing, 1000L, owner, ClickListener {
            ToastUtils.showToast("仅闪闪智能音箱支持音量试听")
        })
        RxViews.bindClick(bindingView.vpYysk, 1000L, owner, ClickListener {
            // Each row passes its own mode to the shared dialog: "1" here, "2" and "3" for the
            // next two rows.
            deviceDialog.bindMode("1")
            deviceDialog.show()
        })
        RxViews.bindClick(bindingView.vpYh, 1000L, owner, ClickListener {
            deviceDialog.bindMode("2")
            deviceDialog.show()
        })
        RxViews.bindClick(bindingView.vpDstx, 1000L, owner, ClickListener {
            deviceDialog.bindMode("3")
            deviceDialog.show()
        })
        RxViews.bindClick(bindingView.bannerImg, 1000L, owner, ClickListener {
            RouterUtils.buildPostcard("/mall/MallActivity")
                .withString("plid", "ac79042786904df9b32c846c4185aff6").navigation()
        })
        RxViews.bindClick(bindingView.aboutText, 1000L, owner, ClickListener {
            // deviceBean may still be null here if the base-info request has not returned or
            // returned nothing.
            ShanShanAboutActivity.start(this, deviceBean, true)
        })
    }

    override fun initListeners() {
        deviceSsid = intent.getStringExtra("ssid")
        // lifecycleScope cancels this request when the activity is destroyed, so the bindingView
        // updates below never run after that.
        lifecycleScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap["ssid"] = deviceSsid
            // The TypeToken keeps the generic type at runtime so the response parses into
            // CommonResp<ShanShanDeviceBean> and not a raw map.
            val type = object : TypeToken<CommonResp<ShanShanDeviceBean>>() {}.type
            val resp = NetClient.request("/lzsvr-app-ss/ss/getSsBaseInfo", reqMap,
                type, false, null) as CommonResp<ShanShanDeviceBean>?
            deviceBean = resp?.result
            deviceBean?.let {
                ImageLoader.loadImageWithResource(it.tpUrl, bindingView.deviceImage, R.drawable.ic_device_ss_default_small)
                // A null or empty getSsmc() falls back to a fixed default label.
                bindingView.deviceNameText.text = if (it.getSsmc().isNullOrEmpty()) "播报设备" else it.getSsmc()
                // Both layouts derive from the same isOnLine() result, so exactly one of them is
                // visible.
                bindingView.onlineLayout.visibility = if (it.isOnLine()) View.VISIBLE else View.GONE
                bindingView.offlineLayout.visibility = if (!it.isOnLine()) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<String>) {
        // Only code 4008 is handled; any other code is ignored.
        when (event.code) {
            4008 -> {
                finish()
            }
        }
    }
}
