/*
 * Renders each message row of a question-and-answer chat from one shared layout that holds a
 * section per message kind. bindItem reads the item's wtlx code ("1" to "8"), hides every
 * non-matching section, then fills the matching one. Time rows show a clock time or a date. Text,
 * rich-text and title rows show either like/dislike controls or a fixed icon, depending on dztype.
 * Kinds "7" and "8" parse a JSON string into a nested vertical list, whose taps go out through the
 * QuestionSelectListener in listener, while taps on the registered child views go through
 * BaseQuickAdapter's child-click handling.
 */
package com.rensarix.lanzhi_mine.ui.adapter

import android.util.Log
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.QABean
import com.rensarix.lanzhi_mine.bean.QATypeBean

class XiaoErQuestionNewAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.itme_xiaoer_anws_layout) {

   /**
    * The nested-list click handlers read this when a tap happens, so it may be set or replaced
    * after rows are bound; when it is null, taps in those lists do nothing.
    */
   var listener: QuestionSelectListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any, but every one is cast to XiaoErMsgInfo here, so adding an item of
        // another type throws ClassCastException when it is bound.
        bindItem(holder, item as XiaoErMsgInfo)
    }
    init {
        // Registering these ids lets BaseQuickAdapter's child click listener receive taps on the
        // section buttons and on the like/dislike controls of kinds 4, 5 and 6; a view not listed
        // here raises no child click.
        addChildClickViewIds(R.id.tw_btn_layout, R.id.btnt_btn, R.id.tw_dz, R.id.tw_dc, R.id.btnt_dz, R.id.btnt_dc, R.id.wz_dz,R.id.wz_dc)
    }

    protected fun bindItem(holder: BaseViewHolder, item: XiaoErMsgInfo) {
        // Each section stays visible when the type matches or no type is set
        holder.setGone(R.id.xe_tv_time, !(item.wtlx?.equals("1") ?: true))
        holder.setGone(R.id.xe_tv_question, !(item.wtlx?.equals("2") ?: true))
        holder.setGone(R.id.xe_layout_hi, !(item.wtlx?.equals("3") ?: true))
        holder.setGone(R.id.xe_layout_wz, !(item.wtlx?.equals("4") ?: true))
        holder.setGone(R.id.xe_layout_tw, !(item.wtlx?.equals("5") ?: true))
        holder.setGone(R.id.xe_layout_btnt, !(item.wtlx?.equals("6") ?: true))
        holder.setGone(R.id.xe_layout_cjwt, !(item.wtlx?.equals("7") ?: true))
        holder.setGone(R.id.xe_layout_list, !(item.wtlx?.equals("8") ?: true))
        // A null wtlx matches no branch, so only the visibility calls above apply to such a row.
        when (item.wtlx ?: "") {
            "1" -> {
                // Compares calendar days as yyyyMMdd strings: a time from today shows as HH:mm,
                // such as 09:05, while one from an earlier day shows as yyyy/MM/dd. A null time
                // becomes "0" and so formats as the epoch.
                if (DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd") ==
                    DateUtils.formatMillis((item.time ?: "0").toLongOrZero(), "yyyyMMdd")
                ) {
                    holder.setText(R.id.xe_tv_time, DateUtils.formatMillis(item.time.toLongOrZero(), "HH:mm"))
                } else {
                    holder.setText(R.id.xe_tv_time, DateUtils.formatMillis(item.time.toLongOrZero(), "yyyy/MM/dd"))
                }
            }
            "2" -> {//小二有问题
                holder.setText(R.id.xe_tv_question, item.wt ?: "")
            }
            "3" -> {

            }
            "4" -> { //文字消息
                // A null title or text keeps its view visible with empty text; only an empty
                // string hides it.
                holder.setGone(R.id.xe_tv_title, !(item.wtbt?.isNotEmpty() ?: true))
                holder.setGone(R.id.xe_tv_txt, !(item.wtmswa?.isNotEmpty() ?: true))
                holder.setText(R.id.xe_tv_title, item.wtbt ?: "")
                holder.setText(R.id.xe_tv_txt, item.wtmswa ?: "")
                // A non-empty wtid turns on the like/dislike area. dztype "0" shows the tappable
                // wz_dz/wz_dc controls with a 68dp minimum height. Any other value shows a fixed
                // icon instead, icon_dz_2 for "1" and icon_dc_2 otherwise, with a 30dp minimum
                // height.
                if ((item.wtid).length > 0) {
                    val tv_layout: LinearLayout = holder.getView(R.id.tv_layout)
                    // Both visibilities are set on each path because holders are recycled; setting
                    // only one would leave the other as a previous row left it.
                    if (item.dztype.equals("0")) {
                        holder.setGone(R.id.wz_dz_layout, false)
                        holder.setGone(R.id.wz_dz_type, true)
                        tv_layout.minimumHeight = ScreenUtils.dpToPx(context, 68f)
                    } else {
                        holder.setGone(R.id.wz_dz_layout, true)
                        holder.setGone(R.id.wz_dz_type, false)
                        if (item.dztype.equals("1")) {
                            holder.setBackgroundResource(R.id.wz_dz_type, R.mipmap.icon_dz_2)
                        } else {
                            holder.setBackgroundResource(R.id.wz_dz_type, R.mipmap.icon_dc_2)
                        }
                        tv_layout.minimumHeight = ScreenUtils.dpToPx(context, 30f)
                    }
                    // Applied on both dztype paths, compared with 40dp when there is no wtid.
                    tv_layout.minimumWidth = ScreenUtils.dpToPx(context, 1000f)
                } else {
                    // Without a wtid, both the controls and the icon are hidden and the minimum
                    // size drops to 30 by 40 dp. This resets sizes that a recycled holder may
                    // carry from a row that had a wtid.
                    holder.setGone(R.id.wz_dz_layout, true)
                    holder.setGone(R.id.wz_dz_type, true)

                    val tv_layout: LinearLayout = holder.getView(R.id.tv_layout)
                    tv_layout.minimumHeight = ScreenUtils.dpToPx(context, 30f)
                    tv_layout.minimumWidth = ScreenUtils.dpToPx(context, 40f)
                }
            }
            "5" -> {//图文消息
                holder.setText(R.id.tw_title, item.wtbt)
                holder.setGone(R.id.tw_title, !(item.wtbt?.isNotEmpty() ?: true))
                val webView: BridgeWebView = holder.getView(R.id.tw_webview)
                // The HTML in wtmsfwb is reloaded on every bind, with no base URL or history URL.
                webView.loadDataWithBaseURL(null, item.wtmsfwb, "text/html", "utf-8", null)
                // Same dztype rule as kind 4, but with no minimum-size changes.
                if (item.dztype.equals("0")) {
                    holder.setGone(R.id.tw_dz_layout, false)
                    holder.setGone(R.id.tw_dz_type, true)
                } else {
                    holder.setGone(R.id.tw_dz_layout, true)
                    holder.setGone(R.id.tw_dz_type, false)
                    if (item.dztype.equals("1")) {
                        holder.setBackgroundResource(R.id.tw_dz_type, R.mipmap.icon_dz_2)
                    } else {
                        holder.setBackgroundResource(R.id.tw_dz_type, R.mipmap.icon_dc_2)
                    }
                }

            }
            "6" -> {//标题文本
                holder.setText(R.id.btnt_title, item.wtbt)
                holder.setText(R.id.btnt_msg, item.wtmswa)
                // The button is shown only when wtgy holds text, and that text becomes its label.
                if ((item.wtgy).length > 0) {
                    holder.setGone(R.id.btnt_btn, false)
                } else {
                    holder.setGone(R.id.btnt_btn, true)
                }
                holder.setText(R.id.btnt_btn, item.wtgy ?: "")
                if (item.dztype.equals("0")) {
                    holder.setGone(R.id.btnt_dz_layout, false)
                    holder.setGone(R.id.btnt_dz_type, true)
                } else {
                    holder.setGone(R.id.btnt_dz_layout, true)
                    holder.setGone(R.id.btnt_dz_type, false)
                    if (item.dztype.equals("1")) {
                        holder.setBackgroundResource(R.id.btnt_dz_type, R.mipmap.icon_dz_2)
                    } else {
                        holder.setBackgroundResource(R.id.btnt_dz_type, R.mipmap.icon_dc_2)
                    }
                }
            }
            "7" -> { //常见问题分类列表
                // The JSON string in wtTypeList is parsed into QATypeBean rows; when it is null or
                // empty, nothing in this branch runs.
                val wtTypeListType = object : TypeToken<List<QATypeBean>>() {}.type
                if (!item.wtTypeList.isNullOrEmpty()) {
                    try {
                        // Any exception here, including from parsing, is caught and logged, and
                        // the nested list is cleared.
                        val list: List<QATypeBean> = GsonUtils.fromJson(item.wtTypeList, wtTypeListType)
                        // A new nested adapter and layout manager are built on every bind. Inside
                        // the builder lambdas, holder and item refer to the nested row and shadow
                        // bindItem's parameters. The click handler captures this parsed list, so a
                        // tapped position maps into the data this row was bound with.
                        val adapter: KotlinAdapter<QATypeBean> =
                            KotlinAdapter.KotlinAdapterBuilder<QATypeBean>(R.layout.item_xiaoer_cjwt_layout)
                                .setItemBinder { holder, item: QATypeBean? ->
                                    holder.setText(R.id.msg,item?.wtlxms ?: "")
                                }
                                .setItemClickWithPosition { _, position ->
                                    listener?.onTypeSelected(list[position])
                                }
                                .build()
                        // The layout manager must be set before the adapter can lay out any rows.
                        val recyclerView: RecyclerView = holder.getView(R.id.cjwt_rc)
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        recyclerView.adapter = adapter
                        adapter.setList(list)
                    } catch (e: Exception) {
                        Log.e("XiaoErQuestionNewAdapter", "Failed to bind category list", e)
                        holder.getView<RecyclerView>(R.id.cjwt_rc).adapter = null
                    }
                }
            }
            "8" -> { // 常见问题列表
                // Mirrors kind 7 with QABean rows parsed from wtList.
                val wtListType = object : TypeToken<List<QABean>>() {}.type
                if (!item.wtList.isNullOrEmpty()) {
                    try {
                        val list: List<QABean> = GsonUtils.fromJson(item.wtList, wtListType)
                        // Nested rows are labelled by wtbt, and taps are reported through
                        // onQuestionSelected with the element at the tapped position of this row's
                        // parsed list.
                        val typeAdapter: KotlinAdapter<QABean> =
                            KotlinAdapter.KotlinAdapterBuilder<QABean>(R.layout.item_xiaoer_wt_layout)
                                .setItemBinder { holder, item: QABean? ->
                                    holder.setText(R.id.msg,item?.wtbt ?: "")
                                }
                                .setItemClickWithPosition { _, position ->
                                    listener?.onQuestionSelected(list[position])
                                }
                                .build()
                        val recyclerView: RecyclerView = holder.getView(R.id.list_rc)
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        recyclerView.adapter = typeAdapter
                        typeAdapter.setList(list)
                    } catch (e: Exception) {
                        Log.e("XiaoErQuestionNewAdapter", "Failed to bind question list", e)
                        // Clearing the adapter drops any list that a recycled holder showed for an
                        // earlier row.
                        holder.getView<RecyclerView>(R.id.list_rc).adapter = null
                    }
                }
            }
            else -> {

            }
        }

    }

    /**
     * Receives picks from the nested lists of kinds 7 and 8, each passing the element that was
     * parsed from the row's JSON at bind time.
     */
    interface QuestionSelectListener {
        fun onTypeSelected(qaType: QATypeBean)
        fun onQuestionSelected(question: QABean)
    }
}
