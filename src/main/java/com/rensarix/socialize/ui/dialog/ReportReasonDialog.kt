/*
 * A bottom sheet that shows one reply as "@author:content" and lets the user pick one or more
 * report reasons from a fixed list of six, shown three per row. Tapping a reason flips its checked
 * flag, redraws that row and recolors the submit button. Submitting joins the checked reasons with
 * commas in list order, closes the sheet and passes that string to reasonCallback. submitButton is
 * only assigned in setupViews, so button updates have no effect before it runs.
 */
package com.rensarix.socialize.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.utils.DensityUtils
import com.rensarix.socialize.R
import com.rensarix.socialize.bean.ReplyBean
import com.noober.background.drawable.DrawableCreator

class ReportReasonDialog(
    context: Context? = null,
    private val reply: ReplyBean = ReplyBean(null, null, null, null, null, null, null),
    private val reasonCallback: (String) -> Unit = {}
) : BaseBottomSheetDialog() {
    // One selectable reason. onReasonClicked changes checked in place, and convert,
    // updateSubmitState and onSubmitClicked read it.
    private data class ReportBean(
        val reason: String,
        var checked: Boolean = false
    )

    private inner class ReasonAdapter :
        BaseQuickAdapter<ReportBean, CustomViewHolder>(R.layout.item_report_reason) {
        /**
         * Colors each row from its checked flag: a checked row gets the first background and text
         * pair, an unchecked row the second, each on a background with 4dp corners converted to
         * pixels.
         */
        override fun convert(holder: CustomViewHolder, item: ReportBean) {
            holder.setText(R.id.tvReason, item.reason)
            val colorStr = if (item.checked) "#301882FB" else "#F7F8FA"
            val textColorStr = if (item.checked) "#1882FB" else "#989BA3"
            val color = Color.parseColor(colorStr)
            val textColor = Color.parseColor(textColorStr)
            val tvReason = holder.getView<TextView>(R.id.tvReason)
            tvReason.background = DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(tvReason.context, 4f).toFloat())
                .setSolidColor(color)
                .build()
            tvReason.setTextColor(textColor)
        }
    }

    // Created once per dialog with every reason unchecked. The adapter shows these same bean
    // objects, so a toggle changes them directly.
    private val reasons: ArrayList<ReportBean> by lazy {
        arrayListOf(
            ReportBean("涉黄信息"),
            ReportBean("有害信息"),
            ReportBean("网络暴力"),
            ReportBean("人身攻击"),
            ReportBean("违法信息"),
            ReportBean("不良价值导向")
        )
    }
    private val adapter: ReasonAdapter by lazy { ReasonAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reply and reasonCallback are not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_report_reason_sel

    override fun getClickViewIds(): Array<Int> {
        return arrayOf(R.id.ivClose)
    }

    override fun setupViews(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.rvReportReason)?.apply {
            // Three columns, so the six reasons fill two rows.
            layoutManager = GridLayoutManager(this@ReportReasonDialog.context, 3)
            adapter = this@ReportReasonDialog.adapter
        }
        adapter.setOnItemClickListener { quickAdapter, view, position -> onReasonClicked(quickAdapter, view, position) }
        adapter.setList(reasons)
        submitButton = rootView.findViewById(R.id.tvSubmit)
        submitButton?.setOnClickListener { onSubmitClicked(it) }
        val tvReply = rootView.findViewById<TextView>(R.id.tvReply)
        // A null author or content becomes empty, so the default all-null ReplyBean shows just
        // "@:".
        val author = reply.plDpMc ?: ""
        val content = reply.plNr ?: ""
        tvReply?.text = "@$author:$content"
    }

    private fun onReasonClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // This allows several choices: only the tapped bean flips, the others keep their state,
        // and notifyItemChanged runs convert again for that position alone so its colors match the
        // new flag.
        val item = this.adapter.getItem(position)
        item.checked = !item.checked
        this.adapter.notifyItemChanged(position)
        updateSubmitState()
    }

    private fun onSubmitClicked(view: View) {
        // Reasons come out in list order, not in the order they were tapped.
        val chosen = adapter.data.filter { it.checked }.map { it.reason }
        // With nothing checked, the toast is shown and the sheet stays open without calling
        // reasonCallback.
        if (chosen.isEmpty()) {
            ToastUtils.showToast("请选择举报内容")
            return
        }
        // A comma follows every reason except the last: checking the first and third reasons gives
        // "A,C", with no trailing comma.
        val joined = StringBuilder().apply {
            chosen.forEachIndexed { index, reason ->
                if (index != chosen.size - 1) {
                    append(reason)
                    append(",")
                } else {
                    append(reason)
                }
            }
        }
        // Dismissed first, then the joined string is passed on, once for each successful submit.
        dismiss()
        reasonCallback(joined.toString())
    }

    // Null until setupViews assigns it, so the ?. calls in updateSubmitState do nothing before the
    // view exists.
    private var submitButton: TextView? = null

    // The submit button is only clickable and highlighted while at least one reason is checked
    private fun updateSubmitState() {
        // Recounted from all rows on every call, so the button follows the current total:
        // unchecking the last checked reason greys it out and makes it unclickable.
        val checkedItems = adapter.data.filter { it.checked }
        val colorStr = if (checkedItems.isEmpty()) "#D0D2D8" else "#1882FB"
        val color = Color.parseColor(colorStr)
        submitButton?.isClickable = checkedItems.isNotEmpty()
        submitButton?.background = DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dp2px(context, 22f).toFloat())
            .setSolidColor(color)
            .build()
    }
}
