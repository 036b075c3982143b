/*
 * Shows the state of one device identified by an ssid: its name, volume, online or offline panel,
 * charging and update markers, and battery level drawn as an animated wave. initListeners reads
 * either an ssid or a serialized device bean from the intent and then asks the view model for
 * details. The resulting device LiveData, and event-bus codes 218 and 219, all go through
 * updateDevice into bindDevice. A volume change travels from the seek bar to viewModel.setVolume,
 * and the volumeSet result either keeps the new value in `volume` or moves the seek bar back to
 * it.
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
import androidx.lifecycle.Observer
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ShanShanMainBinding
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.helper.WaveAnimator
import com.quaravel.lanzhi.mvp.viewmodel.ShanShanMainViewModel
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.constant.Constants
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.WaveView
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.io.Serializable

class ShanShanMainActivity : BaseDataBindingCoroutineScopeActivity<ShanShanMainViewModel, ShanShanMainBinding>() {

    /**
     * Created in initView, started in onResume and stopped in onPause, so the wave only moves
     * while the screen is in the foreground.
     */
    private var waveHelper: WaveAnimator? = null
    /**
     * Taken from the "ssid" extra or, when that is empty, from the passed device bean; every
     * view-model call and the audio settings screen receive this value.
     */
    private var ssid: String? = null
    /**
     * Latest device data, replaced by each non-null update and handed to the About screen.
     */
    private var deviceBean: ShanShanDeviceBean? = null
    /*音响音量*/
    private var volume: Float? = 0f

    override fun getLayoutId(): Int {
        return R.layout.activity_shanshan_main
    }

    override fun initView() {

        getActivity().findViewById<View>(R.id.toolbar).setBackgroundColor(Color.WHITE)

        // The shape is set on the same WaveView that the animator below drives; the animator is
        // only created here, and onResume starts it.
        findViewById<WaveView>(R.id.batteryWave).shapeType = WaveView.ShapeType.SQUARE
        waveHelper = WaveAnimator(findViewById<WaveView>(R.id.batteryWave), 0.008f, 0.005f)
    }

    override fun initData() {
        findViewById<RangeSeekBar>(R.id.volumeSeekBar).setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(rangeSeekBar: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // While dragging, only the label changes and no request is sent; the float is
                // truncated, so 37.8 shows "37".
                val value = leftValue.toInt()
                findViewById<TextView>(R.id.volumeValue).text = value.toString()
            }

            // The volume request is sent only when the finger is lifted, which avoids one request
            // per drag step.
            override fun onStopTrackingTouch(rangeSeekBar: RangeSeekBar?, isLeft: Boolean) {
                //设置音量
                val seekBarValue =
                    rangeSeekBar?.leftSeekBar?.progress?.toInt().toString()
                // Compares truncated integers, so releasing at 40.3 when the confirmed volume is
                // 40f sends nothing; a null volume always sends.
                if (volume == null || volume?.toInt() != seekBarValue.toInt()) {
                    viewModel.setVolume(ssid, seekBarValue)
                }
            }

            override fun onStartTrackingTouch(rangeSeekBar: RangeSeekBar?, isLeft: Boolean) {

            }
        })

        RxViews.bindClick(findViewById<View>(R.id.tvShiTing), 200L, this) {
            queryDevice()
        }

        RxViews.bindClick(findViewById<LinearLayout>(R.id.vp_yysk), this) {
            openAudioSetting()
        }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.vp_yh), this) {
            openYellSetting()
        }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.vp_dstx), this) {
            openTimerList()
        }
        RxViews.bindClick(findViewById<LinearLayout>(R.id.vp_about), this) {
            openAbout()
        }
    }

    private fun queryDevice() {
        // Asks the view model to play test audio on this ssid, with an empty string as the second
        // argument.
        viewModel.testSSPlayAudio(ssid, "")
    }

    private fun openAudioSetting() {
        // Passes the last confirmed volume, not the seek bar's current position.
        ShanShanAudioSettingActivity.launch(this, ssid, volume)
    }

    private fun openYellSetting() {
        // The yell screen receives the volume as a nullable Float under the "volume" extra.
        startActivity<ShanShanYellActivity>("volume" to volume)
    }

    private fun openTimerList() {
        startActivity<ShanShanTimerListActivity>()
    }

    private fun openAbout() {
        ShanShanAboutActivity.start(this, deviceBean)
    }

    override fun initListeners() {
        // The "ssid" extra takes priority; the bean is used only when no ssid was passed.
        ssid = intent.getStringExtra("ssid")
        val deviceBean = intent.getSerializableExtra("deviceBean")
        // A missing extra, or one of another type, becomes null.
        this.deviceBean = if (deviceBean is ShanShanDeviceBean) deviceBean else null
        // Opened with only a bean, the screen shows that bean's data at once, before the network
        // query returns.
        if (TextUtils.isEmpty(ssid) && this.deviceBean != null) {
            bindDevice(this.deviceBean)
            ssid = this.deviceBean?.ssid
        }
        Constants.EMPTY = ssid
        // Runs even when ssid is still null, meaning neither extra was usable.
        viewModel.queryDetailInfo(ssid)
    }

    override fun initObservers() {
        viewModel.loading.observe(this, Observer(this::showLoading))
        viewModel.device.observe(this, Observer(this::updateDevice))
        viewModel.audioPlayed.observe(this, Observer(this::consumeFlag))
        // A true result keeps the new seek bar value; false moves the bar back to the last
        // confirmed volume.
        viewModel.volumeSet.observe(this, Observer(this::applyVolumeState))
    }

    /**
     * The result of the test play is observed but ignored.
     */
    private fun consumeFlag(flag: Boolean) {
    }

    private fun showLoading(flag: Boolean) {
        if (flag) LoadingDialog.show(this) else LoadingDialog.close()
    }

    private fun updateDevice(deviceBean: ShanShanDeviceBean?) {
        // Null emissions are dropped, so the previous bean and the UI stay as they were.
        if (deviceBean != null) {
            this.deviceBean = deviceBean
            bindDevice(deviceBean)
        }
    }

    private fun applyVolumeState(flag: Boolean) {
        if (flag) {
            // Truncated and stored as a float: a progress of 37.6 becomes 37f, which matches the
            // integer string that setVolume sent.
            volume = findViewById<RangeSeekBar>(R.id.volumeSeekBar).leftSeekBar.progress
            val vInt = volume?.toInt()
            volume = vInt?.toFloat()
            if (volume == 0f) findViewById<TextView>(R.id.volumeWarn).visibility = View.VISIBLE
            else findViewById<TextView>(R.id.volumeWarn).visibility = View.GONE
        } else {
            // Restores the last value confirmed by the device or by a successful set, undoing the
            // user's drag.
            findViewById<RangeSeekBar>(R.id.volumeSeekBar).setProgress(volume!!)
        }

    }

    private fun updateBattery(rate: Float) {
        // rate is a fraction: 0.456 shows "45%".
        findViewById<TextView>(R.id.batteryPercent).text = "${(100 * rate).toInt()}%"
        // Above 10% the first color pair is used; at exactly 0.1 or below, the second pair is
        // used.
        if (rate > 0.1f) {
            findViewById<WaveView>(R.id.batteryWave).setWaveColor(
                Color.parseColor("#5724C73E"),
                Color.parseColor("#24C73E")
            )
        } else {
            findViewById<WaveView>(R.id.batteryWave).setWaveColor(
                Color.parseColor("#57FF3333"),
                Color.parseColor("#FF3333")
            )
        }
        findViewById<WaveView>(R.id.batteryWave).setBorder(
            0,
            R.color.white
        )
        // The same fraction sets the wave's fill height.
        waveHelper?.setWaterLevel(rate)
    }

    /**
     * EventBus registers subscribers by the erased class EventMessage, so this method and
     * onMessageEvent both receive every EventMessage.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {

        when (event.code) {
            // Only for store types "1" and "2"; any other merchant type than "2" in the payload
            // triggers a reload of the details.
            210 -> {
                if (
                    TextUtils.equals("1", UserSession.getStoreSjlx())
                    ||
                    TextUtils.equals("2", UserSession.getStoreSjlx())
                ) {
                    val merchantType: String = event.data as String
                    if (!TextUtils.equals("2", merchantType)) {
                        //如果子商户类型不是 2，则需要重新拉取一下详情
                        viewModel.queryDetailInfo(ssid)
                    }
                }
            }

            // Only payloads that are device beans are applied; other payloads with these codes are
            // ignored.
            218,
            219 -> {
                //有设备变更的时候，刷新设备信息
                if (event.data != null && event.data is ShanShanDeviceBean) {
                    updateDevice(if (event.data is ShanShanDeviceBean) event.data as ShanShanDeviceBean else null)
                }
            }
        }
    }

    /*音箱状态*/

    private fun bindDevice(deviceBean: ShanShanDeviceBean?) {
        // A null bean leaves every view unchanged.
        if (deviceBean != null) {
            //设备名称
            findViewById<TextView>(R.id.deviceName).text = deviceBean.ssmc
            //设置音量
            val volume = AmountFormatter.parseDoubleSafe(deviceBean.yl).toFloat()
            if (volume == 0f) {
                findViewById<TextView>(R.id.volumeWarn).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.volumeWarn).visibility = View.GONE
            }
            findViewById<RangeSeekBar>(R.id.volumeSeekBar).setProgress(volume)
            // Updates the confirmed volume, so the next seek bar release is compared with the
            // device's value.
            this.volume = volume
            // Exactly one of the online or offline panels is visible.
            if (deviceBean.isOnLine) {
                findViewById<LinearLayout>(R.id.vp_on).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.vp_off).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.vp_on).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vp_off).visibility = View.VISIBLE
            }
            //充电状态处理
            if (deviceBean.isCharging) {
                findViewById<TextView>(R.id.batteryLabel).text = "充电中"
                findViewById<TextView>(R.id.batteryPercent).visibility = View.GONE
                findViewById<ImageView>(R.id.batteryCharge).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.batteryLabel).text = "剩余电量"
                findViewById<TextView>(R.id.batteryPercent).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.batteryCharge).visibility = View.GONE
            }
            //待升级
            if (deviceBean.isNeedUpdate) {
                findViewById<TextView>(R.id.updateRedPoint).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.updateRedPoint).visibility = View.GONE
            }
            // dl is a percentage string, so "80" becomes 0.8; the percent text is still updated
            // while charging, even though it is hidden then.
            val batteryRate = AmountFormatter.parseDoubleSafe(deviceBean.dl).toFloat() / 100
            updateBattery(batteryRate)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<String>) {
        when (event.code) {
            // Code 4008 closes this screen.
            4008 -> {
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        waveHelper?.start()
    }

    override fun onPause() {
        super.onPause()
        waveHelper?.stop()
    }

    /*路由设置*/

    companion object Launcher {
        /**
         * Opens the screen by ssid only, so nothing is shown until queryDetailInfo delivers a
         * device.
         */
        fun startWithSsid(context: Context, ssid: String) {
            val intent = Intent(context, ShanShanMainActivity::class.java)
            intent.putExtra("ssid", ssid)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithDevice(context: Context, deviceBean: ShanShanDeviceBean) {
            val intent = Intent(context, ShanShanMainActivity::class.java)
            // The cast makes the extra go through the Serializable overload, which initListeners
            // reads back with getSerializableExtra.
            intent.putExtra("deviceBean", deviceBean as Serializable)
            context.startActivity(intent)
        }
    }
}
