/*
 * Chat settings screen that shows the contact's name and avatar from intent extras and lets the
 * user pin the conversation or open a clear-chat dialog. The pin switch starts from the stored
 * info record for the id extra. Each toggle writes the flag back to the record and posts a string
 * event on the default EventBus.
 */
package com.rensarix.chat

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.chat.databinding.ChatSetBaseBinding
import com.rensarix.chat.view.ClearChatDialog
import com.rensarix.commonui.initTitle
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import org.greenrobot.eventbus.EventBus

class ChatSetActivity : AppCompatActivity() {

    private lateinit var bindingView: ChatSetBaseBinding
    /**
     * Built on first tap and reused afterwards, with a clear listener that receives this activity.
     */
    private val dialogFactory: ClearChatDialog by lazy {
        ClearChatDialog().apply {
            setOnClearListener(ClearChatAction(this@ChatSetActivity))
        }
    }


    internal val zdhIdProvider: String by lazy {
        // Falls back to an empty string when the extra is missing.
        intent.getStringExtra("zdhId")?:""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this,R.layout.activity_chat_set)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.white)
            .init()

        initTitle("消息详情")

        bindingView.nameText.setText(intent.getStringExtra("name"))

        Glide.with(this)
            .load(intent.getStringExtra("txUrl"))
            .error(R.mipmap.chat_default_avatar)
            .into(bindingView.iconImage)


        val zhidaohaoInfo = ZhiDaoRepository.getZhiDaoHaoInfo(zdhIdProvider)
        // The switch starts on only when the stored flag equals "1", and a missing record leaves
        // it off.
        bindingView.topSwitch.setCheckedNoEvent(zhidaohaoInfo?.zd == "1")
        bindingView.topSwitch.setOnCheckedChangeListener { button, isChecked ->
            zhidaohaoInfo?.let {
                // Unpinning stores an empty string rather than "0".
                it.zd = if (isChecked)"1" else ""
                ZhiDaoRepository.saveZhiDaoHaoInfo(it)
                // Sends a plain string event so subscribers can react to the changed pin state.
                EventBus.getDefault().post("top_clear")
            }
        }

        bindingView.clearButton.setOnClickListener(this::onMoreClick)

    }

    private fun onMoreClick(v: View) {
        dialogFactory.show(supportFragmentManager,null)
    }


}
