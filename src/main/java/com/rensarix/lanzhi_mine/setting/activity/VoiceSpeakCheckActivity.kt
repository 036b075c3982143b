/*
 * Runs a two-step voice check screen in which the field type holds the current step. onResume
 * dismisses any open dialog and calls onDone, which checks the ringer mode, network availability
 * and the "VoiceOn" flag before calling onNext. In step 1, onNext speaks the app-name prompt after
 * a 200 ms delay; in step 2, it asks the presenter to report push ids. The success button moves
 * from step 1 to step 2, restyles the step labels through updateView and calls onNext, while a
 * second press shows a completion dialog.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.provider.Settings
import android.widget.TextView
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.ljctemp.VoicePlayer
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.NetUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.dialog.SettingsJumpDialog
import com.rensarix.lanzhi_mine.setting.presenter.VoiceCheckPreSenter
import com.rensarix.lib_widget.dialog.ConfirmDialog

class VoiceSpeakCheckActivity : BaseActivity<VoiceCheckPreSenter>() {
    private var mDialog: ConfirmDialog? = null
    private var mRingerDialog: SettingsJumpDialog? = null
    /**
     * Only 1 and 2 are ever assigned: 1 is the first step, and 2 is reached after the first
     * success press.
     */
    private var type: Int = 1

    companion object {
        /**
         * Shared by all instances and read through isShow(); it is set in onResume and cleared
         * only in onDestroy, so it stays true while the screen is paused in the background.
         */
        private var isShow = false

        fun isShow(): Boolean {
            return isShow
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_speak_check
    }

    override fun initArguments() {
        presenter = VoiceCheckPreSenter()
    }

    override fun initViews() {
        setToolbarTitle("语音自检")
        updateView()
        RxViews.bindClick(findViewById<TextView>(R.id.btn_err), this) {
            showVoiceFailedDialog()
        }
        RxViews.bindClick(findViewById<TextView>(R.id.btn_suc), this) {
            onNextButtonClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Closing the old dialogs first keeps a second dialog from stacking on top when onDone
        // opens a new one, for example after the user returns from the settings screen.
        mDialog?.dismiss()
        mRingerDialog?.dismiss()
        // The checks run again on every resume, so in step 2 each resume that passes all checks
        // calls reportPushIds again through onNext.
        onDone()
        isShow = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }

    fun onDone() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The checks run in a fixed order: silent ringer, then network, then the stored "VoiceOn"
        // flag, which counts as on when unset. onNext runs only when all three pass.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            showRingerSilentDialog()
        } else {
            if (!NetUtils.isNetworkAvailable(this)) {
                showNetDisconnectedDialog()
            } else if (!KvStore.getDefaultStore().decodeBool("VoiceOn", true)) {
                showVoiceOnDialog()
            } else {
                onNext()
            }
        }
    }

    fun updateView() {
        // Any value other than 1 gets the step-2 styling: the highlighted background and white
        // text move from bz_1 to bz_2, and the prompt drops the app name.
        if (type == 1) {
            findViewById<TextView>(R.id.bz_1).setBackgroundResource(R.drawable.bg_1882fb_20dp)
            findViewById<TextView>(R.id.bz_2).setBackgroundResource(R.drawable.line_y_bg)
            findViewById<TextView>(R.id.bz_1).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bz_2).setTextColor(Color.parseColor("#1882FB"))
            val appName = resources.getString(R.string.res_app_name)
            findViewById<TextView>(R.id.ts_tv).text = "可以听得到“${appName}收款”么?"
        } else {
            findViewById<TextView>(R.id.bz_1).setBackgroundResource(R.drawable.line_y_bg)
            findViewById<TextView>(R.id.bz_2).setBackgroundResource(R.drawable.bg_1882fb_20dp)
            findViewById<TextView>(R.id.bz_1).setTextColor(Color.parseColor("#1882FB"))
            findViewById<TextView>(R.id.bz_2).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.ts_tv).text = "可以听得到“收款”么?"
        }
    }

    // 静音模式的弹框
    private fun showRingerSilentDialog() {
        mRingerDialog = SettingsJumpDialog(this) {
            finish()
        }
        mRingerDialog?.show()
    }

    // 网络断开的弹框
    private fun showNetDisconnectedDialog() {
        val builder = ConfirmDialog.Builder(this)
        builder.setContent(R.string.check_network_disconnected_hint)
        builder.setContentColor("#2C2C2C")
        builder.setPositiveButton("去设置") {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        builder.setNegativeButton("取消") {
            finish()
        }
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        mDialog = builder.build()
        mDialog?.show()
    }

    // 语音合成未开启
    private fun showVoiceOnDialog() {
        mDialog = ConfirmDialog.Builder(this)
            .setContent(R.string.check_voice_switch_off_hint)
            .setContentColor("#2C2C2C")
            .setPositiveButton("开启") {
                // Storing true means later onDone calls pass this check; onNext then continues
                // without rerunning the ringer and network checks.
                KvStore.getDefaultStore().encode("VoiceOn", true)
                onNext()
            }
            .setNegativeButton("取消") {
                finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        mDialog?.show()
    }

    /**
     * Reporting that no sound was heard ends the check; the only button finishes the activity.
     */
    private fun showVoiceFailedDialog() {
        mDialog = ConfirmDialog.Builder(this)
            .setContent(R.string.check_voice_fail_hint)
            .setContentColor("#2C2C2C")
            .setPositiveButton(R.string.common_i_known) {
                finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        mDialog?.show()
    }

    private fun onNextButtonClick() {
        // A press in step 1 only advances to step 2, and a press in step 2 shows the completion
        // dialog.
        if (type == 2) {
            mDialog = ConfirmDialog.Builder(this)
                .setContent("语音自检已经完成，感谢您的配合")
                .setContentColor("#2C2C2C")
                .setPositiveButton("返回") {
                    finish()
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build()
            mDialog?.show()
        } else {
            type = 2
            updateView()
            onNext()
        }
    }

    fun onNext() {
        if (type == 1) {
            val text = resources.getString(R.string.res_app_name)
            // Posting through the view runs the speech on the main thread after 200 ms; the spoken
            // text is the app name plus the same suffix shown in the step-1 prompt.
            findViewById<TextView>(R.id.ts_tv).postDelayed({
                VoicePlayer.getInstance().speak("${text}收款")
            }, 200)
        } else {
            // In step 2 nothing is spoken here; the presenter is given the activity to report push
            // ids.
            presenter.reportPushIds(this)
        }
    }
}
