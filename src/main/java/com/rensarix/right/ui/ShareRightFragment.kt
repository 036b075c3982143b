/*
 * Shows a list of ShareRightBean items in a recycler view and opens the page behind each one.
 * newInstance stores a mode in the fragment arguments, and that mode changes both how a row is
 * drawn and what a tap does. In mode 1 a tap goes straight to ShareNodesMsgActivity. In any other
 * mode, an item whose zgzt is "0" is first opened through a network request, and then openWebUrl
 * builds a URL and routes to CustomWebViewActivity. The host pushes data in through setList, which
 * reads the adapter that initObservers attached, so initObservers must run first.
 */
package com.rensarix.right.ui

import com.quaravel.libs.common.utils.DateUtils2
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.bean.ShareRightBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.CommonEmptyView
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.view.RoundAngleImageView
import com.rensarix.right.R
import com.rensarix.right.binding.BaseNoMoreBinding
import com.rensarix.right.network.RightNetwork
import java.math.BigDecimal
import java.text.ParseException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Drives the recyclerView and noMoreText views of BaseNoMoreBinding; no BaseViewModel2 calls are
 * made here.
 */
class ShareRightFragment : BaseFragment<BaseViewModel2, BaseNoMoreBinding>() {

    companion object {
        /**
         * The mode is passed through arguments rather than a constructor, so it is restored along
         * with the fragment's arguments when the system recreates the fragment.
         */
        fun newInstance(mode: Int): ShareRightFragment {
            return ShareRightFragment().apply {
                arguments = Bundle().apply {
                    putInt(modeKey, mode)
                }
            }
        }

        /**
         * Used both for writing the argument in newInstance and for reading it back in mode.
         */
        val modeKey: String = "mode"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_right
    }

    /**
     * Falls back to 0 when arguments are missing, and Bundle.getInt also yields 0 for an absent
     * key, so any fragment not built with mode 1 takes the non-1 paths.
     */
    private val mode by lazy {
        arguments?.getInt(modeKey) ?: 0
    }

    private val qualifyAdapter: KotlinAdapter<ShareRightBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightBean>(R.layout.item_right_share_qualify)
            .setItemBinder { holder, item ->
                holder.setText(R.id.nameText, item.zbt)
                holder.setText(
                    R.id.dateText,
                    DateUtils2.convertDateString(item.jssj, "yyyy/MM/dd HH:mm:ss", DateUtils2.DEFAULT_PATTERN) + " 结束"
                )
            }
            .addChildClickIds(R.id.openText)
            .setItemChildClick { _, item ->
                lifecycleScope.launch {
                    LoadingDialog.show(context)
                    val req = BaseReq.getBaseReqMap().apply {
                        set("qydm", item.qydm)
                    }
                    NetClient.request<CommonResp<NullInfo>?>(
                        "/msvr-lz/0210220124000003",
                        req,
                        object : TypeToken<CommonResp<NullInfo>>() {}.type,
                        false,
                        null
                    )?.let {
                        if (it.isSuccess) {
                            (activity as ShareRightActivity).refresh()
                            jumpToShare(item)
                        }
                    }
                    LoadingDialog.close()
                }
            }
            .build()
    }

    private val unopenedAdapter: KotlinAdapter<ShareRightBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightBean>(R.layout.item_right_share_unopened)
            .setItemBinder { holder, item ->
                ImageLoader.loadImageWithResource(
                    item.tplj,
                    holder.getView(R.id.image),
                    R.drawable.common_shape_gray_round4
                )
            }
            .setItemClick {
                jumpToShare(it)
            }
            .build()
    }

    private val openedAdapter: KotlinAdapter<ShareRightBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightBean>(R.layout.item_right_share_opened)
            .setItemBinder { holder, item ->
                holder.setText(R.id.nameText, item.zbt)
                holder.setText(R.id.totalText, "¥" + AmountFormatter.formatDoubleString(item.yhded))
                holder.setText(R.id.usedText, "¥" + AmountFormatter.formatDoubleString(item.ydkje))
                holder.setText(
                    R.id.dateText,
                    DateUtils2.convertDateString(item.jssj, "yyyy/MM/dd HH:mm:ss", DateUtils2.DEFAULT_PATTERN) + "结束"
                )
                holder.setGone(R.id.totalAdd, item.ffzj.toDoubleOrZero() <= 0)
                SpannableString("今日 +" + AmountFormatter.formatDoubleString(item.ffzj)).apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#F75956")), 3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.totalAdd, this)
                }
                holder.setGone(R.id.usedAdd, item.dkzj.toDoubleOrZero() <= 0)
                SpannableString("今日 +" + AmountFormatter.formatDoubleString(item.dkzj)).apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#F75956")), 3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.usedAdd, this)
                }
            }
            .addChildClickIds(R.id.nameText, R.id.dateText, R.id.totalLayout, R.id.usedLayout)
            .setItemChildClick { id, item ->
                when (id) {
                    R.id.nameText, R.id.dateText -> jumpToShare(item)
                    R.id.totalLayout -> ShareNodesMsgActivity.start(requireContext(), item.qydm?:"", "0", item.tzlj?:"", item.ydkje,"0")
                    R.id.usedLayout -> ShareNodesMsgActivity.start(requireContext(), item.qydm?:"", "1", item.tzlj?:"", item.ydkje,"0")
                    else -> {}
                }
            }
            .build()
    }

    /**
     * Row adapter attached in initObservers; its item click and its binder both branch on mode.
     */
    private val sharedAdapter: KotlinAdapter<ShareRightBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightBean>(R.layout.share_rc_item_layout)
            .setItemBinder { holder, item ->
                val shareImage = holder.getView<RoundAngleImageView>(R.id.shareImage)
                // URLs ending in "gif" are loaded with asGif so they animate; any other URL is
                // loaded as a static image with dontAnimate, and every branch falls back to
                // ic_home_share_default on error.
                if (item.tplj != null) {
                    if (item.tplj!!.endsWith("gif")) {
                        Glide.with(requireContext())
                            .asGif()
                            .load(item.tplj)
                            .error(R.drawable.ic_home_share_default)
                            .into(shareImage)
                    } else {
                        Glide.with(requireContext())
                            .load(item.tplj)
                            .dontAnimate()
                            .error(R.drawable.ic_home_share_default)
                            .into(shareImage)
                    }
                } else {
                    // A null tplj still goes through Glide, so this row gets a new request instead
                    // of keeping the previous one.
                    Glide.with(requireContext())
                        .load(item.tplj as String?)
                        .dontAnimate()
                        .error(R.drawable.ic_home_share_default)
                        .into(shareImage)
                }

                // Mode 1 shows tv_log and the amount layout and hides the open button; other modes
                // hide both and show btn_open only when zgzt is "0".
                if(mode == 1){
                    holder.setGone(R.id.tv_log,false)
                    holder.setGone(R.id.layout_mon,false)
                    holder.setGone(R.id.btn_open,true)

                    val mon = item.yhded
                    if (mon.isNullOrEmpty()) {
                        holder.setText(R.id.tv_mon, "-")
                    } else {
                        // stripTrailingZeros followed by toPlainString drops trailing zeros
                        // without switching to exponent form, so "1.50" becomes "1.5" and "100"
                        // stays "100" rather than "1E+2".
                        holder.setText(R.id.tv_mon, BigDecimal(mon).stripTrailingZeros().toPlainString()?:"-")
                    }
                }else{
                    if(item.zgzt == "0"){
                        holder.setGone(R.id.tv_log,true)
                        holder.setGone(R.id.layout_mon,true)
                        holder.setGone(R.id.btn_open,false)
                    }else{
                        holder.setGone(R.id.tv_log,true)
                        holder.setGone(R.id.layout_mon,true)
                        holder.setGone(R.id.btn_open,true)
                    }
                }

                // Only ParseException from the day calculation is caught; on that failure tv_msg
                // keeps whatever text the recycled row last had.
                try {
                    item.jssj?.let {
                        // Today is formatted as yyyy/MM/dd so both arguments to daysBetweenSlash
                        // use the same slash format.
                        val dateTo = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd")
                        var jsrq = item.jssj?:""
                        // A jssj of 11 or more characters is cut to its first 10, the yyyy/MM/dd
                        // part of a "yyyy/MM/dd HH:mm:ss" value; shorter strings are passed as
                        // they are.
                        if((jsrq.length?:0) >= 11) {
                            jsrq = jsrq?.substring(0, 10)?:""
                        }
                        val days = DateUtils.daysBetweenSlash(dateTo, jsrq)
                        holder.setText(R.id.tv_msg,"距离结束还剩${days}天")
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            .setItemClick {
                jumpToShare(it)
            }
            .build()
    }

    private var enterAnimation: Animation? = null

    /**
     * Attaches sharedAdapter to recyclerView, which setList later reads back.
     */
    override fun initObservers() {
        bindingView.recyclerView.adapter = sharedAdapter

        enterAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.my_anim2
        )
    }

    /**
     * In mode 1 no loading dialog is shown and no request is made; in other modes the dialog
     * opened here is closed later by the failure branch or by openWebUrl.
     */
    private fun jumpToShare(item: ShareRightBean) {
        if(mode == 1){
            var url = ""
            item.tzlj?.apply {
                // The "qydm" test is a substring match on the whole URL: a link already containing
                // it only gets titlebar=false, one with a "?" gets &qydm=<item qydm>, and one
                // without a query starts it with ?qydm=. A null tzlj leaves url empty and still
                // starts ShareNodesMsgActivity.
                url = when{
                    contains("qydm") -> "$this&titlebar=false"
                    contains("?") -> "$this&qydm=${item.qydm}&titlebar=false"
                    else -> "$this?qydm=${item.qydm}&titlebar=false"
                }
            }
            ShareNodesMsgActivity.start(requireContext(), item.qydm?:"", "0", url, item.ydkje,"0")
        }else{
            LoadingDialog.show(context)
            if (item.zgzt == "0") {
                lifecycleScope.launch {
                    LoadingDialog.show(context)
                    val req = BaseReq.getBaseReqMap().apply {
                        set("qydm", item.qydm)
                    }
                    val response = NetClient.request<CommonResp<NullInfo>?>(
                        "/msvr-lz/0210220124000003",
                        req,
                        object : TypeToken<CommonResp<NullInfo>>() {}.type,
                        false,
                        null
                    )

                    // A null response counts as failure and shows a toast with an empty message;
                    // on success the dialog stays up until openWebUrl closes it.
                    if (response?.isSuccess == true) {
                        openWebUrl(item, true)
                    } else {
                        LoadingDialog.close()
                        ToastUtils.showToast(response?.message?:"")
                    }
                }
            } else {
                // Items whose zgzt is not "0" skip the open request, so their URL gets no
                // showSuccessDialog flag.
                openWebUrl(item, false)
            }
        }
    }

    /**
     * Builds the final web URL and routes to CustomWebViewActivity. It prefers tzlj and falls back
     * to a zpid lookup, and it closes the loading dialog on every path it takes.
     */
    fun openWebUrl(item: ShareRightBean, isOpen: Boolean) {
        // The event is posted before any link check, so it is sent even when no page ends up
        // opening.
        EventBus.getDefault().post(EventMessage(2563, null))
        var urlSuffix = "&titlebar=false"
        if(isOpen){
            // isOpen is true only after a successful open request in jumpToShare, which adds
            // showSuccessDialog=true to the suffix.
            urlSuffix = "&titlebar=false&showSuccessDialog=true"
        }
        if(item.tzlj.isNullOrEmpty()){
            if(item.zpid.isNullOrEmpty()){
                LoadingDialog.close()
                ToastUtils.showToast("无跳转链接")
            } else{
                // no direct link: look the url up by zpid
                lifecycleScope.launch {
                    try {
                        // A null result or an empty tzUrl navigates nowhere. Because the dialog is
                        // closed after the try block, it also closes after handleException deals
                        // with a thrown error.
                        RightNetwork.getShareRightUrl(item.zpid!!)?.tzUrl?.let { url ->
                            if (url.isNotEmpty()) {
                                // Same URL-building rule as tzlj, with urlSuffix as the suffix.
                                val finalUrl = when{
                                    url.contains("qydm") -> "$url$urlSuffix"
                                    url.contains("?") -> "$url&qydm=${item.qydm}$urlSuffix"
                                    else -> "$url?qydm=${item.qydm}$urlSuffix"
                                }
                                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                                    .withString("url", finalUrl)
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {
                        e.handleException()
                    }
                    LoadingDialog.close()
                }
            }
        }else{
            // Applies the same three-way query rule as jumpToShare, but with urlSuffix appended in
            // place of a fixed titlebar=false.
            item.tzlj?.let { url ->
                val finalUrl = when{
                    url.contains("qydm") -> "$url$urlSuffix"
                    url.contains("?") -> "$url&qydm=${item.qydm}$urlSuffix"
                    else -> "$url?qydm=${item.qydm}$urlSuffix"
                }
                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", finalUrl)
                    .navigation()
            }
            LoadingDialog.close()
        }

    }

    /**
     * The cast expects recyclerView to already hold a KotlinAdapter of ShareRightBean, so this
     * must be called after initObservers.
     */
    fun setList(list: List<ShareRightBean>?) {
        val adapter = bindingView.recyclerView.adapter as KotlinAdapter<ShareRightBean>
        adapter.setNewInstance(list?.toMutableList())

        // Mode 1 gets its own empty-state text; the text is fixed when the empty view is first
        // created.
        var msg = "当前暂无活动"
        if(mode == 1){
            msg = "暂无进行中的活动"
        }
        // The empty view is built only once per adapter, so repeated setList calls reuse it
        // instead of stacking new views.
        if(!adapter.hasEmptyView()){
            val emptyView = CommonEmptyView(requireContext())
                .setTipsImg(R.drawable.ic_common_empty_new)
                .setTipsTxt(msg)
                .setMarginTop(ScreenUtils.dpToPx(context, 75f))
                .setTipsColor(Color.parseColor("#53575E"))
                .setTipsSize(14f)
            adapter.setEmptyView(emptyView)
        }

        // noMoreText is hidden for a null or empty list, so it appears only below actual rows.
        bindingView.noMoreText.visibility = if(list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    override fun initView() {
    }
}
