/*
 * Binds ZhiDaoMessageBean rows into a list and handles taps on a row and on its delete, btn1 and
 * btn2 children. Each bind picks the icon, the optional image, the title and exactly one of four
 * bottom layouts from zsys. Clicks change the bean in place, persist it through ZhiDaoRepository,
 * and rebind that row with notifyItemChanged. The group set through setGroup is the only state
 * kept beyond the list, and it affects both the icon and the detail screen. Because holders are
 * recycled, each visibility that any branch can change is set on every bind.
 */
package com.rensarix.zhidaoUi.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.commonui.toIntOrZero
import com.rensarix.zhidaoUi.R
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity
import com.rensarix.zhidaoUi.date.DateUtils
import com.rensarix.zhidaoUi.model.ZhiDaoModel
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoGroupBean
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Uses a single item layout for every message, so every variant is shown by toggling the
 * visibility of views inside that layout.
 */
class ZhiDaoMessageAdapter :
    BaseQuickAdapter<ZhiDaoMessageBean, BaseViewHolder>(R.layout.zhidao_message_item) {
    /**
     * Holds the group set by setGroup, or null. When it has a non-empty zdfztx, that value
     * replaces each message's own icon and is also passed to the detail screen.
     */
    private var group: ZhiDaoGroupBean? = null

    /**
     * Registering these ids makes BaseQuickAdapter forward taps on them to its child click
     * listener. handleChildClick handles exactly these three ids, so a view added here needs a
     * matching branch there.
     */
    init {
        addChildClickViewIds(R.id.delete)
        addChildClickViewIds(R.id.btn1)
        addChildClickViewIds(R.id.btn2)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ZhiDaoMessageBean
    ) {
        bindMessage(holder, item)
    }


    /**
     * Does not notify the adapter, so rows already bound keep their old icon until they are
     * rebound.
     */
    fun setGroup(group: ZhiDaoGroupBean?) {
        this.group = group
    }

    protected fun bindMessage(baseViewHolder: BaseViewHolder, bean: ZhiDaoMessageBean) {
        // The group's zdfztx wins only when it is non-null and non-empty; otherwise the bean's own
        // zdfztx is loaded.
        val url = group?.zdfztx.takeIf { !it.isNullOrEmpty() } ?:bean.zdfztx
        // The error drawable is chosen from zdfzmc, so a failed icon load still shows an icon for
        // that category, and any unmatched value gets the default icon.
        Glide.with(context).load(
            url
        ).error(
            when (bean.zdfzmc) {
                "通知" -> R.mipmap.zhidao_icon_system
                "聊天" -> R.mipmap.zhidao_icon_contact
                "公告" -> R.mipmap.zhidao_icon_asistant
                "社交" -> R.mipmap.zhidao_icon_social
                "营销" -> R.mipmap.zhidao_icon_welfare
                else -> R.mipmap.zhidao_icon_default
            }
        ).into(
            baseViewHolder.getView<ImageView>(R.id.iconView)
        )
        // The unread marker is hidden once hasRead is true, which is why the click handlers set
        // hasRead before rebinding.
        baseViewHolder.setGone(R.id.readTip, bean.hasRead)
        baseViewHolder.setText(R.id.timeText, DateUtils.formatPublishTime(bean.xxsj))
        val tplj = bean.tplj

        // Image size is encoded in the url as "tpbl=<width>x<height>"
        if (tplj?.contains("tpbl=") == true) {
            // The offset of 5 is the length of "tpbl=", so sizeText starts at the width. For
            // "...tpbl=300x600", sizeText is "300x600".
            val sizeText = tplj.substring(tplj.indexOf("tpbl=") + 5)

            val split = sizeText.split("x")
            if (split.size > 1) {
                // For "300x600", 300 < 600, so imageSquare is shown and imageView is hidden. Equal
                // or wider sizes, such as "600x300", use imageView instead.
                if (split[0].toIntOrZero() < split[1].toIntOrZero()) {
                    baseViewHolder.setGone(R.id.imageSquare, false)
                    baseViewHolder.setGone(R.id.imageView, true)
                } else {
                    baseViewHolder.setGone(R.id.imageSquare, true)
                    baseViewHolder.setGone(R.id.imageView, false)
                }
            } else {
                // With no "x" separator, the size cannot be read, so the row falls back to the
                // wide imageView.
                baseViewHolder.setGone(R.id.imageSquare, true)
                baseViewHolder.setGone(R.id.imageView, false)
            }
        } else {
            baseViewHolder.setGone(R.id.imageSquare, true)
            // Without a size marker, imageSquare is always hidden, and imageView is shown only
            // when tplj is non-empty.
            baseViewHolder.setGone(R.id.imageView, TextUtils.isEmpty(bean.tplj))
        }


        // The same url goes into both image views whichever one is visible, so the layout choice
        // above alone decides what the user sees.
        if (!TextUtils.isEmpty(bean.tplj)) {
            Glide.with(context).load(
                bean.tplj
            ).into(
                baseViewHolder.getView<ImageView>(R.id.imageView)
            )

            Glide.with(context).load(
                bean.tplj
            ).into(
                baseViewHolder.getView<ImageView>(R.id.imageSquare)
            )
        }
        // When bt is null or empty, the category name zdfzmc is used as the title.
        baseViewHolder.setText(
            R.id.titleText,
            if (bean.bt.isNullOrEmpty()) bean.zdfzmc else bean.bt
        )
        baseViewHolder.setText(R.id.contentText, bean.nr)


        // Each branch sets all four of detailLayout, btnLayout, couponLayout and layoutExpense. A
        // recycled holder therefore never keeps a layout from the previous message. Q1, M1 and JH
        // each show one special layout, and anything else shows detailLayout.
        when (bean.zsys) {
            "Q1" -> {
                baseViewHolder.setGone(R.id.detailLayout, true)
                baseViewHolder.setGone(R.id.btnLayout, true)
                baseViewHolder.setGone(R.id.couponLayout, false)
                baseViewHolder.setGone(R.id.layoutExpense, true)
                baseViewHolder.setText(R.id.couponNumText, bean.qje)
                baseViewHolder.setText(R.id.couponName, bean.qbt)
                // The validity text is built even when sxq or unsxq is null, unlike the M1 branch,
                // which checks both.
                baseViewHolder.setText(R.id.couponTime, "有效期${bean.sxq}-${bean.unsxq}")
                // couponLimit is hidden when sytj is null or empty.
                baseViewHolder.setGone(R.id.couponLimit, bean.sytj.isNullOrEmpty())
                baseViewHolder.setText(R.id.couponLimit, bean.sytj)
            }

            "M1" -> {
                baseViewHolder.setGone(R.id.detailLayout, true)
                baseViewHolder.setGone(R.id.btnLayout, true)
                baseViewHolder.setGone(R.id.couponLayout, true)
                baseViewHolder.setGone(R.id.layoutExpense, false)
                baseViewHolder.setText(R.id.tv_expense, bean.qje)
                // The time line appears only when both sxq and unsxq are non-empty.
                if (!TextUtils.isEmpty(bean.sxq) && !TextUtils.isEmpty(bean.unsxq)) {
                    baseViewHolder.setGone(R.id.tv_expense_time, false)
                    baseViewHolder.setText(R.id.tv_expense_time, "${bean.sxq}-${bean.unsxq}")
                } else {
                    baseViewHolder.setGone(R.id.tv_expense_time, true)
                }
            }

            "JH" -> {
                // A blank label falls back to btn1's layout text, kept in the view's tag.
                val btn1 = baseViewHolder.getView<TextView>(R.id.btn1)
                // The tag is written only once per view. A later bind with an empty jhms therefore
                // restores the layout's text, not a label left by another message.
                if (btn1.tag == null) btn1.tag = btn1.text
                btn1.text = if (bean.jhms.isNullOrEmpty()) btn1.tag as CharSequence else bean.jhms
                baseViewHolder.setEnabled(R.id.btn1, !bean.disable)
                // btn2 is hidden when fjan is null. It is enabled only when fjan.disable is
                // explicitly false, so a null fjan also yields disabled.
                baseViewHolder.setGone(R.id.btn2, bean.fjan == null)
                baseViewHolder.setEnabled(R.id.btn2, bean.fjan?.disable == false)
                baseViewHolder.setText(R.id.btn2, bean.fjan?.jhms)
                baseViewHolder.setGone(R.id.btnLayout, false)
                baseViewHolder.setGone(R.id.detailLayout, true)
                baseViewHolder.setGone(R.id.couponLayout, true)
                baseViewHolder.setGone(R.id.layoutExpense, true)
            }

            else -> {
                baseViewHolder.setGone(R.id.detailLayout, false)
                baseViewHolder.setGone(R.id.btnLayout, true)
                baseViewHolder.setGone(R.id.couponLayout, true)
                baseViewHolder.setGone(R.id.layoutExpense, true)
            }
        }
    }

    /**
     * Handles a tap on the whole row: it routes on lj, reports the read state if needed, then
     * updates local state.
     */
    fun handleClick( position: Int) {

        val item = getItem(position)
        val lj = item.lj
        if (lj.isNullOrEmpty()) {
            // With an empty lj, the detail activity opens with the group icon, or null when no
            // group is set.
            ZhiDaoMessageDetailActivity.start(context, item, group?.zdfztx)
        } else {
            // The url gets the "ZDH" type appended and is handed to the proxy listener. If no
            // listener is registered, the tap does not navigate.
            val processedUrl = CoreConfig.appendTypeToUrl(lj, "ZDH")
            ZhiDaoHaoProxy.getListener()?.getStatus(context, processedUrl)
        }
        // The read report is sent only for unread items. It runs in the context's lifecycleScope,
        // so context must be a LifecycleOwner, and the work is cancelled when that owner is
        // destroyed.
        if (!item.hasRead) {
            (context as LifecycleOwner).lifecycleScope.launch {
                // toMutableMap makes a new map, so adding xxid does not change the listener's
                // headers. With no listener, only xxid is sent.
                val header = ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap() ?: mutableMapOf()
                header["xxid"] = item.xxid
                NetClient.request<Any>(
                    "/lzjsvr-app-street/member/readMessage",
                    header,
                    object : TypeToken<CommonResp<Any>>() {}.type,
                    false
                ) { false }
            }
        }
        // The item is marked read locally right away and does not wait for the launched request.
        // The order is: save, refresh the listener, post the EventBus event, then rebind so
        // readTip disappears.
        item.hasRead = true
        ZhiDaoRepository.saveMessage(item)
        ZhiDaoHaoProxy.getListener()?.onRefresh()
        EventBus.getDefault().post("zhidaohaoRefresh")
        notifyItemChanged(position)
    }

    /**
     * Handles the child ids registered in init. The scope passed in runs the network work, and
     * every branch ends with the listener refresh at the bottom.
     */
    fun handleChildClick(lifecycleScope: LifecycleCoroutineScope,view: View, position: Int) {
        when (view.id) {
            R.id.delete -> {
                // The id must be read before removeAt, because after removal the position points
                // at a different item or past the end.
                ZhiDaoRepository.deleteMessage(getItem(position).xxid)
                removeAt(position)
                // Once the last item is removed, "zhidaohaoDelete" is posted so other screens can
                // react to an empty list.
                if (itemCount <= 0) {
                    EventBus.getDefault().post("zhidaohaoDelete")
                }
            }

            R.id.btn1 -> {
                val item = getItem(position)
                // The item is saved as read before any request, so it stays read even if the
                // request fails or returns null.
                item.hasRead = true
                ZhiDaoRepository.saveMessage(item)
                val jhid = item.jhid
                if (!jhid.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        val acceptJoinApplyResultBean = ZhiDaoModel.acceptJoinStreetApply(jhid)
                        acceptJoinApplyResultBean?.let {
                            // When jrjg is "2", the button is disabled with the fixed label and no
                            // toast is shown. Otherwise, zt "1" does the same and also shows a
                            // toast. Any other result leaves the item unchanged.
                            if (it.jrjg == "2") {
                                item.disable = true
                                item.jhms = "已同意"
                                ZhiDaoRepository.saveMessage(item)
                                notifyItemChanged(position)
                                return@launch
                            }
                            if (it.zt == "1") {
                                item.disable = true
                                item.jhms = "已同意"
                                ZhiDaoRepository.saveMessage(item)
                                notifyItemChanged(position)
                                Toast.makeText(context, "该申请已被同意", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    val jhlj = item.jhlj
                    // With neither jhid nor jhlj, btn1 opens the item's url the same way
                    // handleClick does. A null lj becomes an empty string.
                    if (jhlj.isNullOrEmpty()) {
                        val originUrl = item.lj.orEmpty()
                        val processedUrl = CoreConfig.appendTypeToUrl(originUrl, "ZDH")
                        ZhiDaoHaoProxy.getListener()?.getStatus(context, processedUrl)
                    } else {
                        lifecycleScope.launch {
                            val postInteractionResultBean = ZhiDaoModel.jiaohu(jhlj, item.jhcs, item.jhz)
                            postInteractionResultBean?.let {
                                item.disable = true
                                // The label comes from the response's jhms when it is non-empty,
                                // and falls back to the fixed label otherwise. tsxx is shown as a
                                // toast only when non-empty.
                                item.jhms = it.jhms.takeIf { !it.isNullOrEmpty() } ?: "已同意"
                                ZhiDaoRepository.saveMessage(item)
                                notifyItemChanged(position)
                                if (!it.tsxx.isNullOrEmpty())Toast.makeText(context,it.tsxx, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                }
            }

            R.id.btn2 -> {
                val item = getItem(position)
                item.hasRead = true
                ZhiDaoRepository.saveMessage(item)
                // The same flow as btn1, but it reads from fjan. Nothing beyond the read mark
                // happens when fjan is null.
                item.fjan?.let { button ->
                    val jhid = button.jhid
                    if (!jhid.isNullOrEmpty()) {
                        lifecycleScope.launch {
                            val acceptJoinApplyResultBean = ZhiDaoModel.acceptJoinStreetApply(jhid)
                            acceptJoinApplyResultBean?.let {
                                if (it.jrjg == "2") {
                                    item.disable = true
                                    item.jhms = "已同意"
                                    ZhiDaoRepository.saveMessage(item)
                                    notifyItemChanged(position)
                                    return@launch
                                }
                                if (it.zt == "1") {
                                    item.disable = true
                                    item.jhms = "已同意"
                                    ZhiDaoRepository.saveMessage(item)
                                    notifyItemChanged(position)
                                    Toast.makeText(context, "该申请已被同意", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } else {
                        val jhlj = button.jhlj
                        if (jhlj.isNullOrEmpty()) {
                            val originUrl = item.lj.orEmpty()
                            val processedUrl = CoreConfig.appendTypeToUrl(originUrl, "ZDH")
                            // Unlike btn1, btn2 checks the listener's result, and a return of -1
                            // shows the toast. A missing listener gives null, so no toast.
                            if (ZhiDaoHaoProxy.getListener()?.getStatus(context, processedUrl) == -1) {
                                Toast.makeText(
                                    context,
                                    "请升级App",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            lifecycleScope.launch {
                                val postInteractionResultBean =
                                    ZhiDaoModel.jiaohu(jhlj, button.jhcs, button.jhz)
                                postInteractionResultBean?.let {
                                    // This updates fjan rather than the item, then saves the whole
                                    // item so the changed fjan is stored with it.
                                    button.disable = true
                                    button.jhms =
                                        it.jhms.takeIf { !it.isNullOrEmpty() } ?: "已同意"
                                    ZhiDaoRepository.saveMessage(
                                        item
                                    )
                                    notifyItemChanged(position)
                                    if (!it.tsxx.isNullOrEmpty()) Toast.makeText(
                                        context,
                                        it.tsxx,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }

        }
        // Runs after every child click, including delete. It does not wait for the launched
        // requests, so it may run before their results are saved.
        ZhiDaoHaoProxy.getListener()?.onRefresh()
    }



}
