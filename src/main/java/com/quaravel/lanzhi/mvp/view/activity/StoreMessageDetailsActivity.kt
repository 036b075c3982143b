/*
 * Shows one member poster message: its text, read and recipient counts, send date and optional
 * poster image, all taken from the bean passed in the intent. Two boolean extras choose among
 * three modes. The first is a preview before sending (from the send page, not yet sent), the
 * second a confirmation after sending (from the send page, sent), and the third plain details
 * (neither flag). The mode decides the title, the recipient wording, whether the read count shows
 * and whether a success toast appears.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.view.RoundAngleImageView

class StoreMessageDetailsActivity : BaseActivity<BasePresenter>() {
    private var messageBean: MemberPosterMessageInfo.MemberPosterMessageBean? = null

    override fun getLayoutId(): Int = R.layout.activity_store_message_details

    override fun initViews() {
        val isSendSuccess = intent.getBooleanExtra(getSendSuccessKey(), false)
        val isFromSendPage = intent.getBooleanExtra(getFromSendPageKey(), false)

        // The info extra is required: without it this non-null cast throws before messageBean is
        // ever set.
        messageBean =
            intent.getSerializableExtra(getInfoKey()) as MemberPosterMessageInfo.MemberPosterMessageBean
        messageBean?.let {
            findViewById<TextView>(R.id.tv_content).text = it.xxnr
            findViewById<TextView>(R.id.tv_look_count).text = it.ydl + "人看了"

            // Only the unsent preview says the message is expected to reach fsl customers; the
            // other two modes word it as already sent.
            if (isFromSendPage && !isSendSuccess) {
                // 推送页：预览状态（待发送）
                findViewById<TextView>(R.id.tv_send_count).text = "预计发送给" + it.fsl + "位顾客"
            } else {
                // 详情页或推送成功页：显示已发送数量
                findViewById<TextView>(R.id.tv_send_count).text = "发给了${it.fsl}位顾客"
            }

            // fssj is parsed as "yyyy/MM/dd HH:mm:ss" and only its date part is shown. An empty
            // value hides the view with INVISIBLE, which keeps its space, while a missing poster
            // below uses GONE and frees the space.
            if (!TextUtils.isEmpty(it.fssj)) {
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text =
                    DateUtils2.convertDateString(it.fssj, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")
            } else {
                findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(it.zpurl)) {
                findViewById<RoundAngleImageView>(R.id.riv_poster).visibility = View.VISIBLE
                ImageLoader.loadImageWithResource(
                    it.zpurl,
                    findViewById<RoundAngleImageView>(R.id.riv_poster),
                    R.drawable.common_shape_gray_round4
                )
            } else {
                findViewById<RoundAngleImageView>(R.id.riv_poster).visibility = View.GONE
            }
        }
        if (isFromSendPage && !isSendSuccess) {
            setToolbarTitle("预览")
        } else {
            setToolbarTitle(R.string.message_details)
        }

        // 来自推送页面时不显示浏览人数，否则显示
        if (isFromSendPage) {
            findViewById<TextView>(R.id.tv_look_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_look_count).visibility = View.VISIBLE
        }

        // The success toast appears only in the confirmation mode, after all views have been
        // filled.
        if (isFromSendPage && isSendSuccess) {
            ToastUtils.showIconToast(this, "发布成功")
        }
    }

    /**
     * The key getters expose the private constants, so other screens can build or read the same
     * extras.
     */
    companion object {
        private const val KEY_INFO = "info"
        private const val KEY_IS_SEND_SUCCESS = "is_send_success"
        private const val KEY_IS_FROM_SEND_PAGE = "is_from_send_page"

        fun getInfoKey() = KEY_INFO
        fun getSendSuccessKey() = KEY_IS_SEND_SUCCESS
        fun getFromSendPageKey() = KEY_IS_FROM_SEND_PAGE

        /**
         * 启动页面
         * @param context 上下文
         * @param info 海报信息
         * @param isFromSendPage 是否来自推送页面
         * @param isSendSuccess 是否是发送成功后的预览
         */
        fun start(
            context: Context,
            info: MemberPosterMessageInfo.MemberPosterMessageBean,
            isFromSendPage: Boolean = false,
            isSendSuccess: Boolean = false
        ) {
            // Both flags default to false, so a caller that passes only info opens the plain
            // details mode.
            val intent = Intent(context, StoreMessageDetailsActivity::class.java)
            intent.putExtra(getInfoKey(), info)
            intent.putExtra(getSendSuccessKey(), isSendSuccess)
            intent.putExtra(getFromSendPageKey(), isFromSendPage)
            context.startActivity(intent)
        }
    }
}
