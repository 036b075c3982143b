/*
 * Binds chat messages to row layouts, choosing among sent, received and system-notice rows by item
 * view type, and plays voice messages. convert first decides whether the timestamp shows, then
 * sets send status and avatar for non-system rows, then fills the type-specific content. Tapping a
 * voice bubble goes to playVoice, which uses the shared AudioPlayer and keeps the playing item and
 * view in two fields so that starting one clip stops the previous clip and its animation. Voice
 * bubble width and image size are derived from screen metrics in pixels.
 */
package com.rensarix.chat

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.chat.player.AudioPlayer
import com.rensarix.chat.player.TimeFormatter
import com.rensarix.commonui.toLongOrZero
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository

/**
 * avatarUrl is the other party's avatar, used only for received rows; sent rows load
 * CoreConfig.avatarUrl instead.
 */
class LanzhiChatMessageAdapter(
    private var avatarUrl: String,
    data: MutableList<ChatInfo>
) :
    BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder>(data) {

    companion object {
        /**
         * 系统消息类型
         */
        const val TYPE_SYSTEM = "4"

        /**
         * Clips longer than this many seconds get the same bubble width as a clip of this length.
         */
        private const val MAX_VOICE_SEC = 60
        private const val MAX_VOICE_LENGTH_DIP = 67F
    }

    init {
        // 发送方
        addItemType(1, R.layout.lanzhi_street_chat_message_send_text)
        addItemType(2, R.layout.lanzhi_street_chat_message_send_voice)
        addItemType(3, R.layout.lanzhi_street_chat_message_send_image)

        // 接收方
        addItemType(5, R.layout.lanzhi_street_chat_message_receive_text)
        addItemType(6, R.layout.lanzhi_street_chat_message_receive_voice)
        addItemType(7, R.layout.lanzhi_street_chat_message_receive_image)

        // 系统通知消息
        addItemType(9, R.layout.lanzhi_street_chat_message_notify)

        // Clicks on these child views go to the adapter's child click listeners, which are set
        // outside this class.
        addChildClickViewIds(R.id.messageImage, R.id.resendText, R.id.reEditText, R.id.avatarImage)
        addChildLongClickViewIds(R.id.messageContent, R.id.layoutVoiceMessageContent, R.id.messageImage)
    }

    override fun convert(holder: BaseViewHolder, item: ChatInfo) {
        bindTime(holder, item)

        // appId "05" swaps which default image each side falls back to when its avatar fails to
        // load.
        val appId = ZhiDaoHaoProxy.getListener()?.getHeaders()?.get("appid");

        if (item.msgType != TYPE_SYSTEM) {//非系统消息
            if (item.isSend) {
                val resendImage = holder.getView<View>(R.id.resendImage)
                val loading = holder.getView<View>(R.id.loading)
                val sendFailureLayout = holder.getView<View>(R.id.sendFailureLayout)
                // Status "1" shows only the spinner, "2" shows the resend icon and failure layout,
                // "6" shows only the resend icon, and any other value hides all three.
                when(item.msgStatus) {
                    "1" -> {//发送中
                        resendImage.visibility = View.GONE
                        loading.visibility = View.VISIBLE
                        sendFailureLayout.visibility = View.GONE
                    }
                    "2" -> {//发送失败
                        resendImage.visibility = View.VISIBLE
                        loading.visibility = View.GONE
                        sendFailureLayout.visibility = View.VISIBLE
                    }
                    "6" -> {
                        resendImage.visibility = View.VISIBLE
                        loading.visibility = View.GONE
                        sendFailureLayout.visibility = View.GONE
                    }
                    else -> {//其他状态
                        resendImage.visibility = View.GONE
                        loading.visibility = View.GONE
                        sendFailureLayout.visibility = View.GONE
                    }
                }

                // 头像
                Glide.with(context).load(CoreConfig.avatarUrl)
                    .error(if (appId == "05") R.mipmap.chat_default_avatar else R.mipmap.chat_default_merchant)
                    .into(holder.getView(R.id.avatarImage))
            } else {
                //头像
                Glide.with(context).load(avatarUrl)
                    .error(if (appId == "05") R.mipmap.chat_default_merchant else R.mipmap.chat_default_avatar)
                    .into(holder.getView(R.id.avatarImage))
            }
        }

        when (holder.itemViewType) {
            1,
            5 -> {

                val text = holder.getView<TextView>(R.id.messageContent)
                text.text = item.content
            }

            3,
            7 -> {
                val mediaInfo = item.contentObj ?: return
                val imageView = holder.getView<ImageView>(R.id.messageImage)
                val params: ViewGroup.LayoutParams = imageView.layoutParams
                // The longer side is fixed at 135dp and the other side keeps the aspect ratio. For
                // example, at density 2 a 400x200 image gets width 270px and height 270 * 0.5 =
                // 135px.
                if (mediaInfo.wide > mediaInfo.height) {
                    params.width = dpToPx(135f)
                    params.height = (dpToPx(135f) * (1f * mediaInfo.height / mediaInfo.wide)).toInt()
                } else {
                    params.width = (dpToPx(135f) * (1f * mediaInfo.wide / mediaInfo.height)).toInt()
                    params.height = dpToPx(135f)
                }

                if (item.isSend) {
                    Glide.with(context).load(mediaInfo.url).placeholder(R.drawable.lanzhi_street_media_default_bg)
                        .error(R.drawable.lanzhi_street_media_default_bg)
                        .into(imageView)
                } else {
                    Glide.with(context).load(mediaInfo.url).placeholder(R.drawable.lanzhi_street_media_default_bg)
                        .error(R.drawable.lanzhi_street_media_default_bg)
                        .into(imageView)
                }

            }

            2,
            6 -> {

                var vVoice: View? = null
                // Only received voice rows (type 6) have the unread marker, so vVoice stays null
                // for sent voice rows.
                if (holder.itemViewType == 6) {
                    vVoice = holder.getView(R.id.voiceHasRead)
                    if (item.hasRead) {
                        vVoice?.visibility = View.INVISIBLE
                    } else {
                        vVoice?.visibility = View.VISIBLE
                    }
                }

                holder.getView<View>(R.id.layoutVoiceMessageContent).layoutParams.width =
                    computeVoiceWidth(item.contentObj?.dur?.toInt() ?: 0)
                holder.getView<TextView>(R.id.voiceTime).text = "${item.contentObj?.dur}″"

                // The listener is set again on each bind, so it always captures the item currently
                // bound to this holder.
                holder.getView<View>(R.id.layoutVoiceMessageContent).setOnClickListener {
                    vVoice?.visibility = View.INVISIBLE

                    val view = holder.getView<View>(R.id.voiceIcon)
                    this.playVoice(view, item)

                    // 更新状态为已读
                    item.hasRead = true
                }
            }

            9 -> {

                // The re-edit hint shows only for a sent item with status "4" that still has
                // content.
                val vHint = holder.getView<View>(R.id.reEditText)
                if (
                    item.isSend && TextUtils.equals(item.msgStatus, "4")
                    && !TextUtils.isEmpty(item.content)
                ) {
                    vHint.visibility = View.VISIBLE
                } else {
                    vHint.visibility = View.GONE
                }

                val messageNotify = holder.getView<TextView>(R.id.notifyMessage)
                messageNotify.text = item.notifyMsg
            }


            else -> {
            }
        }
    }


    /**
     * playingView and playingInfo are set at the end of playVoice and are read by the next call to
     * stop the earlier clip.
     */
    private var playingView: View? = null
    private var playingInfo: ChatInfo? = null

    // 语音文件播放
    private fun playVoice(view: View, item: ChatInfo) {

        // 更新状态为已读
        if (item.hasRead == false) {
            // Marks the item read, saves it, and rebinds its row so the unread marker goes away.
            item.hasRead = true
            ZhiDaoRepository.saveChatInfo(item)
            notifyItemChanged(getItemPosition(item))
        }
        val mediaInfo = item.contentObj

        val animationDrawable = view.background as? AnimationDrawable

        if (playingInfo != null) {
            // Tapping the clip that is already playing stops it and rewinds its animation, then
            // returns without starting playback again.
            if (item.id == playingInfo!!.id) {
                if (playingInfo?.isPlaying!!) {
                    item.isPlaying = false
                    AudioPlayer.stop()

                    animationDrawable?.selectDrawable(0)
                    animationDrawable?.stop()
                    return
                }
            }
            // Tapping a different clip stops the player and rewinds the earlier view's animation
            // before the new clip starts.
            AudioPlayer.stop()
            playingInfo?.isPlaying = false
            playingView?.let {
                val playingDrawable = it.background as? AnimationDrawable
                playingDrawable?.stop()
                playingDrawable?.selectDrawable(0)
            }
        }

        resetDrawables(animationDrawable)
        animationDrawable?.start()

        item.isPlaying = true
        val path = mediaInfo?.url
        // The callback runs when playback finishes. It clears isPlaying, stops the player and
        // rewinds this bubble's animation to its first frame.
        AudioPlayer.play(path) { mediaPlayer: MediaPlayer? ->
            System.out.println("OnCompletionListener...")
            item.isPlaying = false
            AudioPlayer.stop()
            animationDrawable?.selectDrawable(0)
            animationDrawable?.stop()
        }

        playingView = view
        playingInfo = item
    }

    /**
     * Holds every voice animation seen so far, so resetDrawables can stop all of them, including
     * ones on recycled rows.
     */
    private val animationDrawables = ArrayList<AnimationDrawable>()

    private fun resetDrawables(animationDrawable: AnimationDrawable?) {

        // Registers the drawable once, then rewinds and stops every registered drawable. The
        // caller restarts only the current one afterwards.
        if (!animationDrawables.contains(animationDrawable)) {
            animationDrawables.add(animationDrawable!!)
        }


        for (animationDrawable: AnimationDrawable in animationDrawables) {
            animationDrawable.selectDrawable(0)
            animationDrawable.stop()
        }

    }

    private fun bindTime(holder: BaseViewHolder, item: ChatInfo) {
        val msgTime = holder.getView<TextView>(R.id.tvTime)
        // Both times are read as milliseconds, which the 180000 ms (3 minute) threshold below
        // depends on.
        msgTime.text = TimeFormatter.formatTime(item.time.toLongOrZero())


        val position = holder.adapterPosition
        // The first row always shows its time because it has no earlier message to compare with.
        if (position == 0) {
            msgTime.visibility = View.VISIBLE
            return
        }
        val pre = data[holder.adapterPosition - 1]

        // 与上一条消息间隔不足 3 分钟时不显示时间
        if (item.time.toLongOrZero() - pre.time.toLongOrZero() < 180000L) {
            msgTime.visibility = View.GONE
        } else {
            msgTime.visibility = View.VISIBLE
        }
    }

    @Synchronized
    private fun computeVoiceWidth(voiceSec: Int): Int {
        // Width grows linearly from base at 1 second to maxLen at 60 seconds. At density 2 on a
        // 1080px screen, base = 134, maxLen = 1080 - 350 = 730, and oneSecLen = 596 / 59 = 10
        // after integer division. A 10 second clip is then 10 * 9 + 134 = 224px and a 60 second
        // clip is 724px.
        val base = dpToPx(MAX_VOICE_LENGTH_DIP)

        var sec = if (voiceSec > MAX_VOICE_SEC) {
            MAX_VOICE_SEC
        } else {
            voiceSec
        }

        val maxLen = context.resources.displayMetrics.widthPixels - dpToPx(175f)
        val oneSecLen = (maxLen - base) / (MAX_VOICE_SEC - 1)

        val len = oneSecLen * (sec - 1) + base
        // The result is capped at maxLen. A duration of 0 gives base minus one step, for example
        // 124px in the example above.
        return if (len > maxLen) maxLen else len
    }

    /**
     * Converts dp to pixels for the current display density, with the fraction dropped by toInt.
     */
    private fun dpToPx(dip: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dip,
            context.resources.displayMetrics
        ).toInt()
    }
}
