/*
 * Shows a success dialog that cannot be cancelled, with two Lottie animations and a confirm button
 * that closes it. resetAnimations restarts both animations, and QiangfenStatusDialog calls it from
 * this dialog's show listener.
 */
package com.rensarix.business_common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.util.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R

// 抢分成功弹弹窗
@SuppressLint("InflateParams")
class QiangfenSuccessDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {
    /**
     * These views are nullable because findViewById returns null when the layout lacks the id;
     * resetAnimations skips a missing view.
     */
    private val lottieView1: LottieAnimationView?
    private val lottieView2: LottieAnimationView?

    init {
        val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_qiangfen_success, null)
        setContentView(contentView, LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), -2))
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The context must be a FragmentActivity, or this cast throws.
        RxViews.bindClick(contentView.findViewById<TextView>(R.id.tv_confirm), context as FragmentActivity) {
            this.dismiss()
        }

        lottieView1 = contentView.findViewById(R.id.lottie_1)
        lottieView2 = contentView.findViewById(R.id.lottie_2)
    }

    /**
     * Cancels a running animation, rewinds it to progress 0 and plays it again, so each call
     * starts from the first frame.
     */
    fun resetAnimations() {

        if (lottieView1 != null) {
            if (lottieView1.isAnimating) {
                lottieView1.cancelAnimation()
            }
            lottieView1.progress = 0f
            lottieView1.playAnimation()
        }

        if (lottieView2 != null) {
            if (lottieView2.isAnimating) {
                lottieView2.cancelAnimation()
            }
            lottieView2.progress = 0f
            lottieView2.playAnimation()
        }
    }
}
