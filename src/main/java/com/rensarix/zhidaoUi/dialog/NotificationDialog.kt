/*
 * Builds a modal notification dialog from a ZhiDaoNotificationDialogBean. It picks one of four
 * layouts by tcmbId, then fills whichever of the close icon, title, content, two buttons and image
 * that layout has. Every lookup goes through bindView, so views a layout lacks are skipped. Clicks
 * on an action with a link report an onNotify "TC" event, add the "TC" type to the link and pass
 * it to the listener's getStatus.
 */
package com.rensarix.zhidaoUi.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidaoUi.R

/**
 * 通知弹窗
 * @property bean ZhiDaoNotificationDialogBean
 */
class NotificationDialog(context: Context, val bean: ZhiDaoNotificationDialogBean): Dialog(context, R.style.widget_dialog) {

    companion object {
        /**
         * Lets callers outside the dialog check whether a bean's tcmbId selects the third layout,
         * the same check the image binding makes.
         */
        fun getMarket3Id(): String {
            return market3Id
        }

        private val market3Id = "TP0001"
    }

    init {
        // A tcmbId matching none of the three ids, including null, falls through to the system
        // layout.
        setContentView(
            when (this.bean.tcmbId){
                "JL0001" -> LayoutInflater.from(context).inflate(R.layout.dialog_home_market1, null)
                "HD0001" -> LayoutInflater.from(context).inflate(R.layout.dialog_home_market2, null)
                market3Id -> LayoutInflater.from(context).inflate(R.layout.dialog_home_market3, null)
                else -> LayoutInflater.from(context).inflate(R.layout.dialog_home_system, null)
            }
        )

        bindView<ImageView>(R.id.close) {
            it.setOnClickListener {
                dismiss()
            }
        }



        bindView<TextView>(R.id.titleText) {
            it.text = bean.bt
        }

        bindView<TextView>(R.id.contentText) {
            it.text = bean.nr
        }

        bindView<TextView>(R.id.btn1) {
            // When jhms is null or empty, the button keeps the label set in the layout.
            if (!TextUtils.isEmpty(bean.jhms)) {
                it.text = bean.jhms ?: ""
            }
            it.setOnClickListener {
                // With an empty link the click only dismisses, and no notify event is sent.
                if (!TextUtils.isEmpty(bean.lj)) {
                    ZhiDaoHaoProxy.getListener()?.onNotify(bean.jgid ?: "", bean.xxid ?: "", "TC", "2", "")
                    val url = CoreConfig.appendTypeToUrl(bean.lj ?: "", "TC")
                    ZhiDaoHaoProxy.getListener()?.getStatus(
                        context,
                        url
                    )
                }
                dismiss()
            }
        }

        bindView<TextView>(R.id.btn2) {
            // The button is made visible only when fjan is present, and otherwise keeps the
            // layout's visibility. Its click uses fjan's link but the bean's jgid and xxid.
            bean.fjan?.let { fjan ->
                it.visibility = View.VISIBLE
                it.text = fjan.jhms ?: ""
                it.setOnClickListener {
                    if (!TextUtils.isEmpty(bean.fjan?.lj)) {
                        ZhiDaoHaoProxy.getListener()?.onNotify(bean.jgid ?: "", bean.xxid ?: "", "TC", "2", "")
                        val url = CoreConfig.appendTypeToUrl(bean.fjan?.lj ?: "", "TC")
                        ZhiDaoHaoProxy.getListener()?.getStatus(
                            context,
                            url
                        )
                    }
                    dismiss()
                }
            }
        }

        bindView<ImageView>(R.id.ivImageAd) {
            // Only the third layout's image is loaded: the placeholder shows while loading, and
            // the default shows on error or when bjt is empty.
            if (getMarket3Id() == bean.tcmbId) {
                val defResId = R.mipmap.ic_zhidao_def_bg
                val phResId = R.mipmap.ic_zhidao_dialog_ph
                if (!TextUtils.isEmpty(bean.bjt)) {
                    Glide.with(context).load(bean.bjt).placeholder(phResId).error(defResId).into(it)
                } else {
                    it.setImageResource(defResId)
                }
                // Unlike the buttons, a click on the image with an empty link does nothing and the
                // dialog stays open.
                it.setOnClickListener {
                    if (!TextUtils.isEmpty(bean.lj)) {
                        ZhiDaoHaoProxy.getListener()?.onNotify(bean.jgid ?: "", bean.xxid ?: "", "TC", "2", "")
                        val url = CoreConfig.appendTypeToUrl(bean.lj ?: "", "TC")
                        ZhiDaoHaoProxy.getListener()?.getStatus(
                            context,
                            url
                        )
                        dismiss()
                    }
                }
            }
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    /**
     * When the layout lacks the id, findViewById returns null and the block is skipped. Any
     * exception from the lookup or the block is caught and yields null, so a view may be left
     * partly set up.
     */
    private fun <T : View> bindView(id: Int, block: (T) -> Unit): T? = try {
        val view = findViewById<T>(id)
        if (view != null) block(view)
        view
    } catch (e: Exception) {
        null
    }


}
