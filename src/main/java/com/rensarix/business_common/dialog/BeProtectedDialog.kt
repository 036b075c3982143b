/*
 * Shows a blocking dialog with a help link, a close icon and an apply button, and posts an
 * app-wide result when the apply request succeeds. The constructor's flowType only picks the help
 * link's query. showWithBean stores the bean and the source that the apply click reads later, so
 * it should be used to open the dialog. The apply flow disables the button, calls the shared view
 * model and, on a checked result, posts event 7001. It leaves the button disabled and the dialog
 * open.
 */
package com.rensarix.business_common.dialog

import com.quaravel.libs.common.update2.UrlUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.app.hubert.guide.util.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.LiuLiangQiangFenResult
import com.rensarix.business_common.bean.QiangfensiBean
import com.rensarix.business_common.viewmodel.LiuLiangQiangfenViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import hyx.cover.ConstantsH5Path
import org.greenrobot.eventbus.EventBus

// 您已被“帮抢”保护弹窗
@SuppressLint("InflateParams", "SetTextI18n")
class BeProtectedDialog(context: Context, flowType: Int) : Dialog(context, R.style.common_dialog_style) {

    /**
     * Set only by showWithBean and sent in the 7001 event, so it can differ from the constructor's
     * flowType; stays 0 if the dialog is opened with plain show().
     */
    private var source: Int = 0
    private var bean: QiangfensiBean? = null

    /**
     * The apply click reads both fields when it runs, so calling this again before a tap changes
     * what gets sent.
     */
    fun showWithBean(bean: QiangfensiBean?, flowType: Int) {
        this.bean = bean
        this.source = flowType
        show()
    }

    /**
     * Views come from the layout set in init, so this works before and after the dialog is shown.
     */
    fun updateApplyButton(hasApplied: Boolean) {
        if (hasApplied) {
            findViewById<TextView>(R.id.tv_apply).text = "已申请"
            findViewById<TextView>(R.id.tv_apply).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tv_apply).text = "申请"
            findViewById<TextView>(R.id.tv_apply).isEnabled = true
        }
    }

    init {
        val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_qiangfen_be_protected, null)
        // Height -2 is WRAP_CONTENT, so the dialog spans the full screen width and only as tall as
        // its content.
        setContentView(contentView, LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), -2))
        setCanceledOnTouchOutside(false)
        // Back press and outside taps do nothing; the close icon is the in-dialog way out.
        setCancelable(false)

        // 了解流量说明
        val introduceTv = contentView.findViewById<TextView>(R.id.tv_help)
        introduceTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        RxViews.bindClick(introduceTv, context as FragmentActivity) {
            // 打开帮抢说明
            val source = if (flowType == 1) "?source=SKH" else ""
            RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                .withString(
                    "url",
                    // 流量协议H5说明页
                    UrlUtils.getUrl(ConstantsH5Path.FLOW_INTRODUCE.code) + source
                )
                .withBoolean("key_intent_data", false)
                .navigation()
        }
        val dismissIv = contentView.findViewById<ImageView>(R.id.iv_dismiss)
        // 抢分事件
        val liuLiangQiangfenViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(LiuLiangQiangfenViewModel::class.java)
        // 关闭
        RxViews.bindClick(dismissIv, context) {
            this.dismiss()
        }
        // 申请
        RxViews.bindClick(findViewById<TextView>(R.id.tv_apply), context) {
            LoadingDialog.show(this.context)
            // Disabled before the request so repeat taps cannot send it twice. The callback
            // re-enables it when the result is not checked.
            findViewById<TextView>(R.id.tv_apply).isEnabled = false
            liuLiangQiangfenViewModel.qiangfenApply(bean) { checked ->
                LoadingDialog.close()
                if (checked) {
                    // Sends the field source set by showWithBean, not the constructor's flowType,
                    // which this local lambda never shadows here.
                    EventBus.getDefault().post(
                        EventMessage(
                            7001,
                            LiuLiangQiangFenResult(source, "3")
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_apply).isEnabled = true
                }
            }
        }
    }
}
