/*
 * Shows the detail screen for one message and marks its stored copy as read. The companion start
 * puts the message bean and an optional icon url into the intent under "data" and "url", and lazy
 * properties read them back on first use in onCreate. onCreate binds the layout, works out a
 * display name, fills the text and loads images with Glide, picks the portrait or landscape image
 * view, styles the status bar, and then updates the repository and posts a refresh event.
 */
package com.rensarix.zhidaoUi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.commonui.initTitle
import com.rensarix.commonui.toIntOrZero
import com.rensarix.zhidaoUi.R
import com.rensarix.zhidaoUi.databinding.ZhidaoActivityMessageDetailBinding
import com.rensarix.zhidaoUi.date.DateUtils
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import org.greenrobot.eventbus.EventBus

class ZhiDaoMessageDetailActivity : AppCompatActivity() {

    private lateinit var bindingView: ZhidaoActivityMessageDetailBinding

    /**
     * Null when the extra is missing or is not a ZhiDaoMessageBean; every later use goes through
     * safe calls, so the screen then shows empty fields.
     */
    private val bean: ZhiDaoMessageBean? by lazy {
        intent.getSerializableExtra("data") as? ZhiDaoMessageBean
    }

    /**
     * Empty when no url was passed, which makes the icon load fall back to the bean's zdfztx.
     */
    private val url: String by lazy {
        intent.getStringExtra("url") ?: ""
    }

    companion object Launcher {
        fun start(context: Context, bean: ZhiDaoMessageBean, url: String?) {
            val intent = Intent(context, ZhiDaoMessageDetailActivity::class.java)
            intent.putExtra("data", bean)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingView = DataBindingUtil.setContentView(this, R.layout.zhidao_activity_message_detail)

        // Uses zdfzmc when it is non-empty, otherwise maps type: for example type "15" gives "营销",
        // and a null or unknown type gives "通知".
        val name = if (bean?.zdfzmc.isNullOrEmpty()) {
            when (bean?.type) {
                "12" -> "公告"
                "15" -> "营销"
                "23" -> "社交"
                else -> "通知"
            }
        } else {
            bean?.zdfzmc
        }

        initTitle("${name}详情")

        bindingView.nameText.text = name
        bindingView.timeText.text = DateUtils.formatPublishTime(bean?.xxsj)
        // Falls back to zdfzmc when bt is null or empty.
        bindingView.titleText.text = if (bean?.bt.isNullOrEmpty()) bean?.zdfzmc else bean?.bt
        bindingView.contentText.text = bean?.nr

        Glide.with(this)
            .load(if (url.isEmpty()) bean?.zdfztx else url)
            .error(when (bean?.zdfzmc) {
                "公告" -> R.mipmap.zhidao_icon_asistant
                "营销" -> R.mipmap.zhidao_icon_welfare
                "社交" -> R.mipmap.zhidao_icon_social
                "通知" -> R.mipmap.zhidao_icon_system
                "聊天" -> R.mipmap.zhidao_icon_contact
                else -> R.mipmap.zhidao_icon_default
            })
            .into(bindingView.iconView)

        if (!TextUtils.isEmpty(bean?.tplj)) {
            var isImageVertical = false

            // "tpbl=<width>x<height>" in the image path gives its size; taller than wide uses the vertical view
            if (bean?.tplj?.contains("tpbl=") == true) {
                // For "a.jpg?tpbl=300x600", sizeText is "300x600", giving w 300 and h 600, so the
                // vertical view is used.
                val sizeText = bean?.tplj?.substring(bean?.tplj?.indexOf("tpbl=")!! + 5)

                val whs = sizeText?.split("x")
                if (whs?.size!! > 1) {
                    val w = whs[0].toIntOrZero()
                    val h = whs[1].toIntOrZero()
                    if (w < h) {
                        isImageVertical = true
                    }
                } else {
                    isImageVertical = false
                }
            }

            if (isImageVertical) {
                bindingView.imageHori.visibility = View.GONE
                bindingView.imageView.visibility = View.VISIBLE
            } else {
                bindingView.imageHori.visibility = View.VISIBLE
                bindingView.imageView.visibility = View.GONE
            }

            // Both views get the same image, and only the visibility set above decides which one
            // shows.
            Glide.with(this)
                .load(bean?.tplj)
                .into(bindingView.imageView)

            Glide.with(this)
                .load(bean?.tplj)
                .into(bindingView.imageHori)
        }

        initImmersionBar()

        // An empty id is passed when the bean is null.
        val message = ZhiDaoRepository.getMessageByXxid(bean?.xxid ?: "")
        // Only unread messages are changed, so opening the message again neither saves it nor
        // posts another event.
        if (message != null && !message.hasRead) {
            message.hasRead = true
            // On read, zdsx "D" or "H" becomes "Y", and any other value is kept.
            if (message.zdsx == "D" || message.zdsx == "H") {
                message.zdsx = "Y"
            }
            ZhiDaoRepository.saveMessage(message)
            // Subscribers match on this exact string.
            EventBus.getDefault().post("zhidaohaoRefresh")
        }
    }

    private fun initImmersionBar() {
        // Exceptions are caught and printed, so the screen still opens if the status bar setup
        // fails.
        try {
            ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }
}
