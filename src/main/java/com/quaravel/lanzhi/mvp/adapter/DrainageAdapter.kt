/*
 * Renders store customer-drawing campaigns as cards whose look depends on two bean fields: zt, the
 * campaign state, and yklgn, which picks the face style ("H") or the big-quan style (any other
 * value). States P and R draw a grey card. C swaps the button for a looping frame animation, and N
 * pulses the button and hides every statistic. Any other state shows the tip and counters. Each
 * bind resets every view and animation it touches, because recycled rows keep whatever the
 * previous item set.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.noober.background.drawable.DrawableCreator

class DrainageAdapter : BaseQuickAdapter<StoreDrainageBean, BaseViewHolder>(R.layout.item_store_drainage) {
    /**
     * Taps on the notify text and the label image are both forwarded to the adapter's child-click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.notifyText, R.id.labelImage)
    }

    override fun convert(holder: BaseViewHolder, item: StoreDrainageBean) {
        if (item.zt == "P" || item.zt == "R") {
            //灰色类型
            if (item.yklgn == "H") { //脸脸拉客
                holder.setImageResource(R.id.topBackground, R.drawable.bg_store_face_top_gray)
                holder.setImageResource(R.id.labelImage, R.drawable.ic_store_label_face_gray)
            } else {  //大权拉客
                holder.setImageResource(R.id.topBackground, R.drawable.bg_store_big_quan_gray)
                holder.setImageResource(R.id.labelImage, R.drawable.ic_store_label_big_quan_gray)
            }

            // The card background is rebuilt on every bind, with corner radius and stroke
            // converted from dp for the current context, so a recycled card never keeps the
            // previous item's style.
            holder.itemView.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#F7F8F9"))
                    .setCornersRadius(ScreenUtils.dpToPx(context, 8f).toFloat())
                    .setStrokeColor(Color.parseColor("#E9E9E9"))
                    .setStrokeWidth(ScreenUtils.dpToPx(context, 1f).toFloat())
                    .build()
        } else {
            if (item.yklgn == "H") { //脸脸拉客
                holder.setImageResource(R.id.topBackground, R.drawable.bg_store_face_top)
                holder.setImageResource(R.id.labelImage, R.drawable.ic_store_label_face)

                holder.itemView.background = DrawableCreator.Builder()
                        .setGradientAngle(270)
                        .setGradientColor(Color.parseColor("#FFF8F7"), Color.parseColor("#FFFCFC"), Color.parseColor("#FFF8F7"))
                        .setCornersRadius(ScreenUtils.dpToPx(context, 8f).toFloat())
                        .setStrokeColor(Color.parseColor("#FFD7CD"))
                        .setStrokeWidth(ScreenUtils.dpToPx(context, 1f).toFloat())
                        .build()
            } else {  //大权拉客
                holder.setImageResource(R.id.topBackground, R.drawable.bg_store_big_quan)
                holder.setImageResource(R.id.labelImage, R.drawable.ic_store_label_big_quan)

                holder.itemView.background = DrawableCreator.Builder()
                        .setGradientAngle(270)
                        .setGradientColor(Color.parseColor("#F5F9FE"), Color.parseColor("#FAFCFF"), Color.parseColor("#F5F9FE"))
                        .setCornersRadius(ScreenUtils.dpToPx(context, 8f).toFloat())
                        .setStrokeColor(Color.parseColor("#D4EDFF"))
                        .setStrokeWidth(ScreenUtils.dpToPx(context, 1f).toFloat())
                        .build()
            }
        }

        holder.setText(R.id.titleText, item.ylzbt)
        holder.setText(R.id.subText, item.ylfbt)

        val stopButton = holder.getView<TextView>(R.id.btnText)

        // Only P shows "已暂停". R keeps the "去拉客" label but gets the same grey styling as P: dark
        // text on a white fill.
        stopButton.text = if (item.zt == "P") "已暂停" else "去拉客"
        stopButton.setTextColor(if (item.zt == "P" || item.zt == "R") Color.parseColor("#0F1E34") else Color.parseColor("#FFFFFF"))
        // The fill is white for P and R. For other states it is the face accent colour when yklgn
        // is "H" and the blue accent otherwise.
        stopButton.background = DrawableCreator.Builder()
                .setSolidColor(if (item.zt == "P" || item.zt == "R") Color.parseColor("#FFFFFF") else if (item.yklgn == "H") Color.parseColor("#FF655C") else Color.parseColor("#1882FB"))
                .setCornersRadius(ScreenUtils.dpToPx(context, 15f).toFloat())
                .build()

        //拉客中
        val stopImage = holder.getView<ImageView>(R.id.btnImage)
        // C hides the text button, clearing any breathing animation a recycled row may still run,
        // and shows the frame animation instead.
        if (item.zt == "C") {
            stopButton.visibility = View.GONE
            stopButton.clearAnimation()

            stopImage.visibility = View.VISIBLE
            // The background is set before the cast, so both drawables must be animation lists or
            // the cast throws.
            stopImage.setBackgroundResource(if (item.yklgn == "H") R.drawable.anim_drainage_face else R.drawable.anim_drainage_big_quan)
            (stopImage.background as AnimationDrawable).start()
        } else {
            stopButton.visibility = View.VISIBLE
            //待拉客
            if (item.zt == "N") {
                // Only N gets the breathing animation. Every other non-C state clears it so a
                // reused view stops pulsing.
                stopButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.breath_anim))
            } else {
                stopButton.clearAnimation()
            }

            // The safe cast is needed because this view's background is an AnimationDrawable only
            // if a C item was bound to it earlier.
            stopImage.visibility = View.GONE
            (stopImage.background as? AnimationDrawable)?.stop()
        }

        val recommendImage = holder.getView<ImageView>(R.id.recommendLight)
        // The sweeping light runs only when tj is "Y"; otherwise it is hidden and its animation
        // cleared.
        if (item.tj == "Y") {
            recommendImage.visibility = View.VISIBLE
            recommendImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.drainage_light))
        } else {
            recommendImage.visibility = View.GONE
            recommendImage.clearAnimation()
        }

        holder.setGone(R.id.recommendView, item.tj != "Y")

        // This block runs for any state but N. The tip is hidden for P and R and shown for C and
        // any other state, while the counters are always shown here.
        if (item.zt != "N") {
            holder.setGone(R.id.tipLayout, item.zt == "P" || item.zt == "R")

            if (item.yklgn == "H") { //脸脸拉客
                // A null ylzssl is shown as "0", so the face tip reads "本店用户消费满0元自动发券".
                holder.setText(R.id.tipText, "本店用户消费满${item.ylzssl ?: "0"}元自动发券")
                holder.setTextColor(R.id.tipText, Color.parseColor("#FF655C"))

                holder.getView<View>(R.id.tipBackground).background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor("#FFF8F7"), Color.parseColor("#FFF1EF"), Color.parseColor("#FFF8F7"))
                        .build()
            } else {  //大权拉客
                holder.setText(R.id.tipText, "共${item.ylzssl ?: "0"}家店铺正在为你拉客户")
                holder.setTextColor(R.id.tipText, Color.parseColor("#1882FB"))

                holder.getView<View>(R.id.tipBackground).background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor("#F5F9FE"), Color.parseColor("#E1EDFF"), Color.parseColor("#F5F9FE"))
                        .build()
            }

            holder.setGone(R.id.countLayout, false)
            // The divider and notify link appear only when qbzbs is exactly "1"; null or any other
            // value hides both.
            holder.setGone(R.id.divider, item.qbzbs != "1")
            holder.setGone(R.id.notifyText, item.qbzbs != "1")

            // Each counter joins a bean count with its unit, so a count of 12 with the unit "次"
            // reads "12次".
            holder.setText(R.id.touchText, "${item.touchCount()}${item.touchUnit()}")
            holder.setText(R.id.useText, "${item.useCount()}${item.useUnit()}")
            holder.setText(R.id.amountText, "${item.billCount()}${item.billUnit()}")
        } else {
            // For N, the tip, counters, divider and notify link are all hidden regardless of qbzbs
            // or tj.
            holder.setGone(R.id.tipLayout, true)
            holder.setGone(R.id.countLayout, true)
            holder.setGone(R.id.divider, true)
            holder.setGone(R.id.notifyText, true)
        }
    }
}
