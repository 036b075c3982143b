/*
 * Shows and edits one device's voice-announcement settings, identified by the ssid extra: three
 * switches, a preview, and a choice between the default and a custom spoken name. User actions go
 * to the view model, and initObservers watches its LiveData results to update the switches, check
 * marks and sample text, or to flip a switch back after a failed change. customVoiceName is the
 * shared state. It is written only through updateCustomVoiceName, which also deletes the cached
 * audio file of a replaced name, and the preview reads it. Saving or resetting the custom voice
 * also hands the result back to the launching screen through setResult.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SwitchSettingsBinding
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceEscapeBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceSpeakerInfo
import com.quaravel.lanzhi.mvp.viewmodel.ShanShanAudioSettingViewModel
import com.quaravel.lib_bean.bean.VoiceMsgListInfo
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.ljctemp.CheckCustomVoiceEvent
import com.quaravel.libs.common.ljctemp.VoicePlayer
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.CustomEditDialog
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.kyleduo.switchbutton.SwitchButton
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.Serializable

class ShanShanAudioSettingActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanAudioSettingViewModel, SwitchSettingsBinding>() {

    /**
     * Stays null until initListeners runs. An empty or null value means the default voice is in
     * use.
     */
    private var customVoiceName: String? = null
    /**
     * A missing extra becomes an empty string, so the view-model calls always receive a non-null
     * id.
     */
    private val ssid: String by lazy { intent.getStringExtra("ssid") ?: "" }
    /**
     * Read once, on first access. The value is 0 when absent, and the preview refuses to play at
     * 0.
     */
    private val volume: Float by lazy { intent.getFloatExtra("volume", 0F) }

    override fun getLayoutId(): Int {
        return R.layout.activity_shanshan_audio_setting
    }

    override fun initView() {
        setTitleText("语音播报")
        findViewById<TextView>(R.id.tvVoiceSetClassic).text = getString(
            R.string.shanshan_setting_voice_custom_sample,
            getString(R.string.res_app_name)
        )
    }

    override fun initData() {
        //语音播报开关
        RxViews.bindCheckedChange(findViewById(R.id.voiceSpeakerSwitchButton), 200, this) {
            // The switch already shows the new state here. voiceGateResult flips it back if the
            // request fails.
            viewModel.setVoiceGate(ssid, it)
        }
        //奖励播报开关
        RxViews.bindCheckedChange(findViewById(R.id.awardSwitchButton), 200, this) {
            viewModel.setAwardGate(ssid, it)
        }
        //防逃单开关
        RxViews.bindCheckedChange(findViewById(R.id.escapeSwitchButton), 200, this) {
            viewModel.setEscapeSwitch(this, it)
        }
        //语音预览
        RxViews.bindClick(findViewById(R.id.voicePreview), this) {
            if (volume > 0) {
                // With customVoiceName "B" the preview text is "B收款10元". With an empty name, the
                // app name is used in place of "B".
                val customVoice = if (TextUtils.isEmpty(customVoiceName))
                    getString(R.string.res_app_name) else customVoiceName
                viewModel.testSSPlayAudio(ssid, "${customVoice}收款10元")
            } else {
                ToastUtils.showToast("当前闪闪设备音量为0")
            }
        }
        //语音重置
        RxViews.bindClick(findViewById(R.id.voiceSettingNormal), this) {
            // Tapping the option that is already checked does nothing, so a reset is only
            // requested while the custom voice is active.
            if (findViewById<ImageView>(R.id.voiceSettingNormalCheck).visibility != View.VISIBLE) {
                viewModel.deleteVoiceMsg()
            }
        }
        //语音定制
        RxViews.bindClick(findViewById(R.id.voiceSettingCustom), this) {
            if (findViewById<ImageView>(R.id.voiceSettingCustomCheck).visibility != View.VISIBLE) {
                showCustomVoiceDialog()
            }
        }
        // 重新加载
        RxViews.bindClick(findViewById(R.id.tv_reload), this) {
            // 获取语音设置信息
            viewModel.queryDeviceVoiceSpeaker(ssid)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Resets the check marks and sample text to the default before the query answers.
        // customVoiceName is still null at this point, so no file is deleted.
        updateCustomVoiceName("")
        // 获取语音设置信息
        viewModel.queryDeviceVoiceSpeaker(ssid)
    }

    override fun initObservers() {
        viewModel.loading.observe(this) { show ->
            if (show) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.close()
            }
        }
        // 是否显示无数据提示
        viewModel.speakerLoadFailed.observe(this) { showNoData ->
            if (showNoData) {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_has_data).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_has_data).visibility = View.VISIBLE
            }
        }
        // 语音设置数据更新
        viewModel.speakerInfo.observe(this) { settingData: ShanShanVoiceSpeakerInfo? ->
            settingData?.let {
                // The NoEvent setters show the loaded state without it being reported as a user
                // toggle, which would send the same value back to the view model.
                findViewById<SwitchButton>(R.id.voiceSpeakerSwitchButton).setCheckedNoEvent(it.isOpenYYBB)
                findViewById<SwitchButton>(R.id.awardSwitchButton).setCheckedNoEvent(it.isOpenJLBB)
                findViewById<SwitchButton>(R.id.escapeSwitchButton).setCheckedImmediatelyNoEvent(it.isOpenFTD)
                if (it.isOpenCustomVoice) {
                    findViewById<ImageView>(R.id.voiceSettingNormalCheck).visibility = View.GONE
                    findViewById<ImageView>(R.id.voiceSettingCustomCheck).visibility = View.VISIBLE
                    updateCustomVoiceName(it.zdyyy)
                } else {
                    findViewById<ImageView>(R.id.voiceSettingNormalCheck).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.voiceSettingCustomCheck).visibility = View.GONE
                }
            }
        }
        // 语音播报开关修改结果
        viewModel.voiceGateResult.observe(this) { success: Boolean ->
            if (!success) {
                // A failed change inverts the switch's current state, which restores the value it
                // had before the user toggled it.
                findViewById<SwitchButton>(R.id.voiceSpeakerSwitchButton).setCheckedNoEvent(
                    !findViewById<SwitchButton>(R.id.voiceSpeakerSwitchButton).isChecked)
            }
        }
        // 奖励播报开关修改结果
        viewModel.awardGateResult.observe(this) { success: Boolean ->
            if (success) {
                // Only the award switch shows a success toast. The other two switches stay silent
                // on success.
                ToastUtils.showToast("设置成功")
            } else {
                findViewById<SwitchButton>(R.id.awardSwitchButton).setCheckedNoEvent(
                    !findViewById<SwitchButton>(R.id.awardSwitchButton).isChecked)
            }
        }
        //查询播报语音
        viewModel.voiceMsgList.observe(this) { voice: VoiceMsgListInfo? ->
            voice?.let {
                updateCustomVoiceName(it.skyy)
            }
        }
        // 查询是否开启防逃单
        viewModel.escapeBean.observe(this) { escapeInfo: ShanShanVoiceEscapeBean? ->
            escapeInfo?.let {
                findViewById<SwitchButton>(R.id.escapeSwitchButton).setCheckedImmediatelyNoEvent(it.isSwitchOn)
            }
        }
        // 防逃单开关修改结果
        viewModel.escapeSwitchResult.observe(this, this::revertEscapeSwitch)
        //语音重置
        viewModel.deleteResult.observe(this) { result: Boolean ->
            if (result) {
                resetCustomVoice()
            }
        }
        //语音定制结果
        viewModel.voiceMsg.observe(this) { skyy: String? ->
            if (!TextUtils.isEmpty(skyy)) {
                // An empty or null result is ignored, so nothing is saved or returned to the
                // caller.
                saveCustomVoice(skyy)
            }
        }
    }

    /**
     * 显示语音定制输入框
     */
    private fun showCustomVoiceDialog() {
        // The positive button passes the typed text to sendCustomVoice. Cancel and outside touches
        // leave the settings unchanged.
        CustomEditDialog.Builder(this)
            .setTitle(getString(R.string.shanshan_voice_speak_custom))
            .setPositiveButton(R.string.common_sure) { skyy: String ->
                sendCustomVoice(skyy)
            }
            .setNegativeButton(R.string.common_cancel) {
                //点击取消
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .build().show()
    }

    //发送语音定制
    private fun sendCustomVoice(skyy: String?) {
        if (StringUtils.isBlankObject(skyy)) {
            return
        }
        // Input that StringUtils.isBlankObject reports as blank returns early above, so only
        // non-blank text reaches the view model.
        viewModel.setVoiceMsg(skyy!!)
    }

    private fun resetCustomVoice() {
        // Clearing the name switches the UI back to the default voice and deletes the old name's
        // cached audio file.
        updateCustomVoiceName("")
        // 返回给上级页面结果
        val intent = Intent()
        intent.putExtra("customVoice", "")
        // The caller gets an empty customVoice as the signal that the default voice is back in
        // use.
        setResult(Activity.RESULT_OK, intent)
    }

    //处理语音定制结果
    private fun saveCustomVoice(voice: String?) {
        updateCustomVoiceName(voice)
        // 通知检查定制语音
        EventBus.getDefault().post(CheckCustomVoiceEvent("${voice}收款"))
        // 返回给上级页面结果
        val intent = Intent()
        // Sent after the CheckCustomVoiceEvent post, which carries the name followed by 收款. The
        // launching screen then receives the new name.
        intent.putExtra("customVoice", voice)
        setResult(Activity.RESULT_OK, intent)
        ToastUtils.showToast("设置成功")
    }

    private fun updateCustomVoiceName(voiceName: String?) {
        // 当前语音名
        val oldVoiceName = customVoiceName ?: ""
        customVoiceName = voiceName
        // 定制语音取消，显示默认
        if (TextUtils.isEmpty(customVoiceName)) {
            // With no name, the sample text is filled with the literal "xxx" as a placeholder.
            findViewById<ImageView>(R.id.voiceSettingNormalCheck).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.voiceSettingCustomCheck).visibility = View.GONE
            findViewById<TextView>(R.id.voiceSettingCustomSample).text = getString(
                R.string.shanshan_setting_voice_custom_sample,
                "xxx")
        } else {
            // 定制语音不为空
            findViewById<ImageView>(R.id.voiceSettingNormalCheck).visibility = View.GONE
            findViewById<ImageView>(R.id.voiceSettingCustomCheck).visibility = View.VISIBLE
            findViewById<TextView>(R.id.voiceSettingCustomSample).text = getString(
                R.string.shanshan_setting_voice_custom_sample,
                customVoiceName)
        }
        // 删除旧语音
        if (!TextUtils.isEmpty(oldVoiceName) && oldVoiceName != voiceName) {
            // Deletion happens only when an old name existed and differs from the new one. Old
            // "A", new "B" deletes A's file. Old "A", new "" deletes A's file. Old "", new "B"
            // deletes nothing. Old "A", new "A" deletes nothing.
            val oldVoicePath = VoicePlayer.getInstance().getVoicePath(oldVoiceName)
            val file = File(oldVoicePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun revertEscapeSwitch(result: Boolean) {
        // Uses the immediate setter, matching how the escape switch is set from loaded data.
        if (!result) {
            // 不成功，恢复开关状态
            findViewById<SwitchButton>(R.id.escapeSwitchButton).setCheckedImmediatelyNoEvent(
                !findViewById<SwitchButton>(R.id.escapeSwitchButton).isChecked)
        }
    }

    companion object {
        /**
         * Starts the screen with the extras that the lazy ssid and volume fields read.
         */
        fun launch(context: Context, ssid: String?, volume: Float?) {
            val intent = Intent(context, ShanShanAudioSettingActivity::class.java)
            intent.putExtra("ssid", ssid)
            intent.putExtra("volume", volume as Serializable?)
            context.startActivity(intent)
        }
    }
}
