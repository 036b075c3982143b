/*
 * Binds each YellItem into a list row, showing either its text with an optional tappable "修改" link
 * or its voice duration and waveform, then sets the play, pause, begin, delete and end-text views
 * from whether yhid is empty and from the zt state code. A row with zt "2" starts a CountDownTimer
 * held by the adapter itself, so only one countdown runs at a time and binding another such row
 * replaces it. Each tick stores the remaining seconds and rewrites the end text. On finish the
 * timer sets zt to "0" and restores the waiting layout. Taps on the text link go to the listener
 * given to setOnModifyListener, and cancelCountDown stops and drops the timer.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.YellItem

/**
 * 吆喝语音列表适配器
 */
class ShanShanYellAdapter : BaseQuickAdapter<YellItem, BaseViewHolder>(R.layout.item_shanshan_yell) {

    /**
     * Shared by all rows. Binding any zt "2" row cancels whatever countdown was running, even one
     * for a different item.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left, from integer division of the tick's milliseconds. It is reset to 0 each
     * time a new countdown starts.
     */
    var remainSeconds: Long = 0L
        private set  // 当前剩余秒数快照

    /**
     * Null until setOnModifyListener is called. While null, tapping the link does nothing.
     */
    private var modifyListener: ((YellItem) -> Unit)? = null

    init {
        // Taps on these ids go to BaseQuickAdapter's child-click listener and not to the row's own
        // click.
        addChildClickViewIds(R.id.play, R.id.del, R.id.pause, R.id.begin, R.id.name)
    }

    override fun convert(holder: BaseViewHolder, item: YellItem) {
        holder.setText(R.id.name, item.bt)

        if (item.isText) {
            holder.setGone(R.id.time, true)
            holder.setGone(R.id.wave, true)
            holder.setGone(R.id.text, false)
            val textView = holder.getView<TextView>(R.id.text)
            
            // 未在播放且状态不为 "2" 时，在文本后追加可点击的"修改"
            if (!item.isPlaying && item.zt != "2") {
                val sb = SpannableStringBuilder(item.nr)
                sb.append("  修改")
                // The span covers only the last two characters, "修改", leaving the two spaces
                // unstyled. For example, nr "abc" gives length 7 and span 5..7.
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        modifyListener?.invoke(item)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#1882FB")
                        ds.isUnderlineText = false
                    }
                }, sb.length - 2, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance())
                textView.setText(sb)
            } else {
                textView.setText(item.nr)
            }
        } else {
            holder.setGone(R.id.time, false)
            holder.setText(R.id.time, item.showTime)
            holder.setGone(R.id.wave, false)
            holder.setGone(R.id.text, true)
        }

        // ====== 播放/暂停按钮 ======
        holder.setImageResource(
            R.id.play,
            if (item.isPlaying) R.drawable.ss_voice_stop else R.drawable.ss_voice_play
        )

        // ====== 判断当前状态 ======
        val isFail = item.yhid.isNullOrEmpty()  // yhid 为空时需要重新上传

        // A null or empty yhid ends binding here, so the zt states and the countdown are skipped
        // for that row.
        if (isFail) {
            // 失败状态：标题无修改图标，底部"重新上传"
            holder.getView<TextView>(R.id.name).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.setGone(R.id.pause, true)
            holder.setText(R.id.begin, "重新上传")
            holder.setTextColor(R.id.begin, Color.parseColor("#FFFFFF"))
            holder.setBackgroundResource(R.id.begin, R.drawable.bg_ss_voice_retry)
            holder.setGone(R.id.play, false)
            holder.setGone(R.id.del, false)
            holder.setGone(R.id.endText, true)
            return
        }

        // 标题右侧显示修改图标
        holder.getView<TextView>(R.id.name).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ss_voice_name_editor_icon, 0
        )

        // Values other than "0", "1" and "2" match no branch and set none of these views.
        when (item.zt) {
            "0" -> {
                // 等待开始：pause隐藏，显示"开始吆喝"
                holder.setGone(R.id.pause, true)
                holder.setText(R.id.begin, "开始吆喝")
                holder.setTextColor(R.id.begin, Color.parseColor("#FFFFFF"))
                holder.setBackgroundResource(R.id.begin, R.drawable.bg_ss_voice_begin)
                holder.setGone(R.id.play, false)
                holder.setGone(R.id.del, false)
                holder.setGone(R.id.endText, true)
            }
            "1" -> {
                // 暂停状态
                holder.setGone(R.id.pause, false)
                holder.setImageResource(R.id.pause, R.drawable.ss_voice_play)
                holder.setText(R.id.begin, "结束吆喝")
                holder.setTextColor(R.id.begin, Color.parseColor("#FF3333"))
                holder.setBackgroundResource(R.id.begin, R.drawable.bg_ss_voice_end)
                holder.setGone(R.id.play, true)
                holder.setGone(R.id.del, true)
                holder.setGone(R.id.endText, false)
                holder.setText(R.id.endText, "${item.showText}后吆喝结束")
            }
            "2" -> {
                // 倒计时状态
                holder.setGone(R.id.pause, false)
                holder.setImageResource(R.id.pause, R.drawable.ss_voice_stop)
                holder.setText(R.id.begin, "结束吆喝")
                holder.setTextColor(R.id.begin, Color.parseColor("#FF3333"))
                holder.setBackgroundResource(R.id.begin, R.drawable.bg_ss_voice_end)
                holder.setGone(R.id.play, true)
                holder.setGone(R.id.del, true)
                holder.setGone(R.id.endText, false)
                holder.setText(R.id.endText, "${item.showText}后吆喝结束")

                // 启动倒计时，按分钟刷新结束提示，结束后回到等待开始状态
                countDownTimer?.cancel()
                remainSeconds = 0
                // countDown is in seconds and is converted to milliseconds, with a tick every 1000
                // ms.
                countDownTimer = object : CountDownTimer(item.countDown * 1000L, 1000) {
                    override fun onTick(l: Long) {
                        remainSeconds = l / 1000L
                        // The holder may have been recycled for another item. The view is updated
                        // only if the item at its current position, minus the header count, is
                        // this same instance.
                        if (getItemOrNull(holder.bindingAdapterPosition - headerLayoutCount) !== item) return
                        // Adding 1 to the floored minutes rounds up. For example, 125000 ms gives
                        // 125 s, which is 2 full minutes and shows as 3. A result of 90 shows
                        // "1小时30分钟", while 60 still shows "60分钟".
                        val mins = l / 1000 / 60 + 1
                        val text = if (mins <= 60) {
                            "${mins}分钟"
                        } else {
                            "${mins / 60}小时${mins % 60}分钟"
                        }
                        holder.setText(R.id.endText, "${text}后吆喝结束")
                    }

                    override fun onFinish() {
                        // The state is reset before the recycling guard, so the data reverts to
                        // waiting even when the row is no longer shown.
                        item.zt = "0"
                        if (getItemOrNull(holder.bindingAdapterPosition - headerLayoutCount) !== item) return
                        holder.setGone(R.id.pause, true)
                        holder.setText(R.id.begin, "开始吆喝")
                        holder.setTextColor(R.id.begin, Color.parseColor("#FFFFFF"))
                        holder.setBackgroundResource(R.id.begin, R.drawable.bg_ss_voice_begin)
                        holder.setGone(R.id.play, false)
                        holder.setGone(R.id.del, false)
                        holder.setGone(R.id.endText, true)
                    }
                }
                countDownTimer?.start()
            }
        }
    }

    /**
     * The timer is cancelled and then cleared, so a later bind starts from null.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * This replaces any earlier listener. Only one is kept.
     */
    fun setOnModifyListener(onModify: (YellItem) -> Unit) {
        modifyListener = onModify
    }
}
