/*
 * Promotes one device feature in a fixed-layout dialog and offers a button that opens the mall
 * screen. The constructor inflates the view binding and wires both buttons. bindMode then fills
 * the icon, title, subtitle and three feature lines for the chosen mode, so it is meant to be
 * called before the dialog is shown.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DialogFeatureIntroBinding
import com.quaravel.libs.common.utils.RouterUtils

class FeatureIntroDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {
    private val binding: DialogFeatureIntroBinding = DialogFeatureIntroBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Touches outside the dialog do not close it, so it closes only through the two buttons or
        // the back key.
        setCanceledOnTouchOutside(false)
        binding.mallButton.setOnClickListener(::onMallClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onMallClick(view: View) {
        // Routes to the mall screen with a fixed plid extra, then closes this dialog.
        RouterUtils.buildPostcard("/mall/MallActivity")
            .withString("plid", "ac79042786904df9b32c846c4185aff6")
            .navigation()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun bindMode(mode: String) {
        // Only the exact strings "1" and "2" pick their own content; any other value, such as "3"
        // or an empty string, falls through to the else branch.
        when (mode) {
            "1" -> {
                binding.run {
                    iconImage.setImageResource(R.mipmap.ss_main_yysk)
                    titleText.text = "语音播报"
                    // The hint line is shown only in mode "1", where it starts with the app name
                    // from resources. The other branches hide it, so text set by an earlier call
                    // never stays visible.
                    hintText.visibility = View.VISIBLE
                    hintText.text = "${context.getString(R.string.res_app_name)} 收款xx元播报中"
                    subtitleText.text = "更多智能提醒,尽在闪闪"
                    featureText1.text = "防逃单提醒"
                    featureText2.text = "退款语音通知"
                    featureText3.text = "奖励播报"
                }
            }
            "2" -> {
                binding.run {
                    iconImage.setImageResource(R.mipmap.ss_main_yh)
                    titleText.text = "吆喝,开口招财"
                    hintText.visibility = View.GONE
                    subtitleText.text = "更换闪闪智能音箱,即可使用"
                    featureText1.text = "一键录制,循环播放"
                    featureText2.text = "立体环绕,开口招财"
                    featureText3.text = "细腻还原人声,让宣传更情切"
                }
            }
            else -> {
                binding.run {
                    iconImage.setImageResource(R.mipmap.ss_main_dstx)
                    titleText.text = "定时提醒"
                    hintText.visibility = View.GONE
                    subtitleText.text = "更换闪闪智能音箱,即可使用"
                    featureText1.text = "进出货物,定时提醒"
                    featureText2.text = "大事小事,尽管开口"
                    featureText3.text = "准点提醒,掌握生活"
                }
            }
        }
    }
}
